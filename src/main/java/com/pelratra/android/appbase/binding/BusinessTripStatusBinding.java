/*
 * Declares the typed binding for the business_trip_status layout around an
 * ApprovalSummaryViewModel, and exposes no view fields of its own. The static inflate and bind
 * factories without a component pass DataBindingUtil.getDefaultComponent() to their deprecated
 * overloads. Those overloads cast the result of ViewDataBinding's shared inflate or bind helper to
 * this type. Subclasses implement setViewModel, and getViewModel returns only what is stored in
 * mViewModel.
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.R;
import com.pelratra.android.tripapprovals.ApprovalSummaryViewModel;

public abstract class BusinessTripStatusBinding extends ViewDataBinding {
    protected BusinessTripStatusBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        // The local field count tells the base class how many observed objects the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Bindable
    protected ApprovalSummaryViewModel mViewModel;

    public abstract void setViewModel(@Nullable ApprovalSummaryViewModel viewModel);

    @Nullable
    public ApprovalSummaryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BusinessTripStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessTripStatusBinding inflate(@NonNull LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the root view.
        return (BusinessTripStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.business_trip_status, null, false, bindingComponent);
    }

    @NonNull
    public static BusinessTripStatusBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessTripStatusBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true the layout is added to root. In either case root supplies the
        // layout params.
        return (BusinessTripStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.business_trip_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BusinessTripStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessTripStatusBinding bind(@NonNull View view, Object bindingComponent) {
        // Wraps a view already inflated from business_trip_status rather than creating one.
        return (BusinessTripStatusBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.business_trip_status);
    }
}
