/*
 * Connects an error message item in a stay's reviews details to a StayDetailsReviewErrorItem
 * nested in StayResultDetailsReviewsViewModel. It exposes the item's error text, error action text
 * and exclamation image. The static inflate methods build the item from its layout and bind adopts
 * one already inflated. The model is then given through the abstract setModel and read with
 * getModel.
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

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel;

public abstract class StayReviewsErrorMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorAction;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView exclamation;

  /**
   * Null until a model is stored; its type is the nested error item class, not the enclosing view
   * model.
   */
  @Bindable
  protected StayResultDetailsReviewsViewModel.StayDetailsReviewErrorItem mModel;

  /**
   * Views are stored once; errorAction and errorText are both TextView, so the argument order must
   * stay in step with the assignments.
   */
  protected StayReviewsErrorMessageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorAction, TextView errorText, ImageView exclamation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorAction = errorAction;
    this.errorText = errorText;
    this.exclamation = exclamation;
  }

  public abstract void setModel(@Nullable StayResultDetailsReviewsViewModel.StayDetailsReviewErrorItem model);

  @Nullable
  public StayResultDetailsReviewsViewModel.StayDetailsReviewErrorItem getModel() {
    return mModel;
  }

  @NonNull
  public static StayReviewsErrorMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StayReviewsErrorMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the item to root, and the binding still refers to the item's own
    // views.
    return ViewDataBinding.<StayReviewsErrorMessageItemBinding>inflateInternal(inflater, R.layout.stay_details_reviews_error_message_item, root, attachToRoot, component);
  }

  @NonNull
  public static StayReviewsErrorMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StayReviewsErrorMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Same as passing a null root and attachToRoot false.
    return ViewDataBinding.<StayReviewsErrorMessageItemBinding>inflateInternal(inflater, R.layout.stay_details_reviews_error_message_item, null, false, component);
  }

  public static StayReviewsErrorMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StayReviewsErrorMessageItemBinding bind(@NonNull View view, Object component) {
    return (StayReviewsErrorMessageItemBinding)bind(component, view, R.layout.stay_details_reviews_error_message_item);
  }
}
