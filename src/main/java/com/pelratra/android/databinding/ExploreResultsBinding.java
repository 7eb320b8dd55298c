/*
 * Binds an explore results layout: a root ConstraintLayout, a CoordinatorLayout that includes a
 * bottom-sheet binding, and a page-toggle label. Each of the eleven variable setters stores a view
 * model, sets its bit in mDirtyFlags and requests a rebind. executeBindings then takes a snapshot
 * of the flags and clears them. It forwards only the changed view models to the included
 * bottom-sheet binding and sets the toggle text. The toggle view model and its LiveData text are
 * observed, so their changes come in through onFieldChange and set bits too; every flag access
 * holds the lock on this.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.ExploreCardViewModel;
import com.pelratra.android.explore.ExploreOriginDetailLayout;
import com.pelratra.android.explore.ExploreResultsRecyclerView;
import com.pelratra.android.explore.countries.ExploreToggleViewModel;
import com.pelratra.android.explore.details.CheapestDatesViewModel;
import com.pelratra.android.explore.details.CovidInfoViewModel;
import com.pelratra.android.explore.details.ExploreCityImagesViewModel;
import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel;
import com.pelratra.android.explore.details.AvailabilityGraph;
import com.pelratra.android.explore.details.NearbyHotelsViewModel;
import com.pelratra.android.explore.details.PriceTrendGraph;
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel;
import com.pelratra.android.explore.details.WeatherGraph;

public class ExploreResultsBinding extends ExploreMapActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expressions to array slots 4 to 12, so mapBindings
     * can place them for the super constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * One bit per pending change: 1 bottom sheet, 2 toggle-text LiveData, 4 toggle view model, 8
     * to 4096 the ten other view models, and 8192 a full rebind.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        // The 13 matches the slot count passed to mapBindings; slot 1, the coordinator, includes
        // the bottom-sheet layout, whose binding lands in slot 3.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"explore_map_bottom_sheet_view"}, new int[]{3}, new int[]{R.layout.explore_map_bottom_sheet_view});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 4);
        sparseIntArray.put(R.id.listViewFragment, 5);
        sparseIntArray.put(R.id.noResultsMessage, 6);
        sparseIntArray.put(R.id.filtersFragment, 7);
        sparseIntArray.put(R.id.originDetailLayout, 8);
        sparseIntArray.put(R.id.airportCardsList, 9);
        sparseIntArray.put(R.id.pageToggleButton, 10);
        sparseIntArray.put(R.id.toggleIcon, 11);
        sparseIntArray.put(R.id.pageToggleBarrier, 12);
    }

    public ExploreResultsBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree once and fills a 13-slot array that the private
        // constructor unpacks by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ExploreResultsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 3 is the number of observed fields, which are ids 0 to 2 in onFieldChange; slot 1 is
        // the CoordinatorLayout and slot 2 the toggle TextView.
        super(dataBindingComponent, view, 3, (ExploreResultsRecyclerView) objArr[9], (ExploreMapBottomSheetBinding) objArr[3], (FrameLayout) objArr[7], (CoordinatorLayout) objArr[1], (FrameLayout) objArr[5], (TextView) objArr[6], (ExploreOriginDetailLayout) objArr[8], (Barrier) objArr[12], (LinearLayout) objArr[10], (ImageView) objArr[11], (TextView) objArr[2], (R9Toolbar) objArr[4]);
        // Setting every bit makes the first pass apply all branches; invalidateAll below then
        // replaces it with 8192, which is also in every mask.
        this.mDirtyFlags = -1L;
        // Marks the bottom-sheet binding as contained by this one, so it is rebound as part of
        // this binding's pass.
        setContainedBinding(this.cityDetailsBottomSheet);
        // Clearing the tags that mapBindings used to locate views leaves them free for other use.
        this.generalContent.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.toggleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only change id 0, a whole-object change, dirties bit 1; any other id returns false, so no
     * rebind is requested.
     */
    private boolean onChangeCityDetailsBottomSheet(ExploreMapBottomSheetBinding bottomSheetBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Uses bit 4, the same bit setViewModel sets, so a change inside the view model and a
     * replacement both re-read the toggle text.
     */
    private boolean onChangeViewModel(ExploreToggleViewModel exploreToggleViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Fires when the toggle-text LiveData emits; bit 2 is part of mask 8198 in executeBindings.
     */
    private boolean onChangeViewModelPageToggleButtonText(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        // The snapshot is taken and cleared under the lock, so a change that arrives during the
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CovidInfoViewModel covidInfoViewModel = this.mCovidInfoViewModel;
        ExploreCardViewModel exploreCardViewModel = this.mTopCardViewModel;
        ExploreCityImagesViewModel exploreCityImagesViewModel = this.mPhotoGalleryViewModel;
        WeatherGraph weatherGraph = this.mWeatherViewModel;
        UpcomingDeparturesViewModel upcomingDeparturesViewModel = this.mUpcomingDeparturesViewModel;
        ExploreDetailsPriceAlertViewModel exploreDetailsPriceAlertViewModel = this.mPriceAlertViewModel;
        CheapestDatesViewModel cheapestDatesViewModel = this.mCheapestDatesViewModel;
        AvailabilityGraph availabilityGraph = this.mScheduleInfoViewModel;
        PriceTrendGraph priceTrendGraph = this.mPriceChangeViewModel;
        ExploreToggleViewModel exploreToggleViewModel = this.mViewModel;
        NearbyHotelsViewModel nearbyHotelsViewModel = this.mHotelsViewModel;
        String str = null;
        // 8198 is 8192 + 4 + 2, so the text is re-read on a full rebind, a new view model, or a
        // LiveData emission; for example, after setViewModel, j & 8198 is 4.
        if ((j & 8198) != 0) {
            // With a null view model the LiveData is null, and registering null on slot 1 drops
            // the observer on any earlier LiveData.
            LiveData pageToggleButtonText = exploreToggleViewModel != null ? exploreToggleViewModel.getPageToggleButtonText() : null;
            updateLiveDataRegistration(1, pageToggleButtonText);
            if (pageToggleButtonText != null) {
                // If the LiveData has no value yet, str stays null.
                str = (String) pageToggleButtonText.getValue();
            }
        }
        // Each mask is 8192 plus one setter's bit, for example 8704 = 8192 + 512 for cheapest
        // dates, so a view model is forwarded only after its setter ran or on a full rebind.
        if ((j & 8704) != 0) {
            this.cityDetailsBottomSheet.setCheapestDatesViewModel(cheapestDatesViewModel);
        }
        if ((j & 12288) != 0) {
            this.cityDetailsBottomSheet.setHotelsViewModel(nearbyHotelsViewModel);
        }
        if ((j & 8224) != 0) {
            this.cityDetailsBottomSheet.setPhotoGalleryViewModel(exploreCityImagesViewModel);
        }
        if ((j & 8200) != 0) {
            this.cityDetailsBottomSheet.setCovidInfoViewModel(covidInfoViewModel);
        }
        if ((j & 10240) != 0) {
            this.cityDetailsBottomSheet.setPriceChangeViewModel(priceTrendGraph);
        }
        if ((j & 8208) != 0) {
            this.cityDetailsBottomSheet.setTopCardViewModel(exploreCardViewModel);
        }
        if ((j & 8256) != 0) {
            this.cityDetailsBottomSheet.setWeatherViewModel(weatherGraph);
        }
        if ((j & 9216) != 0) {
            this.cityDetailsBottomSheet.setScheduleInfoViewModel(availabilityGraph);
        }
        if ((j & 8320) != 0) {
            this.cityDetailsBottomSheet.setUpcomingDeparturesViewModel(upcomingDeparturesViewModel);
        }
        if ((j & 8448) != 0) {
            this.cityDetailsBottomSheet.setPriceAlertViewModel(exploreDetailsPriceAlertViewModel);
        }
        // Uses the same mask as the read, so str is written only when it was just read; otherwise
        // str would still be null and would blank the label.
        if ((j & 8198) != 0) {
            TextViewBindingAdapter.setText(this.toggleText, str);
        }
        // Runs the bottom sheet's pending bindings now, so the view models forwarded above take
        // effect in this same pass.
        executeBindingsOn(this.cityDetailsBottomSheet);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then asks the bottom sheet, whose pending work is
        // carried out by this binding's pass.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.cityDetailsBottomSheet.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is in every mask in executeBindings, so one assignment marks everything; any
            // single bits it overwrites are covered by it.
            this.mDirtyFlags = 8192;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        this.cityDetailsBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The ids match the registrations: 0 the bottom sheet, 1 the LiveData from
        // updateLiveDataRegistration(1, ...), 2 the view model from updateRegistration(2, ...).
        if (i == 0) {
            return onChangeCityDetailsBottomSheet((ExploreMapBottomSheetBinding) obj, i2);
        }
        if (i == 1) {
            return onChangeViewModelPageToggleButtonText((MutableLiveData) obj, i2);
        }
        if (i != 2) {
            return false;
        }
        return onChangeViewModel((ExploreToggleViewModel) obj, i2);
    }

    @Override // com.pelratra.android.databinding.ExploreMapActivityBinding
    public void setCheapestDatesViewModel(CheapestDatesViewModel cheapestDatesViewModel) {
        // The field is written before bit 512 is set, so a pass that sees the bit reads this view
        // model; 10 is the variable id that setVariable dispatches on.
        this.mCheapestDatesViewModel = cheapestDatesViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override // com.pelratra.android.databinding.ExploreMapActivityBinding
    public void setCovidInfoViewModel(CovidInfoViewModel covidInfoViewModel) {
        // Bit 8 maps to mask 8200 in executeBindings; variable id 11.
        this.mCovidInfoViewModel = covidInfoViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override // com.pelratra.android.databinding.ExploreMapActivityBinding
    public void setHotelsViewModel(NearbyHotelsViewModel nearbyHotelsViewModel) {
        // Bit 4096 maps to mask 12288 = 8192 + 4096; variable id 25.
        this.mHotelsViewModel = nearbyHotelsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The bottom sheet gets the same owner, because its LiveData observers need one to receive
        // updates.
        super.setLifecycleOwner(lifecycleOwner);
        this.cityDetailsBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.pelratra.android.databinding.ExploreMapActivityBinding
    public void setPhotoGalleryViewModel(ExploreCityImagesViewModel exploreCityImagesViewModel) {
        // Bit 32 maps to mask 8224; variable id 53.
        this.mPhotoGalleryViewModel = exploreCityImagesViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override // com.pelratra.android.databinding.ExploreMapActivityBinding
    public void setPriceAlertViewModel(ExploreDetailsPriceAlertViewModel exploreDetailsPriceAlertViewModel) {
        // Bit 256 maps to mask 8448; variable id 57.
        this.mPriceAlertViewModel = exploreDetailsPriceAlertViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override // com.pelratra.android.databinding.ExploreMapActivityBinding
    public void setPriceChangeViewModel(PriceTrendGraph priceTrendGraph) {
        // Bit 2048 maps to mask 10240; variable id 58.
        this.mPriceChangeViewModel = priceTrendGraph;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override // com.pelratra.android.databinding.ExploreMapActivityBinding
    public void setScheduleInfoViewModel(AvailabilityGraph availabilityGraph) {
        // Bit 1024 maps to mask 9216; variable id 62.
        this.mScheduleInfoViewModel = availabilityGraph;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override // com.pelratra.android.databinding.ExploreMapActivityBinding
    public void setTopCardViewModel(ExploreCardViewModel exploreCardViewModel) {
        // Bit 16 maps to mask 8208; variable id 83.
        this.mTopCardViewModel = exploreCardViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override // com.pelratra.android.databinding.ExploreMapActivityBinding
    public void setUpcomingDeparturesViewModel(UpcomingDeparturesViewModel upcomingDeparturesViewModel) {
        // Bit 128 maps to mask 8320; variable id 84.
        this.mUpcomingDeparturesViewModel = upcomingDeparturesViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Dispatches by the same ids the setters pass to notifyPropertyChanged; for example,
        // setVariable(62, graph) calls setScheduleInfoViewModel and sets bit 1024. The cast fails
        // if obj has the wrong type.
        if (11 == i) {
            setCovidInfoViewModel((CovidInfoViewModel) obj);
        } else if (83 == i) {
            setTopCardViewModel((ExploreCardViewModel) obj);
        } else if (53 == i) {
            setPhotoGalleryViewModel((ExploreCityImagesViewModel) obj);
        } else if (89 == i) {
            setWeatherViewModel((WeatherGraph) obj);
        } else if (84 == i) {
            setUpcomingDeparturesViewModel((UpcomingDeparturesViewModel) obj);
        } else if (57 == i) {
            setPriceAlertViewModel((ExploreDetailsPriceAlertViewModel) obj);
        } else if (10 == i) {
            setCheapestDatesViewModel((CheapestDatesViewModel) obj);
        } else if (62 == i) {
            setScheduleInfoViewModel((AvailabilityGraph) obj);
        } else if (58 == i) {
            setPriceChangeViewModel((PriceTrendGraph) obj);
        } else if (86 == i) {
            setViewModel((ExploreToggleViewModel) obj);
        } else if (25 != i) {
            return false;
        } else {
            setHotelsViewModel((NearbyHotelsViewModel) obj);
        }
        return true;
    }

    @Override // com.pelratra.android.databinding.ExploreMapActivityBinding
    public void setViewModel(ExploreToggleViewModel exploreToggleViewModel) {
        // The only variable that is itself observed; registering on slot 2 moves observation from
        // the previous view model, so its changes no longer set bit 4.
        updateRegistration(2, exploreToggleViewModel);
        this.mViewModel = exploreToggleViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override // com.pelratra.android.databinding.ExploreMapActivityBinding
    public void setWeatherViewModel(WeatherGraph weatherGraph) {
        // Bit 64 maps to mask 8256; variable id 89.
        this.mWeatherViewModel = weatherGraph;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
}
