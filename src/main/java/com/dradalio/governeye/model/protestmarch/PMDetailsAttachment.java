/*
 * Describes a media attachment that Gson fills from href, posterUrl, mp4href, type, is_transcoded
 * and an optional href_multi list of HrefMultus items. title, description, image and the boolean
 * isTranscoded have no @SerializedName, so Gson matches them by field name under its default
 * naming policy. writeToParcel and the Parcel constructor copy all ten fields in one shared order,
 * which lets an attachment ride inside DetailsData's parcel. The nested list goes through
 * writeList and readList, so its items must be values Parcel can write.
 */
package com.dradalio.governeye.model.protestmarch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PMDetailsAttachment implements Parcelable {
    @Expose
    @SerializedName("href")
    private String href;
    @Expose
    @SerializedName("posterUrl")
    private String posterUrl;
    /**
     * Boolean twin of isTransCoded. Gson would fill it only from a key named like the field, not
     * from is_transcoded, and no code here keeps the two in step.
     */
    private boolean isTranscoded;

    /**
     * Receives is_transcoded as an int; isTranscoded() reads the separate boolean, so use
     * getIsTransCoded for the parsed value.
     */
    @SerializedName("is_transcoded")
    private int isTransCoded;
    @Expose
    @SerializedName("mp4href")
    private String mp4href;
    @Expose
    @SerializedName("type")
    private String type;

    private String title;
    private String description;

    public ArrayList<HrefMultus> getHrefMulti() {
        return hrefMulti;
    }

    public void setHrefMulti(ArrayList<HrefMultus> hrefMulti) {
        this.hrefMulti = hrefMulti;
    }

    /**
     * Null after Gson parsing when href_multi is absent, but always a list after unparceling,
     * because the Parcel constructor creates one before filling it.
     */
    @SerializedName("href_multi")
    private ArrayList<HrefMultus> hrefMulti;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String image;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public boolean isTranscoded() {
        return isTranscoded;
    }

    public void setTranscoded(boolean transcoded) {
        isTranscoded = transcoded;
    }

    public int getIsTransCoded() {
        return isTransCoded;
    }

    public void setIsTransCoded(int transCoded) {
        isTransCoded = transCoded;
    }

    public String getMp4href() {
        return mp4href;
    }

    public void setMp4href(String mp4href) {
        this.mp4href = mp4href;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PMDetailsAttachment{" +
                "href='" + href + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", isTranscoded=" + isTranscoded +
                ", isTransCoded=" + isTransCoded +
                ", mp4href='" + mp4href + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * Needed because the Parcel constructor removes Java's implicit no-arg constructor; Gson uses
     * it when present.
     */
    public PMDetailsAttachment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order here is the format the Parcel constructor reads back; both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.href);
        dest.writeString(this.posterUrl);
        dest.writeByte(this.isTranscoded ? (byte) 1 : (byte) 0);
        // The two transcoding values travel separately, the boolean as a byte and then the int.
        dest.writeInt(this.isTransCoded);
        dest.writeString(this.mp4href);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.description);
        // writeList writes each element with writeValue, so each HrefMultus must be a type Parcel
        // can write, such as a Parcelable.
        dest.writeList(this.hrefMulti);
        dest.writeString(this.image);
    }

    protected PMDetailsAttachment(Parcel in) {
        this.href = in.readString();
        this.posterUrl = in.readString();
        this.isTranscoded = in.readByte() != 0;
        this.isTransCoded = in.readInt();
        this.mp4href = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        // The list must exist before readList, which appends into the list it is given rather than
        // creating one.
        this.hrefMulti = new ArrayList<>();
        in.readList(this.hrefMulti, HrefMultus.class.getClassLoader());
        this.image = in.readString();
    }

    /**
     * Parcelable requires a static field named CREATOR; DetailsData's readParcelable reaches this
     * class through it.
     */
    public static final Parcelable.Creator<PMDetailsAttachment> CREATOR = new Parcelable.Creator<PMDetailsAttachment>() {
        @Override
        public PMDetailsAttachment createFromParcel(Parcel source) {
            return new PMDetailsAttachment(source);
        }

        @Override
        public PMDetailsAttachment[] newArray(int size) {
            return new PMDetailsAttachment[size];
        }
    };
}
