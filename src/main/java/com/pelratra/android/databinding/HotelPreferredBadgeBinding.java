/*
 * Binds the hotel_preferred_badge layout, whose single exposed view is badgeText, to a
 * TextVisibility view model. Instances come from the static inflate overloads, which inflate the
 * layout, or from bind, which wraps an existing view. Every path ends in ViewDataBinding with this
 * layout id and a binding component, using the default one when the caller gives none.
 * setViewModel is left abstract, and getViewModel returns the mViewModel field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.card.TextVisibility;

public abstract class HotelPreferredBadgeBinding extends ViewDataBinding {
  /**
   * Reference to the badge's text view, fixed at construction.
   */
  public final TextView badgeText;

  protected TextVisibility mViewModel;

  protected HotelPreferredBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
  }

  public abstract void setViewModel(TextVisibility viewModel);

  public TextVisibility getViewModel() {
    return mViewModel;
  }

  public static HotelPreferredBadgeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HotelPreferredBadgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelPreferredBadgeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root supplies layout params for the inflated view, and attachToRoot decides whether the view
    // is also added to root.
    return ViewDataBinding.<HotelPreferredBadgeBinding>inflateInternal(inflater, R.layout.hotel_preferred_badge, root, attachToRoot, component);
  }

  @Deprecated
  public static HotelPreferredBadgeBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no root, the returned view is left unattached.
    return ViewDataBinding.<HotelPreferredBadgeBinding>inflateInternal(inflater, R.layout.hotel_preferred_badge, null, false, component);
  }

  public static HotelPreferredBadgeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelPreferredBadgeBinding bind(View view, Object component) {
    return (HotelPreferredBadgeBinding)bind(component, view, R.layout.hotel_preferred_badge);
  }
}
