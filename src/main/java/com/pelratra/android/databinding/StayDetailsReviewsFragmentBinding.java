/*
 * Gives typed access to the views of the stay_details_reviews_fragment layout: a review count, the
 * reviews list, a score chart, a sort-and-filter host and the scroll view that contains them. It
 * also holds the StayResultDetailsReviewsViewModel they are bound to. The score chart is a nested
 * StayDetailsReviewsScoreChartBinding, so its own views are reached through that binding. An
 * instance comes from bind or inflate; the overloads without a component pass DataBindingUtil's
 * default component to @Deprecated overloads that call ViewDataBinding. The concrete subclass
 * implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel;

public abstract class StayDetailsReviewsFragmentBinding extends ViewDataBinding {

    /**
     * reviewCount is final and non-null, like every field set in the constructor.
     */
    @NonNull
    public final android.widget.TextView reviewCount;

    /**
     * A RecyclerView; this class sets no adapter on it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView reviewsList;

    /**
     * A nested binding, not a view, so the chart's views are reached through scoreChart's own
     * fields.
     */
    @NonNull
    public final com.pelratra.android.databinding.StayDetailsReviewsScoreChartBinding scoreChart;

    /**
     * sortAndFilters is a NestedScrollableHost; it is final and assigned only once in the
     * constructor.
     */
    @NonNull
    public final com.pelratra.android.core.uicomponents.NestedScrollableHost sortAndFilters;

    /**
     * The scroll view that holds the fragment's content, kept as its own field.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView stayDetailsReviewsScrollview;

    /**
     * Null until setViewModel runs in the subclass; getViewModel returns it unchanged.
     */
    @Bindable
    protected StayResultDetailsReviewsViewModel mViewModel;

    /**
     * Receives the nested scoreChart binding alongside the plain views and stores each argument in
     * the field of the same name.
     */
    protected StayDetailsReviewsFragmentBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , @NonNull final android.widget.TextView reviewCount
            , @NonNull final androidx.recyclerview.widget.RecyclerView reviewsList
            , @NonNull final com.pelratra.android.databinding.StayDetailsReviewsScoreChartBinding scoreChart
            , @NonNull final com.pelratra.android.core.uicomponents.NestedScrollableHost sortAndFilters
            , @NonNull final androidx.core.widget.NestedScrollView stayDetailsReviewsScrollview
    ) {
        super(bindingComponent, root, localFieldCount);
        this.reviewCount = reviewCount;
        this.reviewsList = reviewsList;
        this.scoreChart = scoreChart;
        this.sortAndFilters = sortAndFilters;
        this.stayDetailsReviewsScrollview = stayDetailsReviewsScrollview;
    }

    @NonNull
    public static StayDetailsReviewsFragmentBinding bind(@NonNull final View view) {
        // Uses the default component, so the result equals bind(view, component) called with that
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StayDetailsReviewsFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged; when attachToRoot is false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public StayResultDetailsReviewsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable final StayResultDetailsReviewsViewModel viewModel);

    @NonNull
    @Deprecated
    public static StayDetailsReviewsFragmentBinding bind(@NonNull final View view, @Nullable final Object component) {
        // Binds against stay_details_reviews_fragment and casts the result, so the view must come
        // from that layout.
        return (StayDetailsReviewsFragmentBinding) ViewDataBinding.bind(component, view, R.layout.stay_details_reviews_fragment);
    }

    @NonNull
    @Deprecated
    public static StayDetailsReviewsFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Inflates the fragment layout, and the nested score chart binding is built in the same
        // call.
        return (StayDetailsReviewsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.stay_details_reviews_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static StayDetailsReviewsFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        // Forwards to the overload below, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StayDetailsReviewsFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // With no parent and no attaching, the returned root is detached until the caller places
        // it, as a fragment's view is before it is returned.
        return (StayDetailsReviewsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.stay_details_reviews_fragment, null, false, component);
    }
}
