/*
 * Gives typed access to the views of the provider rating category layout: a details container,
 * name and rating texts, a rating progress bar and a policies RecyclerView. It also holds the
 * CarPolicyRatingCategory they display. The inflate overloads build the view from one layout and
 * the bind overloads wrap a view already inflated from it. The shorter forms supply
 * DataBindingUtil's default component and delegate to the longer ones. setViewModel is abstract,
 * while getViewModel only returns mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.car.CarPolicyRatingCategory;

public abstract class CarProviderRatingCategoryBinding extends ViewDataBinding {
    public final LinearLayout providerCategoryDetails;
    public final TextView providerCategoryName;
    public final TextView providerCategoryRating;
    public final ProgressBar providerCategoryRatingBar;
    public final RecyclerView providerPolicies;
    /**
     * This class never assigns this field, so getViewModel returns null until something outside
     * this class writes it.
     */
    protected CarPolicyRatingCategory mViewModel;
    /**
     * Receives views that were already located in the layout. _localFieldCount is handed to
     * ViewDataBinding, which uses it to size its tracking of observed fields.
     */
    protected CarProviderRatingCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout providerCategoryDetails, TextView providerCategoryName, TextView providerCategoryRating, ProgressBar providerCategoryRatingBar, RecyclerView providerPolicies) {
        super(_bindingComponent, _root, _localFieldCount);
        this.providerCategoryDetails = providerCategoryDetails;
        this.providerCategoryName = providerCategoryName;
        this.providerCategoryRating = providerCategoryRating;
        this.providerCategoryRatingBar = providerCategoryRatingBar;
        this.providerPolicies = providerPolicies;
    }
    public abstract void setViewModel(@Nullable CarPolicyRatingCategory ViewModel);
    @Nullable
    public CarPolicyRatingCategory getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static CarProviderRatingCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarProviderRatingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CarProviderRatingCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a plain ViewDataBinding, so this downcast depends on the layout
        // id mapping to a subtype of this class.
        return (CarProviderRatingCategoryBinding)inflateInternal(inflater, R.layout.streamingsearch_car_details_provider_rating_category_item, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CarProviderRatingCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CarProviderRatingCategoryBinding)inflateInternal(inflater, R.layout.streamingsearch_car_details_provider_rating_category_item, null, false, component);
    }
    /**
     * Nothing is inflated; view must already come from the same layout.
     */
    public static CarProviderRatingCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CarProviderRatingCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as inflate, so a view from any other layout would not yield this
        // binding type.
        return (CarProviderRatingCategoryBinding)bind(component, view, R.layout.streamingsearch_car_details_provider_rating_category_item);
    }
}
