/*
 * Abstract binding for the ground transfer search form layout. It exposes departure and
 * destination inputs, a swap icon, a dates area with calendar icon, date and time texts, an
 * options label and title, an error text, the RecyclerView called smarty, and start search, close
 * and divider views. It also carries a GroundTransferSearchFormViewModel variable. All static
 * factories route into ViewDataBinding with this form's layout resource. A concrete subclass finds
 * the views and implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.searchforms.groundtransfer.GroundTransferSearchFormViewModel;

public abstract class GroundTransferSearchFormFragmentBinding extends ViewDataBinding {
    public final ImageView calendarIcon;
    public final ImageView close;
    public final TextView dates;
    public final ConstraintLayout datesLayout;
    public final EditText departure;
    public final EditText destination;
    public final android.view.View divider;
    public final TextView error;
    public final TextView optionsLabel;
    public final TextView optionsTitle;
    public final RecyclerView smarty;
    public final TextView startSearch;
    public final ImageView swap;
    public final TextView time;
    protected GroundTransferSearchFormViewModel mViewModel;

    /**
     * Parameters arrive in alphabetical field order and are copied one-to-one into the final
     * fields. The base constructor runs first and receives the observable slot count.
     */
    protected GroundTransferSearchFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView calendarIcon
        , ImageView close
        , TextView dates
        , ConstraintLayout datesLayout
        , EditText departure
        , EditText destination
        , android.view.View divider
        , TextView error
        , TextView optionsLabel
        , TextView optionsTitle
        , RecyclerView smarty
        , TextView startSearch
        , ImageView swap
        , TextView time
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarIcon = calendarIcon;
        this.close = close;
        this.dates = dates;
        this.datesLayout = datesLayout;
        this.departure = departure;
        this.destination = destination;
        this.divider = divider;
        this.error = error;
        this.optionsLabel = optionsLabel;
        this.optionsTitle = optionsTitle;
        this.smarty = smarty;
        this.startSearch = startSearch;
        this.swap = swap;
        this.time = time;
    }
    /**
     * Implemented by the concrete binding, which keeps the value in mViewModel; before any call
     * the getter returns null, the field's default.
     */
    public abstract void setViewModel(GroundTransferSearchFormViewModel viewModel);
    public GroundTransferSearchFormViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes DataBindingUtil's default component on to the deprecated four-argument form.
     */
    public static GroundTransferSearchFormFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflating without a parent yields a view that is not yet attached anywhere.
     */
    public static GroundTransferSearchFormFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view of this layout using the default component.
     */
    public static GroundTransferSearchFormFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GroundTransferSearchFormFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot true adds the new view to root; false uses root only to build layout
        // parameters.
        return ViewDataBinding.<GroundTransferSearchFormFragmentBinding>inflateInternal(inflater, R.layout.ground_transfer_search_form_fragment, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static GroundTransferSearchFormFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent and attachToRoot false, so the caller must add the returned root view to a
        // hierarchy.
        return ViewDataBinding.<GroundTransferSearchFormFragmentBinding>inflateInternal(inflater, R.layout.ground_transfer_search_form_fragment, null, false, bindingComponent);
    }
    @Deprecated
    public static GroundTransferSearchFormFragmentBinding bind(View view, Object bindingComponent) {
        // Returns the binding for a view inflated from this layout; the result is cast to this
        // abstract type.
        return (GroundTransferSearchFormFragmentBinding)bind(bindingComponent, view, R.layout.ground_transfer_search_form_fragment);
    }
}
