/*
 * Static versions of five CommentContract.View callbacks, each taking the view first. All bodies
 * are empty, so routing a response through them leaves the screen unchanged.
 */
package com.dradalio.governeye.presenter.comment;

import com.dradalio.governeye.model.home.DeletePostResponse;
import com.dradalio.governeye.model.home.feed.BookmarkResponse;
import com.dradalio.governeye.model.home.reactions.ReactionResponse;

public abstract class CommentContract$View$$CC {

    public static void onReactionResponse(CommentContract.View view, ReactionResponse reactionResponse) {
        //no-op
    }

    public static void onDeletePostResposnse(CommentContract.View view, DeletePostResponse deletePostResposnse) {
        //no-op
    }


    /**
     * Same response type as onDeletePostResposnse, but routed to the comment-deletion callback.
     */
    public static void onDeleteCommentPost(CommentContract.View view, DeletePostResponse deletePostResposnse) {
        //no-op
    }


    public static void onBookmarkResponse(CommentContract.View view, BookmarkResponse bookmarkResponse) {
        //no-op
    }

    public static void  onUnbookmarkResponse(CommentContract.View view, BookmarkResponse bookmarkResponse) {
        //no-op
    }

}
