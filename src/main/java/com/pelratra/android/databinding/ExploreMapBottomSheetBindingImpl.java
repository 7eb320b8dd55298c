/*
 * Binds the explore-map bottom sheet to ten view-model variables, each handed to its own included
 * child binding, and to a top card whose click listener and height come from the top-card view
 * model. Each setter stores its variable, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits, then pushes only the values whose own
 * bit, or the invalidate-all bit, is set. Changes from the card-height LiveData and from the child
 * bindings arrive through onFieldChange, which marks further bits. Lifecycle owner, invalidation
 * and pending-binding checks are passed on to every child, and each rebind pass ends by running
 * every child's own pending bindings.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

/**
 * The superclass holds the included bindings and the named views. This class holds the variables,
 * three container views and mDirtyFlags, and every access to mDirtyFlags is guarded by the monitor
 * of this.
 */
public class ExploreMapBottomSheetBindingImpl extends ExploreMapBottomSheetBinding {

    /**
     * sIncludes spreads the included layouts over the 17 slots. The view in slot 1 hosts one
     * included layout bound into slot 4, the view in slot 2 hosts seven bound into slots 7 to 13,
     * and the view in slot 3 hosts two bound into slots 5 and 6. In each setIncludes call the
     * name, slot and layout arrays are matched by position, so they must keep the same length and
     * order.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sViewsWithIds places the views that have an id but no binding expression in slots 14 to 16,
     * after every slot used by bound views and includes, so the two tables together cover slots 1
     * to 16 and the root takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[]{"explore_airport_list_item_content"}, new int[]{4}, new int[]{R.layout.explore_airport_list_item_content});
        sIncludes.setIncludes(2, new String[]{"explore_covid_info_layout", "explore_price_change_layout", "explore_map_bottom_sheet_cheapest_dates", "explore_map_bottom_sheet_weather", "explore_schedule_info_layout", "explore_upcoming_departures_layout", "explore_map_bottom_sheet_hotels"}, new int[]{7, 8, 9, 10, 11, 12, 13}, new int[]{R.layout.explore_covid_info_layout, R.layout.explore_price_change_layout, R.layout.explore_map_bottom_sheet_cheapest_dates, R.layout.explore_map_bottom_sheet_weather, R.layout.explore_schedule_info_layout, R.layout.explore_upcoming_departures_layout, R.layout.explore_map_bottom_sheet_hotels});
        sIncludes.setIncludes(3, new String[]{"explore_map_bottom_sheet_city_image_gallery", "explore_map_bottom_sheet_price_alert"}, new int[]{5, 6}, new int[]{R.layout.explore_map_bottom_sheet_city_image_gallery, R.layout.explore_map_bottom_sheet_price_alert});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pullLine, 14);
        sViewsWithIds.put(R.id.details, 15);
        sViewsWithIds.put(R.id.dropShadow, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The containers in slots 2 and 3 host the included sections; here they are used only so the
     * constructor can clear their tags.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    /**
     * mapBindings walks the inflated tree from root using the two static tables and returns a
     * 17-element array of views and child bindings indexed by slot; the private constructor then
     * casts each slot to its field's type.
     */
    public ExploreMapBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed to super sizes the table of observed local fields, which matches localFieldId
     * cases 0 to 10 in onFieldChange. Each bindings[i] cast must match what sits in slot i,
     * otherwise construction fails with a ClassCastException.
     */
    private ExploreMapBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (com.pelratra.android.databinding.ExploreMapCheapestDatesBinding) bindings[9]
            , (com.pelratra.android.databinding.ExploreCovidInfoLayoutBinding) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.pelratra.android.databinding.ExploreMapBottomSheetHotelsBinding) bindings[13]
            , (com.pelratra.android.databinding.ExploreMapBottomSheetCityImageGalleryBinding) bindings[5]
            , (com.pelratra.android.databinding.ExploreMapBottomSheetPriceAlertBinding) bindings[6]
            , (com.pelratra.android.databinding.ExplorePriceChangeLayoutBinding) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (com.pelratra.android.databinding.ExploreScheduleInfoLayoutBinding) bindings[11]
            , (com.pelratra.android.databinding.ExploreAirportListItemContentBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.pelratra.android.databinding.ExploreUpcomingDeparturesBinding) bindings[12]
            , (com.pelratra.android.databinding.ExploreMapWeatherBinding) bindings[10]
            );
        // setContainedBinding records this binding as the child's container, so rebind requests
        // made by a child go through this binding.
        setContainedBinding(this.cheapestDates);
        setContainedBinding(this.covidInfo);
        setContainedBinding(this.hotels);
        setContainedBinding(this.imageGallery);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the layout-time tags that mapBindings used to find these
        // views; topCardContent gets the same treatment below.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.priceAlertToggle);
        setContainedBinding(this.priceChange);
        setContainedBinding(this.scheduleInfo);
        setContainedBinding(this.topCard);
        this.topCardContent.setTag(null);
        setContainedBinding(this.upcomingDepartures);
        setContainedBinding(this.weather);
        // setRootTag stores this binding on the root view. invalidateAll has to come last because
        // it calls into every child field assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 21 (0x200000) is set, and every mask in executeBindings includes it, so the
        // first pass after invalidation rebinds every variable. The children are invalidated
        // separately below.
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        topCard.invalidateAll();
        imageGallery.invalidateAll();
        priceAlertToggle.invalidateAll();
        covidInfo.invalidateAll();
        priceChange.invalidateAll();
        cheapestDates.invalidateAll();
        weather.invalidateAll();
        scheduleInfo.invalidateAll();
        upcomingDepartures.invalidateAll();
        hotels.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding has any dirty bit or if any child reports pending work. The
        // children are checked in a fixed order and the first true ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topCard.hasPendingBindings()) {
            return true;
        }
        if (imageGallery.hasPendingBindings()) {
            return true;
        }
        if (priceAlertToggle.hasPendingBindings()) {
            return true;
        }
        if (covidInfo.hasPendingBindings()) {
            return true;
        }
        if (priceChange.hasPendingBindings()) {
            return true;
        }
        if (cheapestDates.hasPendingBindings()) {
            return true;
        }
        if (weather.hasPendingBindings()) {
            return true;
        }
        if (scheduleInfo.hasPendingBindings()) {
            return true;
        }
        if (upcomingDepartures.hasPendingBindings()) {
            return true;
        }
        if (hotels.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a variable id to its typed setter. An unknown id changes nothing and returns false.
        // A known id with a value of the wrong type throws a ClassCastException from the cast, and
        // null is accepted and passed on.
        boolean variableSet = true;
            if (11 == variableId) {
                setCovidInfoViewModel((com.pelratra.android.explore.details.CovidInfoViewModel) variable);
            }
            else if (83 == variableId) {
                setTopCardViewModel((com.pelratra.android.explore.ExploreCardViewModel) variable);
            }
            else if (53 == variableId) {
                setPhotoGalleryViewModel((com.pelratra.android.explore.details.ExploreCityImagesViewModel) variable);
            }
            else if (89 == variableId) {
                setWeatherViewModel((com.pelratra.android.explore.details.WeatherGraph) variable);
            }
            else if (84 == variableId) {
                setUpcomingDeparturesViewModel((com.pelratra.android.explore.details.UpcomingDeparturesViewModel) variable);
            }
            else if (57 == variableId) {
                setPriceAlertViewModel((com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel) variable);
            }
            else if (10 == variableId) {
                setCheapestDatesViewModel((com.pelratra.android.explore.details.CheapestDatesViewModel) variable);
            }
            else if (62 == variableId) {
                setScheduleInfoViewModel((com.pelratra.android.explore.details.AvailabilityGraph) variable);
            }
            else if (58 == variableId) {
                setPriceChangeViewModel((com.pelratra.android.explore.details.PriceTrendGraph) variable);
            }
            else if (25 == variableId) {
                setHotelsViewModel((com.pelratra.android.explore.details.NearbyHotelsViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setCovidInfoViewModel(@Nullable com.pelratra.android.explore.details.CovidInfoViewModel CovidInfoViewModel) {
        // The field is written before the bit is set under the lock that executeBindings takes to
        // read and clear mDirtyFlags, so a pass that sees bit 11 also sees this value. The model
        // is not registered for observation, so only replacing it triggers a rebind.
        this.mCovidInfoViewModel = CovidInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setTopCardViewModel(@Nullable com.pelratra.android.explore.ExploreCardViewModel TopCardViewModel) {
        // Bit 12 appears in two masks in executeBindings, so replacing the top-card model
        // refreshes both the card height and the click listener together with the topCard child
        // model.
        this.mTopCardViewModel = TopCardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setPhotoGalleryViewModel(@Nullable com.pelratra.android.explore.details.ExploreCityImagesViewModel PhotoGalleryViewModel) {
        this.mPhotoGalleryViewModel = PhotoGalleryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setWeatherViewModel(@Nullable com.pelratra.android.explore.details.WeatherGraph WeatherViewModel) {
        this.mWeatherViewModel = WeatherViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setUpcomingDeparturesViewModel(@Nullable com.pelratra.android.explore.details.UpcomingDeparturesViewModel UpcomingDeparturesViewModel) {
        this.mUpcomingDeparturesViewModel = UpcomingDeparturesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setPriceAlertViewModel(@Nullable com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel PriceAlertViewModel) {
        this.mPriceAlertViewModel = PriceAlertViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setCheapestDatesViewModel(@Nullable com.pelratra.android.explore.details.CheapestDatesViewModel CheapestDatesViewModel) {
        this.mCheapestDatesViewModel = CheapestDatesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setScheduleInfoViewModel(@Nullable com.pelratra.android.explore.details.AvailabilityGraph ScheduleInfoViewModel) {
        this.mScheduleInfoViewModel = ScheduleInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setPriceChangeViewModel(@Nullable com.pelratra.android.explore.details.PriceTrendGraph PriceChangeViewModel) {
        this.mPriceChangeViewModel = PriceChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setHotelsViewModel(@Nullable com.pelratra.android.explore.details.NearbyHotelsViewModel HotelsViewModel) {
        // Bit 20 is tested only by the hotels branch (mask 0x300000), so replacing this model
        // rebinds no other child.
        this.mHotelsViewModel = HotelsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is kept on this binding, which observes the card-height LiveData, and is also
        // given to every child. A child without an owner could not observe LiveData in its own
        // layout.
        super.setLifecycleOwner(lifecycleOwner);
        topCard.setLifecycleOwner(lifecycleOwner);
        imageGallery.setLifecycleOwner(lifecycleOwner);
        priceAlertToggle.setLifecycleOwner(lifecycleOwner);
        covidInfo.setLifecycleOwner(lifecycleOwner);
        priceChange.setLifecycleOwner(lifecycleOwner);
        cheapestDates.setLifecycleOwner(lifecycleOwner);
        weather.setLifecycleOwner(lifecycleOwner);
        scheduleInfo.setLifecycleOwner(lifecycleOwner);
        upcomingDepartures.setLifecycleOwner(lifecycleOwner);
        hotels.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the registered source that changed: 9 is the LiveData registered in
        // executeBindings, and the other ids are the included bindings. An unknown id returns
        // false, so no rebind follows from it.
        switch (localFieldId) {
            case 0 :
                return onChangeCovidInfo((com.pelratra.android.databinding.ExploreCovidInfoLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTopCard((com.pelratra.android.databinding.ExploreAirportListItemContentBinding) object, fieldId);
            case 2 :
                return onChangeHotels((com.pelratra.android.databinding.ExploreMapBottomSheetHotelsBinding) object, fieldId);
            case 3 :
                return onChangeUpcomingDepartures((com.pelratra.android.databinding.ExploreUpcomingDeparturesBinding) object, fieldId);
            case 4 :
                return onChangeWeather((com.pelratra.android.databinding.ExploreMapWeatherBinding) object, fieldId);
            case 5 :
                return onChangeScheduleInfo((com.pelratra.android.databinding.ExploreScheduleInfoLayoutBinding) object, fieldId);
            case 6 :
                return onChangeImageGallery((com.pelratra.android.databinding.ExploreMapBottomSheetCityImageGalleryBinding) object, fieldId);
            case 7 :
                return onChangePriceChange((com.pelratra.android.databinding.ExplorePriceChangeLayoutBinding) object, fieldId);
            case 8 :
                return onChangePriceAlertToggle((com.pelratra.android.databinding.ExploreMapBottomSheetPriceAlertBinding) object, fieldId);
            case 9 :
                return onChangeTopCardViewModelHotelCityCardHeightPx((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeCheapestDates((com.pelratra.android.databinding.ExploreMapCheapestDatesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCovidInfo(com.pelratra.android.databinding.ExploreCovidInfoLayoutBinding CovidInfo, int fieldId) {
        // Only fieldId 0 marks the bit; any other field id returns false and leaves the flags
        // alone. Bit 0 is in no mask of executeBindings, so its only effect is to make mDirtyFlags
        // nonzero, which hasPendingBindings then reports.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopCard(com.pelratra.android.databinding.ExploreAirportListItemContentBinding TopCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotels(com.pelratra.android.databinding.ExploreMapBottomSheetHotelsBinding Hotels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpcomingDepartures(com.pelratra.android.databinding.ExploreUpcomingDeparturesBinding UpcomingDepartures, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeather(com.pelratra.android.databinding.ExploreMapWeatherBinding Weather, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScheduleInfo(com.pelratra.android.databinding.ExploreScheduleInfoLayoutBinding ScheduleInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageGallery(com.pelratra.android.databinding.ExploreMapBottomSheetCityImageGalleryBinding ImageGallery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceChange(com.pelratra.android.databinding.ExplorePriceChangeLayoutBinding PriceChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceAlertToggle(com.pelratra.android.databinding.ExploreMapBottomSheetPriceAlertBinding PriceAlertToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopCardViewModelHotelCityCardHeightPx(androidx.lifecycle.LiveData<java.lang.Integer> TopCardViewModelHotelCityCardHeightPx, int fieldId) {
        // A new card height sets bit 9. Mask 0x201200 includes bit 9, so the next pass rereads the
        // height and resizes topCardContent. The listener's mask 0x201000 lacks bit 9, so the
        // click listener is left untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheapestDates(com.pelratra.android.databinding.ExploreMapCheapestDatesBinding CheapestDates, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, and the variables are read after it. A
        // setter that runs during this pass therefore sets a fresh bit and gets another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.explore.details.CovidInfoViewModel covidInfoViewModel = mCovidInfoViewModel;
        com.pelratra.android.explore.ExploreCardViewModel topCardViewModel = mTopCardViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> topCardViewModelHotelCityCardHeightPx = null;
        com.pelratra.android.explore.details.AvailabilityGraph scheduleInfoViewModel = mScheduleInfoViewModel;
        com.pelratra.android.explore.details.NearbyHotelsViewModel hotelsViewModel = mHotelsViewModel;
        com.pelratra.android.explore.details.WeatherGraph weatherViewModel = mWeatherViewModel;
        java.lang.Integer topCardViewModelHotelCityCardHeightPxGetValueJavaLangInteger = null;
        com.pelratra.android.explore.details.UpcomingDeparturesViewModel upcomingDeparturesViewModel = mUpcomingDeparturesViewModel;
        com.pelratra.android.explore.details.CheapestDatesViewModel cheapestDatesViewModel = mCheapestDatesViewModel;
        com.pelratra.android.explore.details.ExploreCityImagesViewModel photoGalleryViewModel = mPhotoGalleryViewModel;
        com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel priceAlertViewModel = mPriceAlertViewModel;
        int boxTopCardViewModelHotelCityCardHeightPxGetValue = 0;
        com.pelratra.android.explore.details.PriceTrendGraph priceChangeViewModel = mPriceChangeViewModel;
        android.view.View.OnClickListener topCardViewModelFindFlightsClicked = null;

        // 0x201200 combines bit 21 (invalidate all), bit 12 (top-card model replaced) and bit 9
        // (height LiveData changed).
        if ((dirtyFlags & 0x201200L) != 0) {


                if (topCardViewModel != null) {
                    // read topCardViewModel.hotelCityCardHeightPx
                    topCardViewModelHotelCityCardHeightPx = topCardViewModel.getHotelCityCardHeightPx();
                }
                // updateLiveDataRegistration(9, ...) moves observation to the current LiveData, or
                // ends it when the model or its LiveData is null. After that, a replaced model's
                // LiveData no longer reaches onFieldChange.
                updateLiveDataRegistration(9, topCardViewModelHotelCityCardHeightPx);


                if (topCardViewModelHotelCityCardHeightPx != null) {
                    // read topCardViewModelHotelCityCardHeightPx.getValue()
                    topCardViewModelHotelCityCardHeightPxGetValueJavaLangInteger = topCardViewModelHotelCityCardHeightPx.getValue();
                }


                // read ViewDataBinding.safeUnbox(topCardViewModelHotelCityCardHeightPx.getValue())
                boxTopCardViewModelHotelCityCardHeightPxGetValue = ViewDataBinding.safeUnbox(topCardViewModelHotelCityCardHeightPxGetValueJavaLangInteger);
        }
        // The listener is read again only on invalidation or when the top-card model is replaced
        // (bits 21 and 12). With a null model it stays null, and topCardContent's click listener
        // is set to null.
        if ((dirtyFlags & 0x201000L) != 0) {



                if (topCardViewModel != null) {
                    // read topCardViewModel::getFindFlightsClicked
                    topCardViewModelFindFlightsClicked = topCardViewModel.getFindFlightsClicked();
                }
        }


        // Each child gets its model only when its own setter bit or bit 21 is set; for example,
        // 0x220000 is bit 17 (cheapest-dates model) plus bit 21. A null model is handed over as
        // well.
        if ((dirtyFlags & 0x220000L) != 0) {

            this.cheapestDates.setViewModel(cheapestDatesViewModel);
        }
        if ((dirtyFlags & 0x200800L) != 0) {

            this.covidInfo.setViewModel(covidInfoViewModel);
        }
        if ((dirtyFlags & 0x300000L) != 0) {

            this.hotels.setViewModel(hotelsViewModel);
        }
        if ((dirtyFlags & 0x202000L) != 0) {

            this.imageGallery.setViewModel(photoGalleryViewModel);
        }
        if ((dirtyFlags & 0x210000L) != 0) {

            this.priceAlertToggle.setViewModel(priceAlertViewModel);
        }
        if ((dirtyFlags & 0x280000L) != 0) {

            this.priceChange.setViewModel(priceChangeViewModel);
        }
        if ((dirtyFlags & 0x240000L) != 0) {

            this.scheduleInfo.setViewModel(scheduleInfoViewModel);
        }
        // This branch uses the same mask as the listener read above, so topCard and topCardContent
        // are updated in the same pass that fetched the listener.
        if ((dirtyFlags & 0x201000L) != 0) {

            this.topCard.setViewModel(topCardViewModel);
            this.topCardContent.setOnClickListener(topCardViewModelFindFlightsClicked);
        }
        if ((dirtyFlags & 0x201200L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setLayoutHeight(this.topCardContent, boxTopCardViewModelHotelCityCardHeightPxGetValue);
        }
        if ((dirtyFlags & 0x208000L) != 0) {

            this.upcomingDepartures.setViewModel(upcomingDeparturesViewModel);
        }
        if ((dirtyFlags & 0x204000L) != 0) {

            this.weather.setViewModel(weatherViewModel);
        }
        // Every child runs its pending bindings at the end of each pass, whatever bits were set,
        // so the models handed over above take effect within this same pass.
        executeBindingsOn(topCard);
        executeBindingsOn(imageGallery);
        executeBindingsOn(priceAlertToggle);
        executeBindingsOn(covidInfo);
        executeBindingsOn(priceChange);
        executeBindingsOn(cheapestDates);
        executeBindingsOn(weather);
        executeBindingsOn(scheduleInfo);
        executeBindingsOn(upcomingDepartures);
        executeBindingsOn(hotels);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): covidInfo
        flag 1 (0x2L): topCard
        flag 2 (0x4L): hotels
        flag 3 (0x8L): upcomingDepartures
        flag 4 (0x10L): weather
        flag 5 (0x20L): scheduleInfo
        flag 6 (0x40L): imageGallery
        flag 7 (0x80L): priceChange
        flag 8 (0x100L): priceAlertToggle
        flag 9 (0x200L): topCardViewModel.hotelCityCardHeightPx
        flag 10 (0x400L): cheapestDates
        flag 11 (0x800L): covidInfoViewModel
        flag 12 (0x1000L): topCardViewModel
        flag 13 (0x2000L): photoGalleryViewModel
        flag 14 (0x4000L): weatherViewModel
        flag 15 (0x8000L): upcomingDeparturesViewModel
        flag 16 (0x10000L): priceAlertViewModel
        flag 17 (0x20000L): cheapestDatesViewModel
        flag 18 (0x40000L): scheduleInfoViewModel
        flag 19 (0x80000L): priceChangeViewModel
        flag 20 (0x100000L): hotelsViewModel
        flag 21 (0x200000L): null
    flag mapping end*/
}
