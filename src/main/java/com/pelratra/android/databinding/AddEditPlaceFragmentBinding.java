/*
 * Abstract data binding for the add_edit_place_fragment layout, holding two view references and a
 * view-model slot. Every bind and inflate overload ends in a ViewDataBinding call, using either
 * the default component from DataBindingUtil or one passed in, and casts the result to this type.
 * The concrete subclass owns setViewModel, so getViewModel returns null until that has run.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.places.add.AddEditPlaceViewModel;

/**
 * Base binding for the add or edit place screen. A subclass applies AddEditPlaceViewModel to the
 * address and title views.
 */
public abstract class AddEditPlaceFragmentBinding extends ViewDataBinding {
    /**
     * Final references, set once by the constructor from the views the subclass maps out of the
     * layout.
     */
    public final TextView placeAddressSearchView;
    public final TextView placeTitle;
    /**
     * Stays null until a subclass's setViewModel assigns it.
     */
    protected AddEditPlaceViewModel mViewModel;

    /**
     * The int is handed straight to ViewDataBinding as its count of observable local fields.
     */
    protected AddEditPlaceFragmentBinding(Object obj, View view, int i, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.placeAddressSearchView = textView;
        this.placeTitle = textView2;
    }

    public static AddEditPlaceFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddEditPlaceFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public AddEditPlaceViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(AddEditPlaceViewModel addEditPlaceViewModel);

    @Deprecated
    public static AddEditPlaceFragmentBinding bind(View view, Object obj) {
        // The cast means the binding created for this view must be an instance of this class.
        return (AddEditPlaceFragmentBinding) ViewDataBinding.bind(obj, view, R.layout.add_edit_place_fragment);
    }

    @Deprecated
    public static AddEditPlaceFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is passed on as attachToParent, so the inflated root is added to viewGroup only when
        // it is true.
        return (AddEditPlaceFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.add_edit_place_fragment, viewGroup, z, obj);
    }

    public static AddEditPlaceFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddEditPlaceFragmentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // itself.
        return (AddEditPlaceFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.add_edit_place_fragment, null, false, obj);
    }
}
