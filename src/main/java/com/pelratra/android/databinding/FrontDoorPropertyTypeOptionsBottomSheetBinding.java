/*
 * Abstract binding for the property-type options bottom sheet layout, exposing its all and none
 * buttons, the divider between them and the type-of-stay label, plus a
 * StaysPropertyTypeFilterViewModel variable. Every inflate and bind overload ends in
 * ViewDataBinding with this layout resource, using either a caller's binding component or
 * DataBindingUtil's default one. A concrete subclass supplies the views and implements
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.StaysPropertyTypeFilterViewModel;

public abstract class FrontDoorPropertyTypeOptionsBottomSheetBinding extends ViewDataBinding {
    public final TextView allButton;
    public final android.view.View allNoneDivider;
    public final TextView noneButton;
    public final TextView typeOfStay;
    protected StaysPropertyTypeFilterViewModel mViewModel;

    /**
     * Stores view references a subclass has already located; _localFieldCount tells the base class
     * how many observable slots to reserve.
     */
    protected FrontDoorPropertyTypeOptionsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView allButton
        , android.view.View allNoneDivider
        , TextView noneButton
        , TextView typeOfStay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allButton = allButton;
        this.allNoneDivider = allNoneDivider;
        this.noneButton = noneButton;
        this.typeOfStay = typeOfStay;
    }
    /**
     * The concrete binding stores the value in mViewModel, so getViewModel returns null until this
     * has been called.
     */
    public abstract void setViewModel(StaysPropertyTypeFilterViewModel viewModel);
    public StaysPropertyTypeFilterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the deprecated overload with the default component, so all inflation shares one
     * call.
     */
    public static FrontDoorPropertyTypeOptionsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FrontDoorPropertyTypeOptionsBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FrontDoorPropertyTypeOptionsBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FrontDoorPropertyTypeOptionsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<FrontDoorPropertyTypeOptionsBottomSheetBinding>inflateInternal(inflater, R.layout.front_door_property_type_options_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static FrontDoorPropertyTypeOptionsBottomSheetBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the result is detached and gets no parent layout parameters.
        return ViewDataBinding.<FrontDoorPropertyTypeOptionsBottomSheetBinding>inflateInternal(inflater, R.layout.front_door_property_type_options_bottom_sheet, null, false, bindingComponent);
    }
    @Deprecated
    public static FrontDoorPropertyTypeOptionsBottomSheetBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (FrontDoorPropertyTypeOptionsBottomSheetBinding)bind(bindingComponent, view, R.layout.front_door_property_type_options_bottom_sheet);
    }
}
