/*
 * Shows one flight transit leg item in a result row: origin and destination codes, departure date
 * and time, arrival, duration, two airline logo stacks and a layovers view. setViewModel and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, reads every property of the item once into locals, and then
 * writes all of them to the views. No fields are observed, so a change inside the item reaches the
 * views only after setViewModel or invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.StackImageView;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.flight.LayoversView;
import com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightTransitLegItem;
import com.pelratra.android.trips.models.details.events.TransitLeg;

public class SavedStreamingsearchFlightsResultsListitemSearchresultLegBindingW384dpImpl extends SavedStreamingsearchFlightsResultsListitemSearchresultLegBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expressions get fixed slots 10, 11 and 12, after the tagged
     * views in slots 1 to 9. The root is in slot 0, so mapBindings fills a 13-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topRow, 10);
        sViewsWithIds.put(R.id.originCodeContainer, 11);
        sViewsWithIds.put(R.id.destinationCodeContainer, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    // runtime
    private long mDirtyFlags = -1;
    
    public SavedStreamingsearchFlightsResultsListitemSearchresultLegBindingW384dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    
    private SavedStreamingsearchFlightsResultsListitemSearchresultLegBindingW384dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots 10 to 12 are only handed to the superclass. Only the views that carry binding
        // expressions have their tags cleared below.
        super(bindingComponent, root, 0
            , (StackImageView) bindings[2]
            , (StackImageView) bindings[3]
            , (FitTextView) bindings[6]
            , (FitTextView) bindings[1]
            , (FitTextView) bindings[4]
            , (FitTextView) bindings[9]
            , (FrameLayout) bindings[12]
            , (FitTextView) bindings[8]
            , (LayoversView) bindings[5]
            , (FitTextView) bindings[7]
            , (FrameLayout) bindings[11]
            , (LinearLayout) bindings[10]
            );
        this.airlineLegLogo.setTag(null);
        this.airlineLegLogoStacked.setTag(null);
        this.arrivalTime.setTag(null);
        this.departureDate.setTag(null);
        this.departureTime.setTag(null);
        this.destinationCode.setTag(null);
        this.duration.setTag(null);
        this.layoversCount.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.originCode.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass writes every view even before a view model is
        // set.
        invalidateAll();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the id for viewModel. Any other id is rejected by returning false, which lets
        // callers try other bindings.
        if (86 == variableId) {
            setViewModel((FlightTransitLegItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FlightTransitLegItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps any pending invalidate bit instead of overwriting it.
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
            // The flags are copied and cleared in one locked step, so a setViewModel during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when viewModel is null: false for the three
        // visibility flags, null for the texts and logo lists, and 0 for the layover count and
        // minutes.
        boolean viewModelIsStackedLogosVisible = false;
        java.lang.String viewModelOriginCode = null;
        int viewModelLayoverCount = 0;
        java.lang.String viewModelDestinationCode = null;
        TransitLeg viewModelArrivalLeg = null;
        java.lang.String viewModelDuration = null;
        boolean viewModelIsAirlineLogoVisible = false;
        java.lang.String viewModelDepartureDate = null;
        java.util.List<java.lang.String> viewModelAirlineLogo = null;
        java.util.List<java.lang.String> viewModelStackedLogos = null;
        int viewModelLayoverDurationMinutes = 0;
        java.util.List<java.lang.String> viewModelLayoverLabels = null;
        boolean viewModelIsDepartureDateVisible = false;
        java.lang.String viewModelDepartureTime = null;
        com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightTransitLegItem viewModel = mViewModel;

        // The mask 0x3 covers both the new-model bit and the invalidate bit, so either one makes
        // every property be read again. Individual properties have no dirty bits of their own.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.stackedLogosVisible
                    viewModelIsStackedLogosVisible = viewModel.isStackedLogosVisible();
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
                    viewModelIsAirlineLogoVisible = viewModel.isAirlineLogoVisible();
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
                    // read viewModel.departureDateVisible
                    viewModelIsDepartureDateVisible = viewModel.isDepartureDateVisible();
                    // read viewModel.departureTime
                    viewModelDepartureTime = viewModel.getDepartureTime();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Each logo view gets its image list first and its visibility second, and both come
            // from the item.
            com.pelratra.android.pricealerts.newpricealerts.listitems.SavedFlightItem.loadImagesIntoStackView(this.airlineLegLogo, viewModelAirlineLogo);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.airlineLegLogo, viewModelIsAirlineLogoVisible);
            com.pelratra.android.pricealerts.newpricealerts.listitems.SavedFlightItem.loadImagesIntoStackView(this.airlineLegLogoStacked, viewModelStackedLogos);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.airlineLegLogoStacked, viewModelIsStackedLogosVisible);
            // The arrival view receives the whole arrival leg rather than a string, so its text is
            // produced inside FlightTransitLegItem.setTransitLegData.
            com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightTransitLegItem.setTransitLegData(this.arrivalTime, viewModelArrivalLeg);
            TextViewBindingAdapter.setText(this.departureDate, viewModelDepartureDate);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.departureDate, viewModelIsDepartureDateVisible);
            TextViewBindingAdapter.setText(this.departureTime, viewModelDepartureTime);
            TextViewBindingAdapter.setText(this.destinationCode, viewModelDestinationCode);
            TextViewBindingAdapter.setText(this.duration, viewModelDuration);
            // The layovers view gets the count, labels and duration minutes through three separate
            // setters, called in this order on every pass.
            this.layoversCount.setLayoversCount(viewModelLayoverCount);
            this.layoversCount.setLayoverLabels(viewModelLayoverLabels);
            this.layoversCount.setLayoverSubtitleText(viewModelLayoverDurationMinutes);
            TextViewBindingAdapter.setText(this.originCode, viewModelOriginCode);
        }
    }
}
