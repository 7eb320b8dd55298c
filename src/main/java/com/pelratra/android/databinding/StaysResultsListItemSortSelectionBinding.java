/*
 * Ties the stays sort selection row to a SortBarViewModel through the model property. It exposes
 * seven sort buttons plus a scroll view and a LinearLayout. Instances come from the static bind
 * and inflate overloads, which all use the same layout id and cast the library's result. The
 * overloads without a component argument pass DataBindingUtil's default on. The model is given
 * with setModel and read with getModel, while the view references are fixed at construction.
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

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.KayakHorizontalScroll;
import com.pelratra.android.search.common.sort.SearchResultsSortButton;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.SortBarViewModel;

public abstract class StaysResultsListItemSortSelectionBinding extends ViewDataBinding {

    /**
     * Seven fields share the SearchResultsSortButton type, so code that picks a button per sort
     * option must choose the field by name; the compiler cannot catch a mix-up between them.
     */
    @NonNull
    public final SearchResultsSortButton cheapest;

    @NonNull
    public final SearchResultsSortButton closest;

    @NonNull
    public final SearchResultsSortButton deals;

    @NonNull
    public final SearchResultsSortButton featured;

    @NonNull
    public final SearchResultsSortButton points;

    @NonNull
    public final SearchResultsSortButton reviews;

    /**
     * Typed as the app's own horizontal scroll class rather than a platform scroll view, so its
     * own methods are callable without a cast.
     */
    @NonNull
    public final KayakHorizontalScroll scrollViewTabs;

    @NonNull
    public final LinearLayout sortOptionsContainer;

    @NonNull
    public final SearchResultsSortButton stars;

    /**
     * Null until a model is assigned, since the constructor leaves it unset.
     */
    @Bindable
    protected SortBarViewModel mModel;

    /**
     * Arguments map to fields one to one in the order shown, with stars last after the two
     * containers. Same-typed buttons swapped in a caller would compile and bind the wrong views.
     */
    protected StaysResultsListItemSortSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, SearchResultsSortButton cheapest, SearchResultsSortButton closest, SearchResultsSortButton deals, SearchResultsSortButton featured, SearchResultsSortButton points, SearchResultsSortButton reviews, KayakHorizontalScroll scrollViewTabs, LinearLayout sortOptionsContainer, SearchResultsSortButton stars) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cheapest = cheapest;
        this.closest = closest;
        this.deals = deals;
        this.featured = featured;
        this.points = points;
        this.reviews = reviews;
        this.scrollViewTabs = scrollViewTabs;
        this.sortOptionsContainer = sortOptionsContainer;
        this.stars = stars;
    }

    @NonNull
    public static StaysResultsListItemSortSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StaysResultsListItemSortSelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through and adds the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SortBarViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable SortBarViewModel model);

    @Deprecated
    @NonNull
    public static StaysResultsListItemSortSelectionBinding bind(@NonNull View view,
                                                                @Nullable Object component) {
        // Casting fails with ClassCastException if the library returns a binding of another class
        // for this view.
        return (StaysResultsListItemSortSelectionBinding)ViewDataBinding.bind(component, view, R.layout.search_stays_results_listitem_sort_selection);
    }

    @Deprecated
    @NonNull
    public static StaysResultsListItemSortSelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (StaysResultsListItemSortSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_listitem_sort_selection, root, attachToRoot, component);
    }

    @NonNull
    public static StaysResultsListItemSortSelectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StaysResultsListItemSortSelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // Trace for inflate(inflater): the default component is added, then root is null and
        // attachToRoot is false, so the row is returned detached.
        return (StaysResultsListItemSortSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_listitem_sort_selection, null, false, component);
    }
}
