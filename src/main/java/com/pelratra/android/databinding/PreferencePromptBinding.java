/*
 * Binds a PushAuthorizationViewModel to a prompt with title and subtitle texts and allow and skip
 * buttons. The model and its title and subTitle MutableLiveData are observed as local fields 0, 1
 * and 2. A change in any of them reaches onFieldChange and sets dirty bit 0x1, 0x2 or 0x4, while
 * invalidateAll sets 0x8. executeBindings re-registers only the LiveData whose text may have
 * changed, and applies each text under its own mask. Button clicks go through two
 * ViewClickListener instances with source ids 1 and 2, which call _internalCallbackOnClick to
 * reach the model's allow or skip handler.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.stetho.R;

public class PreferencePromptBinding extends PushAuthorizationFragmentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the image view, which has no binding expression, is mapped by id, into slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback189;
    @Nullable
    private final android.view.View.OnClickListener mCallback190;

    public PreferencePromptBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PreferencePromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields are reserved: the model, its title and its subtitle.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skip.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback189 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Source ids 1 and 2 select the allow and skip branches in _internalCallbackOnClick.
        mCallback190 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (38 == variableId) {
            setModel((com.pelratra.android.preferences.pushauthorization2.PushAuthorizationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.preferences.pushauthorization2.PushAuthorizationViewModel Model) {
        // Registering the model as local field 0 means a change notification from the model sets
        // bit 0x1, which causes both LiveData getters to be read again.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.pelratra.android.preferences.pushauthorization2.PushAuthorizationViewModel) object, fieldId);
            case 1 :
                // These casts match the LiveData types registered under indices 1 and 2 in
                // executeBindings.
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSubTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.pelratra.android.preferences.pushauthorization2.PushAuthorizationViewModel Model, int fieldId) {
        // Only fieldId 0, the notification that all properties changed, counts as a change. Any
        // other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleGet = null;
        com.pelratra.android.preferences.pushauthorization2.PushAuthorizationViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTitle = null;
        java.lang.String modelSubTitleGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelSubTitle = null;

        // Mask 0xf matches any bit. Mask 0xb means the model, the title or invalidation; mask 0xd
        // means the model, the subtitle or invalidation. For example, a title LiveData update sets
        // 0x2: 0x2 & 0xb is nonzero and 0x2 & 0xd is zero, so only the title is re-read and
        // rewritten.
        if (((dirtyFlags & 0xf) != 0)) {


            if (((dirtyFlags & 0xb) != 0)) {

                    // read model.title
                    modelTitle = (model != null) ? model.getTitle() : null;
                    // Re-registering on each title pass moves the observer to the model's current
                    // title LiveData, and null is registered when the model or its title is null.
                    updateLiveDataRegistration(1, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.getValue()
                        modelTitleGet = modelTitle.getValue();
                    }
            }
            if (((dirtyFlags & 0xd) != 0)) {

                    // read model.subTitle
                    modelSubTitle = (model != null) ? model.getSubTitle() : null;
                    updateLiveDataRegistration(2, modelSubTitle);


                    if (modelSubTitle != null) {
                        // read model.subTitle.getValue()
                        modelSubTitleGet = modelSubTitle.getValue();
                    }
            }
        }
        // The click listeners read mModel at click time rather than at bind time, so they are
        // attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(mCallback189);
            this.skip.setOnClickListener(mCallback190);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The text is null when the model, the LiveData or the LiveData's value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelSubTitleGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the allow button and source 2 the skip button, matching the listeners built
        // in the constructor. A click is dropped while no model is set.
        switch(sourceId) {
            case 1: {
                // model
                com.pelratra.android.preferences.pushauthorization2.PushAuthorizationViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onAllowButtonPressed();
                }
                break;
            }
            case 2: {
                // model
                com.pelratra.android.preferences.pushauthorization2.PushAuthorizationViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onSkipButtonPressed();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.title
        flag 2 (0x4L): model.subTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
