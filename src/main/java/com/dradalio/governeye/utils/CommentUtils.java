/*
 * Converts a comment-with-replies response into the feed response shape, so a single comment and
 * its replies can use the model the feed uses. Paging fields are copied from the reply data, and
 * the first entry's comment becomes the one Feed. Each reply is rebuilt as a CommentResponse
 * attached to that Feed, and the result is logged as JSON before being returned.
 */
package com.dradalio.governeye.utils;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.comment.CommentReaction;
import com.dradalio.governeye.model.comment.CommentResponse;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.FeedData;
import com.dradalio.governeye.model.home.FeedResponse;
import com.dradalio.governeye.model.reply.Comment;
import com.dradalio.governeye.model.reply.CommentReply;
import com.dradalio.governeye.model.reply.CommentReplyData;
import com.dradalio.governeye.model.reply.Reply;
import com.dradalio.governeye.model.reply.ReplyData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class CommentUtils {
    public CommentUtils() {
    }

    /**
     * Never returns null. commentReply and its data must be non-null, and the inner list must hold
     * at least one entry, since only index 0 is read and an empty list throws.
     */
    @NonNull
    public static FeedResponse generateCommentData(CommentReply commentReply) {
        FeedResponse feedResponse = new FeedResponse();
        feedResponse.setStatus(commentReply.getStatus());
        feedResponse.setMsg(commentReply.getMsg());
        FeedData feedData = new FeedData();
        CommentReplyData commentReplyData = commentReply.getData();
        feedData.setLn(commentReplyData.getLn());
        feedData.setCnt(commentReplyData.getCnt());
        feedData.setNextid(commentReplyData.getNextid());
        feedData.setFirstid(commentReplyData.getFirstid());
        feedData.setEndOfFeed(commentReplyData.getEndOfFeed());
        List<Feed> feedList = new ArrayList<>();
        List<ReplyData> replyDataList = commentReply.getData().getData();
        ReplyData replyData = replyDataList.get(0);
        Feed feed = new Feed();
        feed.setId(replyData.getId());
        feed.setIsDisplay(replyData.getIsDisplay());
        feed.setSubjectId(replyData.getSubjectId());
        feed.setActionType(replyData.getActionType());
        // The comment's fields fill the feed's poster, time, body and reaction fields, and its
        // reply count stands in as the feed's comment count.
        Comment comment = replyData.getComment();
        feed.setUname(comment.getPosterName());
        feed.setLevelId(comment.getPosterLevelId());
        feed.setFeedTime(comment.getCommentedAt());
        feed.setCommentId(comment.getCommentId());
        feed.setFeed(comment.getBody());
        feed.setAttachment(comment.getAttachment());
        feed.setUserReacted(comment.getUserReacted());
        feed.setReaction(comment.getReaction());
        feed.setCommentCnt(comment.getReplyCnt());
        feed.setCommentColor(comment.getReplyCountColor());
        feed.setCommentIconName(comment.getReplyIcon());
        feed.setUserRating(comment.getPosterUserRating());
        // With no reply list, the feed's comment list is left unset rather than empty.
        if (replyData.getReply() != null) {
            List<CommentResponse> commentResponseList = new ArrayList<>();
            for (Reply rep : replyData.getReply()) {
                CommentResponse commentResponse = new CommentResponse();
                commentResponse.setComment_id(rep.getCommentId());
                commentResponse.setPoster_link(rep.getPosterLink());
                commentResponse.setPoster_name(rep.getPosterName());
                commentResponse.setPoster_level_id(rep.getPosterLevelId());
                commentResponse.setBody(rep.getBody());
                // The timestamp is narrowed with intValue, so values beyond the int range wrap.
                commentResponse.setCommented_at(rep.getCommentedAt().intValue());
                commentResponse.setReport_abused(rep.getReportAbused());
                commentResponse.setUser_reacted(rep.getUserReacted());
                commentResponse.setUserRating(rep.getPosterUserRating());
                // Reply reactions are copied into a fresh CommentReaction; a reply whose reaction
                // is null throws here.
                CommentReaction cmntRact = new CommentReaction();
                cmntRact.setLike_cnt(rep.getReaction().getLikeCnt());
                cmntRact.setDislike_cnt(rep.getReaction().getDislikeCnt());
                cmntRact.setConfuse_cnt(rep.getReaction().getConfuseCnt());
                commentResponse.setReaction(cmntRact);
                commentResponse.setCan_delete_comment(rep.getCanDeleteComment());
                commentResponse.setCan_report_comment(rep.getCanReportComment());
                commentResponse.setAttachment(rep.getAttachment());
                commentResponseList.add(commentResponse);
            }
            feed.setComment(commentResponseList);
        }
        // Bookmark state is not in the reply data, so it is always set to false here.
        feed.setIsBookmarked(false);
        feed.setIsReportabused(comment.getReportAbused());
        feedList.add(feed);
        feedData.setData(feedList);
        feedResponse.setData(feedData);
        // The whole response is serialised to JSON for this log line on every call.
        Logger.inf("DC", "After model done=>" + new Gson().toJson(feedResponse));
        return feedResponse;
    }

}
