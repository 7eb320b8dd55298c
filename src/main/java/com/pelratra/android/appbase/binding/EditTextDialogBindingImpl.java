/*
 * Binds an EditTextDialogModel to a single EditText in both directions. executeBindings writes the
 * model's content LiveData value, hint and input type into the field, while an
 * InverseBindingListener attached as a text watcher copies each text change back into that
 * LiveData. The content LiveData is observed in slot 0, so a change there reaches
 * onChangeViewModelContent and sets bit 0x1. Replacing the model sets 0x2, and 0x4 marks a full
 * invalidation, which is the only bit that also installs the watcher.
 */
package com.pelratra.android.appbase.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BR;

public class EditTextDialogBindingImpl extends EditTextDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change the watcher reports; the text is read first and written only
        // when both the model and its content LiveData exist, so changes made while no model is
        // set are dropped.
        @Override
        public void onChange() {
            // localize variables for thread safety
            // viewModel.content
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;
            java.lang.String androidTextGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // viewModel
            com.pelratra.android.common.uicomponents.EditTextDialogModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContent = viewModel.getContent();

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {
                    // The value set here is observed through slot 0, so it schedules a rebind that
                    // writes the same text back into the EditText.
                    viewModelContent.setValue(androidTextGetValue);
                }
            }
        }
    };
    /**
     * The constructor's invalidateAll replaces this with 0x4, so the first bind runs every
     * section, including the watcher setup.
     */
    private long mDirtyFlags = -1L;

    public EditTextDialogBindingImpl(DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private EditTextDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observation slot, used for the content LiveData; the EditText is mapped view 1 and
        // the FrameLayout root is view 0.
        super(bindingComponent, view, 1
            , (EditText) bindings[1]
            );
        this.editText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x7, 0x6 and 0x4 masks, so a full invalidation refreshes every
            // value and also reattaches the watcher.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel; a value of the wrong type fails at the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.common.uicomponents.EditTextDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.common.uicomponents.EditTextDialogModel ViewModel) {
        // No observation is registered on the model itself, so later changes to its hint or input
        // type show only after another setViewModel or invalidateAll, while content changes still
        // arrive through the LiveData slot.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
        // Only a BR._all report sets 0x1 and returns true; any other field id is ignored and
        // schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so bits set during the view writes are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTextViewModelContentGetValue = null;
        java.lang.String viewModelHint = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;
        com.pelratra.android.common.uicomponents.EditTextDialogModel viewModel = mViewModel;
        int viewModelInputType = 0;

        // Any of the three bits re-reads content; for example, setViewModel alone leaves 0x2,
        // which passes both this mask and the 0x6 mask below.
        if ((dirtyFlags & 0x7L) != 0) {


                // Whether or not a model is set, viewModelContent then goes to
                // updateLiveDataRegistration for slot 0, so a null model or null content replaces
                // any LiveData observed for an earlier model.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
                // observe viewModel.content so later values trigger a rebind
                updateLiveDataRegistration(0, viewModelContent);

                if (viewModelContent != null) {
                    // read viewModel.content.getValue()
                    androidTextViewModelContentGetValue = viewModelContent.getValue();
                }
        }
        // Hint and input type are skipped when only the content bit 0x1 is set, so a text change
        // does not reapply them.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.getHint();
                    // read viewModel.inputType
                    viewModelInputType = viewModel.getInputType();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            if(getBuildSdkInt() >= 3) {
                this.editText.setInputType(viewModelInputType);
            }
            this.editText.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, androidTextViewModelContentGetValue);
        }
        // The watcher is attached only on a full invalidation, which the constructor triggers,
        // rather than on every content or model change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
