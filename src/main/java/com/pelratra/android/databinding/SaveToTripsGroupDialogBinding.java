/*
 * Holds the views of the saved-item group dialog layout and the SavedItemGroup model bound to it,
 * and offers static factories that inflate that layout or bind an existing view to it. Subclasses
 * supply setModel and apply the model to the nine view fields. The factories that take no binding
 * component call the overloads that do, passing the default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.cars2.SavedItemGroup;

public abstract class SaveToTripsGroupDialogBinding extends ViewDataBinding {

    public final RecyclerView content;

    public final TextView dates;

    public final View expiredContainerDivider;

    public final Barrier headerBarrier;

    public final View headerDivider;

    public final TextView minPrice;

    public final TextView removeGroupLabel;

    public final TextView runSearchLabel;

    public final TextView title;

    /**
     * Written by the subclass's setModel and returned by getModel.
     */
    protected SavedItemGroup mModel;

    /**
     * The view references are assigned once here and are final, so they point at the same views
     * for the life of the binding.
     */
    protected SaveToTripsGroupDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView content, TextView dates, View expiredContainerDivider, Barrier headerBarrier, View headerDivider, TextView minPrice, TextView removeGroupLabel, TextView runSearchLabel, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.dates = dates;
        this.expiredContainerDivider = expiredContainerDivider;
        this.headerBarrier = headerBarrier;
        this.headerDivider = headerDivider;
        this.minPrice = minPrice;
        this.removeGroupLabel = removeGroupLabel;
        this.runSearchLabel = runSearchLabel;
        this.title = title;
    }

    public abstract void setModel(@Nullable SavedItemGroup model);

    public SavedItemGroup getModel() {
        return mModel;
    }

    @NonNull
    public static SaveToTripsGroupDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Forwards with the default binding component, so both overloads inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SaveToTripsGroupDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.save_to_trips_saved_item_group_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SaveToTripsGroupDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SaveToTripsGroupDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        // Inflates with no parent and no attaching, which leaves the caller to add the root view
        // to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.save_to_trips_saved_item_group_dialog, null, false, bindingComponent);
    }

    public static SaveToTripsGroupDialogBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsGroupDialogBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // The result is cast to this type, so the view passed in must come from the saved-item
        // group dialog layout.
        return (SaveToTripsGroupDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.save_to_trips_saved_item_group_dialog);
    }
}
