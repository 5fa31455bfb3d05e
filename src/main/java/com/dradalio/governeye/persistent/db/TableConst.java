/*
 * Holds the table names and full-table query strings for the local feed, special feed and comment
 * tables. The names and query text match the literals written in the FeedDao and SpecialFeedDao
 * annotations.
 */
package com.dradalio.governeye.persistent.db;

public final class TableConst {
    //*************************************************************************************//
    //                                     TABLE NAME                                      //
    //*************************************************************************************//
    public static final String FEED_TABLE ="feed";
    public static final String S_FEED_TABLE ="s_feed";
    public static final String COMMENT_TABLE ="comment";

    //*************************************************************************************//
    //                                       QUERY                                         //
    //*************************************************************************************//
    public static final String ALL_FEED ="SELECT * FROM feed WHERE status = 1 ORDER BY id desc";
    /**
     * Like ALL_FEED, this returns only rows with status 1, highest id first.
     */
    public static final String ALL_S_FEED ="SELECT * FROM s_feed WHERE status = 1 ORDER BY id desc";
    public static final String ALL_COMMENT ="SELECT * FROM comment";
}
