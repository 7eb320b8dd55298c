/*
 * Binding for a saved-hotel row in a trip: it feeds a TripHotelSavedEventItem's hotel details,
 * poll response and price-update status into a TripSavedHotelView, and forwards clicks on that
 * view to the item. The item's two LiveData values occupy observed slots 0 and 1. When either
 * emits, onFieldChange sets its dirty bit and the rebind re-reads only the parts that depend on
 * it. setItem sets the item bit, which re-registers both LiveData sources and refreshes all three
 * view properties.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.tripapprovals.BusinessTripBadge;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.trips.details.TripTimelineAdapter.PriceUpdateStatus;
import com.pelratra.android.trips.details.savedevents.TripHotelSavedEventItem;
import com.pelratra.android.trips.details.savedevents.SavedEventsAdapter;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.views.TripSavedHotelView;

public class TripSavedHotelBinding extends TripDetailCartItemHotelBinding implements ViewClickListener.ViewClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback171;
    // Bit 0: poll response, bit 1: price update status, bit 2: item, bit 3: full rebind
    private long mDirtyFlags;
    private final TripSavedHotelView mboundView0;
    private final FrameLayout mboundView1;

    static {
        // Maps the businessTripBadge id to binding slot 2 so that mapBindings stores that view,
        // which the superclass then receives.
        sViewsWithIds.put(R.id.businessTripBadge, 2);
    }

    public TripSavedHotelBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private TripSavedHotelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots: 0 is the root hotel view, 1 the frame layout, 2 the badge. A local field count of
        // 2 reserves one observed slot for each LiveData.
        super(bindingComponent, view, 2, (BusinessTripBadge) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (TripSavedHotelView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        this.mCallback171 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeItemPollResponse(MutableLiveData<HotelPollResponse> mutableLiveData, int fieldId) {
        // Field id 0 signals a new LiveData value; it sets bit 0 so only the poll-response part
        // reruns.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemPriceUpdateStatus(MutableLiveData<PriceUpdateStatus> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override // com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback
    public final void _internalCallbackOnClick(int sourceId, View view) {
        TripHotelSavedEventItem hotelSavedEventItem = this.mItem;
        boolean hasItem = hotelSavedEventItem != null;
        // Clicks with no item bound do nothing.
        if (hasItem) {
            hotelSavedEventItem.onItemClicked();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        PriceUpdateStatus priceUpdateStatus;
        HotelDetails hotelDetails;
        HotelPollResponse hotelPollResponse;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TripHotelSavedEventItem hotelSavedEventItem = this.mItem;
        // Mask 15 is all four bits; with none set, every value stays null and no view setter below
        // runs.
        long changedFlags = dirtyFlags & 15;
        if (changedFlags != 0) {
            // 13 is item, full rebind or poll response. Example: the poll LiveData emits and the
            // flags become 1. Then 1 & 13 is nonzero, so the value is re-read, but 1 & 12 and 1 &
            // 14 are zero, so the details and price status are neither read nor pushed.
            if ((dirtyFlags & 13) != 0) {
                LiveData<HotelPollResponse> pollResponse = hotelSavedEventItem != null ? hotelSavedEventItem.getPollResponse() : null;
                // Re-registering on each pass moves observation to the current item's LiveData; a
                // null source clears slot 0's observation.
                updateLiveDataRegistration(0, pollResponse);
                hotelPollResponse = pollResponse != null ? pollResponse.getValue() : null;
            } else {
                hotelPollResponse = null;
            }
            // Hotel details are plain data, not LiveData, so they change only with the item or a
            // full rebind (mask 12).
            if ((dirtyFlags & 12) == 0 || hotelSavedEventItem == null) {
                hotelDetails = null;
            } else {
                hotelDetails = hotelSavedEventItem.getHotelDetails();
            }
            // 14 is item, full rebind or price status; slot 1 is re-registered the same way as
            // slot 0.
            if ((dirtyFlags & 14) != 0) {
                LiveData<PriceUpdateStatus> priceUpdateStatusData = hotelSavedEventItem != null ? hotelSavedEventItem.getPriceUpdateStatus() : null;
                updateLiveDataRegistration(1, priceUpdateStatusData);
                priceUpdateStatus = priceUpdateStatusData != null ? priceUpdateStatusData.getValue() : null;
            } else {
                priceUpdateStatus = null;
            }
        } else {
            priceUpdateStatus = null;
            hotelDetails = null;
            hotelPollResponse = null;
        }
        // The click listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 8) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback171);
        }
        if ((dirtyFlags & 12) != 0) {
            this.mboundView0.setHotelDetails(hotelDetails);
        }
        if ((dirtyFlags & 13) != 0) {
            this.mboundView0.setHotelPollResponse(hotelPollResponse);
        }
        if ((dirtyFlags & 14) != 0) {
            // A null status, from a missing item or an empty LiveData, is passed on as is.
            SavedEventsAdapter.handlePriceUpdateStatus(this.mboundView0, priceUpdateStatus);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set; masks 12, 13 and 14 all include it, so every part
            // reruns.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the poll-response handler and slot 1 to the price-status handler,
        // matching the ids used in updateLiveDataRegistration.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeItemPriceUpdateStatus((MutableLiveData) object, fieldId);
        }
        return onChangeItemPollResponse((MutableLiveData) object, fieldId);
    }

    @Override // com.pelratra.android.databinding.TripDetailCartItemHotelBinding
    public void setItem(TripHotelSavedEventItem hotelSavedEventItem) {
        // The item itself is not observed. Flag 4 makes the next rebind re-register both LiveData
        // slots and re-read the details.
        this.mItem = hotelSavedEventItem;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // 29 is the id of the item variable; any other id returns false.
        if (29 != variableId) {
            return false;
        }
        setItem((TripHotelSavedEventItem) variable);
        return true;
    }
}
