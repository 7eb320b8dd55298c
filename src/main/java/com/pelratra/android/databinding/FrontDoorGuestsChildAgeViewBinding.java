/*
 * Abstract data binding for the front_door_guests_child_age_view layout, holding a button text, a
 * separator, a title text and a ChildAgeViewModel slot. The constructor stores the three views
 * once, in parameter order. All bind and inflate overloads go through ViewDataBinding with the
 * default component or a supplied one and cast the result to this type. Only a subclass's
 * setViewModel fills mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.ChildAgeViewModel;

public abstract class FrontDoorGuestsChildAgeViewBinding extends ViewDataBinding {
    public final TextView button;
    public final View separator;
    public final TextView title;
    /**
     * Null until a subclass's setViewModel assigns it, so getViewModel can return null.
     */
    protected ChildAgeViewModel mViewModel;

    /**
     * Views are matched to fields by position: textView to button, view2 to separator, textView2
     * to title.
     */
    protected FrontDoorGuestsChildAgeViewBinding(Object obj, View view, int i, TextView textView, View view2, TextView textView2) {
        super(obj, view, i);
        this.button = textView;
        this.separator = view2;
        this.title = textView2;
    }

    public static FrontDoorGuestsChildAgeViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FrontDoorGuestsChildAgeViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public ChildAgeViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(ChildAgeViewModel childAgeViewModel);

    @Deprecated
    public static FrontDoorGuestsChildAgeViewBinding bind(View view, Object obj) {
        // The binding created for this view must be of this class, or the cast fails.
        return (FrontDoorGuestsChildAgeViewBinding) ViewDataBinding.bind(obj, view, R.layout.front_door_guests_child_age_view);
    }

    @Deprecated
    public static FrontDoorGuestsChildAgeViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is forwarded as attachToParent for the inflated root.
        return (FrontDoorGuestsChildAgeViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.front_door_guests_child_age_view, viewGroup, z, obj);
    }

    public static FrontDoorGuestsChildAgeViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrontDoorGuestsChildAgeViewBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // The root is inflated with no parent and left detached.
        return (FrontDoorGuestsChildAgeViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.front_door_guests_child_age_view, null, false, obj);
    }
}
