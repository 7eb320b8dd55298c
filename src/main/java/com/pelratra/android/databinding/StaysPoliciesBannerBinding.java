/*
 * Binding for the policies banner in the stays results list, holding a TravelPolicyBannerViewModel
 * as its model. It gives typed access to a check icon, an info icon, a title and a subtitle.
 * Static factories either inflate the banner layout or bind a view already inflated from it, and
 * they substitute DataBindingUtil's default component when none is passed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.TravelPolicyBannerViewModel;

public abstract class StaysPoliciesBannerBinding extends ViewDataBinding {
  /**
   * Returned by getModel; this class never sets it, so it is null until a subclass stores a model.
   */
  protected TravelPolicyBannerViewModel mModel;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final FitTextView subtitle;

  @NonNull
  public final FitTextView title;

  /**
   * Stores the two icons and two text views in final fields; the FitTextView parameters come as
   * subtitle then title, so a swapped call would cross them.
   */
  protected StaysPoliciesBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon, ImageView infoIcon, FitTextView subtitle, FitTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.infoIcon = infoIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setModel(@Nullable TravelPolicyBannerViewModel model);

  @Nullable
  public TravelPolicyBannerViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static StaysPoliciesBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaysPoliciesBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StaysPoliciesBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StaysPoliciesBannerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.search_stays_results_listitem_k4b_policies_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StaysPoliciesBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root has no container until the caller adds it.
    return (StaysPoliciesBannerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.search_stays_results_listitem_k4b_policies_banner, null, false, component);
  }

  @NonNull
  public static StaysPoliciesBannerBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StaysPoliciesBannerBinding bind(@NonNull View root,
      @Nullable Object component) {
    return (StaysPoliciesBannerBinding) ViewDataBinding.bind(component, root,
        R.layout.search_stays_results_listitem_k4b_policies_banner);
  }
}
