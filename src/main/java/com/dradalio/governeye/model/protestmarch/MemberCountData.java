/*
 * Gson model of a data object with comment_count, member_count and an attachment. The counts are
 * boxed Longs, so a missing key yields null; unboxing that null into a long throws.
 */
package com.dradalio.governeye.model.protestmarch;

import com.google.gson.annotations.SerializedName;

public class MemberCountData {

    @SerializedName("comment_count")
    private Long mCommentCount;
    @SerializedName("member_count")
    private Long mMemberCount;

    /**
     * Parsed with PMDetailsAttachment's own annotations; null when the data object has no
     * attachment.
     */
    @SerializedName("attachment")
    private PMDetailsAttachment attachment;

    public PMDetailsAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(PMDetailsAttachment attachment) {
        this.attachment = attachment;
    }

    public Long getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(Long commentCount) {
        mCommentCount = commentCount;
    }

    public Long getMemberCount() {
        return mMemberCount;
    }

    public void setMemberCount(Long memberCount) {
        mMemberCount = memberCount;
    }

}
