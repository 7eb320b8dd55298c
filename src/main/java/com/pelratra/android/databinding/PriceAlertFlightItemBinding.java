/*
 * Copies text fields and a layover count from a FlightLegItem into seven views of its parent
 * binding for a saved flight leg row. setModel or invalidateAll raises a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * writes the views. The item itself is not observed, so changes inside it reach the views only
 * when setModel or invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PriceAlertFlightItemBinding extends PricealertListitemSavedflightLegBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PriceAlertFlightItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills eight slots, 0 to 7. With no id table and no
        // includes, every view is found through its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PriceAlertFlightItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots because nothing in the item is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
            , (com.pelratra.android.streamingsearch.results.list.flight.LayoversView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        this.arrivalTime.setTag(null);
        this.departureDate.setTag(null);
        this.departureTime.setTag(null);
        this.destinationAirportCode.setTag(null);
        this.flightDuration.setTag(null);
        this.layovers.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.originAirportCode.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // bind. That bind fills the views even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1. This loses nothing, because
                // 0x1 and 0x2 fall under the same 0x3 mask in executeBindings.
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
        // Only id 38, the same id setModel reports through notifyPropertyChanged, is accepted. A
        // value of another type under that id fails the cast with ClassCastException. Any other id
        // returns false so the caller knows nothing was set.
        if (38 == variableId) {
            setModel((com.pelratra.android.pricealerts.newpricealerts.listitems.FlightLegItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.listitems.FlightLegItem Model) {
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
        // Flags are copied and zeroed under the lock before any view is touched. A setModel that
        // arrives mid-bind therefore sets a fresh bit and leads to another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.pricealerts.newpricealerts.listitems.FlightLegItem model = mModel;
        int modelLayoversCount = 0;
        java.lang.String modelDepartureTime = null;
        java.lang.String modelOriginAirportCode = null;
        java.lang.String modelDestinationAirportCode = null;
        java.lang.String modelDepartureDate = null;
        java.lang.CharSequence modelArrivalTime = null;
        java.lang.String modelFlightDuration = null;

        // Example: after setModel alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the item
        // is read. After invalidateAll alone, 0x2 & 0x3 is nonzero as well.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the locals keep their defaults, so every text view is set to null
            // and the layover view receives 0.
            if (model != null) {
                // read model.layoversCount
                modelLayoversCount = model.getLayoversCount();
                // read model.departureTime
                modelDepartureTime = model.getDepartureTime();
                // read model.originAirportCode
                modelOriginAirportCode = model.getOriginAirportCode();
                // read model.destinationAirportCode
                modelDestinationAirportCode = model.getDestinationAirportCode();
                // read model.departureDate
                modelDepartureDate = model.getDepartureDate();
                // read model.arrivalTime
                modelArrivalTime = model.getArrivalTime();
                // read model.flightDuration
                modelFlightDuration = model.getFlightDuration();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalTime, modelArrivalTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureDate, modelDepartureDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureTime, modelDepartureTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationAirportCode, modelDestinationAirportCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightDuration, modelFlightDuration);
            this.layovers.setLayoversCount(modelLayoversCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originAirportCode, modelOriginAirportCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
