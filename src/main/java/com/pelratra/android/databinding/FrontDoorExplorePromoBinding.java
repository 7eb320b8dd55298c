/*
 * Wraps the front door explore promo layout, giving typed access to its title and description
 * TextViews, its CardView and the ExplorePromoViewModel bound to it. Instances come from the
 * static inflate and bind methods. These fall back to the default binding component and delegate
 * to ViewDataBinding with this layout's resource. The concrete binding built there hands the views
 * to the protected constructor.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.stays.ExplorePromoViewModel;

public abstract class FrontDoorExplorePromoBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  /**
   * This field is a CardView, not an ImageView, so no image can be set on it directly; any image
   * content sits among its children.
   */
  @NonNull
  public final CardView image;

  @NonNull
  public final TextView title;

  @Bindable
  protected ExplorePromoViewModel mViewModel;

  protected FrontDoorExplorePromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, CardView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ExplorePromoViewModel viewModel);

  @Nullable
  public ExplorePromoViewModel getViewModel() {
    // Null until a concrete setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static FrontDoorExplorePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorExplorePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FrontDoorExplorePromoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.front_door_explore_promo, root, attachToRoot, component);
  }

  @NonNull
  public static FrontDoorExplorePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorExplorePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the promo's root view is returned unattached.
    return (FrontDoorExplorePromoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.front_door_explore_promo, null, false, component);
  }

  public static FrontDoorExplorePromoBinding bind(@NonNull View view) {
    // Attaches this binding to a view that already holds this layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout, using the given binding component.
   */
  @Deprecated
  public static FrontDoorExplorePromoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FrontDoorExplorePromoBinding)ViewDataBinding.bind(component, view, R.layout.front_door_explore_promo);
  }
}
