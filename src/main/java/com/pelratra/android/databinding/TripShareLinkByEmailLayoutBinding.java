/*
 * Maps the trip_share_share_link_by_email_layout views to typed fields for a screen that takes an
 * email address, and links them to a TripShareViewModel. Every inflate and bind overload ends in
 * an AndroidX ViewDataBinding call keyed by that one layout id. The overloads without a component
 * argument fill it in from DataBindingUtil's default. After the views exist, setViewModel supplies
 * the model, and getViewModel returns whatever that setter stored.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.share.TripShareViewModel;

public abstract class TripShareLinkByEmailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoTripSharingText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView letSomeoneViewTitle;

  @NonNull
  public final TextInputEditText userEmail;

  /**
   * Null until setViewModel runs in a concrete subclass, and getViewModel hands back this value
   * unchanged.
   */
  protected TripShareViewModel mViewModel;

  protected TripShareLinkByEmailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView autoTripSharingText, ImageView closeButton,
      TextView letSomeoneViewTitle, TextInputEditText userEmail) {
    // The superclass receives the binding component and root before the view fields are filled,
    // and the fields stay fixed after that.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoTripSharingText = autoTripSharingText;
    this.closeButton = closeButton;
    this.letSomeoneViewTitle = letSomeoneViewTitle;
    this.userEmail = userEmail;
  }

  /**
   * Abstract, so the concrete class stores the model and decides how the email field and texts
   * react to it.
   */
  public abstract void setViewModel(@Nullable TripShareViewModel viewModel);

  @Nullable
  public TripShareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TripShareLinkByEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload, passing the default component in place of an explicit
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripShareLinkByEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the caller must add the returned root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripShareLinkByEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TripShareLinkByEmailLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trip_share_share_link_by_email_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static TripShareLinkByEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root; with false, root only supplies
    // layout parameters.
    return (TripShareLinkByEmailLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trip_share_share_link_by_email_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TripShareLinkByEmailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripShareLinkByEmailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating, and the cast assumes the view was inflated from
    // this layout.
    return (TripShareLinkByEmailLayoutBinding) ViewDataBinding.bind(component, view, R.layout.trip_share_share_link_by_email_layout);
  }
}
