/*
 * Binds a TripFlightSavedEventItem to a TripSavedFlightView row, showing the item's transit
 * details, the latest value of its poll response and its price update status, and forwarding row
 * clicks to the item. The two LiveData values are observed through local slots 0 and 1; their
 * changes arrive in onFieldChange and set dirty bits, while setItem and invalidateAll set other
 * bits. Each change only marks bits and requests a rebind, and executeBindings later takes and
 * clears the bits under the lock and refreshes only the view properties whose masks they hit.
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
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.trips.details.savedevents.TripFlightSavedEventItem;
import com.pelratra.android.trips.details.savedevents.SavedEventsAdapter;
import com.pelratra.android.trips.details.TripTimelineAdapter.PriceUpdateStatus;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.views.TripSavedFlightView;

@SuppressWarnings("unchecked")
public class FlightTripItemBinding extends TripDetailCartItemFlightBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the badge view id to slot 2 of the bindings array so mapBindings finds it by id; slots
     * 0 and 1 are the root and frame views found by tag.
     */
    private static final SparseIntArray sViewsWithIds;

    // views
    private final TripSavedFlightView mboundView0;
    private final FrameLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Dirty bits: 0x1 poll response value changed, 0x2 price update status changed, 0x4 item
     * replaced, 0x8 full invalidate, which is also the only bit that installs the click listener.
     * It starts as all ones, but the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.businessTripBadge, 2);
    }


    public FlightTripItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root view at 0, frame at 1 and badge at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FlightTripItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the slots that updateLiveDataRegistration uses for
        // pollResponse (0) and priceUpdateStatus (1).
        super(bindingComponent, root, 2
                , (BusinessTripBadge) bindings[2]
        );
        this.mboundView0 = (TripSavedFlightView) bindings[0];
        // Clears the binding tags left on the views once mapBindings has located them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickListener(this, 1);
        // Schedules the first pass with bit 0x8, which lies inside every mask, so every property
        // is applied once.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that lands during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripFlightSavedEventItem item = mItem;
        LiveData<PriceUpdateStatus> itemPriceUpdateStatus = null;
        LiveData<FlightPollResponse> itemPollResponse = null;
        PriceUpdateStatus itemPriceUpdateStatusGetValue = null;
        FlightPollResponse itemPollResponseGetValue = null;
        TransitDetails itemTransitDetails = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers a poll response change, an item change and a full invalidate.
            // Example: a new poll value sets only 0x1, so this block and the poll setter below run
            // while transit details, price status and the click listener are left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    // read item.pollResponse
                    itemPollResponse = item.getPollResponse();
                }
                // Registration runs even when the LiveData is null, which detaches the observer
                // from the previous item's LiveData.
                updateLiveDataRegistration(0, itemPollResponse);


                if (itemPollResponse != null) {
                    // read item.pollResponse.getValue()
                    itemPollResponseGetValue = itemPollResponse.getValue();
                }
            }
            // Mask 0xe: status change, item change or full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {
                if (item != null) {
                    // read item.priceUpdateStatus
                    itemPriceUpdateStatus = item.getPriceUpdateStatus();
                }
                updateLiveDataRegistration(1, itemPriceUpdateStatus);

                if (itemPriceUpdateStatus != null) {
                    // read item.priceUpdateStatus.getValue()
                    itemPriceUpdateStatusGetValue = itemPriceUpdateStatus.getValue();
                }
            }
            // Transit details are not observed, so only a new item or a full invalidate (mask 0xc)
            // reads them again.
            if ((dirtyFlags & 0xcL) != 0) {
                if (item != null) {
                    // read item.transitDetails
                    itemTransitDetails = item.getTransitDetails();
                }
            }
        }
        // Only a full invalidate sets the listener; setItem leaves the existing one in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setTransitDetails(itemTransitDetails);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView0.setFlightPollResponse(itemPollResponseGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Passes the status value, which is null when the item or its LiveData is null.
            SavedEventsAdapter.handlePriceUpdateStatus(this.mboundView0, itemPriceUpdateStatusGetValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping pending bits; because 0x8 is inside every mask in
            // executeBindings, nothing is skipped.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 29 is the same variable id that setItem passes to notifyPropertyChanged; any other id
        // returns false, meaning the variable does not belong to this binding.
        if (29 == variableId) {
            setItem((TripFlightSavedEventItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable TripFlightSavedEventItem Item) {
        // The item itself is not registered; only its LiveData are, and executeBindings registers
        // them again because bit 0x4 lies inside both LiveData masks.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        TripFlightSavedEventItem item = mItem;
        boolean itemJavaLangObjectNull = false;

        // A click before setItem, or after setItem(null), is ignored.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            item.onItemClicked();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls; an unknown slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItemPollResponse((MutableLiveData<FlightPollResponse>) object, fieldId);
            case 1:
                return onChangeItemPriceUpdateStatus((MutableLiveData<PriceUpdateStatus>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemPollResponse(MutableLiveData<FlightPollResponse> ItemPollResponse, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks 0x1 and returns true; any other id returns false and causes no
            // rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemPriceUpdateStatus(MutableLiveData<PriceUpdateStatus> ItemPriceUpdateStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Same rule for the price status slot, marking 0x2.
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
}
