/*
 * Binds a FlightTransitLegItem to one leg row of a flight result: two airline logo stacks with
 * their own visibility flags, departure date and time, arrival time, origin and destination codes,
 * duration and a layovers view. Nothing in the item is observed, so the views are refreshed only
 * after setViewModel (bit 0x1) or invalidateAll (bit 0x2). executeBindings then reads every value
 * from the item in one pass and writes all of them to the views under the single mask 0x3. Values
 * that are not plain text go through static helpers: logo lists through
 * SavedFlightItem.loadImagesIntoStackView and the arrival leg through
 * FlightTransitLegItem.setTransitLegData.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public class SavedStreamingsearchFlightsResultsListitemSearchresultLegBindingImpl extends SavedStreamingsearchFlightsResultsListitemSearchresultLegBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Containers with ids but no bound values take slots 10 to 12; slots 1 to 9 hold the views
        // that receive values.
        sViewsWithIds.put(R.id.topRow, 10);
        sViewsWithIds.put(R.id.originCodeContainer, 11);
        sViewsWithIds.put(R.id.destinationCodeContainer, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    public SavedStreamingsearchFlightsResultsListitemSearchresultLegBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds 13 views in all, mapped into slots 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SavedStreamingsearchFlightsResultsListitemSearchresultLegBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields; the views are passed by slot to match the
        // superclass fields.
        super(bindingComponent, root, 0
            , (com.pelratra.android.common.uicomponents.StackImageView) bindings[1]
            , (com.pelratra.android.common.uicomponents.StackImageView) bindings[2]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[8]
            , (com.pelratra.android.streamingsearch.results.list.flight.LayoversView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.airlineLegLogo.setTag(null);
        this.airlineLegLogoStacked.setTag(null);
        this.arrivalTime.setTag(null);
        this.departureDate.setTag(null);
        this.departureTime.setTag(null);
        this.destinationCode.setTag(null);
        this.duration.setTag(null);
        this.layoversCount.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.originCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so a full invalidation refreshes the whole row.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the variable id for viewModel; any other id returns false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightTransitLegItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightTransitLegItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting bit 0x1 is enough to refresh the whole row, because both bits share the one
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changing the item in place has no effect until setViewModel
        // or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel call during the
            // pass leaves a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the item is null: false visibility flags, null
        // strings, lists and leg, and 0 for the layover count and minutes.
        boolean viewModelStackedLogosVisible = false;
        boolean viewModelAirlineLogoVisible = false;
        java.lang.String viewModelOriginCode = null;
        int viewModelLayoverCount = 0;
        java.lang.String viewModelDestinationCode = null;
        com.pelratra.android.trips.models.details.events.TransitLeg viewModelArrivalLeg = null;
        java.lang.String viewModelDuration = null;
        java.lang.String viewModelDepartureDate = null;
        java.lang.String viewModelDepartureTime = null;
        com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightTransitLegItem viewModel = mViewModel;
        java.util.List<java.lang.String> viewModelStackedLogos = null;
        int viewModelLayoverDurationMinutes = 0;
        java.util.List<java.lang.String> viewModelLayoverLabels = null;
        java.util.List<java.lang.String> viewModelAirlineLogo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All thirteen values are read together because every view shares the same mask.
                if (viewModel != null) {
                    // read viewModel.stackedLogosVisible
                    viewModelStackedLogosVisible = viewModel.isStackedLogosVisible();
                    // read viewModel.originCode
                    viewModelOriginCode = viewModel.getOriginCode();
                    // read viewModel.layoverCount
                    viewModelLayoverCount = viewModel.getLayoverCount();
                    // read viewModel.destinationCode
                    viewModelDestinationCode = viewModel.getDestinationCode();
                    // read viewModel.arrivalLeg
                    viewModelArrivalLeg = viewModel.getArrivalLeg();
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                    // read viewModel.airlineLogoVisible
                    viewModelAirlineLogoVisible = viewModel.isAirlineLogoVisible();
                    // read viewModel.departureDate
                    viewModelDepartureDate = viewModel.getDepartureDate();
                    // read viewModel.airlineLogo
                    viewModelAirlineLogo = viewModel.getAirlineLogo();
                    // read viewModel.stackedLogos
                    viewModelStackedLogos = viewModel.getStackedLogos();
                    // read viewModel.layoverDurationMinutes
                    viewModelLayoverDurationMinutes = viewModel.getLayoverDurationMinutes();
                    // read viewModel.layoverLabels
                    viewModelLayoverLabels = viewModel.getLayoverLabels();
                    // read viewModel.departureTime
                    viewModelDepartureTime = viewModel.getDepartureTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each stack gets its own logo list and its own visibility flag, so the item decides
            // which of the two stacks shows.
            com.pelratra.android.pricealerts.newpricealerts.listitems.SavedFlightItem.loadImagesIntoStackView(this.airlineLegLogo, viewModelAirlineLogo);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.airlineLegLogo, viewModelAirlineLogoVisible);
            com.pelratra.android.pricealerts.newpricealerts.listitems.SavedFlightItem.loadImagesIntoStackView(this.airlineLegLogoStacked, viewModelStackedLogos);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.airlineLegLogoStacked, viewModelStackedLogosVisible);
            // The arrival time is filled by a static helper from the whole TransitLeg rather than
            // from a ready-made string.
            com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightTransitLegItem.setTransitLegData(this.arrivalTime, viewModelArrivalLeg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureDate, viewModelDepartureDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureTime, viewModelDepartureTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationCode, viewModelDestinationCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, viewModelDuration);
            // The layovers view is given its count, labels and minutes through three separate
            // setters, so with a null item it gets 0, null and 0.
            this.layoversCount.setLayoversCount(viewModelLayoverCount);
            this.layoversCount.setLayoverLabels(viewModelLayoverLabels);
            this.layoversCount.setLayoverSubtitleText(viewModelLayoverDurationMinutes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originCode, viewModelOriginCode);
        }
    }
}
