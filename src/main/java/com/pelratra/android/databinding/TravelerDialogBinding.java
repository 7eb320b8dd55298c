/*
 * Binds a TravelerGenderViewModel to a dialog whose RadioGroup chooses the traveler's gender and
 * whose save button reports the click back to the model. The group's checked button is two-way:
 * executeBindings pushes the model's checkedButton LiveData into the group, and the inverse
 * listener writes the user's choice back into that same LiveData. Changes to that LiveData come in
 * through onFieldChange as dirty bit 0x1, setModel uses 0x2 and invalidateAll uses 0x4. The
 * group's listeners and the save button's click listener are installed only on the full rebind.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;

public class TravelerDialogBinding extends TravelersPwcGenderFragmentBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expressions. mapBindings stores them at the given
        // indices so the base constructor can receive the scroll container and both radio buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogContents, 3);
        sViewsWithIds.put(R.id.genderMale, 4);
        sViewsWithIds.put(R.id.genderFemale, 5);
    }
    private final RadioGroup mboundView1;
    // dirty bits: 0x1 model.checkedButton, 0x2 model, 0x4 full rebind
    private long mDirtyFlags = -1;
    /**
     * Created with this binding as its callback and with id 1, and attached to saveButton on the
     * full rebind.
     */
    private final View.OnClickListener mCallback242;
    // writes the checked radio button back into the model
    private InverseBindingListener mboundView1androidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.checkedButton.getValue()
            //         is model.checkedButton.setValue(checkedId)
            int checkedId = mboundView1.getCheckedRadioButtonId();
            com.pelratra.android.profile.travelers.TravelerGenderViewModel model = mModel;
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            // Nothing is written when the model or its checkedButton LiveData is missing, so the
            // choice is not stored.
            if (modelJavaLangObjectNull) {
                boolean modelCheckedButtonJavaLangObjectNull = false;
                MutableLiveData<Integer> modelCheckedButton = model.getCheckedButton();

                modelCheckedButtonJavaLangObjectNull = (modelCheckedButton) != (null);
                if (modelCheckedButtonJavaLangObjectNull) {
                    // While this binding observes the LiveData, setValue brings the change back as
                    // bit 0x1 and a rebind that applies the same id to the group.
                    modelCheckedButton.setValue(checkedId);
                }
            }
        }
    };

    public TravelerDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped: the toolbar root at 0, the RadioGroup at 1, the save button at 2,
        // and the three id-only views at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TravelerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, id 0, which holds the checkedButton LiveData.
        super(bindingComponent, root, 1
                , (NestedScrollView) bindings[3]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[4]
                , (Button) bindings[2]
                , (R9ToolbarFrameLayout) bindings[0]
        );
        this.mboundView1 = (RadioGroup) bindings[1];
        this.mboundView1.setTag(null);
        this.saveButton.setTag(null);
        this.toolbarFragment.setTag(null);
        setRootTag(root);
        // The listener is built before invalidateAll, so it exists by the time the full rebind
        // attaches it.
        mCallback242 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 38 is the only variable id accepted here; any other id returns false.
        if (38 == variableId) {
            setModel((com.pelratra.android.profile.travelers.TravelerGenderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.profile.travelers.TravelerGenderViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCheckedButton((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCheckedButton(MutableLiveData<Integer> ModelCheckedButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // sourceId is not checked because saveButton carries this binding's only click callback.
        // Without a model the click does nothing.
        com.pelratra.android.profile.travelers.TravelerGenderViewModel model = mModel;
        boolean modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onSavedClick();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.profile.travelers.TravelerGenderViewModel model = mModel;
        Integer modelCheckedButtonGetValue = null;
        int checkedButtonId = 0;
        MutableLiveData<Integer> modelCheckedButton = null;

        // 0x7 covers all three bits, so a LiveData emission, a new model or a full rebind each
        // reread checkedButton and register the observer again.
        if ((dirtyFlags & 0x7L) != 0) {


            if (model != null) {
                // read model.checkedButton
                modelCheckedButton = model.getCheckedButton();
            }
            updateLiveDataRegistration(0, modelCheckedButton);


            if (modelCheckedButton != null) {
                // read model.checkedButton.getValue()
                modelCheckedButtonGetValue = modelCheckedButton.getValue();
            }

                // A null model, a null LiveData or a null value all end up as 0 here through
                // safeUnbox, and 0 is then passed to the group.
                checkedButtonId = ViewDataBinding.safeUnbox(modelCheckedButtonGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.mboundView1, checkedButtonId);
        }
        // Only the full-rebind bit installs the inverse listener and the click listener. Both read
        // mModel when they fire, so a later setModel does not need them installed again.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView1, (RadioGroup.OnCheckedChangeListener)null, mboundView1androidCheckedButtonAttrChanged);
            this.saveButton.setOnClickListener(mCallback242);
        }
    }
}
