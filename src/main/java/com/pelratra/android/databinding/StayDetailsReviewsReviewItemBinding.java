/*
 * Holds eleven views of one stay review item, eight TextViews and three ImageViews, alongside a
 * StayDetailsReviewItem model. Static bind and inflate overloads all target the review item layout
 * and cast the library's result to this class. Those without a component argument add
 * DataBindingUtil's default. After construction the view references never change, while the model
 * is replaced through setViewModel and read with getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayDetailsReviewItem;

public abstract class StayDetailsReviewsReviewItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView category;

    @NonNull
    public final TextView genericComment;

    @NonNull
    public final TextView monthYear;

    @NonNull
    public final TextView negativeComment;

    @NonNull
    public final ImageView negativeSign;

    @NonNull
    public final TextView positiveComment;

    @NonNull
    public final ImageView positiveSign;

    @NonNull
    public final TextView reviewScore;

    @NonNull
    public final TextView reviewerInitial;

    @NonNull
    public final TextView reviewerName;

    @NonNull
    public final ImageView siteLogo;

    /**
     * Null on a new binding, as the constructor leaves it unset; callers reading getViewModel must
     * allow for that.
     */
    @Bindable
    protected StayDetailsReviewItem mViewModel;

    /**
     * The eleven view arguments are copied to the fields one to one in the order listed. Swapping
     * two arguments of the same type would still compile and would silently bind the wrong views.
     */
    protected StayDetailsReviewsReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView category, TextView genericComment, TextView monthYear, TextView negativeComment, ImageView negativeSign, TextView positiveComment, ImageView positiveSign, TextView reviewScore, TextView reviewerInitial, TextView reviewerName, ImageView siteLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.category = category;
        this.genericComment = genericComment;
        this.monthYear = monthYear;
        this.negativeComment = negativeComment;
        this.negativeSign = negativeSign;
        this.positiveComment = positiveComment;
        this.positiveSign = positiveSign;
        this.reviewScore = reviewScore;
        this.reviewerInitial = reviewerInitial;
        this.reviewerName = reviewerName;
        this.siteLogo = siteLogo;
    }

    @NonNull
    public static StayDetailsReviewsReviewItemBinding bind(@NonNull View view) {
        // Example: bind(view) calls bind(view, getDefaultComponent()), then the library bind with
        // the review item layout id, then the cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StayDetailsReviewsReviewItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public StayDetailsReviewItem getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable StayDetailsReviewItem viewModel);

    @Deprecated
    @NonNull
    public static StayDetailsReviewsReviewItemBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
        // Throws ClassCastException if the library returns a binding of another class for this
        // view.
        return (StayDetailsReviewsReviewItemBinding)ViewDataBinding.bind(component, view, R.layout.stay_details_reviews_review_item);
    }

    @Deprecated
    @NonNull
    public static StayDetailsReviewsReviewItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true and root is non-null, the inflated view is added to root, yet
        // the binding still wraps the inflated layout, not root.
        return (StayDetailsReviewsReviewItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.stay_details_reviews_review_item, root, attachToRoot, component);
    }

    @NonNull
    public static StayDetailsReviewsReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StayDetailsReviewsReviewItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        return (StayDetailsReviewsReviewItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.stay_details_reviews_review_item, null, false, component);
    }
}
