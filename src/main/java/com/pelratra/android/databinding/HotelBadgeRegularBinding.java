/*
 * Gives direct access to the container, icons, texts, info area, separator and spacer of a badge
 * layout and holds the StayBadgeState it displays. Its model accessors are setModel and getModel
 * rather than setViewModel and getViewModel, so callers must use those names. New instances come
 * from inflate, which builds the views from the layout resource, or from bind, which wraps views
 * already inflated from it. The non-deprecated overloads only add DataBindingUtil's default
 * component before forwarding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.StayBadgeState;

public abstract class HotelBadgeRegularBinding extends ViewDataBinding {
  public final ConstraintLayout badgeContainer;

  public final TextView badgeDiscount;

  public final ImageView badgeEndIcon;

  public final ImageView badgeIcon;

  public final ConstraintLayout badgeInfo;

  public final TextView badgeInfoButton;

  public final TextView badgeInfoText;

  /**
   * badgeSeparator is typed as plain View, so only View methods such as visibility are available
   * on it without a cast.
   */
  public final View badgeSeparator;

  public final FitTextView badgeText;

  /**
   * logoSpace is a Space, which takes up room in the layout but draws nothing.
   */
  public final Space logoSpace;

  /**
   * Named mModel rather than mViewModel; getModel returns it as is, and this class never assigns
   * it.
   */
  protected StayBadgeState mModel;

  /**
   * Ten views arrive by position in field order; badgeInfoButton and badgeInfoText are adjacent
   * TextViews, so swapping them compiles yet binds the wrong views.
   */
  protected HotelBadgeRegularBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout badgeContainer, TextView badgeDiscount, ImageView badgeEndIcon,
      ImageView badgeIcon, ConstraintLayout badgeInfo, TextView badgeInfoButton,
      TextView badgeInfoText, View badgeSeparator, FitTextView badgeText, Space logoSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeContainer = badgeContainer;
    this.badgeDiscount = badgeDiscount;
    this.badgeEndIcon = badgeEndIcon;
    this.badgeIcon = badgeIcon;
    this.badgeInfo = badgeInfo;
    this.badgeInfoButton = badgeInfoButton;
    this.badgeInfoText = badgeInfoText;
    this.badgeSeparator = badgeSeparator;
    this.badgeText = badgeText;
    this.logoSpace = logoSpace;
  }

  public abstract void setModel(@Nullable StayBadgeState model);

  @Nullable
  public StayBadgeState getModel() {
    return mModel;
  }

  public static HotelBadgeRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and attachToRoot false are used here, so the caller must attach the returned root
   * view itself.
   */
  public static HotelBadgeRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @CheckResult
  @Deprecated
  public static HotelBadgeRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the badge layout through DataBindingUtil; @CheckResult flags
    // callers that ignore the returned binding.
    return ViewDataBinding.<HotelBadgeRegularBinding>inflateInternal(inflater, R.layout.streamingsearch_result_listitem_hotelresult_badge_regular, root, attachToRoot, component);
  }

  @NonNull
  @CheckResult
  @Deprecated
  public static HotelBadgeRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HotelBadgeRegularBinding>inflateInternal(inflater, R.layout.streamingsearch_result_listitem_hotelresult_badge_regular, null, false, component);
  }

  public static HotelBadgeRegularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelBadgeRegularBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout, because the layout id passed here selects the
    // binding before the cast narrows it.
    return (HotelBadgeRegularBinding)bind(component, view, R.layout.streamingsearch_result_listitem_hotelresult_badge_regular);
  }
}
