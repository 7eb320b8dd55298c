/*
 * Declares the binding for a removable traveler row with a title, a description and a remove icon,
 * plus a protected RemovableItemViewModel slot. The static bind and inflate overloads all pass
 * this row's layout id to ViewDataBinding.bind or inflateInternal and cast the result to this
 * type. Overloads without a component use DataBindingUtil.getDefaultComponent(). A subclass
 * implements setModel.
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
import com.pelratra.android.profile.travelers.RemovableItemViewModel;

public abstract class RemovableTravelerItemBinding extends ViewDataBinding {
    public final TextView description;
    public final ImageView remove;
    public final TextView title;
    protected RemovableItemViewModel mModel;

    /**
     * Stores the three views found in the inflated row; localFieldCount goes to the
     * ViewDataBinding constructor.
     */
    protected RemovableTravelerItemBinding(Object bindingComponent, View root, int localFieldCount, TextView description, ImageView remove, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.description = description;
        this.remove = remove;
        this.title = title;
    }

    public static RemovableTravelerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RemovableTravelerItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public RemovableItemViewModel getModel() {
        // Returns the current RemovableItemViewModel, null until one is assigned.
        return mModel;
    }

    public abstract void setModel(RemovableItemViewModel removableItemViewModel);

    @Deprecated
    public static RemovableTravelerItemBinding bind(View view, Object component) {
        // Wraps a view already inflated from the traveler-row layout.
        return (RemovableTravelerItemBinding) ViewDataBinding.bind(component, view, R.layout.travelers_pwc_removable_item);
    }

    @Deprecated
    public static RemovableTravelerItemBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Inflates without a parent, leaving the row detached and without parent layout params.
        return (RemovableTravelerItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.travelers_pwc_removable_item, null, false, component);
    }

    public static RemovableTravelerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RemovableTravelerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // attachToParent true adds the row to viewGroup; false keeps it detached while still using
        // viewGroup for layout params.
        return (RemovableTravelerItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.travelers_pwc_removable_item, viewGroup, attachToParent, component);
    }
}
