/*
 * Binds a flight-leg summary layout, inflated as an array of root views, to one FlightSummaryLeg
 * view model; only the visibility of the five warning views depends on it. The model is registered
 * for observation, so both replacing it and a whole-object change it reports set bit 0.
 * executeBindings then reads the detail leg's five warning checks and passes each result to
 * setViewVisible. Most of the 23 slotted views are only handed to the superclass as fields and get
 * no binding of their own.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

/**
 * Fills the view fields and the mViewModel field declared by FlightLegContainerBinding; this class
 * holds only the static slot tables and mDirtyFlags.
 */
public class FlightLegSummaryBinding extends FlightLegContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 0 to 5 hold the six views whose tags are cleared
        // below, and the seventeen id-only views take slots 6 to 22.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLogo, 6);
        sViewsWithIds.put(R.id.titleAndDate, 7);
        sViewsWithIds.put(R.id.airlineNameAndLegDuration, 8);
        sViewsWithIds.put(R.id.arrow, 9);
        sViewsWithIds.put(R.id.cardCollapsed, 10);
        sViewsWithIds.put(R.id.departureTime, 11);
        sViewsWithIds.put(R.id.originAirport, 12);
        sViewsWithIds.put(R.id.departureDate, 13);
        sViewsWithIds.put(R.id.layoverTopBarrier, 14);
        sViewsWithIds.put(R.id.layoverStartBarrier, 15);
        sViewsWithIds.put(R.id.legLayover, 16);
        sViewsWithIds.put(R.id.layoverEndBarrier, 17);
        sViewsWithIds.put(R.id.layoverBottomBarrier, 18);
        sViewsWithIds.put(R.id.arrivalTime, 19);
        sViewsWithIds.put(R.id.destinationAirportCode, 20);
        sViewsWithIds.put(R.id.arrivalDate, 21);
        sViewsWithIds.put(R.id.cardExpanded, 22);
    }

    /**
     * mapBindings walks every root and fills 23 slots. The superclass receives roots[0] as its
     * root, while setRootTag below tags all the roots.
     */
    public FlightLegSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 23, sIncludes, sViewsWithIds));
    }
    private FlightLegSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 1 passed to super reserves one observed local field, id 0, which setViewModel uses
        // through updateRegistration. Each cast must match the view type in its slot.
        super(bindingComponent, roots[0], 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (com.pelratra.android.streamingsearch.results.list.flight.LayoversView) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.legSummaryCard.setTag(null);
        this.legWarnings.setTag(null);
        this.longLayoverWarning.setTag(null);
        this.overnightWarning.setTag(null);
        this.selfTransferWarning.setTag(null);
        this.shortLayoverWarning.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set, and mask 0x3 in executeBindings includes it. The warnings are
                // therefore recomputed even if no model was ever set, and in that case all five
                // receive false.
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
            // Any id other than 86 returns false and changes nothing. A value that is not a
            // FlightSummaryLeg makes the cast throw a ClassCastException.
            if (86 == variableId) {
                setViewModel((com.pelratra.android.streamingsearch.results.details.flight.FlightSummaryLeg) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.details.flight.FlightSummaryLeg ViewModel) {
        // updateRegistration(0, ...) swaps observation from the previous model to the new one, or
        // to none for null, before the field is replaced. The new model's change notifications
        // then arrive at onFieldChange as localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.streamingsearch.results.details.flight.FlightSummaryLeg) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.streamingsearch.results.details.flight.FlightSummaryLeg ViewModel, int fieldId) {
        // Only fieldId 0 marks the model dirty. A notification for any other field id returns
        // false and requests no rebind, so it leaves the warnings as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is copied once after the lock, so the whole pass works on one model even if
        // setViewModel runs meanwhile.
        com.pelratra.android.streamingsearch.results.details.flight.FlightSummaryLeg viewModel = mViewModel;
        boolean viewModelHasLongLayoverSegment = false;
        boolean viewModelHasSelfTransferSegment = false;
        boolean viewModelAnySegmentHasWarning = false;
        boolean viewModelHasOvernightSegment = false;
        com.pelratra.android.streamingsearch.model.flight.FlightDetailLeg viewModelDetailLeg = null;
        boolean viewModelHasShortLayoverSegment = false;
        boolean viewModelDetailLegHasLongLayoverSegment = false;
        boolean viewModelDetailLegHasSelfTransferSegment = false;
        boolean viewModelDetailLegAnySegmentHasWarning = false;
        boolean viewModelDetailLegHasOvernightSegment = false;
        boolean viewModelDetailLegHasShortLayoverSegment = false;

        // 0x3 is bit 0 (model set or changed) plus bit 1 (invalidate all). A null model or null
        // detail leg leaves all five results false. If only hasOvernightSegment() returns true,
        // only overnightWarning is passed true among the four specific warnings.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.detailLeg
                    viewModelDetailLeg = viewModel.getDetailLeg();
                }


                if (viewModelDetailLeg != null) {
                    // read viewModel.detailLeg.hasLongLayoverSegment()
                    viewModelDetailLegHasLongLayoverSegment = viewModelDetailLeg.hasLongLayoverSegment();
                    // read viewModel.detailLeg.hasSelfTransferSegment()
                    viewModelDetailLegHasSelfTransferSegment = viewModelDetailLeg.hasSelfTransferSegment();
                    // read viewModel.detailLeg.anySegmentHasWarning()
                    viewModelDetailLegAnySegmentHasWarning = viewModelDetailLeg.anySegmentHasWarning();
                    // read viewModel.detailLeg.hasOvernightSegment()
                    viewModelDetailLegHasOvernightSegment = viewModelDetailLeg.hasOvernightSegment();
                    // read viewModel.detailLeg.hasShortLayoverSegment()
                    viewModelDetailLegHasShortLayoverSegment = viewModelDetailLeg.hasShortLayoverSegment();
                }

                    // read viewModel.detailLeg.hasLongLayoverSegment() ? true : false
                    viewModelHasLongLayoverSegment = (viewModelDetailLegHasLongLayoverSegment) ? true : false;
                    // read viewModel.detailLeg.hasSelfTransferSegment() ? true : false
                    viewModelHasSelfTransferSegment = (viewModelDetailLegHasSelfTransferSegment) ? true : false;
                    // read viewModel.detailLeg.anySegmentHasWarning() ? true : false
                    viewModelAnySegmentHasWarning = (viewModelDetailLegAnySegmentHasWarning) ? true : false;
                    // read viewModel.detailLeg.hasOvernightSegment() ? true : false
                    viewModelHasOvernightSegment = (viewModelDetailLegHasOvernightSegment) ? true : false;
                    // read viewModel.detailLeg.hasShortLayoverSegment() ? true : false
                    viewModelHasShortLayoverSegment = (viewModelDetailLegHasShortLayoverSegment) ? true : false;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // legWarnings takes anySegmentHasWarning() directly rather than combining the four
            // results passed below.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.legWarnings, viewModelAnySegmentHasWarning);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.longLayoverWarning, viewModelHasLongLayoverSegment);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.overnightWarning, viewModelHasOvernightSegment);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.selfTransferWarning, viewModelHasSelfTransferSegment);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.shortLayoverWarning, viewModelHasShortLayoverSegment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
