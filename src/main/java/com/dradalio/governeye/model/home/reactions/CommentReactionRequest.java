/*
 * Request body for a reaction on a comment, with action_type, action_id and comment_id as ints and
 * accessors named after those JSON keys.
 */
package com.dradalio.governeye.model.home.reactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentReactionRequest {
    @SerializedName("action_type")
    @Expose
    private int actionType;
    @SerializedName("action_id")
    @Expose
    private int actionId;
    /**
     * All three fields are primitive ints, so any value the caller does not set is still sent as 0
     * rather than left out.
     */
    @SerializedName("comment_id")
    @Expose
    private int commentId;

    public int getAction_type() {
        return actionType;
    }

    public void setAction_type(int actionType) {
        this.actionType = actionType;
    }

    public int getAction_id() {
        return actionId;
    }

    public void setAction_id(int actionId) {
        this.actionId = actionId;
    }

    public int getComment_id() {
        return commentId;
    }

    public void setComment_id(int commentId) {
        this.commentId = commentId;
    }
}
