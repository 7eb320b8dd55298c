/*
 * Gives typed references to four views of one layout resource and holds the BagRowViewModel shown
 * in them. Callers get an instance only through the static methods: inflate builds a new view tree
 * from the layout, and bind wraps a view tree already inflated from it. The short overloads only
 * add DataBindingUtil's default component and forward to the deprecated overloads, which call into
 * ViewDataBinding. Setting the model goes through the abstract setViewModel, which a concrete
 * subclass must implement.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.BagRowViewModel;

public abstract class BagsAndFeesItemBinding extends ViewDataBinding {
  /**
   * Each public final view field is set once by the constructor and points at a view inside the
   * layout, so callers reach it directly instead of searching the tree.
   */
  public final ImageView currencyBackground;

  public final Barrier iconsBarrier;

  public final ImageView largeIcon;

  public final ImageView smallIcon;

  protected BagRowViewModel mViewModel;

  /**
   * Views are assigned purely by position, so callers must pass them in this order; swapping two
   * of the three ImageView arguments would still compile but wire the wrong views.
   */
  protected BagsAndFeesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView currencyBackground, Barrier iconsBarrier, ImageView largeIcon,
      ImageView smallIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currencyBackground = currencyBackground;
    this.iconsBarrier = iconsBarrier;
    this.largeIcon = largeIcon;
    this.smallIcon = smallIcon;
  }

  public abstract void setViewModel(@Nullable BagRowViewModel viewModel);

  /**
   * Returns the field as it stands; this class never assigns mViewModel, so it stays null unless a
   * subclass writes it.
   */
  @Nullable
  public BagRowViewModel getViewModel() {
    return mViewModel;
  }

  public static BagsAndFeesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BagsAndFeesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @CheckResult
  @Deprecated
  public static BagsAndFeesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BagsAndFeesItemBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item, root, attachToRoot, component);
  }

  @NonNull
  @CheckResult
  @Deprecated
  public static BagsAndFeesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BagsAndFeesItemBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item, null, false, component);
  }

  public static BagsAndFeesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BagsAndFeesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BagsAndFeesItemBinding)bind(component, view, R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item);
  }
}
