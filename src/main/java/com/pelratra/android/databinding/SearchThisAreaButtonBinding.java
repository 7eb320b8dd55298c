/*
 * Declares the binding for the hotel results search-this-area button layout. It exposes the button
 * container, its icon and its text view, plus a ButtonVisibilityState model slot. A concrete
 * subclass implements setSearchThisAreaModel and keeps mSearchThisAreaModel in step. Callers get
 * instances through the inflate and bind overloads, which all use the same layout id and fall back
 * to DataBindingUtil's default component when none is given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.pins.ButtonVisibilityState;

public abstract class SearchThisAreaButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout searchThisAreaButton;

  @NonNull
  public final ImageView searchThisAreaButtonIcon;

  @NonNull
  public final TextView searchThisAreaButtonText;

  /**
   * Null until setSearchThisAreaModel is called; getSearchThisAreaModel just returns it.
   */
  protected ButtonVisibilityState mSearchThisAreaModel;

  protected SearchThisAreaButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout searchThisAreaButton, ImageView searchThisAreaButtonIcon,
      TextView searchThisAreaButtonText) {
    // Only the local field count is forwarded; the three view fields below are assigned once and
    // are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchThisAreaButton = searchThisAreaButton;
    this.searchThisAreaButtonIcon = searchThisAreaButtonIcon;
    this.searchThisAreaButtonText = searchThisAreaButtonText;
  }

  public abstract void setSearchThisAreaModel(@Nullable ButtonVisibilityState searchThisAreaModel);

  @Nullable
  public ButtonVisibilityState getSearchThisAreaModel() {
    return mSearchThisAreaModel;
  }

  @NonNull
  public static SearchThisAreaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchThisAreaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchThisAreaButtonBinding>inflateInternal(inflater, R.layout.streamingsearch_hotels_results_search_this_area_button, root, attachToRoot, component);
  }

  @NonNull
  public static SearchThisAreaButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchThisAreaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached anywhere.
    return ViewDataBinding.<SearchThisAreaButtonBinding>inflateInternal(inflater, R.layout.streamingsearch_hotels_results_search_this_area_button, null, false, component);
  }

  public static SearchThisAreaButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchThisAreaButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (SearchThisAreaButtonBinding)bind(component, view, R.layout.streamingsearch_hotels_results_search_this_area_button);
  }
}
