/*
 * Binds an amenity row layout, made of an icon and a text label, to a view model for that row.
 * Callers get an instance either by binding a view that is already inflated or by inflating the
 * layout, and every entry point ends in ViewDataBinding with the same layout resource. Overloads
 * without a component argument pass DataBindingUtil's default component. The model reaches the
 * views only through the abstract setViewModel, which a concrete subclass implements, and
 * getViewModel reads the protected field back.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesSectionIconAmenityViewModel;

public abstract class StaysDetailsAmenityWithIconBinding extends ViewDataBinding {
    public final ImageView amenityIcon;
    public final TextView amenityText;
    /**
     * Stays null until a subclass assigns it, so getViewModel returns null before any model has
     * been set.
     */
    protected StaysDetailsAmenitiesSectionIconAmenityViewModel mViewModel;

    /**
     * The subclass passes both views in already resolved from the inflated layout. The remaining
     * arguments go to ViewDataBinding unchanged.
     */
    protected StaysDetailsAmenityWithIconBinding(Object component, View view, int localFieldCount, ImageView amenityIcon, TextView amenityText) {
        super(component, view, localFieldCount);
        this.amenityIcon = amenityIcon;
        this.amenityText = amenityText;
    }

    public static StaysDetailsAmenityWithIconBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static StaysDetailsAmenityWithIconBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public StaysDetailsAmenitiesSectionIconAmenityViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static StaysDetailsAmenityWithIconBinding bind(View view, Object component) {
        return (StaysDetailsAmenityWithIconBinding) ViewDataBinding.bind(component, view, R.layout.streamingsearch_stays_details_amenity_with_icon);
    }

    @Deprecated
    public static StaysDetailsAmenityWithIconBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // With a non-null parent and attachToRoot false, LayoutInflater uses the parent only to
        // build layout parameters for the root view and does not add the view to it.
        return (StaysDetailsAmenityWithIconBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.streamingsearch_stays_details_amenity_with_icon, viewGroup, attachToRoot, component);
    }

    public static StaysDetailsAmenityWithIconBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StaysDetailsAmenityWithIconBinding inflate(LayoutInflater layoutInflater, Object component) {
        // No parent is passed here, so the root view is left detached and its XML layout
        // parameters are not resolved against any container.
        return (StaysDetailsAmenityWithIconBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.streamingsearch_stays_details_amenity_with_icon, null, false, component);
    }

    public abstract void setViewModel(StaysDetailsAmenitiesSectionIconAmenityViewModel staysDetailsAmenitiesSectionIconAmenityViewModel);
}
