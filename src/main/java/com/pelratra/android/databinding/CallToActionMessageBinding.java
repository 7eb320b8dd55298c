/*
 * Abstract data-binding base for the call-to-action message layout. It holds the header, message,
 * icon and two button views, plus the bound CallToActionMessageViewModel, which a generated
 * subclass stores through setViewModel. The static bind and inflate overloads without a component
 * argument fetch DataBindingUtil's default component. They then delegate to the deprecated
 * overloads, which call ViewDataBinding.bind or inflateInternal with
 * R.layout.view_call_to_action_message and cast the result to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.widgets.CallToActionMessageViewModel;

public abstract class CallToActionMessageBinding extends ViewDataBinding {

    public final AppCompatTextView firstButtonTextView;

    public final AppCompatTextView headerTextView;

    public final ImageView iconImageView;

    public final AppCompatTextView messageTextView;

    public final AppCompatTextView secondButtonTextView;

    protected CallToActionMessageViewModel mViewModel;

    /**
     * i10 is handed straight to ViewDataBinding as the number of local observable fields the
     * subclass tracks. The five views are stored exactly as the subclass passes them, so it must
     * pass them in this order.
     */
    protected CallToActionMessageBinding(Object obj, View view, int i10, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ImageView imageView, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        super(obj, view, i10);
        this.firstButtonTextView = appCompatTextView;
        this.headerTextView = appCompatTextView2;
        this.iconImageView = imageView;
        this.messageTextView = appCompatTextView3;
        this.secondButtonTextView = appCompatTextView4;
    }

    public static CallToActionMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CallToActionMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        return inflate(layoutInflater, viewGroup, z10, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns whatever setViewModel last stored, and null before it is called.
     */
    public CallToActionMessageViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(CallToActionMessageViewModel viewModel);

    @Deprecated
    public static CallToActionMessageBinding bind(View view, Object obj) {
        // The cast only holds when the view is the root of view_call_to_action_message, so that
        // the generated subclass is what comes back.
        return (CallToActionMessageBinding) ViewDataBinding.bind(obj, view, R.layout.view_call_to_action_message);
    }

    @Deprecated
    public static CallToActionMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10, Object obj) {
        return (CallToActionMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_call_to_action_message, viewGroup, z10, obj);
    }

    public static CallToActionMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CallToActionMessageBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With a null parent and attach false, the inflated root is not added to any ViewGroup, so
        // the caller must attach getRoot() itself.
        return (CallToActionMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_call_to_action_message, null, false, obj);
    }
}
