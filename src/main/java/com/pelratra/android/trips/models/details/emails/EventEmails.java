/*
 * Groups the emails attached to one trip event with that event's id and a modification timestamp,
 * all mapped from JSON by Gson.
 */
package com.pelratra.android.trips.models.details.emails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventEmails {

    @SerializedName("emails")
    private final List<Email> emails;

    @SerializedName("modificationTimestamp")
    private final long modificationTimestamp;

    @SerializedName("tripEventId")
    private final long tripEventId;

    public EventEmails() {
        this.tripEventId = 0;
        this.modificationTimestamp = 0;
        // The empty list default keeps getEmails from returning null when the JSON has no emails
        // key.
        this.emails = new ArrayList<>();
    }

    public List<Email> getEmails() {
        return emails;
    }

    public long getModificationTimestamp() {
        return modificationTimestamp;
    }

    public long getTripEventId() {
        return tripEventId;
    }

}
