/*
 * Converts feed items between the network model (a FeedData holding a list of Feed) and Room row
 * entities, in both directions, for two tables: FeedEntity rows for feed and SpecialFeedEntity
 * rows for s_feed. The entity builders flatten each Feed's nested Attachment and Reaction into
 * columns. They also copy the page's first and next ids onto every row and mark each row with
 * status 1, so the status = 1 queries in the DAOs return it. The reverse builders rebuild nested
 * Attachment and Reaction objects from the flat columns, and the multi-image value passes through
 * Converter on both sides.
 */
package com.dradalio.governeye.persistent.db;

import com.dradalio.governeye.model.home.Attachment;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.FeedData;
import com.dradalio.governeye.model.home.Reaction;
import com.dradalio.governeye.persistent.Converter;
import com.dradalio.governeye.persistent.db.entity.FeedEntity;
import com.dradalio.governeye.persistent.db.entity.SpecialFeedEntity;

import java.util.ArrayList;
import java.util.List;

public final class FeedDataGenerator {
    private static final String TAG ="FeedDataGenerator";

    /**
     * Builds one FeedEntity per non-null Feed in data.getData(), keeping list order. Null items
     * are skipped, so the result can be shorter than the input, and an empty list gives an empty
     * result. A null data or a null list throws NullPointerException.
     */
    public static List<FeedEntity> getFeedEntity(FeedData data) {
        List<Feed> list = data.getData();
        List<FeedEntity> feedEntities = new ArrayList<>();
        for (Feed feed : list) {
            if (feed != null) {
                FeedEntity feedEntity = new FeedEntity();
                feedEntity.setId(feed.getId());
                feedEntity.setSubjectId(feed.getSubjectId());
                feedEntity.setUname(feed.getUname());
                feedEntity.setLevelId(feed.getLevelId());
                feedEntity.setFeed(feed.getFeed());
                feedEntity.setFeedTime(feed.getFeedTime());
                feedEntity.setActionType(feed.getActionType());
                feedEntity.setShortUrl(feed.getShortUrl());
                feedEntity.setUserRating(feed.getUserRating());
                // Attachment fields are flattened only when an attachment exists; otherwise those
                // columns keep the entity's defaults.
                Attachment attachment = feed.getAttachment();
                if (attachment != null) {
                    feedEntity.setHref(attachment.getHref());
                    // The multi-image value is stored through Converter.convertImageToBLOB and
                    // read back in getFeed through convertBLOBToImage, so the two conversions must
                    // stay paired.
                    feedEntity.setHref_multi(Converter.convertImageToBLOB(attachment.getHref_multi()));
                    feedEntity.setMp4href(attachment.getMp4href());
                    feedEntity.setTranscoded(attachment.isTranscoded());
                    feedEntity.setIs_transcoded(attachment.getIsTransCoded());
                    feedEntity.setType(attachment.getType());
                    feedEntity.setTitle(attachment.getTitle());
                    feedEntity.setDescription(attachment.getDescription());
                    feedEntity.setImage(attachment.getImage());
                    feedEntity.setPosterUrl(attachment.getPosterUrl());
                }
                feedEntity.setUserReacted(feed.getUserReacted());
                // Like, dislike and confuse counts come from the nested Reaction; with no Reaction
                // they keep the entity defaults.
                Reaction reaction = feed.getReaction();
                if (reaction != null) {
                    feedEntity.setLikeCnt(reaction.getLikeCnt());
                    feedEntity.setDislikeCnt(reaction.getDislikeCnt());
                    feedEntity.setConfuseCnt(reaction.getConfuseCnt());
                }
                feedEntity.setCommentCnt(feed.getCommentCnt());
                feedEntity.setCommentCntColor(feed.getCommentColor());
                feedEntity.setCommentIcon(feed.getCommentIconName());
                feedEntity.setBookmarked(feed.getIsBookmarked());
                feedEntity.setReportAbused(feed.getIsReportabused());
                // The previous reaction starts equal to the server's userReacted, so
                // FeedDao.getPreviousReaction returns that value until updatePreviousFeedStatus
                // overwrites it.
                feedEntity.setPreviousReactionStatus(feed.getUserReacted());
                // First and next ids belong to the whole page, so every row from one FeedData gets
                // the same pair, and FeedDao.getLatestFeed later selects a page by next_id. A null
                // id leaves the entity's value as it was instead of writing null.
                if (data.getFirstid() != null) {
                    feedEntity.setFirstId(data.getFirstid());
                }
                if (data.getNextid() != null) {
                    feedEntity.setNextId(data.getNextid());
                }
                // Status 1 is what ALL_FEED and the DAO list queries filter on; a later
                // updatePostStatus with any other value hides the row from those lists.
                feedEntity.setStatus(1); //By default this status is assigned 1 which mean is ready to show
                feedEntity.setDisplay(feed.getIsDisplay());
                feedEntities.add(feedEntity);
            }
        }
        return feedEntities;
    }

