/*
 * Binds a push authorization prompt layout to a PushAuthorizationViewModel. The model's title and
 * subtitle LiveData fill two TextViews, and two buttons forward clicks to the model. setModel and
 * setVariable mark bits in mDirtyFlags and request a rebind; executeBindings then copies and
 * clears the flags and updates only the views whose bits are set. The model and its two LiveData
 * are observed as local fields 0, 1 and 2, so a change in any of them returns through
 * onFieldChange into the dirty flags. Clicks arrive through ViewClickListener instances at
 * _internalCallbackOnClick, which chooses the model action by source id.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.R;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.preferences.pushauthorization2.PushAuthorizationViewModel;

@SuppressWarnings({
        "Annotator",
        "ConstantConditions"
})
public class ConsentPromptBinding extends PushAuthorizationFragmentBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The image view carries no binding expression, so it is found by id and stored at index 5
        // of the bindings array that the private constructor reads.
        sViewsWithIds.put(R.id.image, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback218;
    // Both listeners are built once in the constructor and attached in executeBindings only when
    // bit 0x8 is set.
    @Nullable
    private final android.view.View.OnClickListener mCallback219;

    // runtime fields
    // flag 0x1: model, 0x2: model.title, 0x4: model.subTitle, 0x8: null
    private long mDirtyFlags = -1L;

    public ConsentPromptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of view slots to map, indices 0 through 5, matching the casts in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setModel(@Nullable PushAuthorizationViewModel Model) {
        // Registers the model as local field 0 so its property changes reach onChangeModel;
        // registering a new model replaces the previous registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is inside both masks 0xb and 0xd, so the title and subtitle are re-read from
            // the new model.
            mDirtyFlags |= 0x1L;
        }
        // 38 is the only variable id that setVariable accepts.
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (38 == variableId) {
            setModel((PushAuthorizationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private ConsentPromptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 3 local fields cover the model, title and subtitle registrations. From the array, index
        // 3 is the allow button, 5 the image, 4 skip, 2 subtitle and 1 title, and index 0 is the
        // root ConstraintLayout.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[3]
                , (ImageView) bindings[5]
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        // Clears the layout tags that mapBindings used to locate these views.
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skip.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback218 = new ViewClickListener(this, 1);
        // Source id 1 belongs to the allow button and 2 to skip; _internalCallbackOnClick switches
        // on these ids.
        mCallback219 = new ViewClickListener(this, 2);
        // Sets all flags, so the first executeBindings attaches the listeners and reads the model.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x8. Both text masks 0xb and 0xd include 0x8, so this
                // single bit forces every view update as well as the one-time listener setup.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the registration slots: 0 comes from setModel, and 1 and 2 come
        // from updateLiveDataRegistration. An unknown id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PushAuthorizationViewModel) object, fieldId);
            case 1 :
                return onChangeModelTitle((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeModelSubTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(PushAuthorizationViewModel Model, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(MutableLiveData<String> ModelTitle, int fieldId) {
        // A title change sets 0x2, which only the title mask 0xb contains, so the subtitle is left
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubTitle(MutableLiveData<String> ModelSubTitle, int fieldId) {
        // 0x4 falls only in the subtitle mask 0xd, so only the subtitle text is reset.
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
            // Copying and clearing under the lock means changes that arrive during the view
            // updates set fresh bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<String> modelTitle = null;
        java.lang.String modelTitleGetValue = null;
        androidx.lifecycle.LiveData<String> modelSubTitle = null;
        com.pelratra.android.preferences.pushauthorization2.PushAuthorizationViewModel model = mModel;
        java.lang.String modelSubTitleGetValue = null;

        // 0xf covers every bit. 0xb is model|title|all and 0xd is model|subtitle|all, so a
        // title-only change (0x2) skips the subtitle reads.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    if (model != null) {
                        // read Model.title
                        modelTitle = model.getTitle();
                    }
                    // Re-registers on each pass so a different LiveData returned by the model is
                    // observed; a null model registers null and drops the old observer.
                    updateLiveDataRegistration(1, modelTitle);


                    // A null model or LiveData leaves the value null, and the TextView is then set
                    // to null text.
                    if (modelTitle != null) {
                        // read Model.title.getValue()
                        modelTitleGetValue = modelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read Model.subTitle
                        modelSubTitle = model.getSubTitle();
                    }
                    updateLiveDataRegistration(2, modelSubTitle);


                    if (modelSubTitle != null) {
                        // read Model.subTitle.getValue()
                        modelSubTitleGetValue = modelSubTitle.getValue();
                    }
            }
        }
        // Only invalidateAll sets 0x8, so listeners are attached on a full invalidation and not on
        // each model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.button.setOnClickListener(mCallback218);
            this.skip.setOnClickListener(mCallback219);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelSubTitleGetValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.pelratra.android.preferences.pushauthorization2.PushAuthorizationViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // A null model turns both clicks into no-ops.
        switch(sourceId) {
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {


                    model.onAllowButtonPressed();
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // model != null
                if (modelJavaLangObjectNull) {


                    model.onSkipButtonPressed();
                }
                break;
            }
        }
    }
}
