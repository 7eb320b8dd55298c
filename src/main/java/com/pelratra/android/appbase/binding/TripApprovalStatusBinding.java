/*
 * Declares the typed binding for the trip_approval_status layout. It exposes that layout's
 * TextView as a public final field and holds a TripApprovalStatus view model. The protected
 * constructor takes the TextView from a subclass, which also implements setViewModel. The static
 * factories without a binding component forward DataBindingUtil.getDefaultComponent() to
 * deprecated overloads. Those overloads cast the shared ViewDataBinding inflate or bind result to
 * this type.
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.R;
import com.pelratra.android.tripapprovals.TripApprovalStatus;

public abstract class TripApprovalStatusBinding extends ViewDataBinding {
    @NonNull
    public final TextView tripApprovalStatus;

    protected TripApprovalStatusBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tripApprovalStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tripApprovalStatus = tripApprovalStatus;
    }

    @Bindable
    protected TripApprovalStatus mViewModel;

    public abstract void setViewModel(@Nullable TripApprovalStatus viewModel);

    @Nullable
    public TripApprovalStatus getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TripApprovalStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TripApprovalStatusBinding inflate(@NonNull LayoutInflater inflater,
        Object bindingComponent) {
        // With a null parent and attachToRoot false, the view is created standalone.
        return (TripApprovalStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trip_approval_status, null, false, bindingComponent);
    }

    @NonNull
    public static TripApprovalStatusBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TripApprovalStatusBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // provides layout params.
        return (TripApprovalStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trip_approval_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TripApprovalStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TripApprovalStatusBinding bind(@NonNull View view, Object bindingComponent) {
        // Attaches to an existing trip_approval_status view and casts the helper's result to this
        // type.
        return (TripApprovalStatusBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.trip_approval_status);
    }
}
