/*
 * Holds one response body that Gson reads into a list of ReplyData entries plus the scalar keys
 * ln, cnt, nextid, firstid and end_of_feed, each bound by its @SerializedName. Nothing here ties
 * cnt to the list size or checks the ids; the values pass through exactly as parsed.
 */
package com.dradalio.governeye.model.reply;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentReplyData {
    @SerializedName("ln")
    @Expose
    private String ln;
    @SerializedName("cnt")
    @Expose
    private Integer cnt;
    @SerializedName("nextid")
    @Expose
    private Integer nextid;
    @SerializedName("firstid")
    @Expose
    private Integer firstid;
    @SerializedName("end_of_feed")
    @Expose
    private Boolean endOfFeed;
    /**
     * Initialised to null, so when the JSON lacks a data key, getData returns null rather than an
     * empty list. An empty JSON array gives an empty list.
     */
    @Expose
    @SerializedName("data")
    private List<ReplyData> data = null;

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public Integer getCnt() {
        return cnt;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public Integer getNextid() {
        return nextid;
    }

    public void setNextid(Integer nextid) {
        this.nextid = nextid;
    }

    public Integer getFirstid() {
        return firstid;
    }

    public void setFirstid(Integer firstid) {
        this.firstid = firstid;
    }

    public Boolean getEndOfFeed() {
        return endOfFeed;
    }

    public void setEndOfFeed(Boolean endOfFeed) {
        this.endOfFeed = endOfFeed;
    }

    public List<ReplyData> getData() {
        return data;
    }

    public void setData(List<ReplyData> data) {
        this.data = data;
    }

    /**
     * Includes the data list, whose toString prints each ReplyData and its nested objects in turn,
     * so the output grows with the number of entries.
     */
    @Override
    public String toString() {
        return "CommentReplyData{" +
                "ln='" + ln + '\'' +
                ", cnt=" + cnt +
                ", nextid=" + nextid +
                ", firstid=" + firstid +
                ", endOfFeed=" + endOfFeed +
                ", data=" + data +
                '}';
    }
}
