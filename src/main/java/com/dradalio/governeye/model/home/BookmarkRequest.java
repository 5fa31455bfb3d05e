/*
 * Request body holding one integer, serialized by Gson under the key action_id, with accessors
 * named after that JSON key.
 */
package com.dradalio.governeye.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookmarkRequest {
    @SerializedName("action_id")
    @Expose
    private int actionId;

    public int getAction_id() {
        return actionId;
    }

    public void setAction_id(int actionId) {
        this.actionId = actionId;
    }
}
