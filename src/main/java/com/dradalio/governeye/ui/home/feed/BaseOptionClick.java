/*
 * Carries out the card menu actions for a feed item: editing a post, bookmarking or unbookmarking
 * it, deleting it after a confirmation dialog, and sharing a link. Server-side work is passed to
 * the FeedContract presenter along with the card position, so the caller can update that card. The
 * edit and share actions start activities and therefore need an Activity context: edit uses the
 * context passed in, share uses the one given at construction.
 */
package com.dradalio.governeye.ui.home.feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.deletepost.DeletePost;
import com.dradalio.governeye.model.home.BookmarkRequest;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.presenter.home.feed.FeedContract;
import com.dradalio.governeye.ui.home.post.CreatePostActivity;

import java.util.List;

public final class BaseOptionClick {

    private static final String TAG = "BaseOptionClick";
    private Context mContext;
    private FeedContract.Presenter mPresenter;

    public BaseOptionClick(Context mContext, FeedContract.Presenter presenter) {
        this.mContext = mContext;
        mPresenter = presenter;

    }


    public void onEditClick(Context context, int id) {
        Log.d(TAG, "onEditClick: ");
        // The cast requires an Activity; any other Context throws ClassCastException.
        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, CreatePostActivity.class);
        intent.putExtra("edit_post", id);
        activity.startActivity(intent);
    }


    /**
     * position must be a valid index into mNewsFeeds. The current bookmark flag decides which call
     * is made.
     */
    public void onBookmarkClick(List<Feed> mNewsFeeds, int position, int id) {
        if (!mNewsFeeds.get(position).getIsBookmarked()) {
            BookmarkRequest request = new BookmarkRequest();
            // Bookmarking sends the id passed in, while unbookmarking sends the feed's own id.
            request.setAction_id(id);
            mPresenter.delegateBookmark(request, position);
        } else {
            BookmarkRequest request = new BookmarkRequest();
            request.setAction_id(mNewsFeeds.get(position).getId());
            mPresenter.delegateUnbookmark(request, position);
        }
    }

    public void onDeleteClick(int id, int cardPosition, boolean isComment) {
        deleteDialog(mPresenter, mContext, id, cardPosition, isComment);
    }

    private void deleteDialog(FeedContract.Presenter presenter, Context context, int feedid, int cardPosition, boolean isComment) {

        // Yes builds the delete request and hands it to the presenter; No only dismisses the
        // dialog. Nothing is deleted until the user confirms.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    DeletePost deletePost = new DeletePost();
                    // The presenter receives the id as a string, both in the request and as a
                    // separate argument.
                    deletePost.setAction_id(String.valueOf(feedid));
                    presenter.delegateDeletePost(deletePost, String.valueOf(feedid), cardPosition, isComment);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
            }
        };


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.deletepostmessage))
                .setPositiveButton(context.getString(R.string.yes), onClickListener)
                .setNegativeButton(context.getString(R.string.no), onClickListener).show();
    }

    public void onShareClick(String url) {
        // Uses the constructor's context, which must be an Activity for this cast to succeed.
        Activity activity = (Activity) mContext;

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");
        // The chooser lets the user pick which app receives the plain-text link.
        activity.startActivity(Intent.createChooser(sendIntent, "Share link"));

    }
}
