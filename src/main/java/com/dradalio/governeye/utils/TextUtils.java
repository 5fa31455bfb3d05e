/*
 * Maps numeric badge codes and 1-to-5 rating values to drawable resources, either returning the
 * drawable or placing it in the right-hand compound-drawable slot of a TextView. setBadgeIcon
 * routes a RecyclerView holder to one of two private setters that both write to the holder's
 * feedAuthor view, setBadgeForOneLiner does the same for any TextView, and getBadgeIcon returns
 * the drawable itself. The badge switches repeat one code-to-drawable table, so adding or changing
 * a code means editing each of the four switches alike. The rating methods follow the same
 * pattern, and isViewMoreRequired estimates whether a piece of text is wider than a given width.
 */
package com.dradalio.governeye.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.home.feed.BaseViewHolder;

/**
 * Holds no state; every method except isViewMoreRequired is static, so that one can only be called
 * on an instance.
 */
public class TextUtils {
    /**
     * Chooses the setter by the holder's runtime type: a BaseViewHolder goes to setBadgeForFeed
     * and any other holder is routed to setBadgeForComment. The context only supplies the
     * resources that the drawable is loaded from.
     */
    public static void setBadgeIcon(int badgeNumber, RecyclerView.ViewHolder holder, Context context) {
        if(holder instanceof BaseViewHolder) {
            setBadgeForFeed(badgeNumber, (BaseViewHolder) holder, context);
        } else {
            setBadgeForComment(badgeNumber, (BaseViewHolder) holder, context);
        }
    }

