package com.pelratra.android.trips.models.base;

import j$.time.Instant;
import j$.time.LocalDate;

/**
 * Values a trip exposes so trip lists can be sorted.
 */
public interface SortableTrip {

    Instant getSortableCreationInstant();

    String getSortableDestination();

    LocalDate getSortableStartDate();

}
