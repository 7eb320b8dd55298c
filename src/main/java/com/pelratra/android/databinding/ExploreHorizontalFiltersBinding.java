/*
 * Binds a horizontal strip of explore filters (price, dates, distance, themes), a covid switch
 * with an info label, a price disclaimer and a bottom shadow to an ExploreFiltersViewModel and its
 * sub-models. Each LiveData the views read is registered under a local field id from 0 to 13, and
 * a change sets the matching bit in mDirtyFlags through onFieldChange. executeBindings later takes
 * and clears those bits, re-reads only the values they cover and pushes them to the views. Bit
 * 4096 marks a new view model and bit 16384 a full invalidation, so both reload every value, and
 * only the full invalidation attaches the click and checked listeners. Clicks and switch toggles
 * come back through numbered listener objects and reach the view model only when one is set, while
 * four included layouts get the same view model and lifecycle owner and are executed after this
 * binding's own views.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.command.OneShotLiveData;
import com.pelratra.android.explore.filters.views.ExploreHorizontalFilterStatesView;
import com.pelratra.android.explore.datefilter.DistanceFilterModel;
import com.pelratra.android.explore.datefilter.ExploreDatesFilterViewModel;
import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel;
import com.pelratra.android.explore.datefilter.PriceFilterViewModel;
import com.pelratra.android.explore.datefilter.ThemesFilterViewModel;
import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.streamingsearch.params.view.SlidingOptionsSelectorFrameLayout;

public class ExploreHorizontalFiltersBinding extends ExploreHorizontalFiltersFragmentBinding implements ViewClickListener.ViewClickCallback, CompoundButtonCheckedListener.CompoundButtonCallback {

    /**
     * Tells mapBindings which included layouts sit inside which view; it is filled once in the
     * static block below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expressions to fixed slots, so the superclass can
     * receive them by index.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 18 is the total number of binding slots, the same count the public constructor passes to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slot 9, the FrameLayout, holds four included layouts in the order price, dates,
        // distance, themes, and their bindings land in slots 11, 12, 13 and 14 of the array that
        // mapBindings returns.
        sIncludes.setIncludes(9, new String[]{"explore_horizontal_price_filter", "explore_horizontal_dates_filter", "explore_horizontal_distance_filter", "explore_horizontal_themes_filter"}, new int[]{11, 12, 13, 14}, new int[]{R.layout.explore_horizontal_price_filter, R.layout.explore_horizontal_dates_filter, R.layout.explore_horizontal_distance_filter, R.layout.explore_horizontal_themes_filter});
        sViewsWithIds = new SparseIntArray();
        // Slots 15 to 17 are given to the sliding layout, the subtitle and the scroll view, which
        // the superclass constructor receives by these indexes.
        sViewsWithIds.put(R.id.filtersSlidingLayout, 15);
        sViewsWithIds.put(R.id.subtitle, 16);
        sViewsWithIds.put(R.id.filtersScrollView, 17);
    }

    private final View bottomShadow;
    private final ExploreHorizontalFilterStatesView datesFilter;
    /**
     * The four included bindings come from slots 11 to 14; this binding passes them its view
     * model, lifecycle owner, invalidation and execution.
     */
    private final ExploreHorizontalDatesFilterBinding datesFilterBinding;
    private final ExploreHorizontalFilterStatesView distanceFilter;
    private final ExploreHorizontalDistanceFilterBinding distanceFilterBinding;
    private final FrameLayout frameLayout;
    /**
     * One bit per thing that can change: bits 0 to 13 match the local field ids used in
     * onFieldChange, with bit 12 for the view model itself, and bit 14 (16384) means full
     * invalidation. After construction every read and write happens under synchronized (this).
     */
    private long mDirtyFlags;
    private final View.OnClickListener mCallbackDatesFilterClick;
    private final View.OnClickListener mCallbackThemesFilterClick;
    private final View.OnClickListener mCallbackPriceFilterClick;
    private final CompoundButton.OnCheckedChangeListener mCallbackCovidSwitchChecked;
    private final View.OnClickListener mCallbackCovidInfoClick;
    private final View.OnClickListener mCallbackDistanceFilterClick;
    private final ExploreHorizontalFilterStatesView priceFilter;
    private final ExploreHorizontalPriceFilterBinding priceFilterBinding;
    private final TextView priceDisclaimer;
    private final ConstraintLayout rootLayout;
    private final SwitchCompat covidSwitch;
    private final ExploreHorizontalFilterStatesView themesFilter;
    private final ExploreHorizontalThemesFilterBinding themesFilterBinding;

    /**
     * mapBindings walks the root view and fills an 18-slot array with the views and included
     * bindings described by sIncludes and sViewsWithIds, then hands the array to the private
     * constructor.
     */
    public ExploreHorizontalFiltersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ExploreHorizontalFiltersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 14 as the number of observable local fields (ids 0 to 13) and gives the
        // superclass the views at slots 5, 17, 15, 16 and 6. The casts assume the layout puts
        // those view types at those slots; otherwise a ClassCastException is thrown here.
        super(bindingComponent, root, 14, (ConstraintLayout) bindings[5], (ScrollView) bindings[17], (SlidingOptionsSelectorFrameLayout) bindings[15], (TextView) bindings[16], (TextView) bindings[6]);
        // All bits start set, and invalidateAll at the end of the constructor replaces them with
        // 16384.
        this.mDirtyFlags = -1L;
        // setTag(null) clears the binding tags that mapBindings used to find these views in the
        // layout.
        this.covidInfo.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceFilter = (ExploreHorizontalFilterStatesView) bindings[1];
        this.priceFilter.setTag(null);
        this.bottomShadow = (View) bindings[10];
        this.bottomShadow.setTag(null);
        this.datesFilter = (ExploreHorizontalFilterStatesView) bindings[2];
        this.datesFilter.setTag(null);
        this.distanceFilter = (ExploreHorizontalFilterStatesView) bindings[3];
        this.distanceFilter.setTag(null);
        this.themesFilter = (ExploreHorizontalFilterStatesView) bindings[4];
        this.themesFilter.setTag(null);
        this.covidSwitch = (SwitchCompat) bindings[7];
        this.covidSwitch.setTag(null);
        this.priceDisclaimer = (TextView) bindings[8];
        this.priceDisclaimer.setTag(null);
        this.frameLayout = (FrameLayout) bindings[9];
        this.frameLayout.setTag(null);
        this.priceFilterBinding = (ExploreHorizontalPriceFilterBinding) bindings[11];
        // Marks the included binding as contained by this one; its pending work is run later from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.priceFilterBinding);
        this.datesFilterBinding = (ExploreHorizontalDatesFilterBinding) bindings[12];
        setContainedBinding(this.datesFilterBinding);
        this.distanceFilterBinding = (ExploreHorizontalDistanceFilterBinding) bindings[13];
        setContainedBinding(this.distanceFilterBinding);
        this.themesFilterBinding = (ExploreHorizontalThemesFilterBinding) bindings[14];
        setContainedBinding(this.themesFilterBinding);
        this.title.setTag(null);
        // Stores this binding as the root view's tag so it can be looked up again from the view.
        setRootTag(root);
        // Each listener carries the source number that the two internal callbacks switch on: 1
        // price, 2 dates, 3 distance, 4 themes, 5 covid info, 6 covid switch.
        this.mCallbackDatesFilterClick = new ViewClickListener(this, 2);
        this.mCallbackCovidSwitchChecked = new CompoundButtonCheckedListener(this, 6);
        this.mCallbackDistanceFilterClick = new ViewClickListener(this, 3);
        this.mCallbackThemesFilterClick = new ViewClickListener(this, 4);
        this.mCallbackCovidInfoClick = new ViewClickListener(this, 5);
        this.mCallbackPriceFilterClick = new ViewClickListener(this, 1);
        // Sets the full-invalidation bit and requests a first pass, so listeners are attached and
        // every value is read on the first executeBindings.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for local field 12. Only field id 0 is handled: it sets bit
     * 4096, which every read mask in executeBindings includes, so all view-model-derived values
     * are read again. Other ids return false and schedule nothing.
     */
    private boolean onChangeViewModel(ExploreFiltersViewModel mViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each LiveData handler below follows one pattern: on field id 0 it sets the single bit for
     * its local field id (here field 10, bit 1024) and returns true so a rebind pass is scheduled.
     */
    private boolean onChangeViewModelBottomShadowVisibility(MutableLiveData<Boolean> bottomShadowVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * The switch state is a OneShotLiveData but is handled like the MutableLiveData fields,
     * setting bit 256 for local field 8.
     */
    private boolean onChangeViewModelCovidSwitchChecked(OneShotLiveData<Boolean> covidSwitchChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesFilterModelIsDatesFilterChanged(MutableLiveData<Boolean> datesFilterModelIsDatesFilterChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesFilterModelIsDatesFilterSelected(MutableLiveData<Boolean> datesFilterModelIsDatesFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDistanceFilterModelIsDistanceFilterChanged(MutableLiveData<Boolean> distanceFilterModelIsDistanceFilterChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDistanceFilterModelIsDistanceFilterSelected(MutableLiveData<Boolean> distanceFilterModelIsDistanceFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPriceDisclaimerVisibility(MutableLiveData<Boolean> priceDisclaimerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2048 (local field 11) re-runs the name text lookup and setFilterViewText for the price
     * filter view.
     */
    private boolean onChangeViewModelPriceFilterModelFilterNameText(MutableLiveData<String> priceFilterModelFilterNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPriceFilterModelIsPriceFilterChanged(MutableLiveData<Boolean> priceFilterModelIsPriceFilterChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8192 (local field 13) is tested by mask 28672, that is 8192 + 4096 + 16384, before the
     * price filter's selected state is read again.
     */
    private boolean onChangeViewModelPriceFilterModelIsPriceFilterSelected(MutableLiveData<Boolean> priceFilterModelIsPriceFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPriceFilterModelPriceFilterVisibility(MutableLiveData<Integer> priceFilterModelPriceFilterVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelThemesFilterModelIsThemesFilterChanged(MutableLiveData<Boolean> themesFilterModelIsThemesFilterChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelThemesFilterModelIsThemesFilterSelected(MutableLiveData<Boolean> themesFilterModelIsThemesFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes the five click callbacks by source number. A click before a view model is set does
     * nothing, and an unknown number matches no case and is ignored. Number 5 is attached to the
     * title view in executeBindings, so tapping the title calls onCovidInfoClicked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                ExploreFiltersViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onPriceFilterClicked();
                    break;
                }
                break;
            case 2:
                ExploreFiltersViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.onDatesFilterClicked();
                    break;
                }
                break;
            case 3:
                ExploreFiltersViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.onDistanceFilterClicked();
                    break;
                }
                break;
            case 4:
                ExploreFiltersViewModel viewModel4 = this.mViewModel;
                if (viewModel4 != null) {
                    viewModel4.onThemesFilterClicked();
                    break;
                }
                break;
            case 5:
                ExploreFiltersViewModel viewModel5 = this.mViewModel;
                if (viewModel5 != null) {
                    viewModel5.onCovidInfoClicked();
                    break;
                }
                break;
        }
    }

    /**
     * Callback 6 is the only checked-change source, so sourceId is not checked; the button and its
     * new state go straight to the view model when one is set.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        ExploreFiltersViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onCovidSwitchStateChanged(callbackArg_0, callbackArg_1);
        }
    }

    /**
     * Each read mask below is the bit of one LiveData plus 4096 (new view model) plus 16384 (full
     * invalidation). For example 20481 = 16384 + 4096 + 1 re-reads the price disclaimer when
     * everything was invalidated, the view model was replaced or that disclaimer LiveData changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Boolean bottomShadowVisibilityGet;
        Boolean priceDisclaimerVisibilityGet;
        boolean covidSwitchVisibleGet;
        boolean covidSwitchCheckedGet;
        boolean datesFilterModelIsDatesFilterSelectedGetBoolean;
        boolean datesFilterModelIsDatesFilterChangedGetBoolean;
        boolean distanceFilterModelIsDistanceFilterChangedGetBoolean;
        boolean distanceFilterModelIsDistanceFilterSelectedGetBoolean;
        boolean priceFilterModelIsPriceFilterChangedGetBoolean;
        boolean priceFilterModelIsPriceFilterSelectedGetBoolean;
        int priceFilterModelPriceFilterVisibilityGet;
        MutableLiveData<String> priceFilterModelFilterNameText;
        boolean themesFilterModelIsThemesFilterSelectedGetBoolean;
        boolean themesFilterModelIsThemesFilterChangedGetBoolean;
        // Taking and clearing the bits in one locked step means a change that arrives while the
        // views are being updated sets a fresh bit for another pass, and that bit is not wiped by
        // this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ExploreFiltersViewModel viewModel = this.mViewModel;
        // 32767 covers bits 0 to 14. With none of them set, every local falls back to null, false
        // or 0 in the else branch and no apply block below can match.
        if ((32767 & dirtyFlags) != 0) {
            if ((20481 & dirtyFlags) != 0) {
                LiveData<Boolean> priceDisclaimerVisibility = null;
                if (viewModel != null) {
                    priceDisclaimerVisibility = viewModel.getPriceDisclaimerVisibility();
                }
                // Observes the LiveData the current view model returns, under field id 0,
                // replacing any earlier registration for that id; with no view model it registers
                // null and nothing is observed.
                updateLiveDataRegistration(0, priceDisclaimerVisibility);
                if (priceDisclaimerVisibility != null) {
                    priceDisclaimerVisibilityGet = priceDisclaimerVisibility.getValue();
                } else {
                    priceDisclaimerVisibilityGet = null;
                }
            } else {
                priceDisclaimerVisibilityGet = null;
            }
            // 20546 is the union of the dates masks 20482 (selected, bit 2) and 20544 (changed,
            // bit 64), so the dates sub-model is fetched once when either value is needed.
            if ((20546 & dirtyFlags) != 0) {
                ExploreDatesFilterViewModel datesFilterModel = null;
                if (viewModel != null) {
                    datesFilterModel = viewModel.getDatesFilterModel();
                }
                if ((20482 & dirtyFlags) != 0) {
                    LiveData<Boolean> liveDatesFilterSelected = null;
                    if (datesFilterModel != null) {
                        liveDatesFilterSelected = datesFilterModel.isDatesFilterSelected();
                    }
                    updateLiveDataRegistration(1, liveDatesFilterSelected);
                    // safeUnbox turns a null LiveData value into false, so a missing sub-model or
                    // unset state shows as not selected.
                    datesFilterModelIsDatesFilterSelectedGetBoolean = ViewDataBinding.safeUnbox(liveDatesFilterSelected != null ? liveDatesFilterSelected.getValue() : null);
                } else {
                    datesFilterModelIsDatesFilterSelectedGetBoolean = false;
                }
                if ((20544 & dirtyFlags) != 0) {
                    LiveData<Boolean> liveDatesFilterChanged = null;
                    if (datesFilterModel != null) {
                        liveDatesFilterChanged = datesFilterModel.isDatesFilterChanged();
                    }
                    updateLiveDataRegistration(6, liveDatesFilterChanged);
                    datesFilterModelIsDatesFilterChangedGetBoolean = ViewDataBinding.safeUnbox(liveDatesFilterChanged != null ? liveDatesFilterChanged.getValue() : null);
                } else {
                    datesFilterModelIsDatesFilterChangedGetBoolean = false;
                }
            } else {
                datesFilterModelIsDatesFilterChangedGetBoolean = false;
                datesFilterModelIsDatesFilterSelectedGetBoolean = false;
            }
            // 20616 = 20480 + 8 + 128, the union of the distance changed (field 3) and selected
            // (field 7) masks.
            if ((20616 & dirtyFlags) != 0) {
                DistanceFilterModel distanceFilterModel = null;
                if (viewModel != null) {
                    distanceFilterModel = viewModel.getDistanceFilterModel();
                }
                if ((20488 & dirtyFlags) != 0) {
                    LiveData<Boolean> liveDistanceFilterChanged = null;
                    if (distanceFilterModel != null) {
                        liveDistanceFilterChanged = distanceFilterModel.isDistanceFilterChanged();
                    }
                    updateLiveDataRegistration(3, liveDistanceFilterChanged);
                    distanceFilterModelIsDistanceFilterChangedGetBoolean = ViewDataBinding.safeUnbox(liveDistanceFilterChanged != null ? liveDistanceFilterChanged.getValue() : null);
                } else {
                    distanceFilterModelIsDistanceFilterChangedGetBoolean = false;
                }
                if ((20608 & dirtyFlags) != 0) {
                    LiveData<Boolean> liveDistanceFilterSelected = null;
                    if (distanceFilterModel != null) {
                        liveDistanceFilterSelected = distanceFilterModel.isDistanceFilterSelected();
                    }
                    updateLiveDataRegistration(7, liveDistanceFilterSelected);
                    distanceFilterModelIsDistanceFilterSelectedGetBoolean = ViewDataBinding.safeUnbox(liveDistanceFilterSelected != null ? liveDistanceFilterSelected.getValue() : null);
                } else {
                    distanceFilterModelIsDistanceFilterSelectedGetBoolean = false;
                }
            } else {
                distanceFilterModelIsDistanceFilterChangedGetBoolean = false;
                distanceFilterModelIsDistanceFilterSelectedGetBoolean = false;
            }
            // Checked state of the covid switch, field id 8; a missing view model or null value
            // unboxes to false, leaving the switch unchecked.
            if ((20736 & dirtyFlags) != 0) {
                LiveData<Boolean> covidSwitchChecked = null;
                if (viewModel != null) {
                    covidSwitchChecked = viewModel.getCovidSwitchChecked();
                }
                updateLiveDataRegistration(8, covidSwitchChecked);
                covidSwitchCheckedGet = ViewDataBinding.safeUnbox(covidSwitchChecked != null ? covidSwitchChecked.getValue() : null);
            } else {
                covidSwitchCheckedGet = false;
            }
            // 30740 is the union of the four price masks: changed (bit 4), visibility (bit 16),
            // name text (bit 2048) and selected (bit 8192), each with 20480 added.
            if ((30740 & dirtyFlags) != 0) {
                PriceFilterViewModel priceFilterModel = null;
                if (viewModel != null) {
                    priceFilterModel = viewModel.getPriceFilterModel();
                }
                if ((20484 & dirtyFlags) != 0) {
                    LiveData<Boolean> livePriceFilterChanged = null;
                    if (priceFilterModel != null) {
                        livePriceFilterChanged = priceFilterModel.isPriceFilterChanged();
                    }
                    updateLiveDataRegistration(2, livePriceFilterChanged);
                    priceFilterModelIsPriceFilterChangedGetBoolean = ViewDataBinding.safeUnbox(livePriceFilterChanged != null ? livePriceFilterChanged.getValue() : null);
                } else {
                    priceFilterModelIsPriceFilterChangedGetBoolean = false;
                }
                if ((20496 & dirtyFlags) != 0) {
                    LiveData<Integer> livePriceFilterVisibility = null;
                    if (priceFilterModel != null) {
                        livePriceFilterVisibility = priceFilterModel.getPriceFilterVisibility();
                    }
                    updateLiveDataRegistration(4, livePriceFilterVisibility);
                    // A missing visibility value unboxes to 0, which setVisibility later treats as
                    // View.VISIBLE.
                    priceFilterModelPriceFilterVisibilityGet = ViewDataBinding.safeUnbox(livePriceFilterVisibility != null ? livePriceFilterVisibility.getValue() : null);
                } else {
                    priceFilterModelPriceFilterVisibilityGet = 0;
                }
                if ((22528 & dirtyFlags) != 0) {
                    // Keeps the name-text LiveData object itself, observed under field id 11, for
                    // setFilterViewText below.
                    priceFilterModelFilterNameText = priceFilterModel != null ? priceFilterModel.getFilterNameText() : null;
                    updateLiveDataRegistration(11, priceFilterModelFilterNameText);
                    if (priceFilterModelFilterNameText != null) {
                        priceFilterModelFilterNameText.getValue();
                    }
                } else {
                    priceFilterModelFilterNameText = null;
                }
                // 28672 = 16384 + 8192 + 4096, the mask for the price selected state at local
                // field 13.
                if ((28672 & dirtyFlags) != 0) {
                    LiveData<Boolean> priceFilterModelIsPriceFilterSelected = null;
                    if (priceFilterModel != null) {
                        priceFilterModelIsPriceFilterSelected = priceFilterModel.isPriceFilterSelected();
                    }
                    updateLiveDataRegistration(13, priceFilterModelIsPriceFilterSelected);
                    priceFilterModelIsPriceFilterSelectedGetBoolean = ViewDataBinding.safeUnbox(priceFilterModelIsPriceFilterSelected != null ? priceFilterModelIsPriceFilterSelected.getValue() : null);
                } else {
                    priceFilterModelIsPriceFilterSelectedGetBoolean = false;
                }
            } else {
                priceFilterModelIsPriceFilterSelectedGetBoolean = false;
                priceFilterModelIsPriceFilterChangedGetBoolean = false;
                priceFilterModelPriceFilterVisibilityGet = 0;
                priceFilterModelFilterNameText = null;
            }
            // 21024 = 20480 + 32 + 512, covering themes selected (field 5) and themes changed
            // (field 9).
            if ((21024 & dirtyFlags) != 0) {
                ThemesFilterViewModel themesFilterModel = null;
                if (viewModel != null) {
                    themesFilterModel = viewModel.getThemesFilterModel();
                }
                if ((20512 & dirtyFlags) != 0) {
                    LiveData<Boolean> liveThemesFilterSelected = null;
                    if (themesFilterModel != null) {
                        liveThemesFilterSelected = themesFilterModel.isThemesFilterSelected();
                    }
                    updateLiveDataRegistration(5, liveThemesFilterSelected);
                    themesFilterModelIsThemesFilterSelectedGetBoolean = ViewDataBinding.safeUnbox(liveThemesFilterSelected != null ? liveThemesFilterSelected.getValue() : null);
                } else {
                    themesFilterModelIsThemesFilterSelectedGetBoolean = false;
                }
                if ((20992 & dirtyFlags) != 0) {
                    LiveData<Boolean> liveThemesFilterChanged = null;
                    if (themesFilterModel != null) {
                        liveThemesFilterChanged = themesFilterModel.isThemesFilterChanged();
                    }
                    updateLiveDataRegistration(9, liveThemesFilterChanged);
                    themesFilterModelIsThemesFilterChangedGetBoolean = ViewDataBinding.safeUnbox(liveThemesFilterChanged != null ? liveThemesFilterChanged.getValue() : null);
                } else {
                    themesFilterModelIsThemesFilterChangedGetBoolean = false;
                }
            } else {
                themesFilterModelIsThemesFilterSelectedGetBoolean = false;
                themesFilterModelIsThemesFilterChangedGetBoolean = false;
            }
            // Bottom shadow visibility stays a boxed Boolean, possibly null, and is handed as it
            // is to ViewBindings.setViewVisible.
            if ((21504 & dirtyFlags) != 0) {
                LiveData<Boolean> bottomShadowVisibility = null;
                if (viewModel != null) {
                    bottomShadowVisibility = viewModel.getBottomShadowVisibility();
                }
                updateLiveDataRegistration(10, bottomShadowVisibility);
                if (bottomShadowVisibility != null) {
                    bottomShadowVisibilityGet = bottomShadowVisibility.getValue();
                } else {
                    bottomShadowVisibilityGet = null;
                }
            } else {
                bottomShadowVisibilityGet = null;
            }
            // Covid switch visibility comes from a plain getter, not a LiveData, so nothing
            // observes it; it is read again only when the view model is replaced or everything is
            // invalidated.
            if ((20480 & dirtyFlags) != 0 && viewModel != null) {
                covidSwitchVisibleGet = viewModel.getCovidSwitchVisible();
            } else {
                covidSwitchVisibleGet = false;
            }
        } else {
            bottomShadowVisibilityGet = null;
            priceFilterModelIsPriceFilterSelectedGetBoolean = false;
            priceFilterModelFilterNameText = null;
            datesFilterModelIsDatesFilterChangedGetBoolean = false;
            datesFilterModelIsDatesFilterSelectedGetBoolean = false;
            distanceFilterModelIsDistanceFilterChangedGetBoolean = false;
            priceFilterModelIsPriceFilterChangedGetBoolean = false;
            priceFilterModelPriceFilterVisibilityGet = 0;
            covidSwitchVisibleGet = false;
            distanceFilterModelIsDistanceFilterSelectedGetBoolean = false;
            themesFilterModelIsThemesFilterChangedGetBoolean = false;
            themesFilterModelIsThemesFilterSelectedGetBoolean = false;
            priceDisclaimerVisibilityGet = null;
            covidSwitchCheckedGet = false;
        }
        // A new view model or a full invalidation updates the covid info visibility and passes the
        // same view model down to all four included bindings.
        if ((20480 & dirtyFlags) != 0) {
            ViewBindings.setViewVisible(this.covidInfo, covidSwitchVisibleGet);
            this.priceFilterBinding.setViewModel(viewModel);
            this.datesFilterBinding.setViewModel(viewModel);
            this.distanceFilterBinding.setViewModel(viewModel);
            this.themesFilterBinding.setViewModel(viewModel);
        }
        // Listeners are attached only on full invalidation, since the listener objects are final
        // and never change.
        if ((16384 & dirtyFlags) != 0) {
            this.priceFilter.setOnClickListener(this.mCallbackPriceFilterClick);
            this.datesFilter.setOnClickListener(this.mCallbackDatesFilterClick);
            this.distanceFilter.setOnClickListener(this.mCallbackDistanceFilterClick);
            this.themesFilter.setOnClickListener(this.mCallbackThemesFilterClick);
            // The covid switch gets only the checked-change listener; the second listener argument
            // is null.
            CompoundButtonBindingAdapter.setListeners(this.covidSwitch, this.mCallbackCovidSwitchChecked, null);
            // The covid info callback, number 5, goes on the title view.
            this.title.setOnClickListener(this.mCallbackCovidInfoClick);
        }
        // Each apply block reuses the exact mask that guarded its read above, so a view is touched
        // only when its value was just read.
        if ((20496 & dirtyFlags) != 0) {
            this.priceFilter.setVisibility(priceFilterModelPriceFilterVisibilityGet);
        }
        if ((20484 & dirtyFlags) != 0) {
            this.priceFilter.setFilterIsChanged(priceFilterModelIsPriceFilterChangedGetBoolean);
        }
        if ((28672 & dirtyFlags) != 0) {
            this.priceFilter.setFilterIsSelected(priceFilterModelIsPriceFilterSelectedGetBoolean);
        }
        if ((22528 & dirtyFlags) != 0) {
            // Passes the LiveData object from the read above; it is null when there is no view
            // model or price sub-model.
            this.priceFilter.setFilterViewText(priceFilterModelFilterNameText);
        }
        if ((21504 & dirtyFlags) != 0) {
            // The boxed value goes to the helper unchanged, including when it is null.
            ViewBindings.setViewVisible(this.bottomShadow, bottomShadowVisibilityGet);
        }
        if ((20544 & dirtyFlags) != 0) {
            this.datesFilter.setFilterIsChanged(datesFilterModelIsDatesFilterChangedGetBoolean);
        }
        if ((20482 & dirtyFlags) != 0) {
            this.datesFilter.setFilterIsSelected(datesFilterModelIsDatesFilterSelectedGetBoolean);
        }
        if ((20488 & dirtyFlags) != 0) {
            this.distanceFilter.setFilterIsChanged(distanceFilterModelIsDistanceFilterChangedGetBoolean);
        }
        if ((20608 & dirtyFlags) != 0) {
            this.distanceFilter.setFilterIsSelected(distanceFilterModelIsDistanceFilterSelectedGetBoolean);
        }
        if ((20992 & dirtyFlags) != 0) {
            this.themesFilter.setFilterIsChanged(themesFilterModelIsThemesFilterChangedGetBoolean);
        }
        if ((20512 & dirtyFlags) != 0) {
            this.themesFilter.setFilterIsSelected(themesFilterModelIsThemesFilterSelectedGetBoolean);
        }
        if ((20736 & dirtyFlags) != 0) {
            // The adapter calls setChecked only when the switch state differs from the new value.
            CompoundButtonBindingAdapter.setChecked(this.covidSwitch, covidSwitchCheckedGet);
        }
        if ((20481 & dirtyFlags) != 0) {
            // Uses the price disclaimer value read under mask 20481, which may be null.
            ViewBindings.setViewVisible(this.priceDisclaimer, priceDisclaimerVisibilityGet);
        }
        // The included bindings run after this binding's views, each applying only its own pending
        // changes, including the view model just passed to them.
        executeBindingsOn(this.priceFilterBinding);
        executeBindingsOn(this.datesFilterBinding);
        executeBindingsOn(this.distanceFilterBinding);
        executeBindingsOn(this.themesFilterBinding);
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the four included bindings
     * has its own; the lock covers only this binding's flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.priceFilterBinding.hasPendingBindings() || this.datesFilterBinding.hasPendingBindings() || this.distanceFilterBinding.hasPendingBindings() || this.themesFilterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 16384 is the flag that forces every binding, listeners included, to be applied again
        synchronized (this) {
            this.mDirtyFlags = 16384L;
        }
        // Each included binding is invalidated too, so a full pass also re-applies everything
        // inside the four included layouts before requestRebind schedules it.
        this.priceFilterBinding.invalidateAll();
        this.datesFilterBinding.invalidateAll();
        this.distanceFilterBinding.invalidateAll();
        this.themesFilterBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches a change by the local field id it was registered under in executeBindings or
     * setViewModel. The cast matches the type registered for that id, and unknown ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPriceDisclaimerVisibility((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelDatesFilterModelIsDatesFilterSelected((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelPriceFilterModelIsPriceFilterChanged((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelDistanceFilterModelIsDistanceFilterChanged((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelPriceFilterModelPriceFilterVisibility((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelThemesFilterModelIsThemesFilterSelected((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelDatesFilterModelIsDatesFilterChanged((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelDistanceFilterModelIsDistanceFilterSelected((MutableLiveData) object, fieldId);
            case 8:
                return onChangeViewModelCovidSwitchChecked((OneShotLiveData) object, fieldId);
            case 9:
                return onChangeViewModelThemesFilterModelIsThemesFilterChanged((MutableLiveData) object, fieldId);
            case 10:
                return onChangeViewModelBottomShadowVisibility((MutableLiveData) object, fieldId);
            case 11:
                return onChangeViewModelPriceFilterModelFilterNameText((MutableLiveData) object, fieldId);
            case 12:
                return onChangeViewModel((ExploreFiltersViewModel) object, fieldId);
            case 13:
                return onChangeViewModelPriceFilterModelIsPriceFilterSelected((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Data binding observes LiveData only while a lifecycle owner is set, so the same owner is
     * passed to the four included bindings; without it the filter states here and there would not
     * follow changes.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.priceFilterBinding.setLifecycleOwner(lifecycleOwner);
        this.datesFilterBinding.setLifecycleOwner(lifecycleOwner);
        this.distanceFilterBinding.setLifecycleOwner(lifecycleOwner);
        this.themesFilterBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 86, the id setViewModel also notifies with, is accepted; any other id
     * returns false and leaves the binding unchanged. Passing anything other than an
     * ExploreFiltersViewModel for 86 throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 != variableId) {
            variableSet = false;
        } else {
            setViewModel((ExploreFiltersViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ExploreFiltersViewModel viewModel) {
        // Registers the view model under local field 12 so its change notifications reach
        // onChangeViewModel; bit 4096 then makes the next pass read every value derived from it.
        updateRegistration(12, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        // Notifies observers of this binding that variable 86 changed, then schedules the rebind
        // pass through the superclass.
        notifyPropertyChanged(86);
        super.requestRebind();
    }
}
