/*
 * An Rx mapping step that hands the incoming list to the provider to add a trips display message
 * item if needed, then emits that same list object.
 */
package com.pelratra.android.trips.bookingreceipts;

public final class ListSaveFunction implements io.reactivex.rxjava3.functions.Function {
    public final com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider preferencesStore;

    public ListSaveFunction(final com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider provider) {
        this.preferencesStore = provider;
    }

    @java.lang.Override
    public final java.lang.Object apply(final java.lang.Object o) {
        // An input that is not a List fails here with ClassCastException.
        java.util.List list = (java.util.List) o;
        this.preferencesStore.addTripsDisplayMessageItemIfNeeded(list);
        return list;
    }
}
