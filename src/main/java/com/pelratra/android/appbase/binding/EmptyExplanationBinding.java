/*
 * Declares the typed binding for the empty_explanation_layout_v2 layout and holds the
 * ExplanationData model whose values a subclass writes into the views. Its short inflate and bind
 * overloads take DataBindingUtil's default component and pass it to the deprecated overloads,
 * which inflate or bind by the layout id and cast the result to this type.
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.appbase.ui.component.ExplanationData;

public abstract class EmptyExplanationBinding extends ViewDataBinding {
    /**
     * Filled by the subclass's setModel; getModel returns the last model stored and null before
     * the first call.
     */
    protected ExplanationData mModel;

    protected EmptyExplanationBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setModel(ExplanationData model);

    public ExplanationData getModel() {
        return mModel;
    }

    public static EmptyExplanationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root, while false only uses root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root view
     * itself.
     */
    public static EmptyExplanationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static EmptyExplanationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmptyExplanationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (EmptyExplanationBinding)ViewDataBinding.inflateInternal(inflater, AppResources.AppLayouts.empty_explanation_layout_v2, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static EmptyExplanationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (EmptyExplanationBinding)ViewDataBinding.inflateInternal(inflater, AppResources.AppLayouts.empty_explanation_layout_v2, null, false, bindingComponent);
    }
    @Deprecated
    public static EmptyExplanationBinding bind(View view, Object bindingComponent) {
        // The layout id selects the binding built for the view, and the cast fails if that id maps
        // to another binding class.
        return (EmptyExplanationBinding)bind(bindingComponent, view, AppResources.AppLayouts.empty_explanation_layout_v2);
    }
}
