/*
 * Binds a flight result item view model onto a card layout that includes a separate content
 * layout. The parent owns a saved-text badge whose visibility follows a LiveData on the view
 * model. It passes the same view model to the included FlightSearchResultContentBinding and runs
 * that child's pending work at the end of each bind. Invalidation, pending-binding checks and the
 * lifecycle owner are all forwarded to the child, so parent and child stay in step.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItemViewModel;

public class FlightSearchResultBindingImpl extends FlightResultListItemBinding  {

    /**
     * There are five slots. setIncludes states that the view in slot 1, the CardView, contains the
     * content layout, whose binding lands in slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, 
            new String[] {"streamingsearch_flights_results_listitem_searchresult_content"},
            new int[] {3},
            new int[] {R.layout.streamingsearch_flights_results_listitem_searchresult_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.savedTextBadge, 2);
        // Both badges are found by id in slots 2 and 4. Only the saved-text badge is bound here.
        sViewsWithIds.put(R.id.businessTripBadge, 4);
    }
    // views
    private final FlightSearchResultContentBinding mboundView1;
    // runtime flags
    private long mDirtyFlags = -1L;

    public FlightSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FlightSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.pelratra.android.tripapprovals.BusinessTripBadge) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            );
        this.cardView.setTag(null);
        this.flightResultListItem.setTag(null);
        this.mboundView1 = (FlightSearchResultContentBinding) bindings[3];
        // This links the included binding to this one, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * In mDirtyFlags, 0x1 means the saved-badge LiveData emitted, 0x2 the view model was replaced
     * and 0x4 a full invalidation. The child is invalidated as well, so a full refresh covers both
     * layouts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding too.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((FlightResultItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FlightResultItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSavedTextBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSavedTextBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSavedTextBadgeVisible, int fieldId) {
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
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSavedTextBadgeVisible = null;
        com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItemViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelSavedTextBadgeVisibleGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.savedTextBadgeVisible
                    viewModelSavedTextBadgeVisible = viewModel.getSavedTextBadgeVisible();
                }
                // This observes the LiveData at local id 0. Its emissions reach
                // onChangeViewModelSavedTextBadgeVisible only while a lifecycle owner is set.
                updateLiveDataRegistration(0, viewModelSavedTextBadgeVisible);

                // Before the LiveData holds a value, getValue returns null, and that null is
                // passed on unchanged to setViewVisible.
                if (viewModelSavedTextBadgeVisible != null) {
                    // read viewModel.savedTextBadgeVisible.getValue()
                    viewModelSavedTextBadgeVisibleGetValue = viewModelSavedTextBadgeVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The child gets the view model only when it was replaced or everything was
            // invalidated, not when only the badge LiveData emitted (dirtyFlags 0x1).
            this.mboundView1.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.savedTextBadge, viewModelSavedTextBadgeVisibleGetValue);
        }
        // This runs after the parent's own updates, so the child binds using the view model it was
        // just given.
        executeBindingsOn(mboundView1);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child's own LiveData registrations need the same owner to receive updates.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }
}
