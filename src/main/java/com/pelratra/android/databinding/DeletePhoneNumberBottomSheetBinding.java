/*
 * Gives typed access to the five text views of the delete-phone-number bottom sheet layout and
 * keeps the view model bound to that layout. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id.
 * Overloads without a component argument pass DataBindingUtil's default component. setViewModel is
 * left to a concrete subclass, and getViewModel returns whatever mViewModel currently holds.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.login.magiclink.phone.delete.DeletePhoneNumberViewModel;

public abstract class DeletePhoneNumberBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @Bindable
    protected DeletePhoneNumberViewModel mViewModel;

    protected DeletePhoneNumberBottomSheetBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView label1, TextView label2, TextView label3,
            TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * A concrete subclass decides how the new model, or null, reaches the five text views.
     */
    public abstract void setViewModel(@Nullable DeletePhoneNumberViewModel viewModel);

    @Nullable
    public DeletePhoneNumberViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated view is added to root; root may be null, and then
     * nothing is attached and no parent layout params are applied.
     */
    @NonNull
    public static DeletePhoneNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, through the deprecated component overload below.
     */
    @NonNull
    public static DeletePhoneNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both public inflate paths end here or in the next overload, so changing the layout resource
     * id means changing these two calls.
     */
    @NonNull
    @Deprecated
    public static DeletePhoneNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DeletePhoneNumberBottomSheetBinding>inflateInternal(inflater, R.layout.delete_phone_number_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DeletePhoneNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DeletePhoneNumberBottomSheetBinding>inflateInternal(inflater, R.layout.delete_phone_number_bottom_sheet, null, false, component);
    }

    /**
     * The view must come from delete_phone_number_bottom_sheet, because the result is cast to this
     * binding type.
     */
    public static DeletePhoneNumberBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeletePhoneNumberBottomSheetBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DeletePhoneNumberBottomSheetBinding)bind(component, view, R.layout.delete_phone_number_bottom_sheet);
    }
}
