/*
 * Maps each feed kind to the string name it carries, returned by getName.
 */
package com.dradalio.governeye.model;

public enum FeedType {
    IMAGE("album_photo"),
    LINK("core_link"),
    AUDIO("music_playlist_song");
    String name;

    FeedType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
