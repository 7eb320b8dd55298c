/*
 * Abstract data binding for the stays-results French disclaimer list item, exposing its header
 * TextView and a protected FrenchTermsHeaderItem model that subclasses set through setModel. Each
 * static factory either passes DataBindingUtil's default component on to a deprecated overload, or
 * calls ViewDataBinding.bind or inflateInternal with
 * R.layout.search_stays_results_listitem_french_disclaimer and casts the result.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.FrenchTermsHeaderItem;

public abstract class HotelFrenchDisclaimerBinding extends ViewDataBinding {
    public final TextView header;
    protected FrenchTermsHeaderItem mModel;

    /**
     * The int argument goes unchanged to ViewDataBinding. The header is the only child view this
     * class keeps as a field.
     */
    protected HotelFrenchDisclaimerBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.header = textView;
    }

    public static HotelFrenchDisclaimerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HotelFrenchDisclaimerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public FrenchTermsHeaderItem getModel() {
        return this.mModel;
    }

    public abstract void setModel(FrenchTermsHeaderItem frenchTermsHeaderItem);

    @Deprecated
    public static HotelFrenchDisclaimerBinding bind(View view, Object obj) {
        // Wraps an already inflated view rather than inflating a new one. The layout id is what
        // tells ViewDataBinding which layout the views belong to.
        return (HotelFrenchDisclaimerBinding) ViewDataBinding.bind(obj, view, R.layout.search_stays_results_listitem_french_disclaimer);
    }

    @Deprecated
    public static HotelFrenchDisclaimerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (HotelFrenchDisclaimerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_stays_results_listitem_french_disclaimer, viewGroup, z, obj);
    }

    public static HotelFrenchDisclaimerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelFrenchDisclaimerBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With a null parent and attach false, no parent layout params are applied and the root
        // stays detached.
        return (HotelFrenchDisclaimerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_stays_results_listitem_french_disclaimer, null, false, obj);
    }
}
