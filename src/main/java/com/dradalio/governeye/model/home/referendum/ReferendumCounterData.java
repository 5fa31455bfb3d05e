/*
 * Carries two values from a JSON response, the count of new polls added and the "been_so_long"
 * flag, with plain getters and setters.
 */
package com.dradalio.governeye.model.home.referendum;

import com.google.gson.annotations.SerializedName;

public class ReferendumCounterData {

    @SerializedName("new_polls_added")
    private int newPollsAdded;

    @SerializedName("been_so_long")
    private boolean beenSoLong;

    @Override
    public String toString() {
        return "ReferendumCounterData{" +
                "newPollsAdded=" + newPollsAdded +
                ", beenSoLong=" + beenSoLong +
                '}';
    }

    public int getNewPollsAdded() {
        return newPollsAdded;
    }

    public void setNewPollsAdded(int newPollsAdded) {
        this.newPollsAdded = newPollsAdded;
    }

    public boolean isBeenSoLong() {
        return beenSoLong;
    }

    public void setBeenSoLong(boolean beenSoLong) {
        this.beenSoLong = beenSoLong;
    }
}