    /**
     * Puts the badge drawable for badgeNumber in the right slot of holder.feedAuthor at its
     * intrinsic size, while the left, top and bottom slots are set to null, so any drawable
     * already there is removed. For example, 8 shows the mp drawable, while 7 or 13 reach the
     * default branch and clear all four slots, which also removes an earlier badge from a reused
     * view.
     */
    private static void setBadgeForFeed(int badgeNumber, BaseViewHolder holder, Context context) {
        switch (badgeNumber) {
            case 6:
                //MLA
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.mla), null);
                break;
            case 8:
                //MP
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.mp), null);
                break;
            case 9:
                //OPP MP
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.mp_opposition), null);
                break;
            case 10:
                //OPP MLA
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.mla_opposition), null);
                break;
            case 11:
                //Journalist
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.journalist), null);
                break;
            case 12:
                //Eminent
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.eminentcitizen), null);
                break;
            case 14:
                //Organization
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.organization), null);
                break;
            case 16:
                //Writer
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.pen_j), null);
                break;
            // 18 loads the same drawable as 12.
            case 18:
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.eminentcitizen), null);
                break;
            // 17 and 22 fall through to one shared branch.
            case 17:
            case 22:
                //Political Party
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.political_party), null);
                break;
            case 19:
                //Media House
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.media_house), null);
                break;
            // 20 and 21 share the media_category drawable.
            case 20:
            case 21:
                //Media Category
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.media_category), null);
                break;
            // 23 and 24 are separate cases that load the same drawable.
            case 23:
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.swastika), null);
                break;
            case 24:
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.swastika), null);
                break;
            // Any code not listed above, including 0 and negative values, clears every compound
            // drawable of feedAuthor.
            default:
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Uses the same code-to-drawable table and the same target view, feedAuthor, as
     * setBadgeForFeed, so a change to the table there needs the same change here, in
     * setBadgeForOneLiner and in getBadgeIcon.
     */
    private static void setBadgeForComment(int badgeNumber, BaseViewHolder holder, Context context) {
        switch (badgeNumber) {
            case 6:
                //MLA
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.mla), null);
                break;
            case 8:
                //MP
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.mp), null);
                break;
            case 9:
                //OPP MP
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.mp_opposition), null);
                break;
            case 10:
                //OPP MLA
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.mla_opposition), null);
                break;
            case 11:
                //Journalist
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.journalist), null);
                break;
            case 12:
                //Eminent
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.eminentcitizen), null);
                break;
            case 14:
                //Organization
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.organization), null);
                break;
            case 16:
                //Writer
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.pen_j), null);
                break;
            // 18 loads the same drawable as 12.
            case 18:
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.eminentcitizen), null);
                break;
            case 17:
            case 22:
                //Political Party
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.political_party), null);
                break;
            case 19:
                //Media House
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.media_house), null);
                break;
            case 20:
            case 21:
                //Media Category
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.media_category), null);
                break;
            case 23:
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.swastika), null);
                break;
            case 24:
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.swastika), null);
                break;
            // Unlisted codes clear all four compound drawables rather than leaving a previous
            // badge in place.
            default:
                holder.feedAuthor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Takes a plain TextView instead of a holder: badgeType uses the same codes as setBadgeIcon,
     * the drawable goes to the right slot of userBadge, and the other three slots are set to null.
     */
    public static void setBadgeForOneLiner(int badgeType, TextView userBadge, Context context) {
        switch (badgeType) {
            case 6:
                //MLA
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.mla), null);
                break;
            case 8:
                //MP
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.mp), null);
                break;
            case 9:
                //OPP MP
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.mp_opposition), null);
                break;
            case 10:
                //OPP MLA
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.mla_opposition), null);
                break;
            case 11:
                //Journalist
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.journalist), null);
                break;
            case 12:
                //Eminent
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.eminentcitizen), null);
                break;
            case 14:
                //Organization
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.organization), null);
                break;
            case 16:
                //Writer
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.pen_j), null);
                break;
            // 18 loads the same drawable as 12.
            case 18:
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.eminentcitizen), null);
                break;
            case 17:
            case 22:
                //Political Party
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.political_party), null);
                break;
            case 19:
                //Media House
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.media_house), null);
                break;
            case 20:
            case 21:
                //Media Category
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.media_category), null);
                break;
            case 23:
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.swastika), null);
                break;
            case 24:
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.swastika), null);
                break;
            // Unknown codes leave userBadge with no compound drawables at all.
            default:
                userBadge.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Returns the badge drawable instead of attaching it, for callers that place it themselves.
     * Codes outside the table return null, so callers must check the result before using it; for
     * example, getBadgeIcon(7, context) is null.
     */
    public static Drawable getBadgeIcon(int badgeNumber, Context context) {
        switch (badgeNumber) {
            case 6:
                //MLA
                return context.getResources().getDrawable(R.drawable.mla);
            case 8:
                //MP
                return context.getResources().getDrawable(R.drawable.mp);
            case 9:
                //OPP MP
                return context.getResources().getDrawable(R.drawable.mp_opposition);
            case 10:
                //OPP MLA
                return context.getResources().getDrawable(R.drawable.mla_opposition);
            case 11:
                //Journalist
                return context.getResources().getDrawable(R.drawable.journalist);
            case 12:
                //Eminent
                return context.getResources().getDrawable(R.drawable.eminentcitizen);
            case 14:
                //Organization
                return context.getResources().getDrawable(R.drawable.organization);
            case 16:
                //Writer
                return context.getResources().getDrawable(R.drawable.pen_j);
            case 18:
                return context.getResources().getDrawable(R.drawable.eminentcitizen);
            case 17:
            case 22:
                //Political Party
                return context.getResources().getDrawable(R.drawable.political_party);
            case 19:
                //Media House
                return context.getResources().getDrawable(R.drawable.media_house);
            case 20:
            case 21:
                //Media Category
                return context.getResources().getDrawable(R.drawable.media_category);
            case 23:
                return context.getResources().getDrawable(R.drawable.swastika);
            case 24:
                return context.getResources().getDrawable(R.drawable.swastika);
            // Returning null here matches the default branches of the setters, which clear the
            // slot for the same codes.
            default:
                return null;
        }
    }

    /**
     * Estimates whether text needs a "view more" control by measuring it at a text size of 16
     * times scale and comparing that width with width. Text must not be null, since its length is
     * read. Example: with scale 2.0 the size is 32; if the measured bounds are 300 wide and width
     * is 500, text with a newline gives 300 * 2 = 600 > 500, so true, and text without one gives
     * 300 > 500, so false.
     */
    public boolean isViewMoreRequired(String text, float scale, int width) {
        Rect bounds = new Rect();
        Paint textPaint = new Paint();
        // The product is cast to int before use, so a scale of 1.33 gives a size of 21, not 21.28.
        textPaint.setTextSize((int)(16 * scale));
        // Measures characters 0 through the end as one run, so bounds.width() is the horizontal
        // extent of the whole string.
        textPaint.getTextBounds(text, 0,text.length(), bounds);
        // Any newline counts as exactly two lines, however many newlines there are; empty text
        // measures 0 wide and so returns false for any non-negative width.
        int lines = text.contains("\n") ? 2 : 1;
        // The comparison is strict, so a text exactly as wide as width does not need "view more".
        return (int) Math.ceil(bounds.width()) * lines > width;
    }

    /**
     * Maps a rating of 1 to 5 to its rating_N drawable; 0, 6 or any other value returns null.
     */
    public static Drawable getUserRating(int userRating, Context context) {
        switch (userRating) {
            case 1:
                return context.getResources().getDrawable(R.drawable.rating_1);
            case 2:
                return context.getResources().getDrawable(R.drawable.rating_2);
            case 3:
                return context.getResources().getDrawable(R.drawable.rating_3);
            case 4:
                return context.getResources().getDrawable(R.drawable.rating_4);
            case 5:
                return context.getResources().getDrawable(R.drawable.rating_5);
            default:
                return null;
        }
    }

    /**
     * Uses the same mapping as getUserRating but attaches the drawable in the right slot of
     * textView and nulls the other three. Out-of-range values clear all four slots instead of
     * leaving an earlier rating visible.
     */
    public static void setUserRating(int userRating, TextView textView, Context context) {
        switch (userRating) {
            case 1:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context
                        .getResources().getDrawable(R.drawable.rating_1), null);
                break;
            case 2:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context
                        .getResources().getDrawable(R.drawable.rating_2), null);
                break;
            case 3:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context
                        .getResources().getDrawable(R.drawable.rating_3), null);
                break;
            case 4:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context
                        .getResources().getDrawable(R.drawable.rating_4), null);
                break;
            case 5:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context
                        .getResources().getDrawable(R.drawable.rating_5), null);
                break;
            // For example, a rating of 0 or 6 leaves textView with no compound drawables.
            default:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
