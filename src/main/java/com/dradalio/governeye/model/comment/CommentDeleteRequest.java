/*
 * Plain holder for two string ids, action_id and comment_id, which are set and read only through
 * getters and setters.
 */
package com.dradalio.governeye.model.comment;

public class CommentDeleteRequest {
    private String action_id;
    private String comment_id;

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getCommentId() {
        return comment_id;
    }

    public void setCommentId(String comment_id) {
        this.comment_id = comment_id;
    }
}
