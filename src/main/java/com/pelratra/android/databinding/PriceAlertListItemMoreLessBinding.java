/*
 * Abstract binding for the price alert list's more-or-less item layout. It exposes no views, only
 * a ViewMoreLessItem variable called model. The static inflate and bind methods reach
 * ViewDataBinding with this layout resource, using a supplied binding component or
 * DataBindingUtil's default. A concrete subclass implements setModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricealerts.newpricealerts.listitems.ViewMoreLessItem;

public abstract class PriceAlertListItemMoreLessBinding extends ViewDataBinding {
    protected ViewMoreLessItem mModel;

    /**
     * Only the root and the observable slot count reach the base class, since no view fields are
     * kept.
     */
    protected PriceAlertListItemMoreLessBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The implementation assigns mModel, so getModel returns null before the first call.
     */
    public abstract void setModel(ViewMoreLessItem model);
    public ViewMoreLessItem getModel() {
        return mModel;
    }

    /**
     * Adds the default component and defers to the deprecated overload.
     */
    public static PriceAlertListItemMoreLessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PriceAlertListItemMoreLessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PriceAlertListItemMoreLessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PriceAlertListItemMoreLessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only provides layout parameters and the view stays
        // detached.
        return ViewDataBinding.<PriceAlertListItemMoreLessBinding>inflateInternal(inflater, R.layout.pricealert_listitem_more_less, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static PriceAlertListItemMoreLessBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent, so the caller attaches the returned root.
        return ViewDataBinding.<PriceAlertListItemMoreLessBinding>inflateInternal(inflater, R.layout.pricealert_listitem_more_less, null, false, bindingComponent);
    }
    @Deprecated
    public static PriceAlertListItemMoreLessBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (PriceAlertListItemMoreLessBinding)bind(bindingComponent, view, R.layout.pricealert_listitem_more_less);
    }
}
