/*
 * Wraps the front_door_guests_bottom_sheet layout and links it to a HotelGuestsOptionsViewModel.
 * Three included steppers for adults, children and rooms are held as nested
 * SearchOptionStepperViewBinding objects, alongside five text views and a RecyclerView for child
 * ages. Every inflate and bind overload resolves that layout id through ViewDataBinding; the plain
 * ones forward DataBindingUtil's default component to the deprecated ones. The view model is then
 * passed to setViewModel and read back through getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.HotelGuestsOptionsViewModel;

public abstract class GuestsBottomSheetBinding extends ViewDataBinding {

  /**
   * A binding object rather than a View, as are childrenView and roomsView.
   */
  public final SearchOptionStepperViewBinding adultsView;
  public final TextView cancelButton;
  public final TextView childAgesTitle;
  /**
   * No adapter or layout manager is set on this list in this class.
   */
  public final RecyclerView childrenAgesList;
  public final SearchOptionStepperViewBinding childrenView;
  public final TextView done;
  public final TextView limitErrorMessage;
  public final SearchOptionStepperViewBinding roomsView;
  public final TextView title;

  /**
   * getViewModel returns this field directly; it is null until something assigns it.
   */
  protected HotelGuestsOptionsViewModel mViewModel;

  /**
   * Arguments follow alphabetical field order. The three steppers share one type and the five text
   * views another, so a swapped pair compiles and binds the wrong view.
   */
  protected GuestsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchOptionStepperViewBinding adultsView, TextView cancelButton, TextView childAgesTitle,
      RecyclerView childrenAgesList, SearchOptionStepperViewBinding childrenView, TextView done,
      TextView limitErrorMessage, SearchOptionStepperViewBinding roomsView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adultsView = adultsView;
    this.cancelButton = cancelButton;
    this.childAgesTitle = childAgesTitle;
    this.childrenAgesList = childrenAgesList;
    this.childrenView = childrenView;
    this.done = done;
    this.limitErrorMessage = limitErrorMessage;
    this.roomsView = roomsView;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable HotelGuestsOptionsViewModel viewModel);

  @Nullable
  public HotelGuestsOptionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GuestsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuestsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.<GuestsBottomSheetBinding>inflateInternal(inflater, R.layout.front_door_guests_bottom_sheet, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static GuestsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuestsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root gives a detached view with no parent layout params.
    return ViewDataBinding.<GuestsBottomSheetBinding>inflateInternal(inflater, R.layout.front_door_guests_bottom_sheet, null, false, _bindingComponent);
  }

  public static GuestsBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuestsBottomSheetBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only if view is the root of a front_door_guests_bottom_sheet layout.
    return (GuestsBottomSheetBinding) bind(_bindingComponent, view, R.layout.front_door_guests_bottom_sheet);
  }
}
