/*
 * Exposes the three values a trip list can be ordered by: creation instant, destination text and
 * start date.
 */
package com.pelratra.android.trips.models.base;

import java.time.Instant;
import java.time.LocalDate;

public interface SortableTrip {

    Instant getSortableCreationInstant();

    String getSortableDestination();

    LocalDate getSortableStartDate();

}
