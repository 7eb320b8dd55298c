/*
 * Defines the binding contract for one card in an explore discovery list. It holds the card's
 * ImageView and the ExploreCardItem that a concrete subclass presents in it. Instances are created
 * by the static inflate and bind factories, all tied to explore_discovery_card_adapter_item. The
 * item is then given through setViewModel, typically once for each bound list row.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.explore.ExploreCardItem;

public abstract class ExploreDiscoveryCardAdapterItemBinding extends ViewDataBinding {
  /**
   * The only view exposed to callers; everything else in the card layout is reached through the
   * binding expressions of the subclass.
   */
  public final ImageView exploreCardImage;

  /**
   * The item currently shown; getViewModel returns it as is, and it is null until a subclass
   * assigns it.
   */
  protected ExploreCardItem mViewModel;

  protected ExploreDiscoveryCardAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView exploreCardImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreCardImage = exploreCardImage;
  }

  /**
   * Called with each new item when the binding is reused for another row; the subclass decides how
   * the item fills the image.
   */
  public abstract void setViewModel(ExploreCardItem viewModel);

  public ExploreCardItem getViewModel() {
    return mViewModel;
  }

  public static ExploreDiscoveryCardAdapterItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreDiscoveryCardAdapterItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot follows LayoutInflater rules; list adapters usually pass false and let the
    // RecyclerView add the row.
    return ViewDataBinding.<ExploreDiscoveryCardAdapterItemBinding>inflateInternal(inflater, R.layout.explore_discovery_card_adapter_item, root, attachToRoot, component);
  }

  public static ExploreDiscoveryCardAdapterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreDiscoveryCardAdapterItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is passed, so layout parameters from a parent container are not applied.
    return ViewDataBinding.<ExploreDiscoveryCardAdapterItemBinding>inflateInternal(inflater, R.layout.explore_discovery_card_adapter_item, null, false, component);
  }

  public static ExploreDiscoveryCardAdapterItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreDiscoveryCardAdapterItemBinding bind(View view,
      Object component) {
    // The cast only holds for a view inflated from explore_discovery_card_adapter_item.
    return (ExploreDiscoveryCardAdapterItemBinding)bind(component, view, R.layout.explore_discovery_card_adapter_item);
  }
}
