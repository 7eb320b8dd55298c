/*
 * Gives typed access to the views of the help_and_feedback_activity layout: two FitTextView rows
 * and an R9ToolbarFrameLayout. It also holds the HelpViewModel bound to them. An instance comes
 * from inflate, which builds the view tree, or from bind, which wraps an existing root view. The
 * final view fields are filled once by the constructor. A subclass implements setViewModel to
 * apply the model, and getViewModel returns the stored one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.help.HelpViewModel;

public abstract class HelpAndFeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final FitTextView contactSupportRow;

  @NonNull
  public final FitTextView sendFeedbackRow;

  @NonNull
  public final R9ToolbarFrameLayout toolbarFrameLayout;

  /**
   * Holds the last model passed to setViewModel, and is null before the first call.
   */
  protected HelpViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register.
   */
  protected HelpAndFeedbackActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FitTextView contactSupportRow, FitTextView sendFeedbackRow,
      R9ToolbarFrameLayout toolbarFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactSupportRow = contactSupportRow;
    this.sendFeedbackRow = sendFeedbackRow;
    this.toolbarFrameLayout = toolbarFrameLayout;
  }

  public abstract void setViewModel(@Nullable HelpViewModel viewModel);

  @Nullable
  public HelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HelpAndFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpAndFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.help_and_feedback_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HelpAndFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpAndFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller must place the returned root view in its own container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.help_and_feedback_activity, null, false, component);
  }

  public static HelpAndFeedbackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpAndFeedbackActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on view being the root of the help_and_feedback_activity layout; the binding is found
    // through that layout id.
    return (HelpAndFeedbackActivityBinding)bind(component, view, R.layout.help_and_feedback_activity);
  }
}
