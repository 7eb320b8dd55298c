/*
 * Holds typed references to the nineteen views of the flight_search_params layout. These are
 * origin and destination inputs with their icons, containers and nearby labels, departure and
 * return dates with flexible-date texts, a calendar icon, a dash, a swap icon, a title and a
 * RecyclerView. The class also stores the FlightSearchLegViewModel for one search leg. Instances
 * come from the static bind and inflate overloads: the shorter ones add DataBindingUtil's default
 * component and delegate to the deprecated ones, which pass this layout id to ViewDataBinding and
 * cast the result. Assigning the view model is left to a subclass's setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel;

public abstract class FlightSearchParamsBinding extends ViewDataBinding {
    /**
     * Readable through getViewModel; nothing in this class writes it, so it stays null until a
     * subclass does.
     */
    protected FlightSearchLegViewModel mViewModel;
    public final ImageView calendarIcon;
    public final TextView dash;
    public final TextView departureDate;
    public final LinearLayout departureDateLayout;
    public final TextView departureFlexDate;
    public final EditText destination;
    public final ImageView destinationIcon;
    public final ConstraintLayout destinationLayout;
    public final TextView destinationNearby;
    /**
     * origin and destination are EditText, so unlike the date TextViews they take typed input.
     */
    public final EditText origin;
    public final ImageView originIcon;
    public final ConstraintLayout originLayout;
    public final TextView originNearby;
    public final TextView returnDate;
    public final LinearLayout returnDateLayout;
    public final TextView returnFlexDate;
    public final RecyclerView smarty;
    public final ImageView swap;
    public final TextView title;

    /**
     * The argument order must match the assignments below: the nineteen views follow obj, view and
     * i. Swapping two arguments of the same type, such as the two EditTexts or the two
     * ConstraintLayouts, would still compile but would wire origin and destination the wrong way
     * round.
     */
    protected FlightSearchParamsBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, EditText editText, ImageView imageView2, ConstraintLayout constraintLayout, TextView textView4, EditText editText2, ImageView imageView3, ConstraintLayout constraintLayout2, TextView textView5, TextView textView6, LinearLayout linearLayout2, TextView textView7, RecyclerView recyclerView, ImageView imageView4, TextView textView8) {
        super(obj, view, i);
        this.calendarIcon = imageView;
        this.dash = textView;
        this.departureDate = textView2;
        this.departureDateLayout = linearLayout;
        this.departureFlexDate = textView3;
        this.destination = editText;
        this.destinationIcon = imageView2;
        this.destinationLayout = constraintLayout;
        this.destinationNearby = textView4;
        this.origin = editText2;
        this.originIcon = imageView3;
        this.originLayout = constraintLayout2;
        this.originNearby = textView5;
        this.returnDate = textView6;
        this.returnDateLayout = linearLayout2;
        this.returnFlexDate = textView7;
        this.smarty = recyclerView;
        this.swap = imageView4;
        this.title = textView8;
    }

    public static FlightSearchParamsBinding bind(View view) {
        // Uses the default component, so callers that have no DataBindingComponent can bind an
        // existing root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FlightSearchParamsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing z as true attaches the root to viewGroup at once; with false the caller adds it
        // later.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(FlightSearchLegViewModel flightSearchLegViewModel);

    public FlightSearchLegViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static FlightSearchParamsBinding bind(View view, Object obj) {
        // Resolves the binding for the view under the flight_search_params layout id and narrows
        // it to this type.
        return (FlightSearchParamsBinding) ViewDataBinding.bind(obj, view, R.layout.flight_search_params);
    }

    @Deprecated
    public static FlightSearchParamsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FlightSearchParamsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.flight_search_params, viewGroup, z, obj);
    }

    public static FlightSearchParamsBinding inflate(LayoutInflater layoutInflater) {
        // Same as the parent-less deprecated overload, but with the default component filled in.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightSearchParamsBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no container given, the inflated root is returned unattached and gets no layout
        // params from a parent.
        return (FlightSearchParamsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.flight_search_params, null, false, obj);
    }
}
