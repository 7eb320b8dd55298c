/*
 * Holds typed references to the views of the front_door_bags_bottom_sheet layout and the
 * IncludedBagsViewModel shown in them. Those views are two ConstraintLayout rows for carry-on and
 * checked bags, their count labels, increment and decrement buttons, a divider, and title,
 * explanation and done labels. A caller gets an instance from inflate, which builds a new view
 * tree, or from bind, which wraps a root view that already exists. The view fields are set once in
 * the constructor and are final. setViewModel is abstract, so a concrete subclass decides how the
 * model reaches the views; getViewModel only returns what was stored.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.IncludedBagsViewModel;

public abstract class FrontDoorBagsBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout carryOnBags;

  @NonNull
  public final ConstraintLayout checkedBags;

  @NonNull
  public final TextView checkedCount;

  @NonNull
  public final TextView count;

  @NonNull
  public final AppCompatButton decrementButton;

  @NonNull
  public final AppCompatButton decrementCheckedButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final AppCompatButton incrementButton;

  @NonNull
  public final AppCompatButton incrementCheckedButton;

  @NonNull
  public final TextView title;

  /**
   * Holds the last model given to setViewModel. It is null until one is set, and getViewModel
   * returns it unchanged.
   */
  protected IncludedBagsViewModel mViewModel;

  /**
   * The views arrive already looked up by the subclass. _localFieldCount goes to ViewDataBinding
   * as the number of observable fields the subclass tracks.
   */
  protected FrontDoorBagsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout carryOnBags, ConstraintLayout checkedBags, TextView checkedCount,
      TextView count, AppCompatButton decrementButton, AppCompatButton decrementCheckedButton,
      View divider, TextView done, TextView explanation, AppCompatButton incrementButton,
      AppCompatButton incrementCheckedButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carryOnBags = carryOnBags;
    this.checkedBags = checkedBags;
    this.checkedCount = checkedCount;
    this.count = count;
    this.decrementButton = decrementButton;
    this.decrementCheckedButton = decrementCheckedButton;
    this.divider = divider;
    this.done = done;
    this.explanation = explanation;
    this.incrementButton = incrementButton;
    this.incrementCheckedButton = incrementCheckedButton;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable IncludedBagsViewModel viewModel);

  @Nullable
  public IncludedBagsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorBagsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorBagsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: when true the layout is added to root, and when
    // false root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_bags_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FrontDoorBagsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorBagsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the layout is inflated detached and the caller
    // must attach the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_bags_bottom_sheet, null, false, component);
  }

  public static FrontDoorBagsBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorBagsBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on view being the root of the front_door_bags_bottom_sheet layout, because the
    // binding is looked up by that layout id.
    return (FrontDoorBagsBottomSheetBinding)bind(component, view, R.layout.front_door_bags_bottom_sheet);
  }
}
