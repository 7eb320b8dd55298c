/*
 * Binds the debug_vestigo_log layout. Each static inflate and bind method resolves to the data
 * binding library with that one layout id, and the library builds the concrete binding and hands
 * it the layout's views. The views become final public fields that are fixed at construction. The
 * VestigoDebugLogViewModel can be replaced later through the abstract setViewModel, which a
 * concrete subclass must implement.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.setting.vestigo.VestigoDebugLogViewModel;

public abstract class DebugVestigoLogBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView eventType;

  @NonNull
  public final TextView logDate;

  @NonNull
  public final TextView logMessage;

  @NonNull
  public final CheckBox selectedCheckBox;

  @NonNull
  public final ConstraintLayout topContent;

  /**
   * Backing field that getViewModel returns as is; it stays null until a view model is stored in
   * it.
   */
  @Bindable
  protected VestigoDebugLogViewModel mViewModel;

  protected DebugVestigoLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eventType, TextView logDate, TextView logMessage, CheckBox selectedCheckBox,
      ConstraintLayout topContent) {
    // _localFieldCount tells the base class how many observable slots to reserve for this layout's
    // expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.eventType = eventType;
    this.logDate = logDate;
    this.logMessage = logMessage;
    this.selectedCheckBox = selectedCheckBox;
    this.topContent = topContent;
  }

  public abstract void setViewModel(@Nullable VestigoDebugLogViewModel viewModel);

  @Nullable
  public VestigoDebugLogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Usual entry point: it passes DataBindingUtil's default component, which is null unless one was
   * set.
   */
  @NonNull
  public static DebugVestigoLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugVestigoLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates debug_vestigo_log and returns its binding. With attachToRoot true
    // the view is added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<DebugVestigoLogBinding>inflateInternal(inflater, R.layout.debug_vestigo_log, root, attachToRoot, component);
  }

  @NonNull
  public static DebugVestigoLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugVestigoLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // gets no parent layout parameters.
    return ViewDataBinding.<DebugVestigoLogBinding>inflateInternal(inflater, R.layout.debug_vestigo_log, null, false, component);
  }

  public static DebugVestigoLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugVestigoLogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast holds only when the view came from
    // debug_vestigo_log.
    return (DebugVestigoLogBinding)bind(component, view, R.layout.debug_vestigo_log);
  }
}
