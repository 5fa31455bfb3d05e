/*
 * Plain in-memory holder for one audio item, filled through setters. Only title and data have
 * getters; the other five values are stored but not read here.
 */
package com.dradalio.governeye.model.gallery;

public class AudioItems {
    /**
     * id and duration default to 0, and the Strings to null, until they are set.
     */
    private int id;
    private String artist;
    private String title;
    private String data;
    private String displayName;
    private int duration;
    private String albumArt;

    public void setId(int id) {
        this.id = id;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAlbumArt(String albumArt) {
        this.albumArt = albumArt;
    }
}
