/*
 * Binds a flight sort bar of four sort buttons (cheapest, earliest departure, recommended,
 * shortest) to a SortBarViewModel. The view model supplies each button's minimum price, a click
 * handler and the bar's visibility. Four LiveData<Boolean> selection states are observed
 * separately, so each button's selected look can update on its own. setViewModel, invalidateAll
 * and LiveData callbacks through onFieldChange only set bits in mDirtyFlags; executeBindings
 * snapshots and clears them, then reads and writes just the parts whose bits are set. The four
 * nested listener classes forward a click to the matching view-model method and are reused across
 * rebinds.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.common.sort.SearchResultsSortButton;
import com.pelratra.android.streamingsearch.results.filters.flight.sort.SortBarViewModel;

public class FlightSortOptionsBinding extends FlightResultsSortRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the sortOptionsContainer id to bindings slot 5. That slot has no bound expressions and
     * is only handed to the parent constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Listener instances are cached in these four fields and re-pointed at the current view model
     * on each rebind instead of being recreated.
     */
    private CheapestSortClickListener mViewModelOnCheapestSortClickedAndroidViewViewOnClickListener;
    private EarliestDepartureSortClickListener mViewModelOnEarliestDepartureSortClickedAndroidViewViewOnClickListener;
    private RecommendedSortClickListener mViewModelOnRecommendedSortClickedAndroidViewViewOnClickListener;
    private ShortestSortClickListener mViewModelOnShortestSortClickedAndroidViewViewOnClickListener;
    private final ConstraintLayout mboundView0;
    /**
     * Bits 1, 2, 4 and 8 flag changes of the cheapest, recommended, earliest-departure and
     * shortest LiveData. Bit 16 marks a new view model and bit 32 a full invalidation.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sortOptionsContainer, 5);
    }

    public FlightSortOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FlightSortOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to the parent matches the four LiveData registration slots 0 to 3 used in
        // executeBindings. Slots 1 to 4 are the buttons and slot 5 is the container.
        super(bindingComponent, root, 4, (SearchResultsSortButton) bindings[2], (SearchResultsSortButton) bindings[4], (SearchResultsSortButton) bindings[1], (SearchResultsSortButton) bindings[3], (LinearLayout) bindings[5]);
        this.mDirtyFlags = -1;
        // The four buttons get fixed string tags, while the root's tag is cleared.
        this.cheapest.setTag("CHEAPEST");
        this.earliestDeparture.setTag("EARLIEST_DEPARTURE");
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recommended.setTag("RECOMMENDED");
        this.shortest.setTag("SHORTEST");
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 32 is enough, because every mask tested in executeBindings (48, 49,
            // 50, 52, 56, 63) includes it, so all sections rerun.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is handled; any other id returns false.
        if (86 == variableId) {
            setViewModel((SortBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SortBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 16 is in masks 48, 49, 50, 52 and 56. A new view model therefore refreshes
            // prices, listeners, visibility and all four selection states.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean cheapestIsSelectedValue = null;
        Boolean recommendedIsSelectedValue = null;
        Boolean earliestDepartureIsSelectedValue = null;
        Boolean shortestIsSelectedValue = null;
        ShortestSortClickListener viewModelOnShortestSortClickedAndroidViewViewOnClickListener = null;
        CheapestSortClickListener viewModelOnCheapestSortClickedAndroidViewViewOnClickListener = null;
        EarliestDepartureSortClickListener viewModelOnEarliestDepartureSortClickedAndroidViewViewOnClickListener = null;
        RecommendedSortClickListener viewModelOnRecommendedSortClickedAndroidViewViewOnClickListener = null;
        String recommendedMinPriceGet = null;
        String shortestMinPriceGet = null;
        String cheapestMinPriceGet = null;
        String earliestMinPriceGet = null;
        boolean sortBarVisibleGet = false;
        SortBarViewModel viewModel = this.mViewModel;
        // 63 is the union of every bit, and each inner mask is 48 (view model or full
        // invalidation) plus one LiveData bit. Example: when only the shortest-selection LiveData
        // fires, the flags are 8. Then 56 & 8 passes and only the shortest button's selected state
        // is re-read, while 48 & 8 is 0, so prices and listeners stay as they were.
        if ((63 & dirtyFlags) != 0) {
            if ((49 & dirtyFlags) != 0) {
                LiveData<Boolean> isCheapestSelected = null;
                if (viewModel != null) {
                    isCheapestSelected = viewModel.isCheapestSelected();
                }
                // Registering slot 0 moves the observation to the current LiveData, or drops it
                // when the view model gives none. A later change then arrives through
                // onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, isCheapestSelected);
                if (isCheapestSelected != null) {
                    cheapestIsSelectedValue = isCheapestSelected.getValue();
                }
            }
            // Prices, visibility and listeners are read only when a view model exists. Otherwise
            // they keep their null or false defaults: listeners and prices are set to null, and
            // visibility is set from false.
            if ((48 & dirtyFlags) != 0 && viewModel != null) {
                ShortestSortClickListener shortestSortClickListener = this.mViewModelOnShortestSortClickedAndroidViewViewOnClickListener;
                if (shortestSortClickListener == null) {
                    shortestSortClickListener = new ShortestSortClickListener();
                    this.mViewModelOnShortestSortClickedAndroidViewViewOnClickListener = shortestSortClickListener;
                }
                // setValue returns null for a null view model. This branch only runs with a
                // non-null one, so here it returns the cached listener itself.
                viewModelOnShortestSortClickedAndroidViewViewOnClickListener = shortestSortClickListener.setValue(viewModel);
                recommendedMinPriceGet = viewModel.getRecommendedMinPrice();
                CheapestSortClickListener cheapestSortClickListener = this.mViewModelOnCheapestSortClickedAndroidViewViewOnClickListener;
                if (cheapestSortClickListener == null) {
                    cheapestSortClickListener = new CheapestSortClickListener();
                    this.mViewModelOnCheapestSortClickedAndroidViewViewOnClickListener = cheapestSortClickListener;
                }
                viewModelOnCheapestSortClickedAndroidViewViewOnClickListener = cheapestSortClickListener.setValue(viewModel);
                EarliestDepartureSortClickListener earliestDepartureSortClickListener = this.mViewModelOnEarliestDepartureSortClickedAndroidViewViewOnClickListener;
                if (earliestDepartureSortClickListener == null) {
                    earliestDepartureSortClickListener = new EarliestDepartureSortClickListener();
                    this.mViewModelOnEarliestDepartureSortClickedAndroidViewViewOnClickListener = earliestDepartureSortClickListener;
                }
                viewModelOnEarliestDepartureSortClickedAndroidViewViewOnClickListener = earliestDepartureSortClickListener.setValue(viewModel);
                shortestMinPriceGet = viewModel.getShortestMinPrice();
                RecommendedSortClickListener recommendedSortClickListener = this.mViewModelOnRecommendedSortClickedAndroidViewViewOnClickListener;
                if (recommendedSortClickListener == null) {
                    recommendedSortClickListener = new RecommendedSortClickListener();
                    this.mViewModelOnRecommendedSortClickedAndroidViewViewOnClickListener = recommendedSortClickListener;
                }
                viewModelOnRecommendedSortClickedAndroidViewViewOnClickListener = recommendedSortClickListener.setValue(viewModel);
                cheapestMinPriceGet = viewModel.getCheapestMinPrice();
                earliestMinPriceGet = viewModel.getEarliestMinPrice();
                sortBarVisibleGet = viewModel.getSortBarVisible();
            }
            // Recommended uses bit 2 and registration slot 1, following the same pattern as the
            // cheapest block above.
            if ((50 & dirtyFlags) != 0) {
                LiveData<Boolean> isRecommendedSelected = null;
                if (viewModel != null) {
                    isRecommendedSelected = viewModel.isRecommendedSelected();
                }
                updateLiveDataRegistration(1, isRecommendedSelected);
                if (isRecommendedSelected != null) {
                    recommendedIsSelectedValue = isRecommendedSelected.getValue();
                }
            }
            if ((52 & dirtyFlags) != 0) {
                LiveData<Boolean> isEarliestDepartureSelected = null;
                if (viewModel != null) {
                    isEarliestDepartureSelected = viewModel.isEarliestDepartureSelected();
                }
                updateLiveDataRegistration(2, isEarliestDepartureSelected);
                if (isEarliestDepartureSelected != null) {
                    earliestDepartureIsSelectedValue = isEarliestDepartureSelected.getValue();
                }
            }
            if ((56 & dirtyFlags) != 0) {
                LiveData<Boolean> isShortestSelected = null;
                if (viewModel != null) {
                    isShortestSelected = viewModel.isShortestSelected();
                }
                updateLiveDataRegistration(3, isShortestSelected);
                if (isShortestSelected != null) {
                    shortestIsSelectedValue = isShortestSelected.getValue();
                }
            }
        }
        // Prices, click listeners and root visibility are written only on a view-model change or a
        // full invalidation, never on a LiveData selection change.
        if ((48 & dirtyFlags) != 0) {
            this.cheapest.setOnClickListener(viewModelOnCheapestSortClickedAndroidViewViewOnClickListener);
            this.cheapest.setPrice(cheapestMinPriceGet);
            this.earliestDeparture.setOnClickListener(viewModelOnEarliestDepartureSortClickedAndroidViewViewOnClickListener);
            this.earliestDeparture.setPrice(earliestMinPriceGet);
            ViewBindings.setViewVisible(this.mboundView0, sortBarVisibleGet);
            this.recommended.setOnClickListener(viewModelOnRecommendedSortClickedAndroidViewViewOnClickListener);
            this.recommended.setPrice(recommendedMinPriceGet);
            this.shortest.setOnClickListener(viewModelOnShortestSortClickedAndroidViewViewOnClickListener);
            this.shortest.setPrice(shortestMinPriceGet);
        }
        if ((49 & dirtyFlags) != 0) {
            // A null Boolean reaches setSelected when the view model or its LiveData is null, or
            // when the LiveData holds no value yet.
            ViewBindings.setSelected(this.cheapest, cheapestIsSelectedValue);
        }
        if ((52 & dirtyFlags) != 0) {
            ViewBindings.setSelected(this.earliestDeparture, earliestDepartureIsSelectedValue);
        }
        if ((50 & dirtyFlags) != 0) {
            ViewBindings.setSelected(this.recommended, recommendedIsSelectedValue);
        }
        if ((dirtyFlags & 56) != 0) {
            ViewBindings.setSelected(this.shortest, shortestIsSelectedValue);
        }
    }

    /**
     * Flags only its own LiveData bit (1) and reports true for fieldId 0. Any other field id
     * returns false and leaves the flags untouched; the three handlers below differ only in their
     * bit.
     */
    private boolean onChangeViewModelIsCheapestSelected(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelIsRecommendedSelected(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsEarliestDepartureSelected(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelIsShortestSelected(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onChangeViewModelIsCheapestSelected;
        // localFieldId is the registration slot from updateLiveDataRegistration: 0 is cheapest, 1
        // recommended, 2 earliest departure and 3 shortest. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                onChangeViewModelIsCheapestSelected = onChangeViewModelIsCheapestSelected((LiveData) object, fieldId);
                break;
            case 1:
                onChangeViewModelIsCheapestSelected = onChangeViewModelIsRecommendedSelected((LiveData) object, fieldId);
                break;
            case 2:
                onChangeViewModelIsCheapestSelected = onChangeViewModelIsEarliestDepartureSelected((LiveData) object, fieldId);
                break;
            case 3:
                onChangeViewModelIsCheapestSelected = onChangeViewModelIsShortestSelected((LiveData) object, fieldId);
                break;
            default:
                return false;
        }
        return onChangeViewModelIsCheapestSelected;
    }

    /**
     * Holds the view model given by the last rebind and forwards a click, with the clicked view,
     * to onRecommendedSortClicked.
     */
    public static class RecommendedSortClickListener implements View.OnClickListener {
        private SortBarViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onRecommendedSortClicked(arg0);
        }

        /**
         * Returns null for a null view model, so the button ends up with no listener; otherwise
         * returns itself for use in setOnClickListener.
         */
        public RecommendedSortClickListener setValue(SortBarViewModel view) {
            this.value = view;
            if (view == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Same pattern as the recommended listener, forwarding clicks to onCheapestSortClicked.
     */
    public static class CheapestSortClickListener implements View.OnClickListener {
        private SortBarViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onCheapestSortClicked(arg0);
        }

        public CheapestSortClickListener setValue(SortBarViewModel view) {
            this.value = view;
            if (view == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Same pattern, forwarding clicks to onEarliestDepartureSortClicked.
     */
    public static class EarliestDepartureSortClickListener implements View.OnClickListener {
        private SortBarViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onEarliestDepartureSortClicked(arg0);
        }

        public EarliestDepartureSortClickListener setValue(SortBarViewModel view) {
            this.value = view;
            if (view == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Same pattern, forwarding clicks to onShortestSortClicked.
     */
    public static class ShortestSortClickListener implements View.OnClickListener {
        private SortBarViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onShortestSortClicked(arg0);
        }

        public ShortestSortClickListener setValue(SortBarViewModel view) {
            this.value = view;
            if (view == null) {
                return null;
            }
            return this;
        }
    }
}
