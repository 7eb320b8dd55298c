/*
 * Holds the views of one car agency rating category row and the RatingCategory they show. The
 * views are its details container, name text, rating text and progress bar. The class is abstract:
 * the concrete subclass passes the four views into the constructor and implements setViewModel,
 * while getViewModel returns mViewModel as stored. Each static inflate or bind overload resolves
 * to the base class with the car_detaills_agency_rating_category_item layout. When no component is
 * given, it uses DataBindingUtil's default component.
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

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.car.RatingCategory;

public abstract class CarDetailsAgencyRatingCategoryItemBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and final, so code holding the binding can use these views
     * directly without any lookup for as long as the binding lives.
     */
    @NonNull
    public final LinearLayout agencyCategoryDetails;
    @NonNull
    public final TextView agencyCategoryName;
    @NonNull
    public final TextView agencyCategoryRating;
    @NonNull
    public final ProgressBar agencyCategoryRatingBar;
    /**
     * Null until the subclass's setViewModel stores a category, so getViewModel may return null.
     */
    protected RatingCategory mViewModel;

    protected CarDetailsAgencyRatingCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout agencyCategoryDetails, TextView agencyCategoryName, TextView agencyCategoryRating
        , ProgressBar agencyCategoryRatingBar) {
        // The base constructor runs first, then the four views are stored; which inflated views
        // arrive here is decided by the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.agencyCategoryDetails = agencyCategoryDetails;
        this.agencyCategoryName = agencyCategoryName;
        this.agencyCategoryRating = agencyCategoryRating;
        this.agencyCategoryRatingBar = agencyCategoryRatingBar;
    }

    /**
     * Abstract, so pushing a new category into the row's views is entirely up to the subclass.
     */
    public abstract void setViewModel(@Nullable RatingCategory ViewModel);

    @Nullable
    public RatingCategory getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CarDetailsAgencyRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false gives the row layout params from that parent
        // without adding it, while true adds it at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarDetailsAgencyRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarDetailsAgencyRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given here, so the returned root carries no parent layout params and must
        // be added to a container by the caller.
        return ViewDataBinding.<CarDetailsAgencyRatingCategoryItemBinding>inflateInternal(inflater, R.layout.car_detaills_agency_rating_category_item, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CarDetailsAgencyRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CarDetailsAgencyRatingCategoryItemBinding>inflateInternal(inflater, R.layout.car_detaills_agency_rating_category_item, root, attachToRoot, bindingComponent);
    }

    public static CarDetailsAgencyRatingCategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarDetailsAgencyRatingCategoryItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view; the cast assumes that view was inflated from
        // car_detaills_agency_rating_category_item.
        return (CarDetailsAgencyRatingCategoryItemBinding)bind(bindingComponent, view, R.layout.car_detaills_agency_rating_category_item);
    }
}
