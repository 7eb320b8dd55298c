/*
 * Binds the front door travelers bottom sheet layout to a FrontDoorTravelersViewModel. Seven
 * traveler rows (adults, child, lap infant, seat infant, seniors, students, youth) are held as
 * FrontDoorPtcViewBinding objects, one per included row. Each row's own views are reached through
 * that nested binding. The done button, title and student verification message are plain
 * TextViews. The static inflate and bind methods hand this layout's resource and a binding
 * component, the default one unless given, to ViewDataBinding, and the resulting views and nested
 * bindings reach the protected constructor.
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
import com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel;

public abstract class FrontDoorTravelersBottomSheetBinding extends ViewDataBinding {
  /**
   * Nested binding for an included row, not a view; the row's views are reached through its own
   * fields rather than through this class.
   */
  @NonNull
  public final FrontDoorPtcViewBinding adultsView;

  @NonNull
  public final FrontDoorPtcViewBinding childView;

  @NonNull
  public final TextView done;

  @NonNull
  public final FrontDoorPtcViewBinding lapInfant;

  @NonNull
  public final FrontDoorPtcViewBinding seatInfant;

  @NonNull
  public final FrontDoorPtcViewBinding seniorsView;

  @NonNull
  public final TextView studentVerificationMessage;

  @NonNull
  public final FrontDoorPtcViewBinding studentsView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrontDoorPtcViewBinding youthView;

  /**
   * getViewModel reads this field, so it returns null until a concrete setViewModel has stored a
   * model.
   */
  @Bindable
  protected FrontDoorTravelersViewModel mViewModel;

  /**
   * Takes the nested row bindings rather than their root views, which ties this constructor to the
   * binding type of each included row layout.
   */
  protected FrontDoorTravelersBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrontDoorPtcViewBinding adultsView, FrontDoorPtcViewBinding childView,
      TextView done, FrontDoorPtcViewBinding lapInfant, FrontDoorPtcViewBinding seatInfant,
      FrontDoorPtcViewBinding seniorsView, TextView studentVerificationMessage,
      FrontDoorPtcViewBinding studentsView, TextView title, FrontDoorPtcViewBinding youthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adultsView = adultsView;
    this.childView = childView;
    this.done = done;
    this.lapInfant = lapInfant;
    this.seatInfant = seatInfant;
    this.seniorsView = seniorsView;
    this.studentVerificationMessage = studentVerificationMessage;
    this.studentsView = studentsView;
    this.title = title;
    this.youthView = youthView;
  }

  public abstract void setViewModel(@Nullable FrontDoorTravelersViewModel viewModel);

  @Nullable
  public FrontDoorTravelersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorTravelersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorTravelersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FrontDoorTravelersBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.front_door_travelers_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FrontDoorTravelersBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorTravelersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent and attachToRoot false, the sheet's root is returned
    // unattached for the caller to place.
    return (FrontDoorTravelersBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.front_door_travelers_bottom_sheet, null, false, component);
  }

  public static FrontDoorTravelersBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout, using the given binding component.
   */
  @Deprecated
  public static FrontDoorTravelersBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from the travelers bottom sheet layout.
    return (FrontDoorTravelersBottomSheetBinding)ViewDataBinding.bind(component, view, R.layout.front_door_travelers_bottom_sheet);
  }
}
