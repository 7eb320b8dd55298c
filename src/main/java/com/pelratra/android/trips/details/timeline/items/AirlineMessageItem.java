/*
 * Holds one message and its airline for a timeline row; both are stored as given, with no null
 * checks, and only read back.
 */
package com.pelratra.android.trips.details.timeline.items;

import com.pelratra.android.directory.model.DirectoryAirline;

public class AirlineMessageItem extends ListItem {

    private final String message;
    private final DirectoryAirline airline;

    public AirlineMessageItem(String message, DirectoryAirline airline) {
        this.message = message;
        this.airline = airline;
    }

    public DirectoryAirline getAirline() {
        return airline;
    }

    public String getMessage() {
        return message;
    }

}
