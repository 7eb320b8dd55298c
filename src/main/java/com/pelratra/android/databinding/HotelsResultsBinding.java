/*
 * Binds the stays results screen to a StaysResultsViewModel: a coordinator root with a
 * swipe-refresh list, a collapsing toolbar holding a sort bar, a shimmer placeholder and an
 * empty-state view. Each value the model exposes is registered under its own local field id, 0 to
 * 8. A change arrives through onFieldChange, which sets that field's dirty bit so the base class
 * schedules a rebind. executeBindings snapshots and clears the bits, refetches only the values
 * whose mask is hit, applies them to the views, and then flushes the two included bindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelratra.android.appbase.binding.EmptyExplanationBinding;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.appbase.ui.component.ExplanationData;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.StaysResultsViewModel;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.SortBarViewModel;

import java.util.List;

public class HotelsResultsBinding extends HotelResultsListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1 through 256 belong to local fields 0 through 8; for example, bit 128 is items, field
     * 7. Bit 512 marks a new model and bit 1024 a full invalidation. Every mask in executeBindings
     * contains both 512 and 1024.
     */
    private long mDirtyFlags;
    private final CoordinatorLayout mboundView0;
    /**
     * Binding for the included empty-explanation layout. mboundView41 is the included
     * sort-selection binding, and both are invalidated, flushed and given the lifecycle owner
     * together with this one.
     */
    private final EmptyExplanationBinding mboundView01;
    private final SwipeRefreshLayout mboundView1;
    private final CollapsingToolbarLayout mboundView4;
    private final StaysResultsListItemSortSelectionBinding mboundView41;

    /**
     * Each onChangeModel handler reacts only to field id 0, the whole-value notification. It
     * returns true so the base class requests a rebind.
     */
    private boolean onChangeModelEmptyViewModel(LiveData<ExplanationData> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeModelEmptyViewVisibility(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeModelItems(LiveData<List<AdapterItem>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeModelListItemDecorations(LiveData<List<RecyclerView.ItemDecoration>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeModelListVisibility(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeModelRefreshing(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeModelShimmerLoadingVisibility(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModelStaysSortSelectionViewModel(SortBarViewModel sortBarViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // The sort bar model is a plain observable rather than LiveData, so executeBindings
            // registers it with updateRegistration.
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeModelSwipeEnabled(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    static {
        // Nine bound-view slots: 0 is the root, 1 the swipe layout, 2 the list, 3 the shimmer, 4
        // the toolbar, 5 and 6 the included layouts, and 7 and 8 the views found by id.
        IncludedLayouts includedLayouts = new IncludedLayouts(9);
        sIncludes = includedLayouts;
        // The empty-explanation layout is included under the root (index 0) and fills slot 5. The
        // next line includes the sort-selection layout under the toolbar (index 4) into slot 6.
        includedLayouts.setIncludes(0, new String[]{"empty_explanation_layout_v2"}, new int[]{5}, new int[]{R.layout.empty_explanation_layout_v2});
        sIncludes.setIncludes(4, new String[]{"search_stays_results_listitem_sort_selection"}, new int[]{6}, new int[]{R.layout.search_stays_results_listitem_sort_selection});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.hotelsAppBar, 7);
        sViewsWithIds.put(R.id.progressIndicatorNew, 8);
    }

    public HotelsResultsBinding(DataBindingComponent dataBindingComponent, View view) {
        // The 9 here is the number of bound-view slots that mapBindings fills.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private HotelsResultsBinding(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // The 9 passed to super reserves local field ids 0 to 8, which onFieldChange dispatches
        // on. Slots 7, 8, 2 and 3 become the parent's AppBarLayout, SearchLoadingIndicator,
        // resultsList and shimmerLoading.
        super(dataBindingComponent, view, 9, (AppBarLayout) boundViews[7], (SearchLoadingIndicator) boundViews[8], (RecyclerView) boundViews[2], (FrameLayout) boundViews[3]);
        this.mDirtyFlags = -1L;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) boundViews[0];
        this.mboundView0 = coordinatorLayout;
        // The setTag(null) calls clear the tags that mapBindings used to find each view.
        coordinatorLayout.setTag(null);
        EmptyExplanationBinding emptyExplanationBinding = (EmptyExplanationBinding) boundViews[5];
        this.mboundView01 = emptyExplanationBinding;
        setContainedBinding(emptyExplanationBinding);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) boundViews[1];
        this.mboundView1 = swipeRefreshLayout;
        swipeRefreshLayout.setTag(null);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) boundViews[4];
        this.mboundView4 = collapsingToolbarLayout;
        collapsingToolbarLayout.setTag(null);
        StaysResultsListItemSortSelectionBinding staysResultsListItemSortSelectionBinding = (StaysResultsListItemSortSelectionBinding) boundViews[6];
        this.mboundView41 = staysResultsListItemSortSelectionBinding;
        setContainedBinding(staysResultsListItemSortSelectionBinding);
        // resultsList and shimmerLoading are held by the parent binding, and their tags are
        // cleared in the same way.
        this.resultsList.setTag(null);
        this.shimmerLoading.setTag(null);
        // invalidateAll runs last, so every view and both included bindings are bound on the first
        // pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateLiveDataRegistration calls in executeBindings. For example, a
        // change in items (field 7) sets bit 128, which hits only mask 0x680, so the next pass
        // rebinds only the list contents.
        switch (localFieldId) {
            case 0:
                return onChangeModelShimmerLoadingVisibility((LiveData) object, fieldId);
            case 1:
                return onChangeModelSwipeEnabled((LiveData) object, fieldId);
            case 2:
                return onChangeModelEmptyViewVisibility((LiveData) object, fieldId);
            case 3:
                return onChangeModelEmptyViewModel((LiveData) object, fieldId);
            case 4:
                return onChangeModelRefreshing((LiveData) object, fieldId);
            case 5:
                return onChangeModelListItemDecorations((LiveData) object, fieldId);
            case 6:
                return onChangeModelListVisibility((LiveData) object, fieldId);
            case 7:
                return onChangeModelItems((LiveData) object, fieldId);
            case 8:
                return onChangeModelStaysSortSelectionViewModel((SortBarViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override // com.pelratra.android.databinding.HotelResultsListBinding
    public void setModel(StaysResultsViewModel staysResultsViewModel) {
        this.mModel = staysResultsViewModel;
        synchronized (this) {
            // Sets bit 512, which every mask includes, so swapping the model refetches and
            // re-registers all nine observed values.
            this.mDirtyFlags |= 512;
        }
        // Notifies with the same id that setVariable accepts.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is rejected, and the model is left unchanged.
        if (38 != variableId) {
            return false;
        }
        setModel((StaysResultsViewModel) variable);
        return true;
    }

    /**
     * Each block below fetches one value only when its mask is hit, and the apply section reuses
     * the same masks to decide which views to touch.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so changes that arrive while binding
        // set fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StaysResultsViewModel staysResultsViewModel = this.mModel;
        Integer shimmerLoadingVisibilityValue;
        boolean shimmerLoadingVisibilityMissing;
        boolean swipeEnabled;
        Integer emptyViewVisibilityValue;
        boolean emptyViewVisibilityMissing;
        int[] swipeRefreshColors;
        ExplanationData emptyViewModel;
        boolean refreshing;
        List<RecyclerView.ItemDecoration> listItemDecorations;
        Integer listVisibilityValue;
        boolean listVisibilityMissing;
        SortBarViewModel sortBarViewModel;
        StaysResultsViewModel.StaysResultsAdapter staysResultsAdapter;
        List<AdapterItem> items;
        SwipeRefreshLayout.OnRefreshListener onRefreshListener;
        // When no bit in 0x7ff is set, the else branch leaves every value at its default, and each
        // apply step below is skipped by its own mask.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                LiveData<Integer> shimmerLoadingVisibilityData;
                // A null model yields null LiveData, and registering null drops any observer left
                // over from an earlier model.
                if (staysResultsViewModel != null) {
                    shimmerLoadingVisibilityData = staysResultsViewModel.getShimmerLoadingVisibility();
                } else {
                    shimmerLoadingVisibilityData = null;
                }
                // Re-registering on each refresh keeps field 0 pointed at the current model's
                // LiveData.
                updateLiveDataRegistration(0, shimmerLoadingVisibilityData);
                if (shimmerLoadingVisibilityData != null) {
                    shimmerLoadingVisibilityValue = shimmerLoadingVisibilityData.getValue();
                } else {
                    shimmerLoadingVisibilityValue = null;
                }
                // A null current value is tracked separately, so the apply step can choose a
                // fallback instead of unboxing null.
                shimmerLoadingVisibilityMissing = shimmerLoadingVisibilityValue == null;
                dirtyFlags |= shimmerLoadingVisibilityMissing ? 4096L : 2048L;
            } else {
                shimmerLoadingVisibilityValue = null;
                shimmerLoadingVisibilityMissing = false;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                LiveData<Boolean> swipeEnabledData;
                if (staysResultsViewModel != null) {
                    swipeEnabledData = staysResultsViewModel.getSwipeEnabled();
                } else {
                    swipeEnabledData = null;
                }
                updateLiveDataRegistration(1, swipeEnabledData);
                // safeUnbox turns a null model, LiveData or value into false, so the swipe gesture
                // stays disabled until a value arrives.
                swipeEnabled = ViewDataBinding.safeUnbox(swipeEnabledData != null ? swipeEnabledData.getValue() : null);
            } else {
                swipeEnabled = false;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                LiveData<Integer> emptyViewVisibilityData;
                if (staysResultsViewModel != null) {
                    emptyViewVisibilityData = staysResultsViewModel.getEmptyViewVisibility();
                } else {
                    emptyViewVisibilityData = null;
                }
                updateLiveDataRegistration(2, emptyViewVisibilityData);
                if (emptyViewVisibilityData != null) {
                    emptyViewVisibilityValue = emptyViewVisibilityData.getValue();
                } else {
                    emptyViewVisibilityValue = null;
                }
                emptyViewVisibilityMissing = emptyViewVisibilityValue == null;
                dirtyFlags |= emptyViewVisibilityMissing ? 16384L : 8192L;
            } else {
                emptyViewVisibilityValue = null;
                emptyViewVisibilityMissing = false;
            }
            // Colors, adapter and refresh listener are plain values read only when bit 512 or 1024
            // is set. They are not observed, so later changes to them are not applied until one of
            // those bits is set again.
            if ((dirtyFlags & 0x600L) != 0L && staysResultsViewModel != null) {
                swipeRefreshColors = staysResultsViewModel.getSwipeRefreshColors();
                staysResultsAdapter = staysResultsViewModel.getAdapter();
                onRefreshListener = staysResultsViewModel.getSwipeRefreshListener();
            } else {
                swipeRefreshColors = null;
                staysResultsAdapter = null;
                onRefreshListener = null;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                LiveData<ExplanationData> emptyViewModelData;
                if (staysResultsViewModel != null) {
                    emptyViewModelData = staysResultsViewModel.getEmptyViewModel();
                } else {
                    emptyViewModelData = null;
                }
                updateLiveDataRegistration(3, emptyViewModelData);
                if (emptyViewModelData != null) {
                    emptyViewModel = emptyViewModelData.getValue();
                } else {
                    emptyViewModel = null;
                }
            } else {
                emptyViewModel = null;
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                LiveData<Boolean> refreshingData;
                if (staysResultsViewModel != null) {
                    refreshingData = staysResultsViewModel.getRefreshing();
                } else {
                    refreshingData = null;
                }
                updateLiveDataRegistration(4, refreshingData);
                // As with swipe enabled, a missing refreshing value becomes false and stops the
                // spinner.
                refreshing = ViewDataBinding.safeUnbox(refreshingData != null ? refreshingData.getValue() : null);
            } else {
                refreshing = false;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                LiveData<List<RecyclerView.ItemDecoration>> listItemDecorationsData;
                if (staysResultsViewModel != null) {
                    listItemDecorationsData = staysResultsViewModel.getListItemDecorations();
                } else {
                    listItemDecorationsData = null;
                }
                updateLiveDataRegistration(5, listItemDecorationsData);
                if (listItemDecorationsData != null) {
                    // A null decorations list still reaches setRecyclerViewDecorations when its
                    // mask is hit.
                    listItemDecorations = listItemDecorationsData.getValue();
                } else {
                    listItemDecorations = null;
                }
            } else {
                listItemDecorations = null;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                LiveData<Integer> listVisibilityData;
                if (staysResultsViewModel != null) {
                    listVisibilityData = staysResultsViewModel.getListVisibility();
                } else {
                    listVisibilityData = null;
                }
                updateLiveDataRegistration(6, listVisibilityData);
                if (listVisibilityData != null) {
                    listVisibilityValue = listVisibilityData.getValue();
                } else {
                    listVisibilityValue = null;
                }
                listVisibilityMissing = listVisibilityValue == null;
                dirtyFlags |= listVisibilityMissing ? 65536L : 32768L;
            } else {
                listVisibilityValue = null;
                listVisibilityMissing = false;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                LiveData<List<AdapterItem>> itemsData;
                if (staysResultsViewModel != null) {
                    itemsData = staysResultsViewModel.getItems();
                } else {
                    itemsData = null;
                }
                updateLiveDataRegistration(7, itemsData);
                if (itemsData != null) {
                    items = itemsData.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            // The sort bar's own changes set bit 256, which only re-applies it to the included
            // sort-selection binding.
            if ((dirtyFlags & 0x700L) != 0L) {
                if (staysResultsViewModel != null) {
                    sortBarViewModel = staysResultsViewModel.getStaysSortSelectionViewModel();
                } else {
                    sortBarViewModel = null;
                }
                updateRegistration(8, sortBarViewModel);
            } else {
                sortBarViewModel = null;
            }
        } else {
            sortBarViewModel = null;
            listVisibilityValue = null;
            onRefreshListener = null;
            shimmerLoadingVisibilityValue = null;
            shimmerLoadingVisibilityMissing = false;
            emptyViewVisibilityValue = null;
            swipeEnabled = false;
            emptyViewVisibilityMissing = false;
            swipeRefreshColors = null;
            emptyViewModel = null;
            refreshing = false;
            listItemDecorations = null;
            staysResultsAdapter = null;
            listVisibilityMissing = false;
            items = null;
        }
        // A missing shimmer or list visibility hides the view (8 is View.GONE)
        long shimmerLoadingFlags = dirtyFlags & 0x601L;
        // Example: with bit 1 dirty and a value of 0 (View.VISIBLE), the result is 0, and with a
        // null value it is 8. With bit 1 clear, 0 is computed but never applied, because the
        // setVisibility below is guarded by the same mask.
        int shimmerLoadingVisibility = shimmerLoadingFlags != 0L ? shimmerLoadingVisibilityMissing ? 8 : shimmerLoadingVisibilityValue.intValue() : 0;
        long emptyViewFlags = dirtyFlags & 0x604L;
        // Unlike the shimmer and the list, a null empty-view visibility falls back to 0
        // (View.VISIBLE), not 8.
        int emptyViewVisibility = emptyViewFlags != 0L && !emptyViewVisibilityMissing ? emptyViewVisibilityValue.intValue() : 0;
        long listFlags = dirtyFlags & 0x640L;
        int listVisibility = listFlags != 0L ? listVisibilityMissing ? 8 : listVisibilityValue.intValue() : 0;
        if (emptyViewFlags != 0L) {
            // Visibility is set on the included layout's root, because the empty view is a
            // separate binding.
            this.mboundView01.getRoot().setVisibility(emptyViewVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            this.mboundView01.setModel(emptyViewModel);
        }
        if (listFlags != 0L) {
            // List visibility is applied to the swipe-refresh container, so the list and its
            // pull-to-refresh gesture are hidden together.
            this.mboundView1.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            this.mboundView1.setColorSchemeColors(swipeRefreshColors);
            this.mboundView1.setOnRefreshListener(onRefreshListener);
            // On a new model or invalidation, the adapter is attached before the decorations and
            // items below are bound to the same list.
            ViewBindings.setRecyclerViewAdapter(this.resultsList, staysResultsAdapter);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            this.mboundView1.setEnabled(swipeEnabled);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            this.mboundView1.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            this.mboundView41.setModel(sortBarViewModel);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            ViewBindings.setRecyclerViewDecorations(this.resultsList, listItemDecorations);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            // A null items list, from a missing model or a missing value, is still passed on to
            // bindAdapterItems.
            RecyclerViewBindings.bindAdapterItems(this.resultsList, items, null);
        }
        if (shimmerLoadingFlags != 0L) {
            this.shimmerLoading.setVisibility(shimmerLoadingVisibility);
        }
        // The included bindings are flushed after the setModel and visibility calls above, so
        // their own pending bits run in this same pass.
        executeBindingsOn(this.mboundView01);
        executeBindingsOn(this.mboundView41);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, even when this binding's own flags
        // are clear.
        return this.mboundView01.hasPendingBindings() || this.mboundView41.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 1024 alone hits every mask, so replacing any pending bits loses nothing. The
            // included bindings are then invalidated so they rebind as well.
            this.mDirtyFlags = 1024L;
        }
        this.mboundView01.invalidateAll();
        this.mboundView41.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so that LiveData in the included bindings is observed against the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
        this.mboundView41.setLifecycleOwner(lifecycleOwner);
    }
}
