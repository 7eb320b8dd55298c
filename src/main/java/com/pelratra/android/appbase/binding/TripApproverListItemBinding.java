/*
 * Declares the typed binding for the trip_approver_list_item layout. It exposes four views, an
 * ImageView named arrow and TextViews named email, initial and name, plus a TripApproverListItem
 * view model. The protected constructor receives the four views from a subclass and keeps them in
 * public final fields. The static inflate and bind factories without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those overloads cast the shared
 * ViewDataBinding inflate or bind result to this type.
 */
package com.pelratra.android.appbase.binding;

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

import com.pelratra.android.appbase.R;
import com.pelratra.android.tripapprovals.TripApproverListItem;

public abstract class TripApproverListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView email;
    @NonNull
    public final TextView initial;
    @NonNull
    public final TextView name;

    protected TripApproverListItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView arrow, TextView email, TextView initial, TextView name) {
        // The local field count tells the base class how many observed objects the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.email = email;
        this.initial = initial;
        this.name = name;
    }

    @Bindable
    protected TripApproverListItem mViewModel;

    public abstract void setViewModel(@Nullable TripApproverListItem viewModel);

    @Nullable
    public TripApproverListItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TripApproverListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TripApproverListItemBinding inflate(@NonNull LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with no parent and without attaching, leaving placement to the caller.
        return (TripApproverListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trip_approver_list_item, null, false, bindingComponent);
    }

    @NonNull
    public static TripApproverListItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TripApproverListItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true the view is added to root. In either case root supplies the
        // layout params.
        return (TripApproverListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trip_approver_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TripApproverListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TripApproverListItemBinding bind(@NonNull View view, Object bindingComponent) {
        // Attaches to a view already inflated from trip_approver_list_item and casts the helper's
        // result to this type.
        return (TripApproverListItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.trip_approver_list_item);
    }
}
