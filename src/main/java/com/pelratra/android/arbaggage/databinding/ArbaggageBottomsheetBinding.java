/*
 * Gives the arbaggage_bottomsheet layout a typed binding. It exposes eleven views as public final
 * fields, one ConstraintLayout, eight TextViews and two Buttons, and the subclass hands them over
 * through the protected constructor. The view model travels the same way as in the activity
 * binding: the subclass sets mViewModel, and getViewModel reads it back. The static inflate and
 * bind overloads all end in inflateInternal or bind with R.layout.arbaggage_bottomsheet.
 */
package com.pelratra.android.arbaggage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.android.kayak.arbaggage.ArbaggageViewModel;
import com.pelratra.android.arbaggage.R;

/**
 * Base binding for arbaggage_bottomsheet: the measured bag's width, height and length with their
 * labels, the rescan and baggage-info buttons. The subclass binds an ArbaggageViewModel.
 */
public abstract class ArbaggageBottomsheetBinding extends ViewDataBinding {
  /**
   * Each view field is fixed once the constructor runs, so callers can keep references to the
   * views for the binding's whole life.
   */
  @NonNull
  public final ConstraintLayout arbaggageBottomsheet;

  /**
   * The value and label views for height, length and width come in pairs of the same type, so
   * nothing in the types tells them apart.
   */
  @NonNull
  public final TextView arbaggageBottomsheetHeight;

  @NonNull
  public final TextView arbaggageBottomsheetHeightLabel;

  @NonNull
  public final TextView arbaggageBottomsheetLength;

  @NonNull
  public final TextView arbaggageBottomsheetLengthLabel;

  @NonNull
  public final TextView arbaggageBottomsheetSubtitle;

  @NonNull
  public final TextView arbaggageBottomsheetTitle;

  @NonNull
  public final TextView arbaggageBottomsheetWidth;

  @NonNull
  public final TextView arbaggageBottomsheetWidthLabel;

  @NonNull
  public final Button arbaggageInfoButton;

  @NonNull
  public final Button arbaggageRescanButton;

  @Bindable
  protected ArbaggageViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of their field names. Eight of the parameters are
   * TextViews, so swapping two of them still compiles and would only show up as text in the wrong
   * place.
   */
  protected ArbaggageBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout arbaggageBottomsheet,
      TextView arbaggageBottomsheetHeight,
      TextView arbaggageBottomsheetHeightLabel,
      TextView arbaggageBottomsheetLength,
      TextView arbaggageBottomsheetLengthLabel,
      TextView arbaggageBottomsheetSubtitle,
      TextView arbaggageBottomsheetTitle,
      TextView arbaggageBottomsheetWidth,
      TextView arbaggageBottomsheetWidthLabel,
      Button arbaggageInfoButton,
      Button arbaggageRescanButton) {
    // The base class must be set up first, because it records the root view and the count of
    // watched fields before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.arbaggageBottomsheet = arbaggageBottomsheet;
    this.arbaggageBottomsheetHeight = arbaggageBottomsheetHeight;
    this.arbaggageBottomsheetHeightLabel = arbaggageBottomsheetHeightLabel;
    this.arbaggageBottomsheetLength = arbaggageBottomsheetLength;
    this.arbaggageBottomsheetLengthLabel = arbaggageBottomsheetLengthLabel;
    this.arbaggageBottomsheetSubtitle = arbaggageBottomsheetSubtitle;
    this.arbaggageBottomsheetTitle = arbaggageBottomsheetTitle;
    this.arbaggageBottomsheetWidth = arbaggageBottomsheetWidth;
    this.arbaggageBottomsheetWidthLabel = arbaggageBottomsheetWidthLabel;
    this.arbaggageInfoButton = arbaggageInfoButton;
    this.arbaggageRescanButton = arbaggageRescanButton;
  }

  /**
   * The subclass stores the model in mViewModel and schedules a rebind, as
   * ArbaggageActivityBindingImpl does for its layout.
   */
  public abstract void setViewModel(@Nullable ArbaggageViewModel viewModel);

  @Nullable
  public ArbaggageViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ArbaggageBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArbaggageBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the sheet is not added to
    // it.
    return ViewDataBinding.<ArbaggageBottomsheetBinding>inflateInternal(inflater, R.layout.arbaggage_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static ArbaggageBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArbaggageBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the sheet's root takes no layout parameters from a container.
    return ViewDataBinding.<ArbaggageBottomsheetBinding>inflateInternal(inflater, R.layout.arbaggage_bottomsheet, null, false, component);
  }

  public static ArbaggageBottomsheetBinding bind(@NonNull View view) {
    // Uses the default component, and the passed view must already be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArbaggageBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of arbaggage_bottomsheet, since the result is cast to this type.
    return (ArbaggageBottomsheetBinding)bind(component, view, R.layout.arbaggage_bottomsheet);
  }
}
