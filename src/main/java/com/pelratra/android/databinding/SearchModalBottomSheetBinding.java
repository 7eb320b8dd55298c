/*
 * Abstract binding holder for a bottom-sheet layout with a category label, title, body, icon,
 * list, and close and done texts, together with a bindable ResultsListViewModel. A concrete
 * subclass implements setViewModel and binds model values to these views. Instances come from the
 * static inflate overloads, which build the sheet from one fixed layout resource, or from bind,
 * which wraps an already inflated sheet view. Overloads lacking a component argument supply the
 * default DataBindingComponent and delegate to their deprecated counterparts.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.common.searchmodal.ResultsListViewModel;

public abstract class SearchModalBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * getViewModel returns this field; it remains null until a model is assigned.
   */
  @Bindable
  protected ResultsListViewModel mViewModel;

  /**
   * Each view argument is stored under the field of the same name, so the subclass must pass them
   * in this order.
   */
  protected SearchModalBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, TextView category, TextView close, TextView done, ImageView icon,
      RecyclerView list, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.category = category;
    this.close = close;
    this.done = done;
    this.icon = icon;
    this.list = list;
    this.title = title;
  }

  /**
   * The subclass decides how the model reaches the views and when a rebind is requested.
   */
  public abstract void setViewModel(@Nullable ResultsListViewModel viewModel);

  @Nullable
  public ResultsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the sheet layout against root and returns its binding; the sheet
    // joins root only when attachToRoot is true.
    return ViewDataBinding.<SearchModalBottomSheetBinding>inflateInternal(inflater, R.layout.search_modal_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static SearchModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the sheet's root view is left unattached for the caller to
    // place.
    return ViewDataBinding.<SearchModalBottomSheetBinding>inflateInternal(inflater, R.layout.search_modal_bottom_sheet, null, false, component);
  }

  public static SearchModalBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchModalBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from the sheet layout; a view from another layout yields a
    // different binding type.
    return (SearchModalBottomSheetBinding)bind(component, view, R.layout.search_modal_bottom_sheet);
  }
}
