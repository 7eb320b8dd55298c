/*
 * Pairs a count text view and an icon image view from one layout with a nullable
 * FlightResultsOverlayViewModel. Each inflate and bind entry point reaches a ViewDataBinding
 * helper with the same layout id, supplying DataBindingUtil's default component unless the caller
 * passes one. The two views are assigned once in the constructor; the view model is a @Bindable
 * field with a plain getter and an abstract setter.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsOverlayViewModel;

public abstract class SavedEventsViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView savedEventsCount;

  @NonNull
  public final ImageView savedEventsIcon;

  /**
   * Null until assigned; getViewModel hands back exactly this reference.
   */
  @Bindable
  protected FlightResultsOverlayViewModel mViewModel;

  protected SavedEventsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView savedEventsCount, ImageView savedEventsIcon) {
    // The base receives the untyped component and the number of observed local fields before the
    // count and icon views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.savedEventsCount = savedEventsCount;
    this.savedEventsIcon = savedEventsIcon;
  }

  public abstract void setViewModel(@Nullable FlightResultsOverlayViewModel viewModel);

  @Nullable
  public FlightResultsOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SavedEventsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component; the returned binding's root view has no
    // parent yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedEventsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SavedEventsViewBinding>inflateInternal(inflater, R.layout.streamingsearch_results_phoenix_savedlayout_savedview, null, false, component);
  }

  @NonNull
  public static SavedEventsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the view to root; with false, root only shapes the layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedEventsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SavedEventsViewBinding>inflateInternal(inflater, R.layout.streamingsearch_results_phoenix_savedlayout_savedview, root, attachToRoot, component);
  }

  @NonNull
  public static SavedEventsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedEventsViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SavedEventsViewBinding)bind(component, view, R.layout.streamingsearch_results_phoenix_savedlayout_savedview);
  }
}
