/*
 * Binds the cabin class bottom sheet layout to a CabinClassViewModel and exposes the sheet's radio
 * buttons, radio group and text views as final fields. Each static inflate and bind method ends in
 * ViewDataBinding, which builds the concrete binding for the front_door_cabin_class_bottom_sheet
 * layout. The overloads without a binding component pass DataBindingUtil's default one. A subclass
 * supplies setViewModel, and getViewModel returns whatever that left in mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.CabinClassViewModel;

public abstract class CabinClassBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton business;

    /**
     * The group that holds the four cabin choices declared around it: business, economy, first and
     * premiumEconomy.
     */
    @NonNull
    public final RadioGroup cabinClasses;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView done;

    @NonNull
    public final RadioButton economy;

    @NonNull
    public final RadioButton first;

    @NonNull
    public final RadioButton premiumEconomy;

    @NonNull
    public final TextView title;

    /**
     * Read back by getViewModel. It stays null until a subclass's setViewModel stores a model.
     */
    @Bindable
    protected CabinClassViewModel mViewModel;

    /**
     * Takes the views already found in the inflated layout, in the same order as the fields, and
     * keeps each one in a final field. The view references therefore never change after
     * construction. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected CabinClassBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RadioButton business, RadioGroup cabinClasses, TextView cancelButton,
                                           TextView done, RadioButton economy, RadioButton first,
                                           RadioButton premiumEconomy, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.business = business;
        this.cabinClasses = cabinClasses;
        this.cancelButton = cancelButton;
        this.done = done;
        this.economy = economy;
        this.first = first;
        this.premiumEconomy = premiumEconomy;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable CabinClassViewModel viewModel);

    @Nullable
    public CabinClassViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot works as in LayoutInflater. With true the sheet is added to root. With false,
     * root only supplies layout parameters and the caller attaches the view.
     */
    @NonNull
    public static CabinClassBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CabinClassBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_cabin_class_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the layout's root layout parameters are not applied, and the caller
     * must attach the returned root view itself.
     */
    @NonNull
    public static CabinClassBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CabinClassBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_cabin_class_bottom_sheet, null, false, bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from front_door_cabin_class_bottom_sheet, using the
     * default binding component.
     */
    @NonNull
    public static CabinClassBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CabinClassBottomSheetBinding bind(@NonNull View view,
                                                    @Nullable Object bindingComponent) {
        // The result of ViewDataBinding.bind is cast to this type, since that call is typed to the
        // general binding class.
        return (CabinClassBottomSheetBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.front_door_cabin_class_bottom_sheet);
    }
}
