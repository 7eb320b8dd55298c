/*
 * Binds the layout of a dialog that asks for access to a shared trip, holding a title, an
 * explanation text and a close icon, to a trip share request view model. Instances come from
 * binding an existing view or from inflating the layout, and every path uses the same layout
 * resource through ViewDataBinding. Overloads without a component argument pass DataBindingUtil's
 * default component. setViewModel is abstract and left to a concrete subclass, while getViewModel
 * only returns the stored field.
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
import com.pelratra.android.trips.share.TripShareRequestViewModel;

public abstract class TripShareRequestAccessToTripDialogBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final TextView explanation;
    /**
     * Null until a subclass assigns it, so reading it through getViewModel before setViewModel has
     * run yields null.
     */
    protected TripShareRequestViewModel mViewModel;
    public final TextView title;

    /**
     * The subclass resolves the three views from the inflated hierarchy and hands them in. The
     * other arguments are forwarded to ViewDataBinding as given.
     */
    protected TripShareRequestAccessToTripDialogBinding(Object component, View view, int localFieldCount, ImageView closeButton, TextView explanation, TextView title) {
        super(component, view, localFieldCount);
        this.closeButton = closeButton;
        this.explanation = explanation;
        this.title = title;
    }

    public static TripShareRequestAccessToTripDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TripShareRequestAccessToTripDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any click handling for closeButton or text for title and explanation is wired by the
     * implementing subclass when a model is set.
     */
    public abstract void setViewModel(TripShareRequestViewModel tripShareRequestViewModel);

    public TripShareRequestViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static TripShareRequestAccessToTripDialogBinding bind(View view, Object component) {
        return (TripShareRequestAccessToTripDialogBinding) ViewDataBinding.bind(component, view, R.layout.trip_share_request_access_to_trip_dialog);
    }

    @Deprecated
    public static TripShareRequestAccessToTripDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // attachToRoot true inserts the root into viewGroup. With false, viewGroup only supplies
        // layout parameters.
        return (TripShareRequestAccessToTripDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.trip_share_request_access_to_trip_dialog, viewGroup, attachToRoot, component);
    }

    public static TripShareRequestAccessToTripDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TripShareRequestAccessToTripDialogBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Without a parent the root view is not attached anywhere, so the dialog code must set it
        // as its content.
        return (TripShareRequestAccessToTripDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.trip_share_request_access_to_trip_dialog, null, false, component);
    }
}
