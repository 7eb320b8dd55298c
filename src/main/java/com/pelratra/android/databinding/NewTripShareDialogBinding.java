/*
 * Binds the trip share dialog layout, whose only exposed member is the binding of an included
 * view-or-edit layout, alongside a bindable TripShareViewModel. The bind and inflate overloads
 * target new_trip_share_dialog and fill in DataBindingUtil's default component when none is given.
 * The concrete subclass implements setViewModel.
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
import com.pelratra.android.trips.share.TripShareViewModel;

public abstract class NewTripShareDialogBinding extends ViewDataBinding {
    /**
     * The binding of an included layout rather than a View; its own views are reached through this
     * object.
     */
    @NonNull
    public final TripShareLetSomeoneViewEditLayoutBinding letSomeoneViewOrEditViewsContainer;
    /**
     * Null until setViewModel runs; getViewModel returns this field.
     */
    @Bindable
    protected TripShareViewModel mViewModel;

    /**
     * The included binding is passed in already mapped and kept final.
     */
    protected NewTripShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TripShareLetSomeoneViewEditLayoutBinding letSomeoneViewOrEditViewsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.letSomeoneViewOrEditViewsContainer = letSomeoneViewOrEditViewsContainer;
    }

    public static NewTripShareDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewTripShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from new_trip_share_dialog.
        return (NewTripShareDialogBinding)bind(component, view, R.layout.new_trip_share_dialog);
    }

    public static NewTripShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NewTripShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewTripShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root is returned unattached.
        return (NewTripShareDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_trip_share_dialog, null, false, component);
    }

    @Deprecated
    @NonNull
    public static NewTripShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A parent supplies layout params; attachToRoot decides whether the root is also added to
        // it.
        return (NewTripShareDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_trip_share_dialog, root, attachToRoot, component);
    }

    /**
     * The concrete binding provides the body; a null argument is allowed.
     */
    public abstract void setViewModel(@Nullable TripShareViewModel arg0);

    @Nullable
    public TripShareViewModel getViewModel() {
        return this.mViewModel;
    }
}
