/*
 * Binds one saved flight leg item to a row of seven views. The constructor maps the inflated
 * layout into a view array, hands six of those views to the superclass and schedules a first full
 * bind. setModel stores the item and raises dirty bit 0x1, and invalidateAll raises 0x2.
 * executeBindings later consumes those bits and copies the item's airport codes, times, date and
 * layover count onto the views. Nothing inside the item is observed, so later changes to the same
 * item stay off screen until setModel or invalidateAll runs again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

public class FlightAlertSummaryBindingImpl extends PricealertListitemSavedflightLegBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public FlightAlertSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 7 is the number of view slots mapBindings fills, indices 0 through 6. There are no
        // id-only views and no included layouts, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlightAlertSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange always returns false.
        // One superclass view slot is passed null.
        super(bindingComponent, root, 0
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
            , null
            , (com.pelratra.android.streamingsearch.results.list.flight.LayoversView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        this.arrivalTime.setTag(null);
        this.departureDate.setTag(null);
        this.departureTime.setTag(null);
        this.destinationAirportCode.setTag(null);
        this.layovers.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.originAirportCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so the all-ones field initializer and any
                // earlier bits are replaced by the full-rebind bit, which the 0x3 mask still
                // treats as dirty.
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
        // 38 is the same id that setModel reports through notifyPropertyChanged. Any other id
        // returns false without touching state.
        if (38 == variableId) {
            setModel((com.pelratra.android.pricealerts.newpricealerts.listitems.FlightLegItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.pelratra.android.pricealerts.newpricealerts.listitems.FlightLegItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
            // Bits are read and cleared under the lock, so a setModel arriving during the bind
            // raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.pricealerts.newpricealerts.listitems.FlightLegItem model = mModel;
        java.lang.String modelOriginAirportCode = null;
        java.lang.String modelDestinationAirportCode = null;
        java.lang.CharSequence modelArrivalTime = null;
        int modelLayoversCount = 0;
        java.lang.String modelDepartureDate = null;
        java.lang.String modelDepartureTime = null;

        // Both bits take the same path. For example, after invalidateAll the flags are 0x2, and
        // 0x2 & 0x3 is nonzero, so every getter is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults, so all five text views get
                // null and the layover view gets a count of 0.
                if (model != null) {
                    // read model.originAirportCode
                    modelOriginAirportCode = model.getOriginAirportCode();
                    // read model.destinationAirportCode
                    modelDestinationAirportCode = model.getDestinationAirportCode();
                    // read model.arrivalTime
                    modelArrivalTime = model.getArrivalTime();
                    // read model.layoversCount
                    modelLayoversCount = model.getLayoversCount();
                    // read model.departureDate
                    modelDepartureDate = model.getDepartureDate();
                    // read model.departureTime
                    modelDepartureTime = model.getDepartureTime();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalTime, modelArrivalTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureDate, modelDepartureDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureTime, modelDepartureTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationAirportCode, modelDestinationAirportCode);
            this.layovers.setLayoversCount(modelLayoversCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originAirportCode, modelOriginAirportCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): full rebind (set by invalidateAll)
    flag mapping end*/
}
