/*
 * Feeds a TripCarSavedEventItem's car details, its poll response LiveData value and its price
 * update status LiveData value into a TripSavedCarView, and routes clicks on that view to
 * item.onItemClicked(). setItem and the two LiveData change handlers only set dirty bits and
 * request a rebind. executeBindings later takes and clears the bits under the lock, re-registers
 * the LiveData observers in slots 0 and 1, and calls only the view setters whose bits are set. The
 * private constructor calls invalidateAll last, after every view field is assigned.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.tripapprovals.BusinessTripBadge;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.trips.details.TripTimelineAdapter.PriceUpdateStatus;
import com.pelratra.android.trips.details.savedevents.TripCarSavedEventItem;
import com.pelratra.android.trips.details.savedevents.SavedEventsAdapter;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.views.TripSavedCarView;

/**
 * Binds a TripCarSavedEventItem to a TripSavedCarView. Dirty bits: 1 means the poll response LiveData
 * fired, 2 means the price status LiveData fired, 4 means the item was replaced, and 8 means a
 * full rebind.
 */
public class CarRentalItemBinding extends TripDetailCartItemCarBinding implements ViewClickListener.ViewClickCallback {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor with source id 1, and attached to the root view only on a full
     * rebind.
     */
    private final View.OnClickListener clickCallback;
    @Nullable
    private final TripSavedCarView mboundView0;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 holds the badge, which the private constructor hands to the superclass.
        sViewsWithIds.put(R.id.businessTripBadge, 2);
    }

    public CarRentalItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three view slots: the TripSavedCarView root at 0, the FrameLayout at 1 and the
        // badge at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeItemPollResponse(MutableLiveData<CarPollResponse> mutableLiveData, int fieldId) {
        // Field id 0 means the LiveData value itself changed. Any other id returns false and
        // leaves the flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeItemPriceUpdateStatus(MutableLiveData<PriceUpdateStatus> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // mItem is read when the click happens, so a click after setItem(null) does nothing.
        TripCarSavedEventItem item = this.mItem;
        boolean itemNotNull = item != null;
        if (itemNotNull) {
            item.onItemClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<PriceUpdateStatus> itemPriceUpdateStatus;
        CarPollResponse itemPollResponseLiveDataValue = null;
        PriceUpdateStatus itemPriceUpdateStatusLiveDataValue = null;
        CarRentalDetails itemCarDetails = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TripCarSavedEventItem item = this.mItem;
        // 15 is all four bits together. With no bits set, nothing is read from the item.
        if ((dirtyFlags & 15) != 0) {
            // 13 is 1|4|8, so the poll response is re-read when its LiveData fired, when the item
            // was replaced, or on a full rebind.
            if ((dirtyFlags & 13) != 0) {
                LiveData<CarPollResponse> itemPollResponse = null;
                if (item != null) {
                    itemPollResponse = item.getPollResponse();
                }
                // Moves the slot 0 observer to the current item's LiveData, so the old item's
                // updates no longer mark this binding dirty. A null value clears the slot.
                updateLiveDataRegistration(0, itemPollResponse);
                if (itemPollResponse != null) {
                    itemPollResponseLiveDataValue = itemPollResponse.getValue();
                }
            }
            // 12 is 4|8, so the car details are re-read only on an item swap or a full rebind,
            // never when a LiveData fires.
            itemCarDetails = ((dirtyFlags & 12) == 0 || item == null) ? null : item.getCarDetails();
            // 14 is 2|4|8, which mirrors the poll response block for slot 1.
            if ((dirtyFlags & 14) != 0) {
                if (item != null) {
                    itemPriceUpdateStatus = item.getPriceUpdateStatus();
                } else {
                    itemPriceUpdateStatus = null;
                }
                updateLiveDataRegistration(1, itemPriceUpdateStatus);
                if (itemPriceUpdateStatus != null) {
                    itemPriceUpdateStatusLiveDataValue = itemPriceUpdateStatus.getValue();
                }
            }
        }
        // the click listener is only attached on a full rebind
        if ((dirtyFlags & ((long) 8)) != 0) {
            this.mboundView0.setOnClickListener(this.clickCallback);
        }
        // For example, if only the poll LiveData fires, dirtyFlags is 1. Then 1&12 is 0, 1&13 is 1
        // and 1&14 is 0, so only setCarPollResponse runs.
        if ((dirtyFlags & 12) != 0) {
            this.mboundView0.setCarRentalDetails(itemCarDetails);
        }
        if ((dirtyFlags & 13) != 0) {
            this.mboundView0.setCarPollResponse(itemPollResponseLiveDataValue);
        }
        if ((dirtyFlags & 14) != 0) {
            // The status passed here may be null when the item or its LiveData is null.
            SavedEventsAdapter.handlePriceUpdateStatus(this.mboundView0, itemPriceUpdateStatusLiveDataValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: bit 8 is in masks 12, 13 and 14, so it alone forces
            // every step.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the poll response LiveData and local field 1 is the price status
        // LiveData, matching the updateLiveDataRegistration slots.
        switch (localFieldId) {
            case 0:
                return onChangeItemPollResponse((MutableLiveData) object, fieldId);
            case 1:
                return onChangeItemPriceUpdateStatus((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setItem(@Nullable TripCarSavedEventItem Item) {
        // The item is stored before bit 4 is set, so the rebind that follows reads the new item.
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 29 is the variable id of item. Any other id is rejected with false.
        if (29 != variableId) {
            return false;
        }
        setItem((TripCarSavedEventItem) variable);
        return true;
    }

    private CarRentalItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two local fields are reserved for the two LiveData registrations.
        super(bindingComponent, root, 2, (BusinessTripBadge) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (TripSavedCarView) bindings[0];
        // Clears the tag the layout put on the view for mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        this.clickCallback = new ViewClickListener(this, 1);
        // Replaces the -1 set above with bit 8 and schedules the first full binding pass.
        invalidateAll();
    }
}
