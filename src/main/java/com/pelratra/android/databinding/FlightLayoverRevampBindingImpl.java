/*
 * Binds a flight layover view model onto a layout with several root views. The layout holds a
 * duration-and-location line, a warnings container with short-layover, long-layover and
 * self-transfer notices, and top and bottom dividers. Replacing the view model or invalidating
 * sets a bit and requests a rebind. executeBindings then reads six properties, formats the
 * location text from a string resource and works out whether the warnings container should show.
 * No observable fields are registered, so only a new view model or invalidateAll refreshes the
 * views.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.FlightLayoverRevampLayout;

public class FlightLayoverRevampBindingImpl extends FlightLayoverRevampBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selfTransferIcon, 7);
        // The self-transfer icon and warning text are found by id in slots 7 and 8; their content
        // is not bound here.
        sViewsWithIds.put(R.id.selfTransferWarning, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView5;
    // runtime flags
    private long mDirtyFlags = -1L;

    public FlightLayoverRevampBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // The layout has more than one top-level view, so roots is an array and nine slots are
        // mapped across all of them.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private FlightLayoverRevampBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view; slot 0, passed as the last argument, is the
        // top divider.
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[0]
            );
        this.bottomDivider.setTag(null);
        this.layoverDurationAndLocation.setTag(null);
        this.layoverWarnings.setTag(null);
        this.longLayoverWarning.setTag(null);
        // Slot 5 is the LinearLayout whose visibility follows selfTransfer.
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.shortLayoverWarning.setTag(null);
        this.topDivider.setTag(null);
        // This tags every root view, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * In mDirtyFlags, 0x2 is a full invalidation and 0x1 a new view model. Either bit selects
     * every block in executeBindings through the 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((FlightLayoverRevampLayout.FlightLayoverRevampViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FlightLayoverRevampLayout.FlightLayoverRevampViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAirportCode = null;
        boolean viewModelLongLayover = false;
        boolean layoverWarningsVisible = false;
        java.lang.String viewModelAirportCity = null;
        java.lang.String layoverDurationAndLocationText = null;
        boolean shortLayover = false;
        java.lang.String viewModelDuration = null;
        com.pelratra.android.streamingsearch.results.details.flight.FlightLayoverRevampLayout.FlightLayoverRevampViewModel viewModel = mViewModel;
        boolean viewModelSelfTransfer = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no view model every flag stays false and the duration, city and airport
                // code stay null. The location text below is still formatted from the string
                // resource, with those three null values as its arguments in that order.
                if (viewModel != null) {
                    // read viewModel.longLayover
                    viewModelLongLayover = viewModel.getLongLayover();
                    // read viewModel.airportCode
                    viewModelAirportCode = viewModel.getAirportCode();
                    // read viewModel.shortLayover
                    shortLayover = viewModel.getShortLayover();
                    // read viewModel.airportCity
                    viewModelAirportCity = viewModel.getAirportCity();
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                    // read viewModel.selfTransfer
                    viewModelSelfTransfer = viewModel.getSelfTransfer();
                }
                // These bits record which shortLayover branch was taken, but only in the local
                // copy. The view updates below test only 0x3.
                if((dirtyFlags & 0x3L) != 0) {
                    if(shortLayover) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read android.view.View.getResources().getString(com.pelratra.android.streamingsearch.results.details.flight.FlightLayoverRevampLayout.FlightLayoverRevampViewModel.getDuration(), com.pelratra.android.streamingsearch.results.details.flight.FlightLayoverRevampLayout.FlightLayoverRevampViewModel.getAirportCity(), com.pelratra.android.streamingsearch.results.details.flight.FlightLayoverRevampLayout.FlightLayoverRevampViewModel.getAirportCode())
                layoverDurationAndLocationText = ((layoverDurationAndLocation.getResources()).getString(R.string.LAYOVER_DURATION_CITY_AND_AIRPORT_CODE_IN_PARENS, viewModelDuration, viewModelAirportCity, viewModelAirportCode));
        }

        boolean longOrShort = false;
        if ((dirtyFlags & 0x3L) != 0) {

                // This is true when the layover is short or long. shortLayover decides first, so
                // longLayover matters only when shortLayover is false.
                longOrShort = shortLayover ? true : viewModelLongLayover;
                    if((dirtyFlags & 0x3L) != 0) {
                        if(longOrShort) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
            // The container shows if any of the three warnings applies. For example, short false,
            // long false and self-transfer true shows it with only the self-transfer notice; all
            // three false hide it.
            if(longOrShort) {
                    layoverWarningsVisible = true;
            }
            else {
                    layoverWarningsVisible = viewModelSelfTransfer;
            }
        }

        // Each notice also gets its own visibility, so inside a shown container only the notices
        // that apply appear.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.layoverDurationAndLocation, layoverDurationAndLocationText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.layoverWarnings, layoverWarningsVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.longLayoverWarning, viewModelLongLayover);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView5, viewModelSelfTransfer);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.shortLayoverWarning, shortLayover);
        }
    }
}
