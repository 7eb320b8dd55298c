/*
 * Fills a train station row from a TripTrainStationViewModel: the station title into one text view
 * and the time into an untagged text view that is reachable only from this class. The station card
 * and the status text are found by id and passed to the superclass, but nothing here writes to
 * them. The model is not observed, so its values reach the views only after setViewModel or
 * invalidateAll marks the binding dirty and requests a rebind.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.viewmodel.TripTrainStationViewModel;

public class TripStationBinding extends TrainEventDetailStationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id rather than by tag: station goes to slot 3 and status to slot
        // 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.station, 3);
        sViewsWithIds.put(R.id.status, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView2;

    // dirty bits: 0x1 = viewModel changed, 0x2 = full rebind requested
    private long mDirtyFlags = -1L;

    public TripStationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TripStationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the station card, slot 1 the station title and slot 4 the status text; slot 0,
        // the root layout, and slot 2, the time text, stay private to this class.
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The time text has no public field, so only executeBindings writes to it.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.stationTitle.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.trips.viewmodel.TripTrainStationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TripTrainStationViewModel ViewModel) {
        // No updateRegistration, so later changes to the model's title or time are not shown until
        // the next setViewModel or invalidateAll.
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
        // Stay null for a null model, which clears both texts.
        java.lang.CharSequence viewModelStationTitle = null;
        java.lang.CharSequence viewModelTime = null;
        com.pelratra.android.trips.viewmodel.TripTrainStationViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.stationTitle
                    viewModelStationTitle = viewModel.getStationTitle();
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                }
        }
        // Either dirty bit rewrites both texts; with a model, the time goes to slot 2 and the
        // title to stationTitle.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationTitle, viewModelStationTitle);
        }
    }
}
