/*
 * Declares the typed binding for the manage-your-stay getting-here activity layout, whose only
 * exposed view is a FragmentContainerView. The three short static factories pass DataBindingUtil's
 * default component to the longer overloads. Those overloads hand this layout's id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this type. The
 * concrete subclass supplies the container view through the protected constructor, which stores it
 * once.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.pelratra.android.kayakhotels.HotelsResources;

public abstract class ActivityManageYourStayGettingHereBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView gettingHereFragment;

    /**
     * localFieldCount is forwarded to ViewDataBinding as the number of observable local fields
     * this binding tracks.
     */
    protected ActivityManageYourStayGettingHereBinding(Object obj, View root, int localFieldCount, FragmentContainerView gettingHereFragment) {
        super(obj, root, localFieldCount);
        this.gettingHereFragment = gettingHereFragment;
    }

    @NonNull
    public static ActivityManageYourStayGettingHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityManageYourStayGettingHereBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root view gets no parent-derived layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityManageYourStayGettingHereBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated getting-here layout, or the cast in the
        // overload below fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityManageYourStayGettingHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        // The cast holds only because this layout id maps to this binding type; obj is passed as
        // the binding component.
        return (ActivityManageYourStayGettingHereBinding) ViewDataBinding.inflateInternal(inflater, HotelsResources.Layout2.activity_manage_your_stay_getting_here, root, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static ActivityManageYourStayGettingHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return (ActivityManageYourStayGettingHereBinding) ViewDataBinding.inflateInternal(inflater, HotelsResources.Layout2.activity_manage_your_stay_getting_here, null, false, obj);
    }

    @Deprecated
    public static ActivityManageYourStayGettingHereBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ActivityManageYourStayGettingHereBinding) ViewDataBinding.bind(obj, view, HotelsResources.Layout2.activity_manage_your_stay_getting_here);
    }
}
