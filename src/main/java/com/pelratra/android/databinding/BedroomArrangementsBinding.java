/*
 * Binds a sleeping-arrangements view model to a vertical layout and the RecyclerView inside it.
 * Two dirty bits are kept in a mask: `setViewModel` sets 0x1 and `invalidateAll` sets 0x2, and
 * each then asks for a rebind. The rebind runs `executeBindings`, which takes and clears the mask
 * under the object lock. It then reads the layout manager, decorations, items and visibility from
 * the view model and pushes them onto the views. No LiveData is observed, so a change inside the
 * view model reaches the views only after another `setViewModel` or `invalidateAll`.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxItemDecoration;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsSleepingArrangementsViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.SleepingArrangementSpaceViewModel;

import java.util.List;

public class BedroomArrangementsBinding extends HotelDetailsSleepingArrangementsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts as -1 so that every bit is set before the constructor runs. Bit 0x1 means a new view
     * model and 0x2 means a full rebind. The field is read and written only inside `synchronized
     * (this)`.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout boundLinearLayout;
    public BedroomArrangementsBinding(DataBindingComponent bindingComponent, View root) {
        // `mapBindings` collects 2 tagged views: slot 0 is the root `LinearLayout` and slot 1 is
        // the `RecyclerView` handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private BedroomArrangementsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, because this binding registers no LiveData or
        // observables.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        // Clearing the tags removes the markers that data binding uses to find these views during
        // `mapBindings`, so the views cannot be picked up a second time.
        this.bedroomArrangements.setTag(null);
        this.boundLinearLayout = (LinearLayout) bindings[0];
        this.boundLinearLayout.setTag(null);
        setRootTag(root);
        // Called last so that the first binding pass finds every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only 0x2 set, which still passes the 0x3 test in
            // `executeBindings`.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 86 is the id this class routes to `setViewModel`, and it is the same id notified there.
        // Any other id leaves the binding untouched and returns false.
        if (86 == variableId) {
            setViewModel((HotelDetailsSleepingArrangementsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotelDetailsSleepingArrangementsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners of this binding that the variable with id 86 was
        // replaced. The views themselves update only in the later rebind.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing is registered for change tracking, so the base
        // class never schedules a rebind from a field change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a copy and resetting the mask together under the lock means that a
            // `setViewModel` arriving mid-pass sets new bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<FlexboxItemDecoration> viewModelRecyclerViewItemDecorations = null;
        List<SleepingArrangementSpaceViewModel> viewModelItems = null;
        RecyclerView.LayoutManager viewModelRecyclerViewLayoutManager = null;
        HotelDetailsSleepingArrangementsViewModel viewModel = mViewModel;
        int viewModelVisibility = 0;

        // 0x3 covers both bits, so either one forces a full read. For example, after
        // `setViewModel` the mask is 0x1, and 0x1 & 0x3 = 0x1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model the locals keep their defaults. The layout manager,
            // decorations and items are pushed as null, and visibility stays 0, which is
            // `View.VISIBLE`.
            if (viewModel != null) {
                // read viewModel.getRecyclerViewItemDecorations(getRoot().getContext())
                viewModelRecyclerViewItemDecorations = viewModel.getRecyclerViewItemDecorations(getRoot().getContext());
                // read viewModel.getRecyclerViewLayoutManager(getRoot().getContext())
                viewModelRecyclerViewLayoutManager = viewModel.getRecyclerViewLayoutManager(getRoot().getContext());
                // read viewModel.getVisibility()
                viewModelVisibility = viewModel.getVisibility();
                // read viewModel.getItems()
                viewModelItems = viewModel.getItems();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.bedroomArrangements.setLayoutManager(viewModelRecyclerViewLayoutManager);
            ViewBindings.setRecyclerViewDecorations(this.bedroomArrangements, viewModelRecyclerViewItemDecorations);
            RecyclerViewBindings.bindAdapterItems(this.bedroomArrangements, viewModelItems, null);
            this.boundLinearLayout.setVisibility(viewModelVisibility);
        }
    }
}
