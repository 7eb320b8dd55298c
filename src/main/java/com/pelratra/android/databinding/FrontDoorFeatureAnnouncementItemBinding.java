/*
 * Binds a front-door feature announcement card to an AnnouncementItem. It exposes the card's
 * button, its title and description as FitTextView, and its image card as final fields, and keeps
 * the item in mViewModel once a subclass's setViewModel stores it. The static inflate and bind
 * factories target the front_door_feature_announcement_item layout, with the default binding
 * component unless the caller passes one.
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
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.featureannouncement.AnnouncementItem;

public abstract class FrontDoorFeatureAnnouncementItemBinding extends ViewDataBinding {
  /**
   * Action button of the announcement.
   */
  @NonNull
  public final TextView announcementButton;

  /**
   * Description text, held as the project's FitTextView rather than a plain TextView.
   */
  @NonNull
  public final FitTextView announcementDescription;

  /**
   * CardView that frames the announcement image, not the image view itself.
   */
  @NonNull
  public final CardView announcementImage;

  @NonNull
  public final FitTextView announcementTitle;

  /**
   * The AnnouncementItem last given to setViewModel; it is null until then.
   */
  @Bindable
  protected AnnouncementItem mViewModel;

  /**
   * Stores the four mapped views after ViewDataBinding has registered the root.
   */
  protected FrontDoorFeatureAnnouncementItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView announcementButton, FitTextView announcementDescription,
      CardView announcementImage, FitTextView announcementTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementButton = announcementButton;
    this.announcementDescription = announcementDescription;
    this.announcementImage = announcementImage;
    this.announcementTitle = announcementTitle;
  }

  /**
   * Implemented by the subclass; null is allowed.
   */
  public abstract void setViewModel(@Nullable AnnouncementItem viewModel);

  @Nullable
  public AnnouncementItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorFeatureAnnouncementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrontDoorFeatureAnnouncementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must add its root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorFeatureAnnouncementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the announcement layout id.
    return ViewDataBinding.<FrontDoorFeatureAnnouncementItemBinding>inflateInternal(inflater, R.layout.front_door_feature_announcement_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FrontDoorFeatureAnnouncementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FrontDoorFeatureAnnouncementItemBinding>inflateInternal(inflater, R.layout.front_door_feature_announcement_item, null, false, component);
  }

  public static FrontDoorFeatureAnnouncementItemBinding bind(@NonNull View view) {
    // Wraps an existing announcement view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorFeatureAnnouncementItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for views inflated from front_door_feature_announcement_item.
    return (FrontDoorFeatureAnnouncementItemBinding)bind(component, view, R.layout.front_door_feature_announcement_item);
  }
}
