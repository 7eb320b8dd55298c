/*
 * Binds the explore_map_bottom_sheet_view layout. Its content is a NestedScrollView holding ten
 * included sections, each exposed as a nested binding field, plus a pull line, a drop shadow and a
 * top-card frame. Ten protected view-model fields, named after those sections, each have an
 * abstract setter and a plain getter. Nothing in the class assigns these fields, so the getters
 * return null until a subclass setter has run. The static factories inflate or bind the layout
 * through ViewDataBinding, taking the binding component from DataBindingUtil by default.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.ExploreCardViewModel;
import com.pelratra.android.explore.details.AvailabilityGraph;
import com.pelratra.android.explore.details.CheapestDatesViewModel;
import com.pelratra.android.explore.details.CovidInfoViewModel;
import com.pelratra.android.explore.details.ExploreCityImagesViewModel;
import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel;
import com.pelratra.android.explore.details.NearbyHotelsViewModel;
import com.pelratra.android.explore.details.PriceTrendGraph;
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel;
import com.pelratra.android.explore.details.WeatherGraph;

public abstract class ExploreMapBottomSheetBinding extends ViewDataBinding {
  /**
   * Each nested binding field holds a child binding object with its own view-model slots, separate
   * from the model fields declared in this class.
   */
  public final ExploreMapCheapestDatesBinding cheapestDates;

  public final ExploreCovidInfoLayoutBinding covidInfo;

  /**
   * A NestedScrollView, so this content scrolls and can take part in nested scrolling with an
   * enclosing parent.
   */
  public final NestedScrollView details;

  public final ImageView dropShadow;

  public final ExploreMapBottomSheetHotelsBinding hotels;

  /**
   * The model slot named for this section says photo gallery, not image gallery, so a search by
   * one name will not find the other.
   */
  public final ExploreMapBottomSheetCityImageGalleryBinding imageGallery;

  /**
   * Likewise, the matching model slot is named price alert, without the toggle suffix.
   */
  public final ExploreMapBottomSheetPriceAlertBinding priceAlertToggle;

  public final ExplorePriceChangeLayoutBinding priceChange;

  public final ImageView pullLine;

  public final ExploreScheduleInfoLayoutBinding scheduleInfo;

  /**
   * The top card reuses the ExploreAirportListItemContentBinding type, and the model slot named
   * for it takes an ExploreCardViewModel.
   */
  public final ExploreAirportListItemContentBinding topCard;

  public final FrameLayout topCardContent;

  public final ExploreUpcomingDeparturesBinding upcomingDepartures;

  public final ExploreMapWeatherBinding weather;

  /**
   * None of these protected model fields is written in this class; each is read as null until its
   * subclass setter has stored a value.
   */
  protected CheapestDatesViewModel mCheapestDatesViewModel;

  protected CovidInfoViewModel mCovidInfoViewModel;

  protected NearbyHotelsViewModel mHotelsViewModel;

  protected ExploreCityImagesViewModel mPhotoGalleryViewModel;

  protected ExploreDetailsPriceAlertViewModel mPriceAlertViewModel;

  protected PriceTrendGraph mPriceChangeViewModel;

  protected AvailabilityGraph mScheduleInfoViewModel;

  protected ExploreCardViewModel mTopCardViewModel;

  protected UpcomingDeparturesViewModel mUpcomingDeparturesViewModel;

  protected WeatherGraph mWeatherViewModel;

  /**
   * Fourteen views are assigned by position. The ten nested bindings all differ in type, but
   * pullLine and dropShadow are both ImageViews, so swapping those two arguments would compile and
   * cross-wire them.
   */
  protected ExploreMapBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExploreMapCheapestDatesBinding cheapestDates, ExploreCovidInfoLayoutBinding covidInfo,
      NestedScrollView details, ImageView dropShadow, ExploreMapBottomSheetHotelsBinding hotels,
      ExploreMapBottomSheetCityImageGalleryBinding imageGallery,
      ExploreMapBottomSheetPriceAlertBinding priceAlertToggle, ExplorePriceChangeLayoutBinding priceChange,
      ImageView pullLine, ExploreScheduleInfoLayoutBinding scheduleInfo,
      ExploreAirportListItemContentBinding topCard, FrameLayout topCardContent,
      ExploreUpcomingDeparturesBinding upcomingDepartures, ExploreMapWeatherBinding weather) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cheapestDates = cheapestDates;
    this.covidInfo = covidInfo;
    this.details = details;
    this.dropShadow = dropShadow;
    this.hotels = hotels;
    this.imageGallery = imageGallery;
    this.priceAlertToggle = priceAlertToggle;
    this.priceChange = priceChange;
    this.pullLine = pullLine;
    this.scheduleInfo = scheduleInfo;
    this.topCard = topCard;
    this.topCardContent = topCardContent;
    this.upcomingDepartures = upcomingDepartures;
    this.weather = weather;
  }

  /**
   * The setters are abstract, so storing each model and refreshing any views are left to the
   * concrete subclass.
   */
  public abstract void setCheapestDatesViewModel(CheapestDatesViewModel viewModel);

  public abstract void setCovidInfoViewModel(CovidInfoViewModel viewModel);

  public abstract void setHotelsViewModel(NearbyHotelsViewModel viewModel);

  public abstract void setPhotoGalleryViewModel(ExploreCityImagesViewModel viewModel);

  public abstract void setPriceAlertViewModel(ExploreDetailsPriceAlertViewModel viewModel);

  /**
   * This slot and the schedule-info and weather slots take graph types (PriceTrendGraph,
   * AvailabilityGraph, WeatherGraph) rather than ViewModel classes.
   */
  public abstract void setPriceChangeViewModel(PriceTrendGraph viewModel);

  public abstract void setScheduleInfoViewModel(AvailabilityGraph viewModel);

  public abstract void setTopCardViewModel(ExploreCardViewModel viewModel);

  public abstract void setUpcomingDeparturesViewModel(UpcomingDeparturesViewModel viewModel);

  public abstract void setWeatherViewModel(WeatherGraph viewModel);

  public CheapestDatesViewModel getCheapestDatesViewModel() {
    return mCheapestDatesViewModel;
  }

  public CovidInfoViewModel getCovidInfoViewModel() {
    return mCovidInfoViewModel;
  }

  public NearbyHotelsViewModel getHotelsViewModel() {
    return mHotelsViewModel;
  }

  public ExploreCityImagesViewModel getPhotoGalleryViewModel() {
    return mPhotoGalleryViewModel;
  }

  public ExploreDetailsPriceAlertViewModel getPriceAlertViewModel() {
    return mPriceAlertViewModel;
  }

  public PriceTrendGraph getPriceChangeViewModel() {
    return mPriceChangeViewModel;
  }

  public AvailabilityGraph getScheduleInfoViewModel() {
    return mScheduleInfoViewModel;
  }

  public ExploreCardViewModel getTopCardViewModel() {
    return mTopCardViewModel;
  }

  public UpcomingDeparturesViewModel getUpcomingDeparturesViewModel() {
    return mUpcomingDeparturesViewModel;
  }

  public WeatherGraph getWeatherViewModel() {
    return mWeatherViewModel;
  }

  /**
   * With attachToRoot true the sheet is added to root; with false, root only lends layout
   * parameters.
   */
  public static ExploreMapBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ExploreMapBottomSheetBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container.
   */
  public static ExploreMapBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ExploreMapBottomSheetBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_view, null, false, component);
  }

  /**
   * Binds an existing explore_map_bottom_sheet_view tree and casts the ViewDataBinding result to
   * this type.
   */
  public static ExploreMapBottomSheetBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetBinding bind(View view, Object component) {
    return (ExploreMapBottomSheetBinding) ViewDataBinding.bind(component, view, R.layout.explore_map_bottom_sheet_view);
  }
}
