/*
 * Holds shared string constants that other code can use as keys, so the same literal is not
 * retyped at each put and get. It has no logic and no state beyond these final values. A value
 * must match exactly on both sides, and two constants with the same value name the same entry.
 */
package com.dradalio.governeye.utils;

/**
 * Declared final so it cannot be subclassed; it only groups constants.
 */
public final class BundleKey {

    public static final String BUNDLE_PROFILE = "profile_response";
    public static final String BUNDLE_PROFILE_INFO = "profileinfo_response";
    public static final String BUNDLE_PROFILE_INFO_ONE_LINER = "profileinfo_response_one_liner";
    public static final String FORGOT_PASSWORD = "forgot_password";
    public static final String EMAIL="email";
    public static final String PASSWORD="password";
    public static final String TERMS = "terms";
    public static final String USERNAME="username";
    public static final String SECURITY_QSTN="security_question";
    public static final String TWO_FACTOR = "2_fator";
    public static final String USER_NAME = "user_name";
    public static final String PREF_MSG_KEY = "prefMsgKey";
    public static final String URL_KEY = "url_key";
    /**
     * PROFILE and PROFILE_OPTIONS further down share the value "profile", so writing both into one
     * container leaves only the later one.
     */
    public static final String PROFILE = "profile";
    /**
     * These four values are bare numeric strings rather than readable names; a reader of the entry
     * must use the same text, so keep them as they are.
     */
    public static final String QUALIFICATION = "19";
    public static final String STATE = "20";
    public static final String PARLIAMENT_CONST = "21";
    public static final String ASSEMBLY_CONST = "22";
    public static final String LANGUAGE_KEY = "language_key";
    public static final String FACT_CHECKER_KEY = "fact_checker_key";
    public static final String REPORT_ABUSE = "report_abuse";
    public static final String BOOKMARK_KEY = "bookmark_key";
    public static final String FACT_CHECKER = "fact_checker";
    public static final String OTHER_USER = "other_user";
    public static final String SHOW_STATS = "show_stats";
    public static final String PM_DETAILS_DATA="pm_data";
    public static final String CUSTOM_POST_FILTER_DATA="customPostFilterData";
    /**
     * REGIONIDS, MINISTRYIDS and LANGUAGEIDS hold the same values as REGION_PREF, MINISTRY_PREF
     * and LANG_PREF below. Each pair is interchangeable as a key, and the two cannot be stored
     * side by side in one container.
     */
    public static final String REGIONIDS="25";
    public static final String MINISTRYIDS="26";
    public static final String LANGUAGEIDS="18";
    public static final String REGION_PREF = "25";
    public static final String MINISTRY_PREF = "26";
    public static final String LANG_PREF = "18";
    /**
     * Like the numeric keys above, GENDER and DOB are digit strings; "5" and "6" must not be
     * reused by another constant unless the two are meant to share an entry.
     */
    public static final String GENDER = "5";
    public static final String DOB = "6";
    public static final String REFERENDUM_TITLE="Referendum";
    public static final String POST_MSG = "post_edt";
    public static final String META_DATA_KEY="meta_data_key";
    public static final String POST_TYPE = "post_type";
    /**
     * The value ends with a space, so a lookup that writes the literal by hand without it will not
     * find the entry; use the constant on both sides.
     */
    public static final String ACTION_ID="actionid ";
    public static final String POST_TITLE = "post_title";
    public static final String IS_REPLY = "is_comment";
    public static final String IS_ITEM_REJECTED ="isItemRejected";
    public static final String TITLE_KEY = "title_key";
    public static final String BOOKMARK = "bookmark";
    public static final String IS_HOME="is_home";
    public static final String STATISTICS="statistics";
    public static final String OTP_TYPE = "otp_type";
    public static final String EVENT_DATA="event_data";
    public static final String PROFILE_FLAG = "profile_flag";
    public static final String SAME_USER = "same_user";
    public static final String COMMENT_KEY = "comment_key";
    public static final String COMMENT_ID="comment_id";
    public static final String SOME_OTHER_USER = "some_other_user";
    public static final String SUCCESS_MSG = "success_msg";
    public static final String PROFILE_OPTIONS = "profile";
    public static final String QSTN_MODEL = "qstn_model";
    public static final String UPDATED_QSTN_MODEL = "updated_qstn_model";
    public static final String FEED = "feed";
    public static final String FEED_DELETE = "feed_delete";
    public static final String CARD_POSITION = "card_position";
    public static final String EVENT_CLICK_POSITION = "event_click";
    public static final String FROM_PREFERENCE = "frm_preference";
    public static final String FROM_PROFILE = "isFromProfile";
    public static final String USER_ID = "user_id";
    public static final String SUBJECT_KEY = "subject_key";
    public static final String FROM_NOTIFICATION = "from_notification";
    public static final String IMAGE_URL = "image_url";
    public static final String CATEGORY = "category";
    public static final String FROM_P_LIST = "from_p_list";
    public static final String AUDIO_PATH = "audio_path";
    public static final String IMAGE_LIST = "image_list";
    /**
     * IMAGE_POSITION differs from IMAGE_SELECTED_POSITION and IMAGE_SELECTION_POSITION both in
     * value and in letter case, so the three address separate entries.
     */
    public static final String IMAGE_POSITION = "IMAGE_POSITION";
    public static final String IMAGE_SELECTED_POSITION = "img_selected_position";
    public static final String TARGET_KEY ="target_key";
    public static final String ANSWER = "answer";
    public static final String IMAGE_SELECTION_LIST = "img_selection_list";
    public static final String IMAGE_SELECTION_POSITION = "img_selection_position";
    public static final String USER_FEEDS = "userfeeds";
    public static final String CAN_DOWNLOAD = "can_download";
    public static final String CAN_SHARE = "can_share";
    public static final String CAN_REACT = "can_react";
    /**
     * As with ACTION_ID, this value carries a trailing space, unlike the other CAN_ flags around
     * it.
     */
    public static final String CAN_COMMENT = "can_comment ";
    public static final String CAN_DELETE = "can_delete";
    public static final String CAN_REPORT = "can_report";
    public static final String COMMENT_POST = "comment_post";
    public static final String EVENT_ID = "event_id";
    public static final String USER_REACTED = "u_reacted";
    public static final String MP_MLA = "mp_mla";
    public static final String PM_COMMENT = "pm_comment";
    public static final String EMBEDDED_POST = "embedded_post";
    public static final String FEED_ID = "feed_id";
    public static final String CAMPAIGN_POST = "campaign_post";
    public static final String SHORT_URL_ID = "s_url_id";

}
