/*
 * Binds the pricealert_listitem_deletesearch layout to a SwipeableListItem model; the layout has a
 * title, a subtitle, and confirm and cancel buttons for removal. Callers inflate the layout
 * through the static inflate overloads or attach to an existing view through bind. Every path
 * passes this layout id and a binding component to ViewDataBinding, falling back to
 * DataBindingUtil.getDefaultComponent() when none is given. The model lives in mModel and is
 * exposed by getModel, while setModel is abstract and supplied by the concrete subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricealerts.newpricealerts.listitems.SwipeableListItem;

public abstract class PriceAlertListItemDeleteSearchBinding extends ViewDataBinding {
  /**
   * Button references come from the layout and are fixed once constructed; no listeners are
   * attached in this class.
   */
  public final Button cancelRemoval;

  public final Button confirmRemoval;

  public final TextView removalSubtitle;

  public final TextView removalTitle;

  protected SwipeableListItem mModel;

  protected PriceAlertListItemDeleteSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelRemoval, Button confirmRemoval, TextView removalSubtitle,
      TextView removalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelRemoval = cancelRemoval;
    this.confirmRemoval = confirmRemoval;
    this.removalSubtitle = removalSubtitle;
    this.removalTitle = removalTitle;
  }

  public abstract void setModel(SwipeableListItem model);

  public SwipeableListItem getModel() {
    return mModel;
  }

  public static PriceAlertListItemDeleteSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so all inflation with a root shares one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PriceAlertListItemDeleteSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceAlertListItemDeleteSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<PriceAlertListItemDeleteSearchBinding>inflateInternal(inflater, R.layout.pricealert_listitem_deletesearch, root, attachToRoot, component);
  }

  @Deprecated
  public static PriceAlertListItemDeleteSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with false leaves the new view unattached and without parent layout params.
    return ViewDataBinding.<PriceAlertListItemDeleteSearchBinding>inflateInternal(inflater, R.layout.pricealert_listitem_deletesearch, null, false, component);
  }

  public static PriceAlertListItemDeleteSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceAlertListItemDeleteSearchBinding bind(View view,
      Object component) {
    return (PriceAlertListItemDeleteSearchBinding)bind(component, view, R.layout.pricealert_listitem_deletesearch);
  }
}
