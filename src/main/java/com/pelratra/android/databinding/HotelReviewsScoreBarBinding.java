/*
 * Gives typed access to a label, a score text and a ProgressBar in one layout, plus a nullable
 * StayResultDetailsReviewsScoreBarViewModel. All inflate and bind overloads resolve the same
 * layout id through ViewDataBinding, using the default DataBindingComponent when none is passed.
 * The three views are fixed in the constructor; getViewModel returns the @Bindable field and
 * setViewModel is left abstract.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreBarViewModel;

public abstract class HotelReviewsScoreBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView score;

  /**
   * Stored as a plain ProgressBar; this class sets neither its progress nor its maximum.
   */
  @NonNull
  public final ProgressBar scoreBar;

  @Bindable
  protected StayResultDetailsReviewsScoreBarViewModel mViewModel;

  protected HotelReviewsScoreBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, TextView score, ProgressBar scoreBar) {
    // Base setup with the untyped component and local field count comes before the three view
    // assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.score = score;
    this.scoreBar = scoreBar;
  }

  public abstract void setViewModel(@Nullable StayResultDetailsReviewsScoreBarViewModel viewModel);

  @Nullable
  public StayResultDetailsReviewsScoreBarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HotelReviewsScoreBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelReviewsScoreBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null root and no attachment returns the score bar detached; its root layout
    // parameters are not resolved against a parent.
    return ViewDataBinding.<HotelReviewsScoreBarBinding>inflateInternal(inflater, R.layout.stay_details_reviews_score_bar, null, false, component);
  }

  @NonNull
  public static HotelReviewsScoreBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelReviewsScoreBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HotelReviewsScoreBarBinding>inflateInternal(inflater, R.layout.stay_details_reviews_score_bar, root, attachToRoot, component);
  }

  @NonNull
  public static HotelReviewsScoreBarBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, bound with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelReviewsScoreBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout id.
    return (HotelReviewsScoreBarBinding)bind(component, view, R.layout.stay_details_reviews_score_bar);
  }
}
