/*
 * Inflates or attaches streamingsearch_flights_results_listitem_kninlinead, keeps nine of its
 * views as final fields (five of them FitTextView), and holds a ResultListItem set through
 * setModel. The constructor takes these views in a fixed positional order and stores each one
 * once. Every inflate path reaches ViewDataBinding.inflateInternal with this layout id, and every
 * bind path reaches ViewDataBinding.bind. The non-deprecated overloads only add DataBindingUtil's
 * default component. The model is typed as ResultListItem, so setModel accepts any ResultListItem.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.flight.ResultListItem;

public abstract class StreamingSearchFlightsResultsKnInlineAdBinding extends ViewDataBinding {
    public final LinearLayout adContent;
    public final FitTextView firstPrice;
    public final FitTextView firstPriceSubtitle;
    public final FitTextView francePaymentFeeDisclaimer;
    public final FitTextView secondPrice;
    public final FitTextView secondPriceSubtitle;
    public final TextView subtitle;
    public final ImageView thumbnail;
    public final TextView title;
    /**
     * Null until a subclass's setModel stores a value, and getModel returns it as is.
     */
    protected ResultListItem mModel;

    protected StreamingSearchFlightsResultsKnInlineAdBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout adContent, FitTextView firstPrice,
            FitTextView firstPriceSubtitle, FitTextView francePaymentFeeDisclaimer,
            FitTextView secondPrice, FitTextView secondPriceSubtitle, TextView subtitle,
            ImageView thumbnail, TextView title) {
        // The views are matched to fields by position, and the compiler catches only type
        // mismatches. Passing secondPrice where firstPrice belongs compiles without error because
        // both are FitTextView, and the same holds for subtitle and title, which are both
        // TextView.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContent = adContent;
        this.firstPrice = firstPrice;
        this.firstPriceSubtitle = firstPriceSubtitle;
        this.francePaymentFeeDisclaimer = francePaymentFeeDisclaimer;
        this.secondPrice = secondPrice;
        this.secondPriceSubtitle = secondPriceSubtitle;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    public abstract void setModel(@Nullable ResultListItem model);

    public @Nullable ResultListItem getModel() {
        return mModel;
    }

    public static StreamingSearchFlightsResultsKnInlineAdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and otherwise behaves like the deprecated
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreamingSearchFlightsResultsKnInlineAdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true and a non-null root, the ad view is added to root. With false,
        // root only lends layout parameters.
        return ViewDataBinding.<StreamingSearchFlightsResultsKnInlineAdBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_results_listitem_kninlinead, root, attachToRoot, component);
    }

    public static StreamingSearchFlightsResultsKnInlineAdBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreamingSearchFlightsResultsKnInlineAdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller places the ad view.
        return ViewDataBinding.<StreamingSearchFlightsResultsKnInlineAdBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_results_listitem_kninlinead, null, false, component);
    }

    public static StreamingSearchFlightsResultsKnInlineAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreamingSearchFlightsResultsKnInlineAdBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view already inflated from this layout, and the cast narrows ViewDataBinding's
        // return type.
        return (StreamingSearchFlightsResultsKnInlineAdBinding)bind(component, view, R.layout.streamingsearch_flights_results_listitem_kninlinead);
    }
}
