/*
 * Describes a layover row: an original and an updated duration, plus an optional message and
 * airline. Both durations are kept exactly as given, so a row can show the difference between
 * them.
 */
package com.pelratra.android.trips.details.timeline.items;

import com.pelratra.android.directory.model.DirectoryAirline;

public class LayoverItem extends ListItem {

    private final int layoverDuration;
    private final int updatedLayoverDuration;
    private final String message;
    private final DirectoryAirline airline;

    public LayoverItem(int layoverDuration, int updatedLayoverDuration, String message, DirectoryAirline airline) {
        this.layoverDuration = layoverDuration;
        this.updatedLayoverDuration = updatedLayoverDuration;
        this.message = message;
        this.airline = airline;
    }

    /**
     * Takes durations only; the message and the airline are left null, so readers must handle
     * their absence.
     */
    public LayoverItem(int layoverDuration, int updatedLayoverDuration) {
        this.layoverDuration = layoverDuration;
        this.updatedLayoverDuration = updatedLayoverDuration;
        this.message = null;
        this.airline = null;
    }

    public DirectoryAirline getAirline() {
        return airline;
    }

    public int getLayoverDuration() {
        return layoverDuration;
    }

    public String getMessage() {
        return message;
    }

    public int getUpdatedLayoverDuration() {
        return updatedLayoverDuration;
    }

}
