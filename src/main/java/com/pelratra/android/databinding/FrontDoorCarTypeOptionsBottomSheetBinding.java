/*
 * Abstract data binding for the front_door_car_type_options_bottom_sheet layout, exposing "all"
 * and "none" text buttons, a divider between them, a heading view and a CarTypeFilterViewModel
 * slot. The constructor stores the views once, in parameter order. Every bind and inflate overload
 * routes through ViewDataBinding with the default component or a given one and casts the result.
 * setViewModel is abstract, so only the subclass writes mViewModel, and getViewModel returns null
 * before that.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.CarTypeFilterViewModel;

public abstract class FrontDoorCarTypeOptionsBottomSheetBinding extends ViewDataBinding {
    public final TextView allButton;
    public final View allNoneDivider;
    public final TextView noneButton;
    /**
     * Written only by the subclass's setViewModel; null until then.
     */
    protected CarTypeFilterViewModel mViewModel;
    public final TextView typeOfCar;

    /**
     * View arguments bind to fields by position (textView to allButton, view2 to allNoneDivider,
     * then noneButton, then typeOfCar), so their order must match.
     */
    protected FrontDoorCarTypeOptionsBottomSheetBinding(Object obj, View view, int i, TextView textView, View view2, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.allButton = textView;
        this.allNoneDivider = view2;
        this.noneButton = textView2;
        this.typeOfCar = textView3;
    }

    public static FrontDoorCarTypeOptionsBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FrontDoorCarTypeOptionsBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public CarTypeFilterViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(CarTypeFilterViewModel carTypeFilterViewModel);

    @Deprecated
    public static FrontDoorCarTypeOptionsBottomSheetBinding bind(View view, Object obj) {
        // The cast succeeds only when the binding created for this view is of this class.
        return (FrontDoorCarTypeOptionsBottomSheetBinding) ViewDataBinding.bind(obj, view, R.layout.front_door_car_type_options_bottom_sheet);
    }

    @Deprecated
    public static FrontDoorCarTypeOptionsBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z becomes attachToParent; when false the root is inflated with viewGroup's layout params
        // but is not added to it.
        return (FrontDoorCarTypeOptionsBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.front_door_car_type_options_bottom_sheet, viewGroup, z, obj);
    }

    public static FrontDoorCarTypeOptionsBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrontDoorCarTypeOptionsBottomSheetBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // No parent and no attaching, so the caller adds the returned root itself.
        return (FrontDoorCarTypeOptionsBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.front_door_car_type_options_bottom_sheet, null, false, obj);
    }
}
