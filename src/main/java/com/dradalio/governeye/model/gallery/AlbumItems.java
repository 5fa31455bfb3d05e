/*
 * Holds one gallery image entry: a thumbnail string, an image path and two flags, selected and
 * uploaded. It can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the four fields in the same order: thumbnail, path, selection
 * byte, uploaded byte. CREATOR is what the framework uses to rebuild single instances and arrays.
 */
package com.dradalio.governeye.model.gallery;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumItems implements Parcelable {

    private String imageThum;
    private String imagePath;
    /**
     * Selection state; it travels through the Parcel as one byte, 1 for true and 0 for false.
     */
    private boolean selection;
    private boolean uploaded;

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getImageThumb() {
        return imageThum;
    }

    public void setImageThumb(String imageThum) {
        this.imageThum = imageThum;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Reads and writes the same imageThum field as getImageThumb and setImageThumb, so either
     * accessor pair sees the same value.
     */
    public String getImageThum() {
        return imageThum;
    }

    public void setImageThum(String imageThum) {
        this.imageThum = imageThum;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    @Override
    public String toString() {
        // The text covers the thumbnail, path and selection but leaves out the uploaded flag.
        return "AlbumItems{" +
                "imageThum='" + imageThum + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", selection=" + selection +
                '}';
    }

    public AlbumItems() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageThum);
        dest.writeString(this.imagePath);
        // Each boolean becomes one byte; the reader treats any nonzero byte as true.
        dest.writeByte(this.selection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.uploaded ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads strictly in the order writeToParcel wrote: two strings, then the selection byte, then
     * the uploaded byte. Reordering either side would shift every later field.
     */
    protected AlbumItems(Parcel in) {
        this.imageThum = in.readString();
        this.imagePath = in.readString();
        this.selection = in.readByte() != 0;
        this.uploaded = in.readByte() != 0;
    }

    /**
     * Parcel.readParcelable and typed-list reads use this to rebuild AlbumItems; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<AlbumItems> CREATOR = new Parcelable.Creator<AlbumItems>() {
        @Override
        public AlbumItems createFromParcel(Parcel source) {
            return new AlbumItems(source);
        }

        @Override
        public AlbumItems[] newArray(int size) {
            return new AlbumItems[size];
        }
    };
}
