/*
 * Holds the twenty view references of the narrow inline ad list item and an InlineAdItemViewModel
 * for Android data binding. The constructor only stores the views passed in; setModel is left to
 * subclasses, and getModel returns whatever they stored. Every static factory inflates or binds
 * the same list item layout, with the short overloads filling in the default binding component
 * from DataBindingUtil.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.InlineAdItemViewModel;

public abstract class InlineAdNarrowContentBinding extends ViewDataBinding {

    @NonNull
    public final TextView adLabel;
    /**
     * FitTextView here and for price and priceSubtitle, unlike the other labels, which are plain
     * TextViews.
     */
    @NonNull
    public final FitTextView adSite;
    @NonNull
    public final FrameLayout adSiteBlock;
    @NonNull
    public final ImageView backgroundImage;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView firstPrice;
    @NonNull
    public final LinearLayout firstPriceLayout;
    @NonNull
    public final TextView firstPriceSubtitle;
    /**
     * A Guideline only positions other views inside a ConstraintLayout and draws nothing itself.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final FitTextView price;
    @NonNull
    public final FitTextView priceSubtitle;
    @NonNull
    public final ConstraintLayout rightBottomBlock;
    @NonNull
    public final ConstraintLayout rightTopBlock;
    @NonNull
    public final TextView secondPrice;
    @NonNull
    public final LinearLayout secondPriceLayout;
    @NonNull
    public final TextView secondPriceSubtitle;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView viewDealButton;
    /**
     * Null until a subclass's setModel stores a model; the Bindable mark lets data binding track
     * it.
     */
    @Bindable
    protected InlineAdItemViewModel mModel;

    /**
     * Views arrive in alphabetical order of field name; several share a type, such as the TextView
     * and FitTextView ones, so swapping two arguments still compiles and silently binds the wrong
     * view to a field.
     */
    protected InlineAdNarrowContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView adLabel, FitTextView adSite, FrameLayout adSiteBlock, ImageView backgroundImage, View divider, TextView firstPrice, LinearLayout firstPriceLayout, TextView firstPriceSubtitle, Guideline guideline, FitTextView price, FitTextView priceSubtitle, ConstraintLayout rightBottomBlock, ConstraintLayout rightTopBlock, TextView secondPrice, LinearLayout secondPriceLayout, TextView secondPriceSubtitle, TextView subtitle, ImageView thumbnail, TextView title, TextView viewDealButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLabel = adLabel;
        this.adSite = adSite;
        this.adSiteBlock = adSiteBlock;
        this.backgroundImage = backgroundImage;
        this.divider = divider;
        this.firstPrice = firstPrice;
        this.firstPriceLayout = firstPriceLayout;
        this.firstPriceSubtitle = firstPriceSubtitle;
        this.guideline = guideline;
        this.price = price;
        this.priceSubtitle = priceSubtitle;
        this.rightBottomBlock = rightBottomBlock;
        this.rightTopBlock = rightTopBlock;
        this.secondPrice = secondPrice;
        this.secondPriceLayout = secondPriceLayout;
        this.secondPriceSubtitle = secondPriceSubtitle;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.title = title;
        this.viewDealButton = viewDealButton;
    }

    public abstract void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.banner.InlineAdItemViewModel Model);

    @Nullable
    public com.pelratra.android.streamingsearch.results.list.hotel.banner.InlineAdItemViewModel getModel() {
        // Returns null when no model has been set.
        return mModel;
    }

    public static InlineAdNarrowContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // Forwards root and attachToRoot with the default component; with attachToRoot true the
        // root view is added to root during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InlineAdNarrowContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the view to a
        // hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InlineAdNarrowContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Both deprecated inflate forms pass the same layout id to inflateInternal; only the
        // parent and attach arguments differ.
        return ViewDataBinding.<InlineAdNarrowContentBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_inline_ad_narrow_content, null, false, bindingComponent);
    }

    @Deprecated
    public static InlineAdNarrowContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<InlineAdNarrowContentBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_inline_ad_narrow_content, root, attachToRoot, bindingComponent);
    }

    public static InlineAdNarrowContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InlineAdNarrowContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an already inflated view of this layout instead of inflating a new one,
        // casting the base result back to this type.
        return (InlineAdNarrowContentBinding)bind(bindingComponent, view, R.layout.search_stays_results_listitem_inline_ad_narrow_content);
    }
}
