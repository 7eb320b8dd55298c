/*
 * Maps the explore_map_activity layout to Java fields. These include a toolbar, a results list,
 * filter and list-view containers, a page toggle with icon and text, a no-results message and an
 * origin detail layout. The city-details bottom sheet is held as a nested
 * ExploreMapBottomSheetBinding. There are eleven view-model slots: the ten detail models that the
 * bottom-sheet binding also declares, plus an ExploreToggleViewModel under the plain viewModel
 * name. Each slot has an abstract setter for a subclass to implement and a getter that only reads
 * the protected field. The static inflate and bind factories route through ViewDataBinding with
 * either an explicit or the default binding component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.ExploreOriginDetailLayout;
import com.pelratra.android.explore.ExploreResultsRecyclerView;
import com.pelratra.android.explore.ExploreCardViewModel;
import com.pelratra.android.explore.countries.ExploreToggleViewModel;
import com.pelratra.android.explore.details.AvailabilityGraph;
import com.pelratra.android.explore.details.CheapestDatesViewModel;
import com.pelratra.android.explore.details.CovidInfoViewModel;
import com.pelratra.android.explore.details.ExploreCityImagesViewModel;
import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel;
import com.pelratra.android.explore.details.NearbyHotelsViewModel;
import com.pelratra.android.explore.details.PriceTrendGraph;
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel;
import com.pelratra.android.explore.details.WeatherGraph;

public abstract class ExploreMapActivityBinding extends ViewDataBinding {
  public final ExploreResultsRecyclerView airportCardsList;

  /**
   * This is a nested binding whose view-model slots are separate fields on that object, distinct
   * from the same-named fields declared in this class.
   */
  public final ExploreMapBottomSheetBinding cityDetailsBottomSheet;

  public final FrameLayout filtersFragment;

  public final CoordinatorLayout generalContent;

  public final FrameLayout listViewFragment;

  public final TextView noResultsMessage;

  public final ExploreOriginDetailLayout originDetailLayout;

  /**
   * A constraint Barrier draws nothing; it only gives other views an edge to constrain against,
   * based on the views it references.
   */
  public final Barrier pageToggleBarrier;

  public final LinearLayout pageToggleButton;

  public final ImageView toggleIcon;

  public final TextView toggleText;

  public final R9Toolbar toolbar;

  /**
   * Nothing in this class writes this or any of the protected model fields below, so each one
   * stays null until a subclass setter stores a value.
   */
  protected CheapestDatesViewModel mCheapestDatesViewModel;

  protected CovidInfoViewModel mCovidInfoViewModel;

  protected NearbyHotelsViewModel mHotelsViewModel;

  protected ExploreCityImagesViewModel mPhotoGalleryViewModel;

  protected ExploreDetailsPriceAlertViewModel mPriceAlertViewModel;

  /**
   * Despite the ViewModel-style name, this slot takes a PriceTrendGraph, and the schedule-info and
   * weather slots take AvailabilityGraph and WeatherGraph.
   */
  protected PriceTrendGraph mPriceChangeViewModel;

  protected AvailabilityGraph mScheduleInfoViewModel;

  protected ExploreCardViewModel mTopCardViewModel;

  protected UpcomingDeparturesViewModel mUpcomingDeparturesViewModel;

  /**
   * Under the generic viewModel name this slot takes an ExploreToggleViewModel rather than a
   * detail model, and the bottom-sheet binding has no such slot.
   */
  protected ExploreToggleViewModel mViewModel;

  protected WeatherGraph mWeatherViewModel;

  /**
   * Twelve views are assigned by position, and some share a type: filtersFragment and
   * listViewFragment are both FrameLayouts, noResultsMessage and toggleText both TextViews.
   * Reordering those arguments would compile yet cross-wire the fields.
   */
  protected ExploreMapActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExploreResultsRecyclerView airportCardsList,
      ExploreMapBottomSheetBinding cityDetailsBottomSheet, FrameLayout filtersFragment,
      CoordinatorLayout generalContent, FrameLayout listViewFragment, TextView noResultsMessage,
      ExploreOriginDetailLayout originDetailLayout, Barrier pageToggleBarrier,
      LinearLayout pageToggleButton, ImageView toggleIcon, TextView toggleText, R9Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airportCardsList = airportCardsList;
    this.cityDetailsBottomSheet = cityDetailsBottomSheet;
    this.filtersFragment = filtersFragment;
    this.generalContent = generalContent;
    this.listViewFragment = listViewFragment;
    this.noResultsMessage = noResultsMessage;
    this.originDetailLayout = originDetailLayout;
    this.pageToggleBarrier = pageToggleBarrier;
    this.pageToggleButton = pageToggleButton;
    this.toggleIcon = toggleIcon;
    this.toggleText = toggleText;
    this.toolbar = toolbar;
  }

  /**
   * Every setter below is abstract, so storing the model and updating any view are left to the
   * concrete subclass.
   */
  public abstract void setCheapestDatesViewModel(CheapestDatesViewModel viewModel);

  public abstract void setCovidInfoViewModel(CovidInfoViewModel viewModel);

  public abstract void setHotelsViewModel(NearbyHotelsViewModel viewModel);

  public abstract void setPhotoGalleryViewModel(ExploreCityImagesViewModel viewModel);

  public abstract void setPriceAlertViewModel(ExploreDetailsPriceAlertViewModel viewModel);

  public abstract void setPriceChangeViewModel(PriceTrendGraph viewModel);

  public abstract void setScheduleInfoViewModel(AvailabilityGraph viewModel);

  public abstract void setTopCardViewModel(ExploreCardViewModel viewModel);

  public abstract void setUpcomingDeparturesViewModel(UpcomingDeparturesViewModel viewModel);

  public abstract void setViewModel(ExploreToggleViewModel viewModel);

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

  /**
   * Returns the toggle model, not one of the detail models, despite the generic getter name.
   */
  public ExploreToggleViewModel getViewModel() {
    return mViewModel;
  }

  public WeatherGraph getWeatherViewModel() {
    return mWeatherViewModel;
  }

  /**
   * attachToRoot decides whether the inflated screen is added to root or only takes its layout
   * parameters from it.
   */
  public static ExploreMapActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ExploreMapActivityBinding>inflateInternal(inflater, R.layout.explore_map_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the returned root
   * view.
   */
  public static ExploreMapActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ExploreMapActivityBinding>inflateInternal(inflater, R.layout.explore_map_activity, null, false, component);
  }

  /**
   * Binds an existing explore_map_activity view tree, and the ViewDataBinding result is cast to
   * this type.
   */
  public static ExploreMapActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapActivityBinding bind(View view, Object component) {
    return (ExploreMapActivityBinding) ViewDataBinding.bind(component, view, R.layout.explore_map_activity);
  }
}
