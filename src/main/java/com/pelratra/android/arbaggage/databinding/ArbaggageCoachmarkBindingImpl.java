/*
 * Binds an ArbaggageViewModel to the coachmark layout: a prompt string taken from a LiveData goes
 * into a text view, and an integer taken from another LiveData goes to the icon image view.
 * Changes are recorded as bits in mDirtyFlags, set by setViewModel, invalidateAll and the two
 * LiveData callbacks routed through onFieldChange. executeBindings takes and clears the bits under
 * the lock, then re-reads and re-applies only the values those bits select.
 */
package com.pelratra.android.arbaggage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.kayak.arbaggage.ArbaggageViewModel;
import com.pelratra.android.arbaggage.ArBaggageLayouts;
import com.pelratra.android.arbaggage.BR;

public class ArbaggageCoachmarkBindingImpl extends ArbaggageCoachmarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The spacer and icon padding are found by view id into slots 3 and 4; the other three
        // slots are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ArBaggageLayouts.ArbaggageIds.ar_coach_spacer, 3);
        sViewsWithIds.put(ArBaggageLayouts.ArbaggageIds.ar_coach_icon_padding, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout arCoachRoot;

    public ArbaggageCoachmarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, prompt 1, icon 2, spacer 3, icon padding 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArbaggageCoachmarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observation slots: 0 for the prompt LiveData and 1 for the icon LiveData.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Space) bindings[3]
            );
        this.arCoachIcon.setTag(null);
        this.arCoachPrompt.setTag(null);
        // The root layout is held only in this class and is not exposed through the base class's
        // fields.
        this.arCoachRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.arCoachRoot.setTag(null);
        // root tag
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 prompt, 0x2 icon, 0x4 view model, 0x8 full refresh; the initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so every block runs.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false, and a value of the wrong type for
        // that id throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ArbaggageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ArbaggageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new view model refreshes both the prompt and the
            // icon.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoachPrompt((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCoachIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoachPrompt(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCoachPrompt, int fieldId) {
        // Only a BR._all change marks the bit and returns true; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoachIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCoachIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together keeps a change that arrives mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCoachPrompt = null;
        java.lang.Integer viewModelCoachIconGet = null;
        // Defaults to 0 so the image setter always gets a primitive, even when no icon value was
        // read.
        int viewModelCoachIconGetUnboxed = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCoachIcon = null;
        java.lang.String viewModelCoachPromptGet = null;
        com.android.kayak.arbaggage.ArbaggageViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a prompt change sets only 0x1; 0x1 & 0xd is 1, so the prompt is re-read,
            // while 0x1 & 0xe is 0, so the icon is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel::coachPrompt
                        viewModelCoachPrompt = viewModel.getPromptText();
                    }
                    // Re-points slot 0 at the current prompt LiveData, or at null when there is no
                    // view model.
                    updateLiveDataRegistration(0, viewModelCoachPrompt);


                    if (viewModelCoachPrompt != null) {
                        // read ViewModel::coachPrompt.getValue()
                        viewModelCoachPromptGet = viewModelCoachPrompt.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel::coachIcon
                        viewModelCoachIcon = viewModel.getPromptIcon();
                    }
                    updateLiveDataRegistration(1, viewModelCoachIcon);


                    if (viewModelCoachIcon != null) {
                        // read ViewModel::coachIcon.getValue()
                        viewModelCoachIconGet = viewModelCoachIcon.getValue();
                    }


                    // read safeUnbox(ViewModel::coachIcon.getValue())
                    viewModelCoachIconGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoachIconGet);
            }
        }
        // safeUnbox turned a null Integer (no view model, no LiveData, or no value yet) into 0, so
        // an unset icon LiveData sends 0 here.
        if ((dirtyFlags & 0xeL) != 0) {

            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.arCoachIcon, viewModelCoachIconGetUnboxed);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null prompt, for example before a view model is set, is passed as null text.
            TextViewBindingAdapter.setText(this.arCoachPrompt, viewModelCoachPromptGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.coachPrompt
        flag 1 (0x2L): ViewModel.coachIcon
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
