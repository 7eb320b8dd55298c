/*
 * Declares the typed binding for the edit_text_dialog layout. It exposes the EditText and the
 * current EditTextDialogModel, and its static factories inflate or bind that layout and cast the
 * result to this type. The short overloads fetch DataBindingUtil's default component and delegate
 * to the deprecated overloads, which take the component explicitly.
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.common.uicomponents.EditTextDialogModel;

public abstract class EditTextDialogBinding extends ViewDataBinding {
    public final EditText editText;
    /**
     * Filled by the subclass's setViewModel; getViewModel returns the last value stored and null
     * before the first call.
     */
    protected EditTextDialogModel mViewModel;

    protected EditTextDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }
    public abstract void setViewModel(EditTextDialogModel viewModel);

    public EditTextDialogModel getViewModel() {
        return mViewModel;
    }

    public static EditTextDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated dialog view to root, while false only uses root for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must place the returned root
     * view in a hierarchy itself.
     */
    public static EditTextDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static EditTextDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EditTextDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (EditTextDialogBinding)ViewDataBinding.inflateInternal(inflater, AppResources.AppLayouts.edit_text_dialog, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static EditTextDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (EditTextDialogBinding)ViewDataBinding.inflateInternal(inflater, AppResources.AppLayouts.edit_text_dialog, null, false, bindingComponent);
    }
    @Deprecated
    public static EditTextDialogBinding bind(View view, Object bindingComponent) {
        // The layout id selects which binding the library builds for the view; the cast fails if
        // that id maps to a different binding class.
        return (EditTextDialogBinding)bind(bindingComponent, view, AppResources.AppLayouts.edit_text_dialog);
    }
}
