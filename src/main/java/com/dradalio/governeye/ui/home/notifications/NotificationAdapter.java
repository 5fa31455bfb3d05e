/*
 * Feeds a RecyclerView with user notifications and turns each notification's message into styled
 * text whose parts can be tapped. setData merges incoming items into the held list, keeps it
 * newest first and reports changes through DiffUtil. getItemViewType maps each item's notification
 * type string to an int code, and onBindViewHolder uses that code to choose where in the message
 * to attach tap targets, badge and rating images. The helper methods below it build the padded
 * text, add the images and hand the result to the row's TextView. Taps go to the fragment through
 * NotificationCallback, except announcement links, which open the item's URL.
 */
package com.dradalio.governeye.ui.home.notifications;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.notification.NotificationItem;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NotificationAdapter";

    /**
     * Some of these strings are notification types, compared ignoring case in getItemViewType; the
     * others (COMMENT, POST, BY, REPLY, GUIDELINES, PROTEST_MARCH, HERE) are words searched for
     * inside the message text to place spans, and that search is case-sensitive.
     */
    private static final String COMMENT = "comment";
    private static final String POST = "post";
    private static final String BY = "by";
    private static final String REPLY = "reply";
    private static final String GUIDELINES = "guidelines";
    private static final String C_POST_RECEIVED = "campaign_post_received";
    private static final String C_POST_DELETE = "moderator_campaign_delete";
    private static final String C_POST_APPROVE = "moderator_campaign_approved";
    private static final String STATIC_ANNOUNCEMENT = "static_announcement";
    private static final String COMMENTED = "commented";
    private static final String POST_DELETE_NOTI_TYPE = "moderator_post_delete";
    private static final String PROTEST_MARCH = "protest march";
    private static final String TAGGED_COMMENT = "tagged_comment";
    private static final String TAGGED_REPLY = "tagged_reply";
    private static final String TAGGED_POST = "tagged_post";
    private static final String TAGGED_PROTEST = "tagged_protest";
    private static final String TAGGED_COMMENT_PROTEST = "tagged_comment_protest";
    private static final String COMMENTED_REPLY_NOTI_TYPE = "commented_reply";
    private static final String COMMENT_REPLY_PROTEST = "commented_reply_protest";
    private static final String PROTEST_COMMENT = "commented_on_protest";
    private static final String TARGETTED_ANNOUNCEMENT = "targeted_announcement";
    private static final String MODERATOR_COMMENT_REJECTED = "moderator_comment_delete";
    private static final String MODERATOR_COMMENT_APPROVED = "moderator_comment_approved";
    private static final String MODERATOR_POST_APPROVED = "moderator_post_approved";
    private static final String MODERATOR_PROTEST_COMMENT_APPROVED = "moderator_protest_comment_approved";
    private static final String MODERATOR_PROTEST_COMMENT_DELETE = "moderator_protest_comment_delete";
    private static final String MODERATOR_PROTEST_DELETE = "moderator_protest_delete";
    private static final String HERE = "here";
    private static final String TAGGED_REPLY_PROTEST = "tagged_reply_protest";

    /**
     * These codes only choose a branch in onBindViewHolder, because onCreateViewHolder inflates
     * the same layout for every code. Code 3 is also what any unmatched type maps to.
     */
    private static final int COMMENT_TYPE = 1;
    private static final int POST_REJECT_TYPE = 2;
    private static final int MODERATOR_DELETE_TYPE = 3;
    private static final int COMMENTED_REPLY_TYPE = 4;
    private static final int MODERATOR_POST_APPROVED_TYPE = 5;
    private static final int MODERATOR_COMMENT_APPROVED_TYPE = 6;
    private static final int MODERATOR_COMMENT_REJECTED_TYPE = 7;
    private static final int MOD_PROTEST_COMMENT_APRVD_TYPE = 9;
    private static final int MODERATOR_PROTEST_DELETE_TYPE = 11;
    private static final int MOD_PROTEST_COMMENT_DELETE_TYPE = 10;
    private static final int PROTEST_COMMENT_TYPE = 8;
    private static final int TAGGED_POST_TYPE = 12;
    private static final int TAGGED_COMMENT_TYPE = 13;
    private static final int TAGGED_REPLY_TYPE = 14;
    private static final int TAGGED_COMMENT_PROTEST_TYPE = 15;
    private static final int TAGGED_PROTEST_TYPE = 16;
    private static final int C_POST_RECEIVED_TYPE = 17;
    private static final int C_POST_DELETE_TYPE = 18;
    private static final int C_POST_APPROVE_TYPE = 19;
    private static final int TARGETTED_ANNOUNCEMENT_TYPE = 20;
    private static final int STATIC_ANNOUNCEMENT_TYPE = 21;
    private static final int COMMENT_REPLY_PROTEST_TYPE = 22;
    private static final int TAGGED_REPLY_PROTEST_TYPE = 23;

    /**
     * Null until the first setData, which getItemCount reports as zero rows; after reset it is an
     * empty list, not null.
     */
    private List<NotificationItem> mData;
    private Context mContext;
    /**
     * Target of every in-text tap except the URL link of targeted announcements.
     */
    private NotificationCallback mCallback;


    /**
     * The fragment itself becomes the click callback, so each tap handler in onBindViewHolder
     * calls back into it.
     */
    NotificationAdapter(final Context context, NotificationFragment fragment) {
        mContext = context;
        try {
            mCallback = fragment;
        } catch (ClassCastException e) {
            Logger.err(TAG, NotificationFragment.class.getSimpleName() + " must implements " + NotificationCallback.class.getSimpleName(), e);
        }
    }

    /**
     * data must be non-null: on the first call its size is read directly, and on later calls it is
     * appended to the held list.
     */
    public void setData(List<NotificationItem> data) {
        if (mData == null) {
            // The first list is kept by reference, not copied, so a later reset() empties that
            // same list object.
            mData = data;
            notifyItemRangeInserted(0, data.size());
        } else {
            // Later calls merge old and new items into a fresh sorted list and let DiffUtil, with
            // move detection on, work out inserts, removals and moves against the current list.
            List<NotificationItem> newList = addItems(data);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mData.size();
                }

                @Override
                public int getNewListSize() {
                    return newList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Items match by action id; an old item with a null action id never matches
                    // anything, so DiffUtil treats it as removed and its counterpart as inserted.
                    if (mData.get(oldItemPosition).getActionId() != null) {
                        return mData.get(oldItemPosition).getActionId().equals(newList.get(newItemPosition).getActionId());
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return mData.get(oldItemPosition).equals(newList.get(newItemPosition));
                }
            }, true);
            // mData is replaced only after calculateDiff has run, because the callback above reads
            // mData as the old list.
            mData = newList;
            result.dispatchUpdatesTo(this);
            // After the precise updates are dispatched, every visible row is also rebound.
            notifyDataSetChanged();
        }
    }

    /**
     * After this mData is empty rather than null, so the next setData takes the merging path and
     * diffs against an empty list.
     */
    public void reset() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        } else {
            Log.i(TAG, "Nothing to reset in the list");
        }
    }

    /**
     * Newest first by datetime, compared as int, then by notification id. Nothing removes
     * duplicates here, so an item passed again ends up in the list twice.
     */
    private List<NotificationItem> addItems(List<NotificationItem> data) {
        List<NotificationItem> newList = new ArrayList<>(mData);
        newList.addAll(data);
        // Sorts descending: for datetimes 100 and 200, Integer.compare(200, 100) is 1, so the item
        // at 200 comes first. When datetimes are equal, the higher notification id comes first.
        // Each item's datetime must be non-null for intValue().
        Collections.sort(newList, (item1, item2) -> {
            // Items that are equal compare as 0 and keep their relative order, because the sort is
            // stable.
            if (item1.equals(item2))
                return 0;
            int byTime = Integer.compare(item2.getDatetime().intValue(), item1.getDatetime().intValue());
            return byTime != 0 ? byTime : Integer.compare(item2.getNotificationId(), item1.getNotificationId());
        });
        return newList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used here; every code shares one row layout.
        return new NotificationDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // equalsIgnoreCase returns false for a null argument, so an item with a null type falls
        // through every branch to the fallback code.
        if (COMMENTED.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return COMMENT_TYPE;
        } else if (POST_DELETE_NOTI_TYPE.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return POST_REJECT_TYPE;
        } else if (COMMENTED_REPLY_NOTI_TYPE.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return COMMENTED_REPLY_TYPE;
        } else if (MODERATOR_POST_APPROVED.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return MODERATOR_POST_APPROVED_TYPE;
        } else if (MODERATOR_COMMENT_APPROVED.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return MODERATOR_COMMENT_APPROVED_TYPE;
        } else if (MODERATOR_COMMENT_REJECTED.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return MODERATOR_COMMENT_REJECTED_TYPE;
        } else if (MODERATOR_PROTEST_COMMENT_APPROVED.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return MOD_PROTEST_COMMENT_APRVD_TYPE;
        } else if (MODERATOR_PROTEST_COMMENT_DELETE.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return MOD_PROTEST_COMMENT_DELETE_TYPE;
        } else if (PROTEST_COMMENT.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return PROTEST_COMMENT_TYPE;
        } else if (MODERATOR_PROTEST_DELETE.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return MODERATOR_PROTEST_DELETE_TYPE;
        } else if (TAGGED_POST.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return TAGGED_POST_TYPE;
        } else if (TAGGED_COMMENT.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return TAGGED_COMMENT_TYPE;
        } else if (TAGGED_REPLY.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return TAGGED_REPLY_TYPE;
        } else if (TAGGED_COMMENT_PROTEST.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return TAGGED_COMMENT_PROTEST_TYPE;
        } else if (TAGGED_PROTEST.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return TAGGED_PROTEST_TYPE;
        } else if (C_POST_RECEIVED.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return C_POST_RECEIVED_TYPE;
        } else if (C_POST_APPROVE.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return C_POST_APPROVE_TYPE;
        } else if (C_POST_DELETE.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return C_POST_DELETE_TYPE;
        } else if (TARGETTED_ANNOUNCEMENT.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return TARGETTED_ANNOUNCEMENT_TYPE;
        } else if (STATIC_ANNOUNCEMENT.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return STATIC_ANNOUNCEMENT_TYPE;
        } else if (COMMENT_REPLY_PROTEST.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return COMMENT_REPLY_PROTEST_TYPE;
        } else if (TAGGED_REPLY_PROTEST.equalsIgnoreCase(mData.get(position).getNotificationType())) {
            return TAGGED_REPLY_PROTEST_TYPE;
        } else {
            // Fallback for any type string not listed above.
            return MODERATOR_DELETE_TYPE;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read at the holder's adapter position, not from the position parameter, and
        // that same position drives each getItemViewType call below.
        final NotificationItem item = mData.get(holder.getAdapterPosition());
        final NotificationDataHolder notificationHolder = (NotificationDataHolder) holder;


        // ss holds the trimmed message. The fixed-offset branches span it directly, and the badge
        // helpers read only its "by" position from it.
        SpannableString ss = new SpannableString(item.getMessage().trim());

        // Opens item's URL with an ACTION_VIEW intent; only the targeted-announcement branch
        // attaches it, over the word "here".
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item.getUrl()));
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The superclass keeps the default link colour; turning off the underline is the
                // only change, and every span below does the same.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Same call as clickableSpan3; both open the subject by action id and subject id.
                mCallback.onCommentClick(item.getActionId(), item.getSubjectId());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpanForComments = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The parent comment id is held as a string and parsed here, so a value that is
                // not numeric throws NumberFormatException when the span is tapped.
                mCallback.onReplyClick(item.getActionId(), item.getSubjectId(), Integer.valueOf(item.getParentCommentId()));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                // Passes the id of the user who commented, as a string.
                mCallback.onUserClick(item.getCommentedUserId());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mCallback.onCommentClick(item.getActionId(), item.getSubjectId());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mCallback.onGuideLinesClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan5 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mCallback.onProtestMarchClick(item.getActionId(), item.getSubjectId(), item.getProtestId());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan6 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The datetime is cut to int before it is widened to the callback's long
                // parameter.
                mCallback.onProtestMarchCommentClick(item.getActionId(), item.getSubjectId(), item.getProtestId(), item.getDatetime().intValue());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // Each branch recomputes the view type for the same position; the first matching code
        // decides how the message is spanned.
        if (getItemViewType(notificationHolder.getAdapterPosition()) == COMMENT_TYPE) {  //if it is commented

            commentReplyNotification(item, notificationHolder, clickableSpan1, clickableSpan2, false);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == COMMENTED_REPLY_TYPE) { //if it is replied

            commentReplyNotification(item, notificationHolder, clickableSpanForComments, clickableSpan2, true);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == POST_REJECT_TYPE) {
            if (ss.toString().contains(PROTEST_MARCH)) {
                // Offsets are fixed positions in the trimmed message, end exclusive. A message
                // shorter than 19 characters makes setSpan throw IndexOutOfBoundsException. The
                // check for "protest march" is case-sensitive.
                ss.setSpan(clickableSpan5, 5, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(clickableSpan1, 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // "guidelines" has 10 letters, so this span covers exactly that word. If the message
            // lacks it, indexOf gives -1 and setSpan throws.
            ss.setSpan(clickableSpan4, ss.toString().indexOf(GUIDELINES), (ss.toString().indexOf(GUIDELINES)) + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(notificationHolder, ss);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == MODERATOR_POST_APPROVED_TYPE) {//moderator_post_approved
            ss.setSpan(clickableSpan1, 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(notificationHolder, ss);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == MODERATOR_COMMENT_APPROVED_TYPE) {//moderator_comment_approved
            ss.setSpan(clickableSpan1, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(notificationHolder, ss);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == MODERATOR_COMMENT_REJECTED_TYPE) {//moderator_comment_delete_type
            ss.setSpan(clickableSpan1, 5, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan4, ss.toString().indexOf(GUIDELINES), (ss.toString().indexOf(GUIDELINES)) + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(notificationHolder, ss);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == MOD_PROTEST_COMMENT_APRVD_TYPE) {//mod_protest_comment_approved
            if (ss.toString().contains(PROTEST_MARCH)) {
                ss.setSpan(clickableSpan5, 5, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(clickableSpan6, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setSpan(notificationHolder, ss);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == MOD_PROTEST_COMMENT_DELETE_TYPE) {//mod_protest_comment_delete
            if (ss.toString().contains(PROTEST_MARCH)) {
                ss.setSpan(clickableSpan5, 5, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(clickableSpan6, 5, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ss.setSpan(clickableSpan4, ss.toString().indexOf(GUIDELINES), (ss.toString().indexOf(GUIDELINES)) + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(notificationHolder, ss);
        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == PROTEST_COMMENT_TYPE) {//commented_on_protest
            Drawable image;
            String spanString;
            // The level id is parsed from a string; null or non-numeric text throws
            // NumberFormatException before any badge lookup.
            image = TextUtils.getBadgeIcon(Integer.valueOf(item.getCommentedUserLevelId()), mContext);
            if (image != null) {
                // Two spaces are appended so that image spans can replace those trailing
                // characters later.
                spanString = item.getMessage().replaceFirst(" ", " ").concat("  ");
            } else {
                spanString = item.getMessage();
            }

            Drawable rating = TextUtils.getUserRating(item.getCommentedUserRating(), mContext);
            if (rating != null) {
                // When a rating image exists, the padded text is used whether or not a badge
                // exists. With neither image, the message stays unpadded and untrimmed.
                spanString = item.getMessage().replaceFirst(" ", " ").concat("  ");
            }

            SpannableString spannable = new SpannableString(spanString);
            // Three tap targets: fixed offsets 5 to 19 open the protest, the first "comment" plus
            // one following character (7 + 1 = 8) opens the protest comment, and the text from
            // three characters past the first "by" in ss to the end opens the user.
            spannable.setSpan(clickableSpan5, 5, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickableSpan6, spanString.indexOf(COMMENT), spanString.indexOf(COMMENT) + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickableSpan2, (ss.toString().indexOf(BY) + 3), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            image = TextUtils.getBadgeIcon(Integer.valueOf(item.getCommentedUserLevelId()), mContext);
            if (image != null) {
                float density = mContext.getResources().getDisplayMetrics().density;
                // Exact float comparison: only density 1.5 gets 24-pixel bounds, and every other
                // density, including 1.0 and 2.0, gets 48.
                if (density == 1.5) {
                    image.setBounds(0, 0, 24, 24);
                } else {
                    image.setBounds(0, 0, 48, 48);
                }
                // The badge replaces the last two padding characters; for a padded string of
                // length 20 it covers indices 18 to 20.
                spannable.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BOTTOM), spanString.length() - 2, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                Logger.inf(TAG, "span image null");
            }

            setUserRating(item, spannable);
            setSpan(notificationHolder, spannable);
        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == MODERATOR_PROTEST_DELETE_TYPE) {//mod_protest_delete
            ss.setSpan(clickableSpan5, 5, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan4, ss.toString().indexOf(GUIDELINES), (ss.toString().indexOf(GUIDELINES)) + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(notificationHolder, ss);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == TAGGED_POST_TYPE) {//tagged_post
            setSpanWithUserBadgeRating(item, POST, clickableSpan1, clickableSpan2, ss, notificationHolder);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == TAGGED_COMMENT_TYPE) {//tagged_comment
            setSpanWithUserBadgeRating(item, COMMENT, clickableSpan1, clickableSpan2, ss, notificationHolder);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == TAGGED_REPLY_TYPE) {//tagged_reply
            setSpanWithUserBadgeRating(item, REPLY, clickableSpanForComments, clickableSpan2, ss, notificationHolder);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == TAGGED_COMMENT_PROTEST_TYPE) {//tagged_comment_protest
            setSpanWithUserBadgeRating(item, COMMENT, clickableSpan6, clickableSpan2, ss, notificationHolder);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == TAGGED_PROTEST_TYPE) {//tagged_protest
            setSpanWithUserBadgeRating(item, PROTEST_MARCH, clickableSpan5, clickableSpan2, ss, notificationHolder);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == C_POST_RECEIVED_TYPE) {//campaign_post_received
            // The campaign layout works on words: the 9th space-separated word gets the user link
            // and images, and the text from the 19th word on gets the comment link. A message with
            // fewer than 19 words throws ArrayIndexOutOfBoundsException.
            String span = item.getMessage().trim();
            Drawable image;
            Drawable rating;
            String splitCampaignPost = span.split(" ")[8];
            String splitCampaignName = span.split(" ")[18];
            String spannable = span;

            image = TextUtils.getBadgeIcon(Integer.valueOf(item.getCommentedUserLevelId()), mContext);
            if (image != null) {
                // One space goes in right after the 9th word. indexOf finds the word's first
                // occurrence, so an identical earlier word moves every offset below onto that
                // earlier spot.
                spannable = span.substring(0, span.indexOf(splitCampaignPost) + splitCampaignPost.length()) + " " + span.substring(span.indexOf(splitCampaignPost) + splitCampaignPost.length(), span.length());
            }
            rating = TextUtils.getUserRating(item.getCommentedUserRating(), mContext);
            if (rating != null) {
                // When a rating exists this replaces the one-space version with two spaces,
                // whether or not a badge exists.
                spannable = span.substring(0, span.indexOf(splitCampaignPost) + splitCampaignPost.length()) + "  " + span.substring(span.indexOf(splitCampaignPost) + splitCampaignPost.length(), span.length());
            }

            SpannableString spannable1 = new SpannableString(spannable);

            if (image != null) {
                float density = mContext.getResources().getDisplayMetrics().density;
                if (density == 1.5) {
                    image.setBounds(0, 0, 24, 24);
                } else {
                    image.setBounds(0, 0, 48, 48);
                }
                // The badge replaces the last character of the 9th word, not a padding space.
                spannable1.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BOTTOM), spannable.indexOf(splitCampaignPost) + splitCampaignPost.length() - 1, spannable.indexOf(splitCampaignPost) + splitCampaignPost.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                Logger.inf(TAG, "span image null");
            }

            // The whole 9th word, including the character under the badge, opens the user.
            spannable1.setSpan(clickableSpan2, spannable.indexOf(splitCampaignPost), spannable.indexOf(splitCampaignPost) + splitCampaignPost.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (rating != null) {
                float density = mContext.getResources().getDisplayMetrics().density;
                Logger.inf(TAG, "density value->" + density);
                if (density == 1.5) {
                    rating.setBounds(5, 0, 24, 24);
                } else {
                    rating.setBounds(5, 0, 48, 48);
                }
                // The rating image takes the first space inserted after the word.
                spannable1.setSpan(new ImageSpan(rating, ImageSpan.ALIGN_BOTTOM), spannable.indexOf(splitCampaignPost) + splitCampaignPost.length(), spannable.indexOf(splitCampaignPost) + splitCampaignPost.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The comment link runs from the 19th word up to, but not including, the final
            // character.
            spannable1.setSpan(clickableSpan3, (spannable.indexOf(splitCampaignName)), spannable.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(notificationHolder, spannable1);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == C_POST_DELETE_TYPE) {//moderator_campaign_delete
            // Fixed offsets 14 to 18, so a message shorter than 18 characters throws. The
            // guidelines span below has the same rule as in the other branches.
            ss.setSpan(clickableSpan3, 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan4, ss.toString().indexOf(GUIDELINES), (ss.toString().indexOf(GUIDELINES)) + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(notificationHolder, ss);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == C_POST_APPROVE_TYPE) {//c_post_approve
            ss.setSpan(clickableSpan3, 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(notificationHolder, ss);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == TARGETTED_ANNOUNCEMENT_TYPE) {
            // Without a URL the announcement is shown as plain text with no tap targets.
            if (StringUtil.isNullOrEmpty(item.getUrl())) {
                setSpan(notificationHolder, ss);
            } else {
                // A null user span makes the helper skip the "by" link, so only "here" is
                // clickable, and it opens the URL.
                setSpanWithUserBadgeRating(item, HERE, clickableSpan, null, ss, notificationHolder);
            }
        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == STATIC_ANNOUNCEMENT_TYPE) {//static_announcement
            setSpan(notificationHolder, ss);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == COMMENT_REPLY_PROTEST_TYPE) {//comment_reply_protest
            setSpanWithUserBadgeRating(item, COMMENT, clickableSpanForComments, clickableSpan2, ss, notificationHolder);

        } else if (getItemViewType(notificationHolder.getAdapterPosition()) == TAGGED_REPLY_PROTEST_TYPE) {//tagged_reply_protest
            setSpanWithUserBadgeRating(item, REPLY, clickableSpanForComments, clickableSpan2, ss, notificationHolder);

        } else {
            // Fallback rows, including code 3, link fixed offsets 5 to 12 to the comment callback.
            ss.setSpan(clickableSpan1, 5, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(notificationHolder, ss);
        }
        // The date row is set for every branch from the item's datetime, cut to int.
        notificationHolder.mNotificationDate.setText(DateTimeUtils.getFeedTime(item.getDatetime().intValue()));
    }

    /**
     * Builds the message with trailing room for images, then links the first occurrence of the
     * word in tagged_post to clickableSpan1 and, when clickableSpan2 is given, the text after "by"
     * to it. It then adds the badge and rating images and sets the text on the row. The word must
     * occur in the message, or its -1 index makes setSpan throw.
     */
    private void setSpanWithUserBadgeRating(NotificationItem item, String tagged_post, ClickableSpan clickableSpan1, ClickableSpan clickableSpan2, SpannableString ss, NotificationDataHolder notificationHolder) {
        Drawable image;
        String spanString;
        image = TextUtils.getBadgeIcon(Integer.valueOf(item.getCommentedUserLevelId()), mContext);
        if (image != null) {
            spanString = item.getMessage().replaceFirst(" ", " ").concat("  ");
        } else {
            // With no badge a single space is appended; it is overwritten just below if a rating
            // exists.
            spanString = item.getMessage().concat(" ");
        }
        Drawable rating = null;
        rating = TextUtils.getUserRating(item.getCommentedUserRating(), mContext);
        if (rating != null) {
            spanString = item.getMessage().replaceFirst(" ", " ").concat("  ");
        }
        SpannableString spannable = null;
        spannable = new SpannableString(spanString);
        spannable.setSpan(clickableSpan1, spanString.indexOf(tagged_post), spanString.indexOf(tagged_post) + tagged_post.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (clickableSpan2 != null) {
            // The start is taken from ss, the trimmed message, but applied to spanString, which is
            // built from the untrimmed message; the two line up only when the message has no
            // leading whitespace.
            spannable.setSpan(clickableSpan2, (ss.toString().indexOf(BY) + 3), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        image = TextUtils.getBadgeIcon(Integer.valueOf(item.getCommentedUserLevelId()), mContext);
        if (image != null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            if (density == 1.5) {
                image.setBounds(0, 0, 24, 24);
            } else {
                image.setBounds(0, 0, 48, 48);
            }
            // The badge covers both trailing padding characters, and setUserRating then places the
            // rating over the last one.
            spannable.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BOTTOM), spanString.length() - 2, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {

            Logger.inf(TAG, "span image null");
        }

        setUserRating(item, spannable);
        setSpan(notificationHolder, spannable);
    }

    /**
     * Spans comment and reply notifications, where isTagged only selects the end offset of the
     * first link: 13 when true, 10 when false, both starting at 5. It adds the badge, links the
     * user and adds the rating the same way as the helper above.
     */
    private void commentReplyNotification(NotificationItem item, NotificationDataHolder notificationHolder, ClickableSpan replyCallback, ClickableSpan userCallback, boolean isTagged) {
        Drawable image;
        Drawable rating;
        String spanString;
        image = TextUtils.getBadgeIcon(Integer.valueOf(item.getCommentedUserLevelId()), mContext);
        if (image != null) {
            spanString = item.getMessage().replaceFirst(" ", " ").concat("  ");
        } else {
            spanString = item.getMessage();
        }
        rating = TextUtils.getUserRating(item.getCommentedUserRating(), mContext);
        if (rating != null) {
            spanString = item.getMessage().replaceFirst(" ", " ").concat("  ");
        }
        SpannableString spannable = null;
        spannable = new SpannableString(spanString);
        if (isTagged) {
            spannable.setSpan(replyCallback, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(replyCallback, 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        image = TextUtils.getBadgeIcon(Integer.valueOf(item.getCommentedUserLevelId()), mContext);
        if (image != null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            Logger.inf(TAG, "density value->" + density);
            if (density == 1.5) {
                image.setBounds(0, 0, 24, 24);
            } else {
                image.setBounds(0, 0, 48, 48);
            }
            spannable.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BOTTOM), spanString.length() - 2, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            Logger.inf(TAG, "span image null");
        }
        // Here the "by" position comes from spanString itself and skips two characters. If "by" is
        // missing, indexOf gives -1, so the user link starts at index 1 and runs to the end.
        spannable.setSpan(userCallback, (spanString.indexOf(BY)) + 2, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setUserRating(item, spannable);
        setSpan(notificationHolder, spannable);
    }

    /**
     * Adds the rating image over the final character of spannable. Callers reserve that character
     * by padding when a rating exists, because they call getUserRating with the same value first.
     */
    private void setUserRating(NotificationItem item, SpannableString spannable) {
        Drawable rating;
        rating = TextUtils.getUserRating(item.getCommentedUserRating(), mContext);
        if (rating != null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            Logger.inf(TAG, "density value->" + density);
            if (density == 1.5) {
                // The left bound of 5 offsets the rating inside its span, while the right bound
                // keeps the same 24 or 48 pixel width as the badge.
                rating.setBounds(5, 0, 24, 24);
            } else {
                rating.setBounds(5, 0, 48, 48);
            }
            spannable.setSpan(new ImageSpan(rating, ImageSpan.ALIGN_BOTTOM), spannable.length() - 1, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * LinkMovementMethod is what lets the ClickableSpans in the text receive taps, and the
     * transparent highlight hides the colour shown on the pressed span.
     */
    private void setSpan(NotificationDataHolder notificationHolder, SpannableString spannable) {
        notificationHolder.mNotificationMessage.setText(spannable);
        notificationHolder.mNotificationMessage.setMovementMethod(LinkMovementMethod.getInstance());
        notificationHolder.mNotificationMessage.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        // Zero rows until the first setData.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Each method whose first parameter is named notificationType actually receives the item's
     * action id in this adapter.
     */
    interface NotificationCallback {
        void onCommentClick(int notificationType, int subjectID);

        void onReplyClick(int notificationType, int subjectId, int commentId);

        void onUserClick(String userId);

        void onGuideLinesClick();

        void onProtestMarchClick(int notificationType, int subjectID, int protestId);

        void onProtestMarchCommentClick(int notificationType, int subjectID, int protestId, long dateTime);
    }

    /**
     * One row: the spanned message, the date and the row layout, filled from the inflated view
     * when the holder is created.
     */
    static class NotificationDataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_Notification_Data)
        TextView mNotificationMessage;

        @BindView(R.id.txt_Notification_Date)
        TextView mNotificationDate;

        @BindView(R.id.recycle_view_notification)
        LinearLayout layout;

        NotificationDataHolder(View view) {
            super(view);
            // Fills the three fields through
            // NotificationAdapter$NotificationDataHolder_ViewBinding, which throws if any of the
            // ids is missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
