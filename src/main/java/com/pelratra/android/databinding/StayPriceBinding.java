/*
 * Gives typed access to a stay price layout made of ten FitTextViews: price, price treatment and
 * unit label each have a PV and a Text variant, and there are also sites views, a private teaser
 * badge and a strikethrough price. It holds the StayPriceDisplay model they show. The inflate
 * overloads create the view from one layout, the bind overloads wrap an existing one, and the
 * short forms pass DataBindingUtil's default component. setModel is abstract, so filling the views
 * depends on a concrete subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay;

public abstract class StayPriceBinding extends ViewDataBinding {
    public final FitTextView pricePV;
    public final FitTextView priceText;
    public final FitTextView priceTreatmentPV;
    public final FitTextView priceTreatmentText;
    public final FitTextView priceUnitLabelPV;
    public final FitTextView priceUnitLabelText;
    public final FitTextView privateTeaserBadgePV;
    public final FitTextView sitesPV;
    public final FitTextView sitesText;
    public final FitTextView strikethroughPriceText;
    /**
     * getModel returns this field unchanged; this class never writes it, so it reads null until
     * set elsewhere.
     */
    protected StayPriceDisplay mModel;
    /**
     * The ten views share the FitTextView type and are matched by position, so a caller passing
     * them in another order would compile and silently swap the views.
     */
    protected StayPriceBinding(Object _bindingComponent, View _root, int _localFieldCount, FitTextView pricePV, FitTextView priceText, FitTextView priceTreatmentPV, FitTextView priceTreatmentText, FitTextView priceUnitLabelPV, FitTextView priceUnitLabelText, FitTextView privateTeaserBadgePV, FitTextView sitesPV, FitTextView sitesText, FitTextView strikethroughPriceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pricePV = pricePV;
        this.priceText = priceText;
        this.priceTreatmentPV = priceTreatmentPV;
        this.priceTreatmentText = priceTreatmentText;
        this.priceUnitLabelPV = priceUnitLabelPV;
        this.priceUnitLabelText = priceUnitLabelText;
        this.privateTeaserBadgePV = privateTeaserBadgePV;
        this.sitesPV = sitesPV;
        this.sitesText = sitesText;
        this.strikethroughPriceText = strikethroughPriceText;
    }
    public abstract void setModel(@Nullable StayPriceDisplay Model);
    @Nullable
    public StayPriceDisplay getModel() {
        return mModel;
    }
    @NonNull
    public static StayPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StayPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StayPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the ViewDataBinding from inflateInternal; the layout id has to map to a
        // StayPriceBinding subtype.
        return (StayPriceBinding)inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_price, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static StayPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (StayPriceBinding)inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_price, null, false, component);
    }
    public static StayPriceBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StayPriceBinding bind(@NonNull View view, @Nullable Object component) {
        return (StayPriceBinding)bind(component, view, R.layout.search_stays_results_listitem_stay_price);
    }
}
