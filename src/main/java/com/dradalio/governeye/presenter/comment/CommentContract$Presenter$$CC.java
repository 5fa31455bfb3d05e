/*
 * Static versions of four CommentContract.Presenter methods, each taking the presenter as an extra
 * first argument. Every body is empty, so a call sends no request, calls nothing on the presenter
 * and never reaches any View callback.
 */
package com.dradalio.governeye.presenter.comment;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.deletepost.DeletePost;
import com.dradalio.governeye.model.home.BookmarkRequest;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;

public abstract class CommentContract$Presenter$$CC {

    public static void delegateReaction(@NonNull CommentContract.Presenter presenter, ReactionRequest reactionRequest, boolean selectedState) {
        //no-op
    }


    /**
     * After the presenter, the parameters follow delegateDeletePost in CommentContract: post id,
     * list position, request body, then the flag.
     */
    public static void delegateDeletePost(CommentContract.Presenter presenter, String postId, @NonNull
            int position, DeletePost deletePost, boolean isCommentActivity) {
        //no-op
    }

    public static void delegateBookmark(@NonNull CommentContract.Presenter presenter, BookmarkRequest bookmarkRequest) {
        //no-op
    }

    public static void delegateUnbookmark(@NonNull CommentContract.Presenter presenter, BookmarkRequest bookmarkRequest) {
        //no-op
    }

}
