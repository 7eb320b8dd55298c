/*
 * Holds typed references to the views of the car_search_form_fragment layout and carries a
 * CarSearchFormViewModel. The form has pickup and dropoff entry fields, date and time texts for
 * both ends grouped in a dates container, driver age and car type options, a business trip switch,
 * tabs, a list named smarty and a start search control. The static inflate and bind methods create
 * instances, adding DataBindingUtil's default component when none is given and passing the layout
 * resource to the ViewDataBinding base; a concrete subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel;

/**
 * Abstract so a concrete subclass can supply setViewModel and the code that keeps these views in
 * step with the model.
 */
public abstract class CarSearchFormFragmentBinding extends ViewDataBinding {
    public final SwitchCompat businessTripSwitch;
    public final ImageView calendarIcon;
    public final TextView carTypeOptions;
    public final ImageView close;
    public final TextView dash;
    public final ConstraintLayout dates;
    public final View divider;
    public final TextView driverAge;
    /**
     * pickup and dropoff are the only EditText fields; dates, times and driver age are plain
     * TextViews, so their values are written from code rather than typed into the view.
     */
    public final EditText dropoff;
    public final TextView dropoffDate;
    public final LinearLayout dropoffDateLayout;
    public final TextView dropoffTime;
    public final TextView optionsTitle;
    public final EditText pickup;
    public final TextView pickupDate;
    public final LinearLayout pickupDateLayout;
    public final TextView pickupTime;
    /**
     * Nothing in this class sets an adapter on this list; the binding only keeps the reference.
     */
    public final RecyclerView smarty;
    public final TextView startSearch;
    public final TabLayout tabs;
    public final View transitionTarget;
    /**
     * Null until the subclass's setViewModel stores a model; getViewModel returns it unchanged.
     */
    protected CarSearchFormViewModel mViewModel;

    /**
     * The view arguments must follow the declared field order; pickup and dropoff, and the date
     * and time texts, share types, so swapping two of them compiles and binds the wrong view.
     */
    protected CarSearchFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           SwitchCompat businessTripSwitch,
                                           ImageView calendarIcon,
                                           TextView carTypeOptions,
                                           ImageView close,
                                           TextView dash,
                                           ConstraintLayout dates,
                                           View divider,
                                           TextView driverAge,
                                           EditText dropoff,
                                           TextView dropoffDate,
                                           LinearLayout dropoffDateLayout,
                                           TextView dropoffTime,
                                           TextView optionsTitle,
                                           EditText pickup,
                                           TextView pickupDate,
                                           LinearLayout pickupDateLayout,
                                           TextView pickupTime,
                                           RecyclerView smarty,
                                           TextView startSearch,
                                           TabLayout tabs,
                                           View transitionTarget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessTripSwitch = businessTripSwitch;
        this.calendarIcon = calendarIcon;
        this.carTypeOptions = carTypeOptions;
        this.close = close;
        this.dash = dash;
        this.dates = dates;
        this.divider = divider;
        this.driverAge = driverAge;
        this.dropoff = dropoff;
        this.dropoffDate = dropoffDate;
        this.dropoffDateLayout = dropoffDateLayout;
        this.dropoffTime = dropoffTime;
        this.optionsTitle = optionsTitle;
        this.pickup = pickup;
        this.pickupDate = pickupDate;
        this.pickupDateLayout = pickupDateLayout;
        this.pickupTime = pickupTime;
        this.smarty = smarty;
        this.startSearch = startSearch;
        this.tabs = tabs;
        this.transitionTarget = transitionTarget;
    }

    /**
     * Implemented by the concrete subclass; this class never writes mViewModel itself.
     */
    public abstract void setViewModel(CarSearchFormViewModel viewModel);

    public CarSearchFormViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller attaches the
     * returned root view.
     */
    public static CarSearchFormFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout parameters on the layout's root element are not resolved.
     */
    public static CarSearchFormFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must already be the root of an inflated car_search_form_fragment layout; nothing new is
     * inflated.
     */
    public static CarSearchFormFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarSearchFormFragmentBinding bind(View view, Object bindingComponent) {
        // The cast holds only because this layout resource maps to a subclass of this binding
        // type.
        return (CarSearchFormFragmentBinding)bind(bindingComponent, view, R.layout.car_search_form_fragment);
    }

    @Deprecated
    public static CarSearchFormFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                       boolean attachToRoot, Object bindingComponent) {
        // Every inflate path ends here, tying the binding to R.layout.car_search_form_fragment.
        return inflateInternal(inflater, R.layout.car_search_form_fragment, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static CarSearchFormFragmentBinding inflate(LayoutInflater inflater,
                                                       Object bindingComponent) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return inflateInternal(inflater, R.layout.car_search_form_fragment, null, false, bindingComponent);
    }
}
