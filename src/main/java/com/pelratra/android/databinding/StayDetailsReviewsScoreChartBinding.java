/*
 * Binds stay_details_reviews_score_chart to a StayResultDetailsReviewsScoreChartViewModel and
 * exposes five views as typed fields: four TextViews and the RecyclerView reviewsScoreBars. The
 * inflate and bind factories each work on this single layout id and return the ViewDataBinding
 * result cast to this type. The overloads without a component route through their component
 * counterparts, passing DataBindingUtil.getDefaultComponent(). The view fields are final and are
 * fixed in the constructor, while the model sits in the protected mModel and is read back by
 * getModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreChartViewModel;

public abstract class StayDetailsReviewsScoreChartBinding extends ViewDataBinding {
  @NonNull
  public final TextView avgScore;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView evaluation;

  /**
   * This class sets no adapter or layout manager on this RecyclerView.
   */
  @NonNull
  public final RecyclerView reviewsScoreBars;

  @NonNull
  public final TextView scoreMax;

  /**
   * The protected field is the bindable property: subclasses store the model here, and getModel
   * returns it.
   */
  @Bindable
  protected StayResultDetailsReviewsScoreChartViewModel mModel;

  protected StayDetailsReviewsScoreChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView avgScore, TextView description, TextView evaluation,
      RecyclerView reviewsScoreBars, TextView scoreMax) {
    // The view arguments arrive in alphabetical order of field name. Four of them share the type
    // TextView, so swapping two of them still compiles but points the fields at the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.avgScore = avgScore;
    this.description = description;
    this.evaluation = evaluation;
    this.reviewsScoreBars = reviewsScoreBars;
    this.scoreMax = scoreMax;
  }

  public abstract void setModel(@Nullable StayResultDetailsReviewsScoreChartViewModel model);

  @Nullable
  public StayResultDetailsReviewsScoreChartViewModel getModel() {
    // Returns null when no model has been stored.
    return mModel;
  }

  @NonNull
  public static StayDetailsReviewsScoreChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload and the no-root one both end in inflateInternal, so the choice of component is
    // made in one place for each path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StayDetailsReviewsScoreChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, LayoutInflater uses root only to build the
    // view's layout params. With attachToRoot true, the inflated view is also added to root.
    return ViewDataBinding.<StayDetailsReviewsScoreChartBinding>inflateInternal(inflater, R.layout.stay_details_reviews_score_chart, root, attachToRoot, component);
  }

  @NonNull
  public static StayDetailsReviewsScoreChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StayDetailsReviewsScoreChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the returned root view carries no layout params from any container
    // until it is added to one.
    return ViewDataBinding.<StayDetailsReviewsScoreChartBinding>inflateInternal(inflater, R.layout.stay_details_reviews_score_chart, null, false, component);
  }

  @NonNull
  public static StayDetailsReviewsScoreChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StayDetailsReviewsScoreChartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the generic binding found for this layout id to this class.
    return (StayDetailsReviewsScoreChartBinding)bind(component, view, R.layout.stay_details_reviews_score_chart);
  }
}
