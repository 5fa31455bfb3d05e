/*
 * Attachment data read from JSON by Gson and carried between Android components as a Parcelable.
 * It holds a type, links, transcoding state, a poster, a title, a description and an image.
 * writeToParcel and the Parcel constructor walk the ten fields in one fixed order. The public
 * no-argument constructor serves code that builds instances through setters.
 */
package com.dradalio.governeye.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Attachment implements Parcelable {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("href")
    @Expose
    private String href;
    /**
     * A JSON array of strings, or null when the key is missing.
     */
    @SerializedName("href_multi")
    @Expose
    private ArrayList<String> hrefMulti;
    @SerializedName("mp4href")
    @Expose
    private String mp4href;
    /**
     * The two transcoding fields come from different keys: a boolean from "isTranscoded" and an
     * int from "is_transcoded". Setting one never changes the other.
     */
    @SerializedName("isTranscoded")
    @Expose
    private boolean isTranscoded;
    @SerializedName("is_transcoded")
    @Expose
    private int isTransCoded;
    @SerializedName("posterUrl")
    @Expose
    private String posterUrl;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Leaves every field at its default: null references, false and 0.
     */
    public Attachment() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public ArrayList<String> getHref_multi() {
        return hrefMulti;
    }

    public void setHref_multi(ArrayList<String> hrefMulti) {
        this.hrefMulti = hrefMulti;
    }

    public String getMp4href() {
        return mp4href;
    }

    public void setMp4href(String mp4href) {
        this.mp4href = mp4href;
    }

    /**
     * Returns the boolean from "isTranscoded". getIsTransCoded returns the int from
     * "is_transcoded".
     */
    public boolean isTranscoded() {
        return isTranscoded;
    }

    public void setTranscoded(boolean transcoded) {
        isTranscoded = transcoded;
    }

    public int getIsTransCoded() {
        return isTransCoded;
    }

    public void setIsTransCoded(int isTransCoded) {
        this.isTransCoded = isTransCoded;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.href);
        // writeStringList paired with createStringArrayList below keeps a null list null after the
        // round trip.
        dest.writeStringList(this.hrefMulti);
        dest.writeString(this.mp4href);
        // The flag travels as one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isTranscoded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isTransCoded);
        dest.writeString(this.posterUrl);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.image);
    }

    /**
     * Reads mirror writeToParcel field for field. Changing the order, or adding a field on one
     * side only, corrupts every value after it.
     */
    protected Attachment(Parcel in) {
        this.type = in.readString();
        this.href = in.readString();
        this.hrefMulti = in.createStringArrayList();
        this.mp4href = in.readString();
        this.isTranscoded = in.readByte() != 0;
        this.isTransCoded = in.readInt();
        this.posterUrl = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.image = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild an Attachment from a Parcel. newArray
     * only allocates the array.
     */
    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel source) {
            return new Attachment(source);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
