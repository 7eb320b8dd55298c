/*
 * Gives typed access to the overlay and surprise-agency views of the car special rate layout and
 * to the CarSpecialRateModel bound to them. Instances come from the static bind and inflate
 * methods, which go through ViewDataBinding with R.layout.car_special_rate and cast the result;
 * the overloads without a component use DataBindingUtil's default one. Assigning the model is left
 * to a subclass through setSpecialRateModel, while getSpecialRateModel reads the protected field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.car.card.CarSpecialRateModel;

/**
 * Abstract binding for the car_special_rate layout. It exposes the surprise-agency views and the
 * bound CarSpecialRateModel.
 */
public abstract class CarSpecialRateBinding extends ViewDataBinding {
    /**
     * Stores the five views exactly as passed, after ViewDataBinding has recorded the component,
     * root and local field count.
     */
    protected CarSpecialRateBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout opaqueOverlay, ImageView surpriseAgencyDot, ImageView surpriseAgencyInfo, TextView surpriseAgencyText, ConstraintLayout surpriseAgencyWrapper) {
        super(bindingComponent, root, localFieldCount);
        this.opaqueOverlay = opaqueOverlay;
        this.surpriseAgencyDot = surpriseAgencyDot;
        this.surpriseAgencyInfo = surpriseAgencyInfo;
        this.surpriseAgencyText = surpriseAgencyText;
        this.surpriseAgencyWrapper = surpriseAgencyWrapper;
    }

    public abstract void setSpecialRateModel(CarSpecialRateModel carSpecialRateModel);
    public CarSpecialRateModel getSpecialRateModel() {
        return mSpecialRateModel;
    }

    /*
     * [Data binding fields]
     */
    public final ConstraintLayout opaqueOverlay;
    public final ImageView surpriseAgencyDot;
    public final ImageView surpriseAgencyInfo;
    public final TextView surpriseAgencyText;
    public final ConstraintLayout surpriseAgencyWrapper;
    /**
     * Null until a subclass assigns it; getSpecialRateModel returns it as is.
     */
    protected CarSpecialRateModel mSpecialRateModel;

    /*
     * [View binding methods]
     */
    public static CarSpecialRateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CarSpecialRateBinding bind(View view, Object component) {
        return (CarSpecialRateBinding)bind(component, view, R.layout.car_special_rate);
    }
    public static CarSpecialRateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CarSpecialRateBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false returns a detached hierarchy whose XML root layout
        // params are not applied.
        return (CarSpecialRateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.car_special_rate, (ViewGroup)null, false, component);
    }
    public static CarSpecialRateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CarSpecialRateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true the inflated views are added to root, and root supplies their
        // layout params.
        return (CarSpecialRateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.car_special_rate, root, attachToRoot, component);
    }
}
