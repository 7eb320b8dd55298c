/*
 * Two-way binds a section title: the EditText shows the value of the TitleRow's title LiveData,
 * and each edit is written back into that MutableLiveData. Two observed slots are used. Slot 0 is
 * the TitleRow, registered in setModel, and slot 1 is its title LiveData, re-registered on every
 * executeBindings so a replaced title object is followed. A whole-object change on either slot
 * sets a dirty bit and returns true, which makes the base class schedule a rebind that rereads the
 * title. The text watcher that feeds edits back is attached only on a full rebind.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.ui.details.place.TitleRow;

public class GuidesDetailSectionTitleUpdateBindingImpl extends GuidesDetailSectionTitleUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private InverseBindingListener editTextandroidTextAttrChanged;
    private long mDirtyFlags = -1L;

    public GuidesDetailSectionTitleUpdateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GuidesDetailSectionTitleUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot count of 2 matches the model and title slots. bindings[1] is the EditText,
        // which the parent stores as editText.
        super(bindingComponent, root, 2, (EditText)bindings[1]);
        // two-way binding: writes the edited text back into the model's title
        this.editTextandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String editTextValue = TextViewBindingAdapter.getTextString(editText);
                TitleRow model = mModel;
                boolean modelNonNull = model != null;
                // Edits made while no model, or no title LiveData, is bound are dropped rather
                // than stored anywhere.
                if(modelNonNull) {
                    MutableLiveData modelTitle = model.getTitle();
                    boolean modelTitleNonNull = modelTitle != null;
                    if(modelTitleNonNull) {
                        // LiveData.setValue must be called on the main thread, and text watcher
                        // callbacks run there.
                        modelTitle.setValue(editTextValue);
                    }
                }

            }
        };

        this.editText.setTag(null);
        this.mboundView0 = bindings[0] == null ? null : (FrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is the full-rebind bit. It falls inside mask 7, so the text is refreshed, and
            // on its own it also reattaches the watcher.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (GuideBindingIds.model == variableId) {
            this.setModel((TitleRow)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration: 0 for the model and 1 for its title.
        switch(localFieldId) {
            case 0:
                return this.onChangeModel((TitleRow)object, fieldId);
            case 1:
                return this.onChangeModelTitle((MutableLiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(TitleRow Model, int fieldId) {
        // Only the whole-object id counts. Returning true asks the base class to rebind, and any
        // other property id is ignored.
        if(fieldId == GuideBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelTitle(MutableLiveData<String> ModelTitle, int fieldId) {
        // The same rule applies to the title: a whole-value change sets bit 2, and every other id
        // returns false.
        if(fieldId == GuideBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String modelTitleGetValue = null;
        TitleRow model = this.mModel;
        LiveData modelTitle = null;
        // bit 1: model, bit 2: model title, bit 4: full rebind
        if((dirtyFlags & 7L) != 0L) {
            if(model != null) {
                modelTitle = model.getTitle();
            }

            // Slot 1 is moved onto the current title LiveData, or cleared when the model or its
            // title is null, so an old title stops triggering rebinds.
            this.updateLiveDataRegistration(1, modelTitle);
            if(modelTitle != null) {
                // The cast assumes the title holds a String. A null value leaves the text null.
                modelTitleGetValue = (String)modelTitle.getValue();
            }
        }

        if((dirtyFlags & 7L) != 0L) {
            // TextViewBindingAdapter.setText returns early when the new text matches the current
            // one, so writing an edit back and rebinding does not reset the typed text.
            TextViewBindingAdapter.setText(this.editText, modelTitleGetValue);
        }

        if((dirtyFlags & 4L) != 0L) {
            // Only the after-change callback is set. The adapter replaces the watcher it added
            // before, so repeated full rebinds do not stack listeners.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.editTextandroidTextAttrChanged);
        }

    }

    public void setModel(@Nullable TitleRow Model) {
        // The new model is registered in slot 0 before the field is swapped, which drops the
        // listener on any previous model. Passing null clears the slot.
        this.updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(GuideBindingIds.model);
        super.requestRebind();
    }
}
