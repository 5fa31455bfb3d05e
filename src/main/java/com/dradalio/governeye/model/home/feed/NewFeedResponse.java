/*
 * Reply wrapper exposing only its data object; Gson ignores any other top-level keys in the JSON.
 */
package com.dradalio.governeye.model.home.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewFeedResponse {
    @SerializedName("data")
    @Expose
    private NewFeedData data;

    public NewFeedData getData() {
        return data;
    }
}
