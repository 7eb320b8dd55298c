/*
 * Gives the guide place screen layout a typed binding. It exposes nineteen views from the
 * guides_place_fragment layout as final public fields: the app bar and collapsing toolbar, the
 * photo pager with its bubble indicator, the map, the address and type labels, the action buttons,
 * and the loading and error layouts. It also holds a GuidePlaceViewModel in a protected @Bindable
 * field that a concrete subclass sets. Views are handed in once through the constructor and never
 * reassigned. Static factories either inflate the layout or bind a view already built from it,
 * forwarding to DataBindingUtil.getDefaultComponent() where no component is given.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.core.uicomponents.PhotoViewPager;
import com.pelratra.android.guides.ui.entries.places.GuidePlaceViewModel;

public abstract class GuidesPlaceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageGalleryBubblesView bubbles;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView description;

  @NonNull
  public final EmptyExplanationLayout error;

  @NonNull
  public final Button getDirectionsButton;

  @NonNull
  public final TextView headerLayout;

  @NonNull
  public final ImageView learnMoreIcon;

  @NonNull
  public final FitTextView learnMoreText;

  @NonNull
  public final LoadingLayout loadingView;

  /**
   * A MapView needs its lifecycle calls forwarded by its host; the binding only holds the
   * reference.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final PhotoViewPager photosViewPager;

  @NonNull
  public final TextView placeAddress;

  @NonNull
  public final ImageView placeTypeIcon;

  @NonNull
  public final FitTextView placeTypeLabel;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final R9Toolbar toolbar;

  /**
   * Read through getViewModel and written only by the subclass's setViewModel, so it is null until
   * a model is set.
   */
  @Bindable
  protected GuidePlaceViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the concrete binding tracks.
   * The view arguments are positional and follow the alphabetical order of the fields, so swapping
   * two of the same type, such as the two Buttons, would still compile but wire the wrong view.
   */
  protected GuidesPlaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageGalleryBubblesView bubbles, CollapsingToolbarLayout collapsing,
      LinearLayout content, CoordinatorLayout coordinator, TextView description,
      EmptyExplanationLayout error, Button getDirectionsButton, TextView headerLayout,
      ImageView learnMoreIcon, FitTextView learnMoreText, LoadingLayout loadingView, MapView mapView,
      PhotoViewPager photosViewPager, TextView placeAddress, ImageView placeTypeIcon,
      FitTextView placeTypeLabel, Button removeButton, R9Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bubbles = bubbles;
    this.collapsing = collapsing;
    this.content = content;
    this.coordinator = coordinator;
    this.description = description;
    this.error = error;
    this.getDirectionsButton = getDirectionsButton;
    this.headerLayout = headerLayout;
    this.learnMoreIcon = learnMoreIcon;
    this.learnMoreText = learnMoreText;
    this.loadingView = loadingView;
    this.mapView = mapView;
    this.photosViewPager = photosViewPager;
    this.placeAddress = placeAddress;
    this.placeTypeIcon = placeTypeIcon;
    this.placeTypeLabel = placeTypeLabel;
    this.removeButton = removeButton;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable GuidePlaceViewModel viewModel);

  @Nullable
  public GuidePlaceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GuidesPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so only the deprecated overload calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidesPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingCompone) {
    return (GuidesPlaceFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_place_fragment, root, attachToRoot, bindingCompone);
  }

  @NonNull
  public static GuidesPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidesPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so no container's layout params are applied and the caller
    // attaches the root itself.
    return (GuidesPlaceFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_place_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static GuidesPlaceFragmentBinding bind(@NonNull View view) {
    // Forwards with the default component to the overload that calls ViewDataBinding.bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidesPlaceFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Builds the binding around an existing root view; no inflation happens.
    return (GuidesPlaceFragmentBinding)ViewDataBinding.bind(bindingComponent, view, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_place_fragment);
  }
}
