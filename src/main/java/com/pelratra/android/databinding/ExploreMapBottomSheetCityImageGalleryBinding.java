/*
 * Gives typed access to the ImageGalleryBubblesView and ViewPager of the
 * explore_map_bottom_sheet_city_image_gallery layout and to the ExploreCityImagesViewModel bound
 * to it. The convenience inflate and bind overloads supply DataBindingUtil's default component.
 * They hand off to deprecated overloads that call ViewDataBinding with
 * R.layout.explore_map_bottom_sheet_city_image_gallery.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.ExploreCityImagesViewModel;

public abstract class ExploreMapBottomSheetCityImageGalleryBinding extends ViewDataBinding {

  /**
   * Assigned once in the constructor and final, so both views stay the same instances for the
   * binding's lifetime.
   */
  public final ImageGalleryBubblesView bubbles;

  public final ViewPager galleryViewPager;

  /**
   * Null until a subclass assigns it; getViewModel returns it without any check.
   */
  @Bindable
  protected ExploreCityImagesViewModel mViewModel;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding, which uses it to size the set of
   * observed fields it tracks for this binding.
   */
  protected ExploreMapBottomSheetCityImageGalleryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageGalleryBubblesView bubbles, ViewPager galleryViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbles = bubbles;
    this.galleryViewPager = galleryViewPager;
  }

  @NonNull
  public static ExploreMapBottomSheetCityImageGalleryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached: no parent and attachToRoot false, so the caller adds the root view to a
   * container itself.
   */
  @NonNull
  public static ExploreMapBottomSheetCityImageGalleryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreMapBottomSheetCityImageGalleryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ExploreMapBottomSheetCityImageGalleryBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_city_image_gallery, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ExploreMapBottomSheetCityImageGalleryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreMapBottomSheetCityImageGalleryBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_city_image_gallery, root, attachToRoot, component);
  }

  public static ExploreMapBottomSheetCityImageGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetCityImageGalleryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the component first, matching ViewDataBinding.bind's parameter order, and casts its
    // base-type result to this binding.
    return (ExploreMapBottomSheetCityImageGalleryBinding)bind(component, view, R.layout.explore_map_bottom_sheet_city_image_gallery);
  }

  @Nullable
  public ExploreCityImagesViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ExploreCityImagesViewModel viewModel);
}
