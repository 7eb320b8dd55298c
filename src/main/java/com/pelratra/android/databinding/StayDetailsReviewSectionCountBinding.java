/*
 * Defines the binding for the stay details review count section, holding a reference to its
 * reviewCount TextView and a bindable StayDetailsReviewSectionCountItem model. The view reference
 * is fixed in the constructor, while setModel is left to a subclass, which fills mModel for
 * getModel to return. The inflate and bind factories all use the
 * stay_details_reviews_section_count layout, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel;

public abstract class StayDetailsReviewSectionCountBinding extends ViewDataBinding {
    /**
     * This is final and non-null, so it is set once in the constructor and stays valid for the
     * life of the binding.
     */
    @NonNull
    public final TextView reviewCount;
    /**
     * Holds the model read by getModel. It is only updated through a subclass's setModel, so it
     * reads null until a model is set.
     */
    @Bindable
    protected StayResultDetailsReviewsViewModel.StayDetailsReviewSectionCountItem mModel;

    /**
     * The view is handed in already resolved, and _localFieldCount tells the base class how many
     * observable fields the subclass may register.
     */
    protected StayDetailsReviewSectionCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView reviewCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewCount = reviewCount;
    }

    public abstract void setModel(@Nullable StayResultDetailsReviewsViewModel.StayDetailsReviewSectionCountItem model);

    @Nullable
    public StayResultDetailsReviewsViewModel.StayDetailsReviewSectionCountItem getModel() {
        return mModel;
    }

    @NonNull
    public static StayDetailsReviewSectionCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing attachToRoot true adds the new view to root; passing false keeps it detached and
     * uses root only for layout parameters.
     */
    @NonNull
    @Deprecated
    public static StayDetailsReviewSectionCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (StayDetailsReviewSectionCountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.stay_details_reviews_section_count, root, attachToRoot, component);
    }

    @NonNull
    public static StayDetailsReviewSectionCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StayDetailsReviewSectionCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false mean the result is not attached, and its root
        // carries no parent-supplied layout parameters.
        return (StayDetailsReviewSectionCountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.stay_details_reviews_section_count, null, false, component);
    }

    @NonNull
    public static StayDetailsReviewSectionCountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StayDetailsReviewSectionCountBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from this same layout, and casts the base result to this type.
        return (StayDetailsReviewSectionCountBinding)bind(component, view, R.layout.stay_details_reviews_section_count);
    }
}
