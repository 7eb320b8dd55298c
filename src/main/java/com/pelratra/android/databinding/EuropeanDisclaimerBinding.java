/*
 * Wraps the search_stays_results_listitem_european_disclaimer layout, exposing its bannerText view
 * and a CmaComplianceBannerItem model. bind attaches to a view tree that already exists, and
 * inflate creates one. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding and
 * cast the result to this type. A concrete subclass supplies setModel, which fills mModel for
 * getModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.CmaComplianceBannerItem;

public abstract class EuropeanDisclaimerBinding extends ViewDataBinding {
    public final TextView bannerText;
    /**
     * Null until setModel is called on a concrete subclass.
     */
    protected CmaComplianceBannerItem mModel;

    protected EuropeanDisclaimerBinding(Object bindingComponent, View view, int localFieldCount, TextView bannerText) {
        super(bindingComponent, view, localFieldCount);
        this.bannerText = bannerText;
    }

    public static EuropeanDisclaimerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EuropeanDisclaimerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only when the view came from the european disclaimer list-item layout.
        return (EuropeanDisclaimerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.search_stays_results_listitem_european_disclaimer);
    }

    @NonNull
    public static EuropeanDisclaimerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static EuropeanDisclaimerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EuropeanDisclaimerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the inflated root is added to viewGroup. When it is false,
        // viewGroup only supplies layout params, if it is non-null.
        return (EuropeanDisclaimerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_stays_results_listitem_european_disclaimer, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static EuropeanDisclaimerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // A null parent leaves the returned root detached, with no parent layout params.
        return (EuropeanDisclaimerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_stays_results_listitem_european_disclaimer, null, false, bindingComponent);
    }

    public CmaComplianceBannerItem getModel() {
        return this.mModel;
    }

    public abstract void setModel(@Nullable CmaComplianceBannerItem cmaComplianceBannerItem);
}
