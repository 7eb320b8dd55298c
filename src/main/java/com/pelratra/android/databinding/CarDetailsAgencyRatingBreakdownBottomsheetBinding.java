/*
 * Gives typed access to the views of the car_details_agency_rating_breakdown_bottomsheet layout
 * and keeps a RatingBreakdownViewModel slot. Those views are an agency logo, a title, the rating
 * text views, a RecyclerView of rating categories, and close and done controls. The constructor
 * receives each view after the library has located it and keeps it in a final field, so these
 * references never change after construction. The static bind and inflate overloads all end in
 * ViewDataBinding.bind or inflateInternal with this layout's id, and the shorter forms add
 * DataBindingUtil's default component. A subclass implements setViewModel and decides how model
 * values reach these views.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.car.RatingBreakdownViewModel;

public abstract class CarDetailsAgencyRatingBreakdownBottomsheetBinding extends ViewDataBinding {
    public final ImageView agencyLogo;
    public final TextView agencyRating;
    /**
     * Holds the category rows; nothing in this class sets an adapter on it.
     */
    public final RecyclerView agencyRatingCategories;
    public final TextView agencyRatingNumberOfReviews;
    public final TextView agencyRatingScale;
    public final TextView agencyRatingSentiment;
    public final TextView agencyTitle;
    public final ImageView closeButton;
    public final TextView doneButton;
    /**
     * Null until a subclass stores a model, and getViewModel hands it back unchanged.
     */
    protected RatingBreakdownViewModel mViewModel;

    protected CarDetailsAgencyRatingBreakdownBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView agencyLogo, TextView agencyRating, RecyclerView agencyRatingCategories, TextView agencyRatingNumberOfReviews, TextView agencyRatingScale, TextView agencyRatingSentiment, TextView agencyTitle, ImageView closeButton, TextView doneButton) {
        // _localFieldCount tells the base class how many observable local fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.agencyLogo = agencyLogo;
        this.agencyRating = agencyRating;
        this.agencyRatingCategories = agencyRatingCategories;
        this.agencyRatingNumberOfReviews = agencyRatingNumberOfReviews;
        this.agencyRatingScale = agencyRatingScale;
        this.agencyRatingSentiment = agencyRatingSentiment;
        this.agencyTitle = agencyTitle;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
    }

    public static CarDetailsAgencyRatingBreakdownBottomsheetBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root as it is created.
     */
    public static CarDetailsAgencyRatingBreakdownBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public RatingBreakdownViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static CarDetailsAgencyRatingBreakdownBottomsheetBinding bind(View root, Object bindingComponent) {
        return (CarDetailsAgencyRatingBreakdownBottomsheetBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.car_details_agency_rating_breakdown_bottomsheet);
    }

    @Deprecated
    public static CarDetailsAgencyRatingBreakdownBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CarDetailsAgencyRatingBreakdownBottomsheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.car_details_agency_rating_breakdown_bottomsheet, root, attachToRoot, bindingComponent);
    }

    public static CarDetailsAgencyRatingBreakdownBottomsheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarDetailsAgencyRatingBreakdownBottomsheetBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied and the caller attaches
        // the root itself.
        return (CarDetailsAgencyRatingBreakdownBottomsheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.car_details_agency_rating_breakdown_bottomsheet, null, false, bindingComponent);
    }

    public abstract void setViewModel(RatingBreakdownViewModel viewModel);
}
