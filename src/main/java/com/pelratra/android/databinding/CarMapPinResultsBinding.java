/*
 * Binds a map-results layout to a CarsMapReduxViewModel, pushing the view model's RecyclerView
 * adapter and scroll listeners into the pin list and its pull-line elevation into the pull-line
 * bar. Each setter or LiveData callback records its change as a bit in mDirtyFlags under the
 * instance lock and asks for a rebind. executeBindings then takes and clears those bits and
 * updates only the views whose inputs changed. The elevation LiveData is the only observed field,
 * so it is the only input that can trigger a rebind by itself.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.car.map.redux.CarsMapReduxViewModel;

public class CarMapPinResultsBinding extends CarsMapReduxResultsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the pull-line image is found by its view id, and it goes into slot 3 of the
        // bindings array; the other views are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pullLine, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks an elevation LiveData change, 0x2 a new view model and 0x4 a full
     * invalidation; starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1;
    public CarMapPinResultsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the 4 bound views into an array indexed by slot: 0 is the root, 1 the pull-line
        // bar, 2 the pin list and 3 the pull-line image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarMapPinResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, which matches the single LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find these views, so the tags are free
        // for other uses.
        this.mboundView0.setTag(null);
        this.pinResults.setTag(null);
        this.pullLineBar.setTag(null);
        setRootTag(root);
        // Queues a first full bind so the views get their values even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because bit 0x4 alone already passes every mask
                // that executeBindings tests.
                mDirtyFlags = 0x4L;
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
        // 86 is the id of the viewModel variable; any other id is left alone and reported as not
        // set.
        if (86 == variableId) {
            setViewModel((CarsMapReduxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CarsMapReduxViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit; executeBindings then re-reads the adapter, the
            // listeners and the elevation LiveData from the new instance.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the elevation LiveData registered with
                // updateLiveDataRegistration(0, ...).
                return onChangeViewModelPullLineElevation((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPullLineElevation(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPullLineElevation, int fieldId) {
        // A fieldId of 0 means the whole LiveData value changed; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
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
            // Taking and zeroing the flags in one locked step means a change that arrives while
            // views are being updated sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPullLineElevationGetValue = 0;
        java.util.List<androidx.recyclerview.widget.RecyclerView.OnScrollListener> viewModelRecyclerViewScrollListeners = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPullLineElevation = null;
        com.pelratra.android.streamingsearch.results.list.car.map.redux.CarsMapReduxViewModel viewModel = mViewModel;
        com.pelratra.android.streamingsearch.results.list.car.map.redux.CarsMapReduxViewModel.CarMapRecyclerViewAdapter viewModelRecyclerViewAdapter = null;

        // Mask 0x7 passes on any change, so the elevation is read again after an invalidation, a
        // new view model or a LiveData update.
        if ((dirtyFlags & 0x7L) != 0) {


                // read viewModel != null ? viewModel.getPullLineElevation() : null
                viewModelPullLineElevation = ((viewModel != null) ? viewModel.getPullLineElevation() : null);
                // Moves the observer to the current view model's LiveData, or drops it when there
                // is no view model, so an old instance stops causing rebinds.
                updateLiveDataRegistration(0, viewModelPullLineElevation);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pullLineElevation.getValue())
                viewModelPullLineElevationGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelPullLineElevation != null) ? viewModelPullLineElevation.getValue() : null);
        }
        // Mask 0x6 leaves out the LiveData bit: when only the elevation posts, for example 8, the
        // flags are 0x1 and just the bar's elevation becomes 8, while the adapter and listeners
        // stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {

                // read viewModel != null ? viewModel.getRecyclerViewScrollListeners() : null
                viewModelRecyclerViewScrollListeners = ((viewModel != null) ? viewModel.getRecyclerViewScrollListeners() : null);
                // read viewModel != null ? viewModel.getRecyclerViewAdapter() : null
                viewModelRecyclerViewAdapter = ((viewModel != null) ? viewModel.getRecyclerViewAdapter() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindings.setRecyclerViewOnScrollListeners(this.pinResults, viewModelRecyclerViewScrollListeners);
            ViewBindings.setRecyclerViewAdapter(this.pinResults, viewModelRecyclerViewAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setElevation needs API 21
            if (getBuildSdkInt() >= 21) {

                // safeUnbox turns a missing view model or an unset value into 0, which sets the
                // bar's elevation to 0.
                this.pullLineBar.setElevation(viewModelPullLineElevationGetValue);
            }
        }
    }
}
