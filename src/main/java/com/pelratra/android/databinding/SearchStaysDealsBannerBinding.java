/*
 * Base type for the stays deals banner in the results list. It holds final references to the
 * banner's card content and its title and subtitle views, plus a bindable DealsTeaserBanner model
 * that subclasses store through setModel. The static inflate and bind methods create or attach to
 * the layout search_stays_results_listitem_deals_banner, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.DealsTeaserBanner;

public abstract class SearchStaysDealsBannerBinding extends ViewDataBinding {

    /**
     * The view fields are final and are set once in the constructor from the views the subclass
     * found in the layout.
     */
    @NonNull
    public final LinearLayout cardContent;

    @NonNull
    public final FitTextView dealsSubtitle;

    @NonNull
    public final FitTextView dealsTitle;

    /**
     * Written by the subclass in setModel and read by getModel; it is null until a model is set.
     */
    @Bindable
    protected DealsTeaserBanner mModel;

    protected SearchStaysDealsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 LinearLayout cardContent, FitTextView dealsSubtitle, FitTextView dealsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContent = cardContent;
        this.dealsSubtitle = dealsSubtitle;
        this.dealsTitle = dealsTitle;
    }

    /**
     * Subclasses store the model in mModel and schedule a refresh of the title and subtitle.
     */
    public abstract void setModel(@Nullable DealsTeaserBanner model);

    @Nullable
    public DealsTeaserBanner getModel() {
        return mModel;
    }

    @NonNull
    public static SearchStaysDealsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates under the given parent for layout parameters; attachToRoot decides whether the
        // banner is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchStaysDealsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller must add the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchStaysDealsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with the layout fixed to
        // search_stays_results_listitem_deals_banner.
        return ViewDataBinding.<SearchStaysDealsBannerBinding>inflateInternal(inflater, com.pelratra.android.checkfelix.R.layout.search_stays_results_listitem_deals_banner, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static SearchStaysDealsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SearchStaysDealsBannerBinding>inflateInternal(inflater, com.pelratra.android.checkfelix.R.layout.search_stays_results_listitem_deals_banner, null, false, component);
    }
    public static SearchStaysDealsBannerBinding bind(@NonNull View view) {
        // For a view that already holds this layout, for example a recycled row, so nothing is
        // inflated again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchStaysDealsBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because bind is asked for this layout's binding.
        return (SearchStaysDealsBannerBinding)bind(component, view, com.pelratra.android.checkfelix.R.layout.search_stays_results_listitem_deals_banner);
    }
}
