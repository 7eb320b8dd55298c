/*
 * Binds a recent-searches view model to a root frame, an inner constraint layout, a title, a "see
 * all" text and a grid RecyclerView. Three LiveData values are observed in local slots 0–2:
 * overall visibility, "see all" visibility and the current item list. `onFieldChange` maps these
 * slots to dirty bits 0x1, 0x2 and 0x4, while `setViewModel` sets 0x8 and `invalidateAll` sets
 * 0x10. `executeBindings` re-registers and reads each group whose mask (its bit plus 0x18) is
 * dirty, then updates only those views. A tap on "see all" reaches the view model through
 * `_internalCallbackOnClick`.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.dynamicunits.components.GridItemDecoration;
import com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel;

import java.util.List;

public class RecentSearchesBinding extends FrontDoorRecentSearchesBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * The bits are: 0x1 overall visibility, 0x2 "see all" visibility, 0x4 items, 0x8 new view
     * model, 0x10 full rebind. The field is guarded by `synchronized (this)`.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout boundConstraintLayout;
    /**
     * This RecyclerView is held only here, not in the superclass, so it has its own field.
     */
    private final RecyclerView boundRecyclerView;
    private final View.OnClickListener mCallback;

    public RecentSearchesBinding(DataBindingComponent bindingComponent, View root) {
        // `mapBindings` collects 5 tagged views: 0 is the root `FrameLayout`, 1 is the
        // `ConstraintLayout` and 4 is the `RecyclerView`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private RecentSearchesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, ids 0–2.
        super(bindingComponent, root, 3, (FrameLayout) bindings[0], (TextView) bindings[3],
                (TextView) bindings[2]);
        this.boundConstraintLayout = (ConstraintLayout) bindings[1];
        this.boundConstraintLayout.setTag(null);
        this.boundRecyclerView = (RecyclerView) bindings[4];
        this.boundRecyclerView.setTag(null);
        this.recentSearchesRootView.setTag(null);
        this.seeAll.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, yet it falls inside every group mask. For example, 0x10 & 0x19 =
            // 0x10, so every group is rebound.
            mDirtyFlags = 0x10L;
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
        if (86 == variableId) {
            setViewModel((RecentSearchesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecentSearchesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in every group mask except the click-listener test, so all three LiveData
            // values are re-read and re-observed on the new instance.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number selects which dirty bit to set. An unknown slot returns false, and no
        // rebind follows.
        switch (localFieldId) {
        case 0:
            return onChangeViewModelViewModelVisibility((LiveData<Boolean>) object, fieldId);
        case 1:
            return onChangeViewModelSeeAllVisibility((LiveData<Boolean>) object, fieldId);
        case 2:
            // The items arrive as a `MediatorLiveData`, which is a LiveData, so the same observer
            // path applies.
            return onChangeViewModelCurrentVerticalItems((MediatorLiveData<List<AdapterItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelViewModelVisibility(LiveData<Boolean> viewModelViewModelVisibility, int fieldId) {
        // `fieldId` 0 is what a LiveData change reports. Returning true makes the base class
        // request a rebind for bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSeeAllVisibility(LiveData<Boolean> viewModelSeeAllVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrentVerticalItems(MediatorLiveData<List<AdapterItem>> viewModelCurrentVerticalItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking the copy and clearing under the lock keeps changes that arrive during the
            // pass for the next one.
            mDirtyFlags = 0;
        }
        GridLayoutManager viewModelLayoutManager = null;
        List<AdapterItem> viewModelCurrentVerticalItemsGetValue = null;
        Boolean viewModelViewModelVisibilityGetValue = null;
        List<GridItemDecoration> viewModelGridDecoration = null;
        LiveData<List<AdapterItem>> viewModelCurrentVerticalItems = null;
        LiveData<Boolean> viewModelViewModelVisibility = null;
        RecentSearchesViewModel viewModel = mViewModel;
        Boolean viewModelSeeAllVisibilityGetValue = null;
        LiveData<Boolean> viewModelSeeAllVisibility = null;


        // 0x1f is all five bits, so nothing is read while the mask is clear.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The layout manager and grid decoration are plain getters, refreshed only by bits 0x8
            // or 0x10.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutManager()
                        viewModelLayoutManager = viewModel.layoutManager();
                        // read viewModel.gridDecoration()
                        viewModelGridDecoration = viewModel.gridDecoration();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getViewModelVisibility()
                            viewModelViewModelVisibility = viewModel.getViewModelVisibility();
                        }
                // Slot 0 must be moved to the current visibility LiveData before reading it, so
                // later changes set 0x1. Passing null when there is no view model drops the old
                // observer.
                updateLiveDataRegistration(0, viewModelViewModelVisibility);

                        if (viewModelViewModelVisibility != null) {
                            // read viewModel.getViewModelVisibility().getValue()
                            viewModelViewModelVisibilityGetValue = viewModelViewModelVisibility.getValue();
                        }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSeeAllVisibility()
                            viewModelSeeAllVisibility = viewModel.getSeeAllVisibility();
                        }
                // Slot 1 watches "see all" visibility on its own, so toggling it rebinds only that
                // view.
                updateLiveDataRegistration(1, viewModelSeeAllVisibility);

                        if (viewModelSeeAllVisibility != null) {
                            // read viewModel.getSeeAllVisibility().getValue()
                            viewModelSeeAllVisibilityGetValue = viewModelSeeAllVisibility.getValue();
                        }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCurrentVerticalItems()
                            viewModelCurrentVerticalItems = viewModel.getCurrentVerticalItems();
                        }
                // Slot 2 watches the item list. Bit 0x4 then rebinds only the adapter items.
                updateLiveDataRegistration(2, viewModelCurrentVerticalItems);

                        if (viewModelCurrentVerticalItems != null) {
                            // read viewModel.getCurrentVerticalItems().getValue()
                            viewModelCurrentVerticalItemsGetValue = viewModelCurrentVerticalItems.getValue();
                        }
            }
        }
        // One visibility value drives the root, the inner layout, the list and the title. "See
        // all" is deliberately left out, since it follows slot 1.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindings.setViewVisible(this.boundConstraintLayout, viewModelViewModelVisibilityGetValue);
            ViewBindings.setViewVisible(this.boundRecyclerView, viewModelViewModelVisibilityGetValue);
            ViewBindings.setViewVisible(this.recentSearchesRootView, viewModelViewModelVisibilityGetValue);
            ViewBindings.setViewVisible(this.title, viewModelViewModelVisibilityGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The layout manager and decorations are set before the items block in the same pass,
            // so new items lay out with the current grid settings.
            this.boundRecyclerView.setLayoutManager(viewModelLayoutManager);
            ViewBindings.setRecyclerViewDecorations(this.boundRecyclerView, viewModelGridDecoration);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            RecyclerViewBindings.bindAdapterItems(this.boundRecyclerView, viewModelCurrentVerticalItemsGetValue, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindings.setViewVisible(this.seeAll, viewModelSeeAllVisibilityGetValue);
        }
        // The listener is attached only on a full rebind (0x10), because it reads `mViewModel` at
        // tap time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.seeAll.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // local copy for thread safety
        RecentSearchesViewModel viewModel = mViewModel;
        // Uses a local copy, so a tap made while no view model is set is ignored.
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onSeeAllClicked();
        }
    }
}
