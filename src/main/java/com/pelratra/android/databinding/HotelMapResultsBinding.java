/*
 * Binds a hotel map results layout to a HotelsMapViewModel. It covers the toolbar title, a debug
 * text line, a result carousel RecyclerView, a current-location card, a map-not-ready overlay, an
 * included search-this-area button block and an included saved-view block. setViewModel and the
 * LiveData change callbacks routed through onFieldChange only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock, reads only the view
 * model values whose bits are set, re-registers observers on the LiveData it read, and pushes the
 * values into the views. The two included bindings are contained bindings: invalidation, lifecycle
 * owner and pending-work checks reach them, and their own bindings run at the end of each pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.maprenovation.HotelsMapViewModel;
import com.pelratra.android.streamingsearch.results.list.hotel.pins.ButtonVisibilityState;

import java.util.List;

public class HotelMapResultsBinding extends HotelSearchResultsMapBinding {

    /**
     * Tells mapBindings about the two included layouts, with 11 as the total number of binding
     * slots. The root (index 0) includes the search-this-area button layout, whose binding lands
     * in slot 8. View 5 includes the saved-view layout, whose binding lands in slot 9.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag: the view with R.id.map lands in slot 10, which
     * the constructor passes to the superclass as a FrameLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views bound here but not held by the superclass, taken from binding slots 0, 5, 9, 6 and 7.
     */
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView5;
    /**
     * Binding of the included saved-view layout. It keeps its own dirty state, so every
     * invalidation, lifecycle owner change and pending-work check here also has to reach it.
     */
    private final SavedEventsViewBinding mboundView51;
    private final CardView mboundView6;
    private final FrameLayout mboundView7;
    /**
     * Bits 1 to 512 stand for the ten observed fields, one per local id 0 to 9 (bit = 1 << id).
     * 1024 means the view model was replaced and 2048 means a full invalidation. Every access is
     * guarded by synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"streamingsearch_hotels_results_search_this_area_button"}, new int[]{8}, new int[]{R.layout.streamingsearch_hotels_results_search_this_area_button});
        sIncludes.setIncludes(5, new String[]{"streamingsearch_results_phoenix_savedlayout_savedview"}, new int[]{9}, new int[]{R.layout.streamingsearch_results_phoenix_savedlayout_savedview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 10);
    }

    /**
     * Public entry point: mapBindings walks the inflated tree and fills an 11-slot array with the
     * views and included bindings described by sIncludes and sViewsWithIds.
     */
    public HotelMapResultsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private HotelMapResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 10 tells the base class how many local field ids (0 to 9) this binding may
        // register observers under, matching the cases in onFieldChange.
        super(bindingComponent, root, 10, (TextView) bindings[3], (RecyclerView) bindings[4], (FrameLayout) bindings[10], (TextView) bindings[1], (SearchThisAreaButtonBinding) bindings[8], (R9Toolbar) bindings[2]);
        // Starts with every bit set; invalidateAll at the end of the constructor then replaces
        // this with 2048.
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings read to find each view, now that the binding holds
        // direct references to them.
        this.debugbar.setTag(null);
        this.list.setTag(null);
        this.mapNotReadyOverlay.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (SavedEventsViewBinding) bindings[9];
        // Registering the included binding as contained lets this binding pass lifecycle and
        // rebind work on to it.
        setContainedBinding(this.mboundView51);
        this.mboundView6 = (CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        setContainedBinding(this.searchThisAreaBlock);
        this.toolbar.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; without it no view model value would reach the views
        // until some later change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: every read and write mask in executeBindings
            // includes 2048, so this bit alone selects all of them and earlier bits add nothing.
            this.mDirtyFlags = 2048;
        }
        this.searchThisAreaBlock.invalidateAll();
        this.mboundView51.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Only reached when this binding's own bits are clear, so the answer rests on whether
        // either included binding still has work.
        return this.searchThisAreaBlock.hasPendingBindings() || this.mboundView51.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.searchThisAreaBlock.setLifecycleOwner(lifecycleOwner);
        this.mboundView51.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 86 is the variable id this binding maps to setViewModel; any other id returns false so
        // the caller knows the value was not taken.
        if (86 == variableId) {
            setViewModel((HotelsMapViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable HotelsMapViewModel ViewModel) {
        // The view model itself is not observed, only its LiveData properties are. Bit 1024 is
        // part of every read mask, so the next executeBindings re-reads and re-registers all of
        // them.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when an object registered under localFieldId changes; the id
        // picks the dirty bit, and returning true makes the base class schedule a rebind. Ids 0 to
        // 5 and 7 to 9 match the updateLiveDataRegistration calls in executeBindings, and id 6 is
        // the included search-this-area binding.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelResultCount((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelCurrentLocationButtonVisibility((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelAccessibleCount((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelDebugPageNumber((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelSearchThisAreaButtonModel((LiveData) object, fieldId);
            case 6:
                return onChangeSearchThisAreaBlock((SearchThisAreaButtonBinding) object, fieldId);
            case 7:
                return onChangeViewModelMapNotReadyOverlayVisibility((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelCarouselVisibility((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelDebugNumbersVisibility((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each onChange helper reacts only to fieldId 0, the id used for a whole-object change; any
     * other id returns false and causes no rebind.
     */
    private boolean onChangeViewModelResultCount(LiveData<Integer> ViewModelResultCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(LiveData<CharSequence> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrentLocationButtonVisibility(LiveData<Integer> ViewModelCurrentLocationButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAccessibleCount(LiveData<Integer> ViewModelAccessibleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDebugPageNumber(LiveData<Integer> ViewModelDebugPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchThisAreaButtonModel(LiveData<ButtonVisibilityState> ViewModelSearchThisAreaButtonModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 is left out of the view-model read mask 4031. A change inside the included block
     * therefore reads nothing from the view model and only reaches that block through
     * executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeSearchThisAreaBlock(SearchThisAreaButtonBinding SearchThisAreaBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMapNotReadyOverlayVisibility(LiveData<Integer> ViewModelMapNotReadyOverlayVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCarouselVisibility(LiveData<Integer> ViewModelCarouselVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDebugNumbersVisibility(LiveData<Integer> ViewModelDebugNumbersVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while views are being updated
        // sets fresh bits and brings another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so that every step of this pass works with the same view model reference.
        HotelsMapViewModel viewModel = this.mViewModel;
        String viewModelDebugText;
        CharSequence viewModelTitleGetValue;
        Integer viewModelCurrentLocationButtonVisibilityGetValue;
        boolean viewModelCurrentLocationButtonVisibilityMissing;
        ButtonVisibilityState viewModelSearchThisAreaButtonModelGetValue;
        RecyclerView.Adapter viewModelListAdapter;
        List<RecyclerView.OnScrollListener> viewModelScrollListeners;
        LinearLayoutManager viewModelListLayoutManager;
        View.OnClickListener viewModelCurrentLocationButtonClickListener;
        SnapHelper viewModelListSnapHelper;
        View.OnClickListener viewModelMapCloseListener;
        Integer viewModelMapNotReadyOverlayVisibilityGetValue;
        boolean viewModelMapNotReadyOverlayVisibilityMissing;
        Integer viewModelCarouselVisibilityGetValue;
        boolean viewModelCarouselVisibilityMissing;
        Integer viewModelDebugNumbersVisibilityGetValue;
        boolean viewModelDebugNumbersVisibilityMissing;
        // 4031 is every bit from 1 to 2048 except 64. If only the included search-this-area block
        // changed, no view model value is read and every local keeps its default.
        if ((dirtyFlags & 4031) != 0) {
            // 3097 = 2048 | 1024 | 16 | 8 | 1. The debug line is rebuilt when the page number,
            // accessible count or result count changes, the view model is replaced, or everything
            // is invalidated.
            if ((dirtyFlags & 3097) != 0) {
                LiveData<Integer> viewModelResultCount = null;
                LiveData<Integer> viewModelAccessibleCount = null;
                LiveData<Integer> viewModelDebugPageNumber = null;
                if (viewModel != null) {
                    viewModelResultCount = viewModel.getResultCount();
                    viewModelAccessibleCount = viewModel.getAccessibleCount();
                    viewModelDebugPageNumber = viewModel.getDebugPageNumber();
                }
                // Registration is refreshed on each read. Passing the current LiveData moves the
                // observer off whatever was registered under that id before, and passing null (no
                // view model) removes it.
                updateLiveDataRegistration(0, viewModelResultCount);
                updateLiveDataRegistration(3, viewModelAccessibleCount);
                updateLiveDataRegistration(4, viewModelDebugPageNumber);
                Integer viewModelResultCountGetValue = viewModelResultCount != null ? viewModelResultCount.getValue() : null;
                Integer viewModelAccessibleCountGetValue = viewModelAccessibleCount != null ? viewModelAccessibleCount.getValue() : null;
                Integer viewModelDebugPageNumberGetValue = viewModelDebugPageNumber != null ? viewModelDebugPageNumber.getValue() : null;
                // Example: page 2, accessible 15 and total 40 give "page 2 / accessible 15/ total
                // 40". A LiveData that is absent or holds no value shows up as "null" through
                // string concatenation.
                viewModelDebugText = "page " + viewModelDebugPageNumberGetValue + " / accessible " + viewModelAccessibleCountGetValue + "/ total " + viewModelResultCountGetValue;
            } else {
                viewModelDebugText = null;
            }
            // The remaining groups follow one pattern: 3072 (new view model or full invalidation)
            // plus the field's own bit. That bit is 2 for the title, 4 for current-location
            // visibility, 32 for the search-this-area model, 128 for the overlay, 256 for the
            // carousel and 512 for debug visibility.
            if ((dirtyFlags & 3074) != 0) {
                LiveData<CharSequence> viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(1, viewModelTitle);
                viewModelTitleGetValue = viewModelTitle != null ? viewModelTitle.getValue() : null;
            } else {
                viewModelTitleGetValue = null;
            }
            if ((dirtyFlags & 3076) != 0) {
                LiveData<Integer> viewModelCurrentLocationButtonVisibility = viewModel != null ? viewModel.getCurrentLocationButtonVisibility() : null;
                updateLiveDataRegistration(2, viewModelCurrentLocationButtonVisibility);
                viewModelCurrentLocationButtonVisibilityGetValue = viewModelCurrentLocationButtonVisibility != null ? viewModelCurrentLocationButtonVisibility.getValue() : null;
                // The Missing flag records an absent LiveData or a null value, so the int
                // conversion after this block never unboxes null.
                viewModelCurrentLocationButtonVisibilityMissing = viewModelCurrentLocationButtonVisibilityGetValue == null;
                if ((dirtyFlags & 3076) != 0) {
                    dirtyFlags |= viewModelCurrentLocationButtonVisibilityMissing ? 32768 : 16384;
                }
            } else {
                viewModelCurrentLocationButtonVisibilityGetValue = null;
                viewModelCurrentLocationButtonVisibilityMissing = false;
            }
            if ((dirtyFlags & 3104) != 0) {
                LiveData<ButtonVisibilityState> viewModelSearchThisAreaButtonModel = viewModel != null ? viewModel.getSearchThisAreaButtonModel() : null;
                updateLiveDataRegistration(5, viewModelSearchThisAreaButtonModel);
                viewModelSearchThisAreaButtonModelGetValue = viewModelSearchThisAreaButtonModel != null ? viewModelSearchThisAreaButtonModel.getValue() : null;
            } else {
                viewModelSearchThisAreaButtonModelGetValue = null;
            }
            // These are plain getters, not LiveData, so they are re-read only when the view model
            // is replaced or everything is invalidated. With no view model each becomes null and
            // is passed to its setter as null.
            if ((dirtyFlags & 3072) != 0 && viewModel != null) {
                viewModelListAdapter = viewModel.getListAdapter();
                viewModelScrollListeners = viewModel.getScrollListeners();
                viewModelListLayoutManager = viewModel.getListLayoutManager();
                viewModelCurrentLocationButtonClickListener = viewModel.getCurrentLocationButtonClickListener();
                viewModelListSnapHelper = viewModel.getListSnapHelper();
                viewModelMapCloseListener = viewModel.getMapCloseListener();
            } else {
                viewModelListAdapter = null;
                viewModelScrollListeners = null;
                viewModelListLayoutManager = null;
                viewModelCurrentLocationButtonClickListener = null;
                viewModelListSnapHelper = null;
                viewModelMapCloseListener = null;
            }
            if ((dirtyFlags & 3200) != 0) {
                LiveData<Integer> viewModelMapNotReadyOverlayVisibility = viewModel != null ? viewModel.getMapNotReadyOverlayVisibility() : null;
                updateLiveDataRegistration(7, viewModelMapNotReadyOverlayVisibility);
                viewModelMapNotReadyOverlayVisibilityGetValue = viewModelMapNotReadyOverlayVisibility != null ? viewModelMapNotReadyOverlayVisibility.getValue() : null;
                viewModelMapNotReadyOverlayVisibilityMissing = viewModelMapNotReadyOverlayVisibilityGetValue == null;
                if ((dirtyFlags & 3200) != 0) {
                    dirtyFlags |= viewModelMapNotReadyOverlayVisibilityMissing ? 131072 : 65536;
                }
            } else {
                viewModelMapNotReadyOverlayVisibilityGetValue = null;
                viewModelMapNotReadyOverlayVisibilityMissing = false;
            }
            if ((dirtyFlags & 3328) != 0) {
                LiveData<Integer> viewModelCarouselVisibility = viewModel != null ? viewModel.getCarouselVisibility() : null;
                updateLiveDataRegistration(8, viewModelCarouselVisibility);
                viewModelCarouselVisibilityGetValue = viewModelCarouselVisibility != null ? viewModelCarouselVisibility.getValue() : null;
                viewModelCarouselVisibilityMissing = viewModelCarouselVisibilityGetValue == null;
                if ((dirtyFlags & 3328) != 0) {
                    dirtyFlags |= viewModelCarouselVisibilityMissing ? 8192 : 4096;
                }
            } else {
                viewModelCarouselVisibilityGetValue = null;
                viewModelCarouselVisibilityMissing = false;
            }
            if ((dirtyFlags & 3584) != 0) {
                LiveData<Integer> viewModelDebugNumbersVisibility = viewModel != null ? viewModel.getDebugNumbersVisibility() : null;
                updateLiveDataRegistration(9, viewModelDebugNumbersVisibility);
                viewModelDebugNumbersVisibilityGetValue = viewModelDebugNumbersVisibility != null ? viewModelDebugNumbersVisibility.getValue() : null;
                viewModelDebugNumbersVisibilityMissing = viewModelDebugNumbersVisibilityGetValue == null;
                if ((dirtyFlags & 3584) != 0) {
                    dirtyFlags |= viewModelDebugNumbersVisibilityMissing ? 524288 : 262144;
                }
            } else {
                viewModelDebugNumbersVisibilityGetValue = null;
                viewModelDebugNumbersVisibilityMissing = false;
            }
        } else {
            viewModelDebugText = null;
            viewModelTitleGetValue = null;
            viewModelCurrentLocationButtonVisibilityGetValue = null;
            viewModelCurrentLocationButtonVisibilityMissing = false;
            viewModelSearchThisAreaButtonModelGetValue = null;
            viewModelListAdapter = null;
            viewModelScrollListeners = null;
            viewModelListLayoutManager = null;
            viewModelCurrentLocationButtonClickListener = null;
            viewModelListSnapHelper = null;
            viewModelMapCloseListener = null;
            viewModelMapNotReadyOverlayVisibilityGetValue = null;
            viewModelMapNotReadyOverlayVisibilityMissing = false;
            viewModelCarouselVisibilityGetValue = null;
            viewModelCarouselVisibilityMissing = false;
            viewModelDebugNumbersVisibilityGetValue = null;
            viewModelDebugNumbersVisibilityMissing = false;
        }
        // a visibility that has no value yet hides the view (8 is View.GONE)
        int viewModelCarouselVisibilityInt = (dirtyFlags & 3328) != 0 ? viewModelCarouselVisibilityMissing ? 8 : viewModelCarouselVisibilityGetValue.intValue() : 0;
        // Same rule as the carousel line above: a current-location LiveData holding 4 gives 4, and
        // one holding null gives 8. The trailing 0 is never applied, since the matching
        // setVisibility below is guarded by the same mask.
        int viewModelCurrentLocationButtonVisibilityInt = (dirtyFlags & 3076) != 0 ? viewModelCurrentLocationButtonVisibilityMissing ? 8 : viewModelCurrentLocationButtonVisibilityGetValue.intValue() : 0;
        int viewModelMapNotReadyOverlayVisibilityInt = (dirtyFlags & 3200) != 0 ? viewModelMapNotReadyOverlayVisibilityMissing ? 8 : viewModelMapNotReadyOverlayVisibilityGetValue.intValue() : 0;
        int viewModelDebugNumbersVisibilityInt = (dirtyFlags & 3584) != 0 ? viewModelDebugNumbersVisibilityMissing ? 8 : viewModelDebugNumbersVisibilityGetValue.intValue() : 0;
        // Each write uses the same mask as its read, so a view is touched only when a value it
        // depends on may have changed.
        if ((dirtyFlags & 3097) != 0) {
            TextViewBindingAdapter.setText(this.debugbar, viewModelDebugText);
        }
        if ((dirtyFlags & 3584) != 0) {
            this.debugbar.setVisibility(viewModelDebugNumbersVisibilityInt);
        }
        // The adapter, layout manager, scroll listeners, snap helper and both click listeners
        // change only with the view model, so they share mask 3072.
        if ((dirtyFlags & 3072) != 0) {
            this.list.setAdapter(viewModelListAdapter);
            this.list.setLayoutManager(viewModelListLayoutManager);
            ViewBindings.setRecyclerViewOnScrollListeners(this.list, viewModelScrollListeners);
            ViewBindings.setRecyclerViewSnapHelper(this.list, viewModelListSnapHelper);
            // The current-location click listener goes on frame view 7, while that button's
            // visibility is applied to card view 6 further down.
            this.mboundView7.setOnClickListener(viewModelCurrentLocationButtonClickListener);
            ViewBindings.setToolbarNavigationOnClickListener(this.toolbar, viewModelMapCloseListener);
        }
        if ((dirtyFlags & 3328) != 0) {
            this.list.setVisibility(viewModelCarouselVisibilityInt);
        }
        if ((dirtyFlags & 3200) != 0) {
            this.mapNotReadyOverlay.setVisibility(viewModelMapNotReadyOverlayVisibilityInt);
        }
        if ((dirtyFlags & 3076) != 0) {
            this.mboundView6.setVisibility(viewModelCurrentLocationButtonVisibilityInt);
        }
        if ((dirtyFlags & 3104) != 0) {
            // Hands the model to the included binding; executeBindingsOn at the end of this method
            // then applies that binding's pending work within the same pass.
            this.searchThisAreaBlock.setSearchThisAreaModel(viewModelSearchThisAreaButtonModelGetValue);
        }
        if ((dirtyFlags & 3074) != 0) {
            this.toolbar.setTitle(viewModelTitleGetValue);
        }
        // Included bindings run last, after this pass has given them their new input; this is also
        // the only step that acts when bit 64 alone was set.
        ViewDataBinding.executeBindingsOn(this.searchThisAreaBlock);
        ViewDataBinding.executeBindingsOn(this.mboundView51);
    }
}
