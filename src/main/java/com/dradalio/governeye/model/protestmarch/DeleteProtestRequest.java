/*
 * Carries the event_id value for a delete request; Gson writes mEventId under that JSON key and
 * toString prints it as DeleteProtestRequest{mEventId=...}.
 */
package com.dradalio.governeye.model.protestmarch;

import com.google.gson.annotations.SerializedName;

public class DeleteProtestRequest {

    @SerializedName("event_id")
    private Long mEventId;

    public Long getEventId() {
        return mEventId;
    }

    public void setEventId(Long eventId) {
        mEventId = eventId;
    }

    @Override
    public String toString() {
        return "DeleteProtestRequest{" +
                "mEventId=" + mEventId +
                '}';
    }
}