    /**
     * Rebuilds one Feed per entity in the same order, with no null check on elements, so a null
     * entity or a null list throws NullPointerException. Every Feed gets a new Attachment and a
     * new Reaction even when the row had none, so callers see non-null nested objects whose fields
     * may be empty. The firstId, nextId, status and previousReactionStatus values are not carried
     * into the Feed.
     */
    public static List<Feed> getFeed(List<FeedEntity> feedEntities) {
        List<Feed> feedList = new ArrayList<>();
        for (FeedEntity feed : feedEntities) {
            Feed feed1 = new Feed();
            feed1.setId(feed.getId());
            feed1.setSubjectId(feed.getSubjectId());
            feed1.setUname(feed.getUname());
            feed1.setLevelId(feed.getLevelId());
            feed1.setFeed(feed.getFeed());
            feed1.setFeedTime(feed.getFeedTime());
            feed1.setActionType(feed.getActionType());
            feed1.setShortUrl(feed.getShortUrl());
            feed1.setUserRating(feed.getUserRating());
            Attachment attachment = new Attachment();
            attachment.setHref(feed.getHref());
            attachment.setHref_multi(Converter.convertBLOBToImage(feed.getHref_multi()));
            attachment.setMp4href(feed.getMp4href());
            attachment.setTranscoded(feed.isTranscoded());
            attachment.setIsTransCoded(feed.getIs_transcoded());
            attachment.setType(feed.getType());
            attachment.setDescription(feed.getDescription());
            attachment.setTitle(feed.getTitle());
            attachment.setImage(feed.getImage());
            attachment.setPosterUrl(feed.getPosterUrl());
            feed1.setAttachment(attachment);

            feed1.setUserReacted(feed.getUserReacted());
            Reaction reaction = new Reaction();
            reaction.setLikeCnt(feed.getLikeCnt());
            reaction.setDislikeCnt(feed.getDislikeCnt());
            reaction.setConfuseCnt(feed.getConfuseCnt());
            feed1.setReaction(reaction);
            feed1.setCommentCnt(feed.getCommentCnt());
            feed1.setCommentColor(feed.getCommentCntColor());
            feed1.setCommentIconName(feed.getCommentIcon());
            feed1.setIsBookmarked(feed.isBookmarked());
            // getFeedEntity never sets these three flags, so they hold what FeedDao.updateLike,
            // updateDisLike and updateConfuse wrote, or else the entity default.
            feed1.setLike(feed.isLike());
            feed1.setDislike(feed.isDislike());
            feed1.setConfuse(feed.isConfuse());
            feed1.setIsReportabused(feed.isReportAbused());
            feed1.setIsDisplay(feed.getDisplay());
            feedList.add(feed1);

        }
        return feedList;
    }

