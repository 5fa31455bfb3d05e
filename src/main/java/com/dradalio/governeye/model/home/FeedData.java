/*
 * Wraps one page of feed results: a list of Feed items plus paging values (count, next and first
 * ids, and an end-of-feed flag) that Gson fills from the JSON keys. It is Parcelable. The scalar
 * wrappers go through writeValue and readValue, which tag each value with its type and so carry
 * null without extra presence bytes. The Feed list goes through Feed.CREATOR.
 */
package com.dradalio.governeye.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedData implements Parcelable {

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
    @SerializedName("data")
    @Expose
    private List<Feed> data = null;

    public FeedData() {
    }

    /**
     * Reads in the order writeToParcel writes: ln, cnt, nextid, firstid, endOfFeed, then the Feed
     * list. Each cast takes back the Integer, Boolean or null that writeValue stored in that slot.
     */
    protected FeedData(Parcel in) {
        ln = in.readString();
        cnt = (Integer) in.readValue(Integer.class.getClassLoader());
        nextid = (Integer) in.readValue(Integer.class.getClassLoader());
        firstid = (Integer) in.readValue(Integer.class.getClassLoader());
        endOfFeed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        data = in.createTypedArrayList(Feed.CREATOR);
    }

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

    public List<Feed> getData() {
        return data;
    }

    public void setData(List<Feed> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FeedData{" +
                "ln='" + ln + '\'' +
                ", cnt=" + cnt +
                ", nextid=" + nextid +
                ", firstid=" + firstid +
                ", endOfFeed=" + endOfFeed +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ln);
        dest.writeValue(cnt);
        dest.writeValue(nextid);
        dest.writeValue(firstid);
        dest.writeValue(endOfFeed);
        // Writes each Feed through Feed.writeToParcel without its class name, which is why the
        // constructor reads the list with Feed.CREATOR.
        dest.writeTypedList(data);
    }

    /**
     * The framework uses this to rebuild FeedData from a Parcel; newArray only allocates an array
     * of the given size.
     */
    public static final Parcelable.Creator<FeedData> CREATOR = new Parcelable.Creator<FeedData>() {
        @Override
        public FeedData createFromParcel(Parcel source) {
            return new FeedData(source);
        }

        @Override
        public FeedData[] newArray(int size) {
            return new FeedData[size];
        }
    };
}
