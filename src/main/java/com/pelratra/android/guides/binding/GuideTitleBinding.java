/*
 * Binds a TitleRow model to a single TextView. The row's title LiveData supplies the text, and its
 * isClickable flag and edit icon resource id set the click handler and a drawable on the same
 * view. Setters and change listeners only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates just the view
 * properties whose inputs changed. Clicks go through a ClickForwarder built with this object, and
 * _internalCallbackOnClick hands them to the current model's onTitleClicked.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.listeners.ClickForwarder;

public class GuideTitleBinding extends GuidesDetailSectionTitleBinding implements ClickForwarder.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.TextView mboundView0;
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Bit 0x1 marks a new model, 0x2 a change in the title LiveData and 0x4 a full invalidation;
     * starting at -1 sets every bit until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    public GuideTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GuideTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observed local field ids handled in onFieldChange, 0 for the model
        // and 1 for its title LiveData.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new ClickForwarder(this, 1);
        // Sets the full-invalidate bit so the first executeBindings applies every property, even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 alone falls inside both the 0x7 and 0x5
                // masks, so it selects every branch in executeBindings.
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
        if (GuideBindingIds.model == variableId) {
            setModel((com.pelratra.android.guides.ui.details.place.TitleRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.guides.ui.details.place.TitleRow Model) {
        // Registering under local field id 0 routes later change notifications from this model to
        // onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.pelratra.android.guides.ui.details.place.TitleRow) object, fieldId);
            case 1 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.pelratra.android.guides.ui.details.place.TitleRow Model, int fieldId) {
        // Only a notification for all fields counts; any other field id returns false and leaves
        // the flags unchanged.
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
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
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so bits set by another thread
            // during the view updates below stay set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleGetValue = null;
        boolean isClickable = false;
        int intModelGetEditIconResId = 0;
        androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;
        com.pelratra.android.guides.ui.details.place.TitleRow model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.isClickable
                    isClickable = model.isClickable();
                    // read model.editIconResId
                    intModelGetEditIconResId = model.getEditIconResId();
                }
            }

                // The title is read for any dirty bit, so a title-only change still re-reads the
                // model's LiveData; with a null model, modelTitle stays null and the text is set
                // to null.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
            // Re-registering under id 1 on each pass keeps observing whichever LiveData the
            // current model returns, and passes null when there is none.
            updateLiveDataRegistration(1, modelTitle);


                if (modelTitle != null) {
                    // read model.title.getValue()
                    modelTitleGetValue = modelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, modelTitleGetValue);
        }
        // Example: a title update sets only 0x2; 0x2 & 0x5 is 0, so the click handler and icon are
        // left as they were, while 0x2 & 0x7 is nonzero and the text is refreshed.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setOnClick(this.mboundView0, mCallback30, isClickable);
            ViewBindings.setSvgDrawableIntoTextView(this.mboundView0, null, intModelGetEditIconResId, null, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.pelratra.android.guides.ui.details.place.TitleRow model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // The model was copied to a local first, so a concurrent setModel cannot turn it null
        // between this check and the call.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.onTitleClicked();
        }
    }
}
