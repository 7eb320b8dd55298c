/*
 * Gives typed access to one feature row of a fare option section: a description text view, primary
 * and secondary icons, and two constraint guidelines. It also keeps the fare family feature item
 * bound to the row. Inflation and binding go through ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind with fare_option_section_feature_row. DataBindingUtil's default component
 * is used when none is passed, and a concrete subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.FareFamilyFeatureItem;

public abstract class FareOptionSectionFeatureRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;

    /**
     * Guidelines are layout-only helpers that draw nothing; they are exposed here like the other
     * views.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final Guideline secondaryIconGuideline;

    /**
     * The item bound to this row; null until a subclass's setViewModel stores one, and
     * getViewModel returns it as is.
     */
    @Bindable
    protected FareFamilyFeatureItem mViewModel;

    /**
     * The five views are stored in the order given and never reassigned, since the fields are
     * final.
     */
    protected FareOptionSectionFeatureRowBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView description, Guideline guideline, ImageView primaryIcon,
            ImageView secondaryIcon, Guideline secondaryIconGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.guideline = guideline;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.secondaryIconGuideline = secondaryIconGuideline;
    }

    /**
     * A concrete subclass maps the item onto the description and icons; passing null clears the
     * model.
     */
    public abstract void setViewModel(@Nullable FareFamilyFeatureItem viewModel);

    @Nullable
    public FareFamilyFeatureItem getViewModel() {
        return mViewModel;
    }

    /**
     * In a list, pass the parent with attachToRoot false so the row takes layout params from it
     * without being added twice.
     */
    @NonNull
    public static FareOptionSectionFeatureRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FareOptionSectionFeatureRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads hold the layout id; every public inflate reaches one of them.
     */
    @NonNull
    @Deprecated
    public static FareOptionSectionFeatureRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FareOptionSectionFeatureRowBinding>inflateInternal(inflater, R.layout.fare_option_section_feature_row, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FareOptionSectionFeatureRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FareOptionSectionFeatureRowBinding>inflateInternal(inflater, R.layout.fare_option_section_feature_row, null, false, component);
    }

    /**
     * Casts to this type, so the view must come from fare_option_section_feature_row.
     */
    public static FareOptionSectionFeatureRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FareOptionSectionFeatureRowBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FareOptionSectionFeatureRowBinding)bind(component, view, R.layout.fare_option_section_feature_row);
    }
}
