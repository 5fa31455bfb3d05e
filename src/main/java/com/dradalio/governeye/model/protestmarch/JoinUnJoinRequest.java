/*
 * Request body holding an event id as a String under JSON key event_id; Gson serializes mEventId
 * and toString quotes its value.
 */
package com.dradalio.governeye.model.protestmarch;

import com.google.gson.annotations.SerializedName;

public class JoinUnJoinRequest {

    @SerializedName("event_id")
    private String mEventId;

    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    @Override
    public String toString() {
        return "JoinUnJoinRequest{" +
                "mEventId='" + mEventId + '\'' +
                '}';
    }
}
