/*
 * Gives typed access to the fragment_info_dialog layout's button label, icon, message and title
 * views, and holds an InfoDialogFragmentViewModel for them. The class name does not follow the
 * layout file name, so its resource id appears only in the inflateInternal and bind calls. The
 * convenience overloads supply DataBindingUtil's default component and delegate to the
 * component-taking ones, which do the inflating or binding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.widgets.InfoDialogFragmentViewModel;

public abstract class InfoDialogFragmentBinding extends ViewDataBinding {
  public final AppCompatTextView firstButtonTextView;

  public final ImageView iconImageView;

  public final AppCompatTextView messageTextView;

  public final AppCompatTextView titleTextView;

  /**
   * Null until a subclass stores a model; getViewModel returns it as is.
   */
  protected InfoDialogFragmentViewModel mViewModel;

  protected InfoDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView firstButtonTextView, ImageView iconImageView,
      AppCompatTextView messageTextView, AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButtonTextView = firstButtonTextView;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(InfoDialogFragmentViewModel viewModel);

  public InfoDialogFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public static InfoDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still gives the inflated root matching layout
    // parameters without adding it to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static InfoDialogFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<InfoDialogFragmentBinding>inflateInternal(inflater, R.layout.fragment_info_dialog, root, attachToRoot, component);
  }

  @Deprecated
  public static InfoDialogFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root, layout_ attributes on the layout's root element yield no layout
    // parameters.
    return ViewDataBinding.<InfoDialogFragmentBinding>inflateInternal(inflater, R.layout.fragment_info_dialog, null, false, component);
  }

  public static InfoDialogFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoDialogFragmentBinding bind(View view, Object component) {
    // view must come from fragment_info_dialog for the cast to succeed.
    return (InfoDialogFragmentBinding)bind(component, view, R.layout.fragment_info_dialog);
  }
}
