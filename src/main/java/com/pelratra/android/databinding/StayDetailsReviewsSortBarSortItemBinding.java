/*
 * Creates or attaches the review sort item layout and connects it to a
 * StaysResultDetailsReviewSortItem through setViewModel, which a concrete subclass implements. The
 * constructor stores the three views once, so they stay fixed for the life of the binding. The
 * non-deprecated inflate and bind overloads add DataBindingUtil's default component and forward to
 * the deprecated ones, which hand the layout id to ViewDataBinding's inflateInternal or bind.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StaysResultDetailsReviewSortItem;

/**
 * Binds stay_details_reviews_sort_bar_sort_item to a StaysResultDetailsReviewSortItem. sortBar, sortIcon
 * and sortOptions are the layout's views with ids.
 */
public abstract class StayDetailsReviewsSortBarSortItemBinding extends ViewDataBinding {
    public final ConstraintLayout sortBar;
    public final ImageView sortIcon;
    public final TextView sortOptions;
    /**
     * Null until a subclass's setViewModel stores an item, and getViewModel returns it unchanged.
     */
    protected StaysResultDetailsReviewSortItem mViewModel;

    protected StayDetailsReviewsSortBarSortItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout sortBar, ImageView sortIcon, TextView sortOptions) {
        super(_bindingComponent, _root, _localFieldCount);
        // The three view fields are final, so these are their only assignments: passing a new item
        // to setViewModel cannot swap in other views.
        this.sortBar = sortBar;
        this.sortIcon = sortIcon;
        this.sortOptions = sortOptions;
    }

    public abstract void setViewModel(@Nullable StaysResultDetailsReviewSortItem viewModel);

    public @Nullable StaysResultDetailsReviewSortItem getViewModel() {
        return mViewModel;
    }

    public static StayDetailsReviewsSortBarSortItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so the result matches a call to the deprecated
        // overload with that same component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StayDetailsReviewsSortBarSortItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root. With
        // false, root only lends layout parameters.
        return ViewDataBinding.<StayDetailsReviewsSortBarSortItemBinding>inflateInternal(inflater, R.layout.stay_details_reviews_sort_bar_sort_item, root, attachToRoot, component);
    }

    public static StayDetailsReviewsSortBarSortItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StayDetailsReviewsSortBarSortItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and does not attach, which suits callers that add the view to a container
        // themselves.
        return ViewDataBinding.<StayDetailsReviewsSortBarSortItemBinding>inflateInternal(inflater, R.layout.stay_details_reviews_sort_bar_sort_item, null, false, component);
    }

    public static StayDetailsReviewsSortBarSortItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StayDetailsReviewsSortBarSortItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Reuses a view already inflated from this layout rather than creating one, and the cast
        // narrows the returned ViewDataBinding.
        return (StayDetailsReviewsSortBarSortItemBinding)bind(component, view, R.layout.stay_details_reviews_sort_bar_sort_item);
    }
}
