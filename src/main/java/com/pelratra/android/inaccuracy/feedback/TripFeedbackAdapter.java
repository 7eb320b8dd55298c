/*
 * Recycler adapter that shows a mixed list of the user's existing trips and a create-new-trip row.
 * The delegate manager picks the layout and view holder for each item by its class. Callers fill
 * the list with the add methods and empty it with clear. None of these methods notifies the
 * adapter, so the shown list changes only after the caller signals a data change.
 */
package com.pelratra.android.inaccuracy.feedback;

import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.DelegatingRecyclerAdapter;
import com.pelratra.android.inaccuracy.feedback.adapters.CreateNewTripDelegate;
import com.pelratra.android.inaccuracy.feedback.adapters.UserTripDelegate;
import com.pelratra.android.inaccuracy.feedback.models.CreateNewTripItem;
import com.pelratra.android.inaccuracy.feedback.models.UserTripItem;

import java.util.ArrayList;
import java.util.List;

public class TripFeedbackAdapter extends DelegatingRecyclerAdapter<Object> {

    public TripFeedbackAdapter() {
        // Only these two delegates are registered, so only UserTripItem and CreateNewTripItem
        // objects have a matching delegate.
        manager = new AdapterDelegateManager<>();
        manager.addDelegate(new UserTripDelegate());
        manager.addDelegate(new CreateNewTripDelegate());
        dataObjects = new ArrayList<>();
    }

    /**
     * The given position is stored in the item, and its view holder uses it as the key for
     * checking and reporting selection.
     */
    public void addCreateNewTripItem(int position) {
        dataObjects.add(new CreateNewTripItem(position));
    }

    public void addUserTripsItems(List<UserTripItem> items) {
        dataObjects.addAll(items);
    }

    public void clear() {
        dataObjects.clear();
    }

    public boolean isEmpty() {
        return dataObjects.isEmpty();
    }

}
