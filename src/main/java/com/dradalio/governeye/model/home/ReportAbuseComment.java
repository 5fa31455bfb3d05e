/*
 * Carries a comment type and a comment id as strings under the JSON keys comment_type and
 * comment_id, with plain accessors; unlike the other models here it is not Parcelable.
 */
package com.dradalio.governeye.model.home;

import com.google.gson.annotations.SerializedName;

public class ReportAbuseComment {

    @SerializedName("comment_type")
    private  String commnetType;

    public String getCommnetType() {
        return commnetType;
    }

    public void setCommnetType(String commnetType) {
        this.commnetType = commnetType;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    @SerializedName("comment_id")
    private  String commentId;
}
