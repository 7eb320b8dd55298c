/*
 * Gives typed access to a travelers screen layout: a loading layout, a toolbar frame, and a
 * primary and a secondary section that each have a title, a subtitle and a content frame. An
 * instance comes either from binding an inflated view or from inflating the layout, and every path
 * reaches ViewDataBinding with the same layout resource. Overloads that take no component fall
 * back to DataBindingUtil's default component. The travelers model is pushed to the views through
 * the abstract setModel, and getModel returns the protected field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.travelers.TravelersViewModel;

public abstract class TravelersPwcFragmentBinding extends ViewDataBinding {
    public final LoadingLayout loading;
    /**
     * Default null; it holds a value only after a subclass stores one, so getModel can return null
     * before the first setModel call.
     */
    protected TravelersViewModel mModel;
    /**
     * The primary and secondary content frames are plain FrameLayouts, so what appears inside them
     * is added at runtime rather than declared by this binding.
     */
    public final FrameLayout primaryTravelerContent;
    public final TextView primaryTravelerSubtitle;
    public final TextView primaryTravelerTitle;
    public final TextView secondaryTravelerSubtitle;
    public final TextView secondaryTravelerTitle;
    public final FrameLayout secondaryTravelersContent;
    public final R9ToolbarFrameLayout toolbarFragment;

    /**
     * The view arguments arrive in alphabetical order of their field names, not in screen order. A
     * new view in the layout therefore needs a matching parameter at its sorted position here and
     * in the subclass call.
     */
    protected TravelersPwcFragmentBinding(Object component, View view, int localFieldCount, LoadingLayout loading, FrameLayout primaryTravelerContent, TextView primaryTravelerSubtitle, TextView primaryTravelerTitle, TextView secondaryTravelerSubtitle, TextView secondaryTravelerTitle, FrameLayout secondaryTravelersContent, R9ToolbarFrameLayout toolbarFragment) {
        super(component, view, localFieldCount);
        this.loading = loading;
        this.primaryTravelerContent = primaryTravelerContent;
        this.primaryTravelerSubtitle = primaryTravelerSubtitle;
        this.primaryTravelerTitle = primaryTravelerTitle;
        this.secondaryTravelerSubtitle = secondaryTravelerSubtitle;
        this.secondaryTravelerTitle = secondaryTravelerTitle;
        this.secondaryTravelersContent = secondaryTravelersContent;
        this.toolbarFragment = toolbarFragment;
    }

    public static TravelersPwcFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TravelersPwcFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public TravelersViewModel getModel() {
        return this.mModel;
    }

    /**
     * Abstract, so how the model's values reach the title, subtitle and loading views is decided
     * entirely by the implementing subclass.
     */
    public abstract void setModel(TravelersViewModel travelersViewModel);

    @Deprecated
    public static TravelersPwcFragmentBinding bind(View view, Object component) {
        return (TravelersPwcFragmentBinding) ViewDataBinding.bind(component, view, R.layout.travelers_pwc_fragment);
    }

    @Deprecated
    public static TravelersPwcFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // Passing attachToRoot true adds the inflated root to the given parent, while false only
        // borrows the parent's layout parameters.
        return (TravelersPwcFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.travelers_pwc_fragment, viewGroup, attachToRoot, component);
    }

    public static TravelersPwcFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TravelersPwcFragmentBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Inflates with no parent, so the caller must attach the root view itself, for example as
        // a fragment's content.
        return (TravelersPwcFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.travelers_pwc_fragment, null, false, component);
    }
}
