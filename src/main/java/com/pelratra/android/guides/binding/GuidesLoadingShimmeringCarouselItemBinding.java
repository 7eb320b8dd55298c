/*
 * Gives typed access to the guides_loading_shimmering_carousel_item layout, a loading placeholder
 * for one guide card in a carousel. The author name, author picture, liked count and liked status
 * are typed only as View, so only View methods are available on them. The title and city are
 * TextViews, the image is a CardView, and a Space pads the item. It carries a
 * ShimmeringLoadingItem view model, which ShimmeringCarouselBindingImpl hands to six copies of
 * this layout.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.frontdoor.ShimmeringLoadingItem;

public abstract class GuidesLoadingShimmeringCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final View guideAuthorName;

  @NonNull
  public final View guideAuthorPicture;

  @NonNull
  public final TextView guideCityName;

  @NonNull
  public final View guideLikedCount;

  @NonNull
  public final View guideLikedStatus;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final CardView image;

  @NonNull
  public final Space space;

  /**
   * ShimmeringCarouselBindingImpl passes the same item, which may be null, to each of the six
   * copies it includes.
   */
  @Bindable
  protected ShimmeringLoadingItem mViewModel;

  protected GuidesLoadingShimmeringCarouselItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View guideAuthorName, View guideAuthorPicture, TextView guideCityName,
      View guideLikedCount, View guideLikedStatus, TextView guideTitle, CardView image,
      Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideAuthorName = guideAuthorName;
    this.guideAuthorPicture = guideAuthorPicture;
    this.guideCityName = guideCityName;
    this.guideLikedCount = guideLikedCount;
    this.guideLikedStatus = guideLikedStatus;
    this.guideTitle = guideTitle;
    this.image = image;
    this.space = space;
  }

  /**
   * Called from ShimmeringCarouselBindingImpl.executeBindings with the carousel's view model on a
   * new model or a full refresh.
   */
  public abstract void setViewModel(@Nullable ShimmeringLoadingItem viewModel);

  @Nullable
  public ShimmeringLoadingItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GuidesLoadingShimmeringCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads forward to the deprecated ones with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidesLoadingShimmeringCarouselItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the root view is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<GuidesLoadingShimmeringCarouselItemBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guides_loading_shimmering_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static GuidesLoadingShimmeringCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidesLoadingShimmeringCarouselItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller must place the returned view
    // itself.
    return ViewDataBinding.<GuidesLoadingShimmeringCarouselItemBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guides_loading_shimmering_carousel_item, null, false, component);
  }

  public static GuidesLoadingShimmeringCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuidesLoadingShimmeringCarouselItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic binding found for this layout id, so the view must come from this layout.
    return (GuidesLoadingShimmeringCarouselItemBinding)bind(component, view, GuideResources.GuideLayouts.guides_loading_shimmering_carousel_item);
  }
}
