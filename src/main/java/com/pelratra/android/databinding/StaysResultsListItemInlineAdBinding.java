/*
 * Inflates or attaches search_stays_results_listitem_inline_ad, keeps its CardView
 * hotelResultListItem, and holds an InlineAdItemViewModel set through setModel. The inflate
 * overloads end in ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind,
 * with the shorter forms adding DataBindingUtil's default component. A caller creates the binding
 * first and supplies the model afterwards.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.InlineAdItemViewModel;

public abstract class StaysResultsListItemInlineAdBinding extends ViewDataBinding {
    /**
     * Final and assigned only in the constructor, so it refers to the same card for the whole life
     * of the binding.
     */
    public final CardView hotelResultListItem;
    /**
     * Null until a subclass's setModel stores a value, and getModel returns it unchanged.
     */
    protected InlineAdItemViewModel mModel;

    protected StaysResultsListItemInlineAdBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView hotelResultListItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotelResultListItem = hotelResultListItem;
    }

    public abstract void setModel(@Nullable InlineAdItemViewModel model);

    public @Nullable InlineAdItemViewModel getModel() {
        return mModel;
    }

    public static StaysResultsListItemInlineAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The only difference from the deprecated four-argument form is DataBindingUtil's default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StaysResultsListItemInlineAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the view is added to root. With false, root
        // only supplies layout parameters.
        return ViewDataBinding.<StaysResultsListItemInlineAdBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_inline_ad, root, attachToRoot, component);
    }

    public static StaysResultsListItemInlineAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StaysResultsListItemInlineAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and does not attach, so the caller places the card and supplies its
        // layout parameters.
        return ViewDataBinding.<StaysResultsListItemInlineAdBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_inline_ad, null, false, component);
    }

    public static StaysResultsListItemInlineAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StaysResultsListItemInlineAdBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps an existing view inflated from this layout, and the cast narrows the returned
        // ViewDataBinding.
        return (StaysResultsListItemInlineAdBinding)bind(component, view, R.layout.search_stays_results_listitem_inline_ad);
    }
}
