/*
 * Binds a FlightTransportationTypesViewModel to a dialog layout with a RecyclerView of AdapterItem
 * options and item decorations, a done button and a cancel button. Two LiveData values are
 * observed: the option list in slot 0 and the done button's enabled state in slot 1. Their
 * changes, a new view model and a full refresh each set a bit in mDirtyFlags. executeBindings
 * takes a snapshot of those bits, clears them, reads again only the affected values and updates
 * the matching views. The cancel button is routed through a ViewClickListener back to this
 * binding, which forwards the click to whatever view model is current at that moment.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration;
import com.pelratra.android.frontdoor.cartype.FlightTransportationTypesViewModel;
import com.pelratra.android.callbacks.ViewClickListener;

import java.util.List;

public class FrontdoorOptionsDialogBinding extends TransportationTypeBottomSheetBinding implements ViewClickListener.ViewClickCallback {
    /**
     * Built once in the constructor and attached to the cancel button on full refreshes; it calls
     * back into _internalCallbackOnClick.
     */
    private final View.OnClickListener callback;
    private final TextView doneButton;
    private final LinearLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 means the options list changed, 2 the done-enabled state changed, 4 the view model
     * was replaced and 8 a full refresh; -1 keeps everything pending until the constructor sets 8.
     */
    private long mDirtyFlags = -1;
    private final RecyclerView optionsList;

    static {
        // Registers typeOfTransport so that mapBindings stores it at index 4 of the five-slot
        // array, even though no binding expression uses it.
        sViewsWithIds.put(R.id.typeOfTransport, 4);
    }

    public FrontdoorOptionsDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private FrontdoorOptionsDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Hands objArr[1] and objArr[4] to the superclass; the inherited cancelButton must be set
        // by this call, because the next line dereferences it.
        super(dataBindingComponent, view, 2, (TextView) objArr[1], (TextView) objArr[4]);
        this.cancelButton.setTag(null);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.optionsList = (RecyclerView) objArr[2];
        this.optionsList.setTag(null);
        this.doneButton = (TextView) objArr[3];
        this.doneButton.setTag(null);
        setRootTag(view);
        // Must exist before the first executeBindings, which attaches it to the cancel button
        // while bit 8 is set.
        this.callback = new ViewClickListener(this, 1);
        invalidateAll();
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
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the options LiveData and slot 1 the done-enabled LiveData, the same indices
        // passed to updateLiveDataRegistration; other slots report no change.
        if (i == 0) {
            return onChangeViewModelOptions((LiveData) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeViewModelDoneButtonEnabled((LiveData) obj, i2);
    }

    private boolean onChangeViewModelOptions(LiveData<List<AdapterItem>> liveData, int i) {
        // Only field id 0 counts; it sets bit 1, so the next pass rebinds the list but not the
        // decorations or the done listener.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelDoneButtonEnabled(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (86 != i) {
            return false;
        }
        setViewModel((FlightTransportationTypesViewModel) obj);
        return true;
    }

    @Override // com.pelratra.android.databinding.TransportationTypeBottomSheetBinding
    public void setViewModel(FlightTransportationTypesViewModel flightTransportationTypesViewModel) {
        this.mViewModel = flightTransportationTypesViewModel;
        synchronized (this) {
            // Bit 4 falls inside masks 12, 13 and 14, so every view that depends on the view model
            // is refreshed. The cancel listener needs no refresh because it reads mViewModel at
            // click time.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        LiveData<Boolean> liveData;
        List<SkippableDividerItemDecoration> list;
        View.OnClickListener onClickListener;
        List<AdapterItem> value;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FlightTransportationTypesViewModel flightTransportationTypesViewModel = this.mViewModel;
        // Default for the done button: with no view model, no LiveData or a null value, it ends up
        // disabled.
        boolean z = false;
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                LiveData<List<AdapterItem>> options = flightTransportationTypesViewModel != null ? flightTransportationTypesViewModel.getOptions() : null;
                // Registering the current LiveData, or null, replaces any observer left on a
                // previous view model's options.
                updateLiveDataRegistration(0, options);
                value = options != null ? options.getValue() : null;
            } else {
                value = null;
            }
            if ((j & 14) != 0) {
                liveData = flightTransportationTypesViewModel != null ? flightTransportationTypesViewModel.getDoneButtonEnabled() : null;
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    z = ViewDataBinding.safeUnbox(liveData.getValue());
                }
            }
            // Decorations and the done listener come from plain getters, not LiveData, so they are
            // read again only when the view model changes or everything is invalidated (mask 12).
            if ((j & 12) == 0 || flightTransportationTypesViewModel == null) {
                onClickListener = null;
                list = null;
            } else {
                list = flightTransportationTypesViewModel.getItemDecorations();
                onClickListener = flightTransportationTypesViewModel.getOnDoneButtonClicked();
            }
        } else {
            onClickListener = null;
            list = null;
            value = null;
        }
        // Only a full refresh reattaches the cancel listener; the listener object never changes,
        // so attaching it once is enough.
        if ((8 & j) != 0) {
            this.cancelButton.setOnClickListener(this.callback);
        }
        if ((j & 12) != 0) {
            // Decorations and the done listener are set together; a null view model passes null
            // for both.
            ViewBindings.setRecyclerViewDecorations(this.optionsList, list);
            this.doneButton.setOnClickListener(onClickListener);
        }
        if ((j & 13) != 0) {
            // Example: flags of 1 after an options change give 1 & 13 = 1, which rebinds the
            // items, while 1 & 12 = 0 leaves the decorations and the done listener as they were.
            RecyclerViewBindings.bindAdapterItems(this.optionsList, value, null);
        }
        if ((j & 14) != 0) {
            this.doneButton.setEnabled(z);
        }
    }

    @Override // com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback
    public final void _internalCallbackOnClick(int i, View view) {
        FlightTransportationTypesViewModel flightTransportationTypesViewModel = this.mViewModel;
        if (flightTransportationTypesViewModel != null) {
            flightTransportationTypesViewModel.onCancelButtonClicked();
        }
    }
}