    /**
     * Same mapping as getFeed, field for field, but reading SpecialFeedEntity rows from s_feed. It
     * also always creates the Attachment and Reaction, and it likewise leaves out the page ids and
     * status.
     */
    public static List<Feed> getSpecialFeed(List<SpecialFeedEntity> specialFeed) {
        List<Feed> feedList = new ArrayList<>();
        for (SpecialFeedEntity feed : specialFeed) {
            Feed feed1 = new Feed();
            feed1.setId(feed.getId());
            feed1.setSubjectId(feed.getSubjectId());
            feed1.setUname(feed.getUname());
            feed1.setLevelId(feed.getLevelId());
            feed1.setFeed(feed.getFeed());
            feed1.setFeedTime(feed.getFeedTime());
            feed1.setActionType(feed.getActionType());
            feed1.setShortUrl(feed.getShortUrl());
            feed1.setUserRating(feed.getUserRating());
            Attachment attachment = new Attachment();
            attachment.setHref(feed.getHref());
            attachment.setHref_multi(Converter.convertBLOBToImage(feed.getHref_multi()));
            attachment.setMp4href(feed.getMp4href());
            attachment.setTranscoded(feed.isTranscoded());
            attachment.setIsTransCoded(feed.getIs_transcoded());
            attachment.setType(feed.getType());
            attachment.setDescription(feed.getDescription());
            attachment.setTitle(feed.getTitle());
            attachment.setImage(feed.getImage());
            attachment.setPosterUrl(feed.getPosterUrl());
            feed1.setAttachment(attachment);

            feed1.setUserReacted(feed.getUserReacted());
            Reaction reaction = new Reaction();
            reaction.setLikeCnt(feed.getLikeCnt());
            reaction.setDislikeCnt(feed.getDislikeCnt());
            reaction.setConfuseCnt(feed.getConfuseCnt());
            feed1.setReaction(reaction);
            feed1.setCommentCnt(feed.getCommentCnt());
            feed1.setCommentColor(feed.getCommentCntColor());
            feed1.setCommentIconName(feed.getCommentIcon());
            feed1.setIsBookmarked(feed.isBookmarked());
            feed1.setLike(feed.isLike());
            feed1.setDislike(feed.isDislike());
            feed1.setConfuse(feed.isConfuse());
            feed1.setIsReportabused(feed.isReportAbused());
            feed1.setIsDisplay(feed.getDisplay());
            feedList.add(feed1);

        }
        return feedList;
    }

    /**
     * Same mapping as getFeedEntity for the s_feed table: null items are skipped, page ids are
     * copied onto each row, and status is set to 1 so SpecialFeedDao's status = 1 queries return
     * the rows.
     */
    public static List<SpecialFeedEntity> getSpecialFeedEntity(FeedData data) {
        List<Feed> list = data.getData();
        List<SpecialFeedEntity> feedEntities = new ArrayList<>();
        for (Feed feed : list) {
            if (feed != null) {
                SpecialFeedEntity feedEntity = new SpecialFeedEntity();
                feedEntity.setId(feed.getId());
                feedEntity.setSubjectId(feed.getSubjectId());
                feedEntity.setUname(feed.getUname());
                feedEntity.setLevelId(feed.getLevelId());
                feedEntity.setFeed(feed.getFeed());
                feedEntity.setFeedTime(feed.getFeedTime());
                feedEntity.setActionType(feed.getActionType());
                feedEntity.setShortUrl(feed.getShortUrl());
                feedEntity.setUserRating(feed.getUserRating());
                Attachment attachment = feed.getAttachment();
                if (attachment != null) {
                    feedEntity.setHref(attachment.getHref());
                    feedEntity.setHref_multi(Converter.convertImageToBLOB(attachment.getHref_multi()));
                    feedEntity.setMp4href(attachment.getMp4href());
                    feedEntity.setTranscoded(attachment.isTranscoded());
                    feedEntity.setIs_transcoded(attachment.getIsTransCoded());
                    feedEntity.setType(attachment.getType());
                    feedEntity.setTitle(attachment.getTitle());
                    feedEntity.setDescription(attachment.getDescription());
                    feedEntity.setImage(attachment.getImage());
                    feedEntity.setPosterUrl(attachment.getPosterUrl());
                }
                feedEntity.setUserReacted(feed.getUserReacted());
                Reaction reaction = feed.getReaction();
                if (reaction != null) {
                    feedEntity.setLikeCnt(reaction.getLikeCnt());
                    feedEntity.setDislikeCnt(reaction.getDislikeCnt());
                    feedEntity.setConfuseCnt(reaction.getConfuseCnt());
                }
                feedEntity.setCommentCnt(feed.getCommentCnt());
                feedEntity.setCommentCntColor(feed.getCommentColor());
                feedEntity.setCommentIcon(feed.getCommentIconName());
                feedEntity.setBookmarked(feed.getIsBookmarked());
                feedEntity.setReportAbused(feed.getIsReportabused());
                // As in getFeedEntity, the previous reaction starts as the server's userReacted
                // value.
                feedEntity.setPreviousReactionStatus(feed.getUserReacted());
                if (data.getFirstid() != null) {
                    feedEntity.setFirstId(data.getFirstid());
                }
                if (data.getNextid() != null) {
                    feedEntity.setNextId(data.getNextid());
                }
                feedEntity.setStatus(1); //By default this status is assigned 1 which mean is ready to show
                feedEntity.setDisplay(feed.getIsDisplay());
                feedEntities.add(feedEntity);
            }
        }
        return feedEntities;
    }
}
