/*
 * Binds the explore map legend bottom sheet to an ExploreCasesDataSource, which serves as its view
 * model. The binding exposes a title and a subtitle text view, and keeps the data source in
 * mViewModel once a subclass's setViewModel stores it. The static factories either inflate
 * explore_map_legend_bottom_sheet through ViewDataBinding.inflateInternal or bind to a view that
 * already exists.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.frontdoor.ExploreCasesDataSource;

public abstract class ExploreMapLegendBottomSheetBinding extends ViewDataBinding {
  /**
   * Subtitle text of the legend, taken from the layout.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * Title text of the legend, taken from the layout.
   */
  @NonNull
  public final TextView title;

  /**
   * Although its type is a data source, this field is the binding's view model; it is null until
   * setViewModel is called.
   */
  @Bindable
  protected ExploreCasesDataSource mViewModel;

  /**
   * Stores the two mapped text views; the root and the observable field count go to
   * ViewDataBinding.
   */
  protected ExploreMapLegendBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Implemented by the subclass; null is allowed.
   */
  public abstract void setViewModel(@Nullable ExploreCasesDataSource viewModel);

  @Nullable
  public ExploreCasesDataSource getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreMapLegendBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreMapLegendBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreMapLegendBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the legend layout id.
    return ViewDataBinding.<ExploreMapLegendBottomSheetBinding>inflateInternal(inflater, R.layout.explore_map_legend_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExploreMapLegendBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreMapLegendBottomSheetBinding>inflateInternal(inflater, R.layout.explore_map_legend_bottom_sheet, null, false, component);
  }

  public static ExploreMapLegendBottomSheetBinding bind(@NonNull View view) {
    // Wraps an existing legend view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapLegendBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from explore_map_legend_bottom_sheet.
    return (ExploreMapLegendBottomSheetBinding)bind(component, view, R.layout.explore_map_legend_bottom_sheet);
  }
}
