/*
 * Sets the visibility of a card telling the user a hotel is unavailable for the chosen dates,
 * driven by a LiveData<Boolean> on HotelDetailsDatesPickerViewModel, and wires a click listener on
 * the message. Three dirty bits are used: 0x1 when the observed LiveData changes, 0x2 when
 * setModel supplies a model, and 0x4 for invalidateAll. On any bit, executeBindings re-registers
 * the LiveData as observed field 0 and rereads its value. The click listener is replaced only for
 * bits 0x2 or 0x4, since a LiveData update alone does not change it.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsDatesPickerViewModel;

public class UnavailableHotelBindingImpl extends StayDetailsDatesPickerWithUnavailableHotelDisplayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The icon, the second text view and the divider have ids but no bound values, so
        // mapBindings places them in slots 2, 3 and 4 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoIcon, 2);
        sViewsWithIds.put(R.id.tvUnavailableForSelectedDates, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    private final TextView unavailableMessage;
    // the card parent
    private final CardView cardRoot;

    /**
     * -1 keeps every bit set until the constructor's invalidateAll sets 4.
     */
    private long mDirtyFlags = -1L;

    public UnavailableHotelBindingImpl(DataBindingComponent dataBindingComponent, View viewRef) {
        this(dataBindingComponent, viewRef, mapBindings(dataBindingComponent, viewRef, 5, sIncludes, sViewsWithIds));
    }

    private UnavailableHotelBindingImpl(DataBindingComponent dataBindingComponent, View viewRef, Object[] array) {
        // 1 declares one observed field, index 0 in updateLiveDataRegistration and onFieldChange;
        // the views in slots 4, 2 and 3 go to the base class.
        super(dataBindingComponent, viewRef, 1, (View) array[4], (ImageView) array[2], (TextView) array[3]);
        this.cardRoot = (CardView) array[0];
        this.cardRoot.setTag(null);
        this.unavailableMessage = (TextView) array[1];
        this.unavailableMessage.setTag(null);
        setRootTag(viewRef);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit, since 1 and 2 are taken by the LiveData and the model.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int viewIndex, Object data) {
        if (38 == viewIndex) {
            setModel((HotelDetailsDatesPickerViewModel) data);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(HotelDetailsDatesPickerViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // 0x2 marks a new model; combined with a pending 4 it gives 6, which refreshes both
            // the visibility and the listener.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object object, int property) {
        if (id == 0) {
            // Field id 0 is the LiveData registered in executeBindings; any other id is ignored.
            return onChangeModelUnavailableHotelMessagingXP((LiveData<Boolean>) object, property);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Boolean msgValue = null;
        View.OnClickListener unavailableMessageClick = null;

        HotelDetailsDatesPickerViewModel model = mModel;
        // Mask 7 matches any of the three bits.
        if ((7L & flags) != 0) {
            LiveData<Boolean> modelUnavailableHotelMessagingXP = null;
            if (model != null) {
                modelUnavailableHotelMessagingXP = model.getUnavailableHotelMessagingXP();
            }
            // Registering on every pass moves the observer to the current model's LiveData; with a
            // null model, null is passed and the earlier registration is dropped.
            updateLiveDataRegistration(0, modelUnavailableHotelMessagingXP);
            if (modelUnavailableHotelMessagingXP != null) {
                msgValue = modelUnavailableHotelMessagingXP.getValue();
            }
            // Example: a LiveData change alone gives flags 1; 1 & 6 is 0, so the listener is not
            // read and the one already on the message stays.
            if ((flags & 6L) != 0 && model != null) {
                unavailableMessageClick = model.getOnClickListener();
            }
        }

        if ((7L & flags) != 0) {
            // msgValue is null when there is no model, no LiveData or no value yet, and that null
            // is passed through as it is.
            ViewBindings.setViewVisible(this.cardRoot, msgValue);
        }
        if ((flags & 6L) != 0) {
            this.unavailableMessage.setOnClickListener(unavailableMessageClick);
        }
    }

    private boolean onChangeModelUnavailableHotelMessagingXP(LiveData<Boolean> liveData, int viewId) {
        // Only property 0 marks the binding dirty; returning true makes the base class schedule a
        // rebind.
        if (viewId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
