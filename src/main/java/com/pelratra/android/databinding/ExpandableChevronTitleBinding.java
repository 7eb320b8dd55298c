/*
 * Binds a title row with a chevron icon to an OtherSearchesGroup model: the title text comes from
 * the model, the chevron is flipped by the model's expanded LiveData, and a click on the title
 * calls the model's onClicked. Changes are tracked as bits in mDirtyFlags, where 0x1 marks a new
 * expanded value, 0x2 a new model and 0x4 a full refresh. Setters and observers only set bits and
 * request a rebind; executeBindings later reads and clears the bits and updates just the views
 * those bits touch.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.callbacks.ViewClickListener;

public class ExpandableChevronTitleBinding extends SaveToTripsOtherSearchGroupItemBinding implements ViewClickListener.ViewClickCallback {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra id map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback61;
    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces it with 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ExpandableChevronTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three tagged views into an array: index 0 the root ConstraintLayout, 1 a
        // TextView and 2 an ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExpandableChevronTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved; slot 0 holds the model's expanded LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.chevron.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback61 = new ViewClickListener(this, 1);
        // Marks everything dirty so the first pass sets the title, the chevron and the click
        // listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone matches both the 0x7 and 0x6 masks in
                // executeBindings and so redoes every binding.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 38 is accepted; any other id returns false so the caller knows this
        // binding has no such variable.
        if (38 == variableId) {
            setModel((com.pelratra.android.trips.cars2.OtherSearchesGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.trips.cars2.OtherSearchesGroup Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 refreshes the title and the expanded registration, since a new model may
            // carry a different LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the expanded LiveData; a true result tells the base class a rebind is
                // needed.
                return onChangeModelExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Model_expanded, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelExpandedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelExpanded = null;
        com.pelratra.android.trips.cars2.OtherSearchesGroup model = mModel;
        java.lang.String modelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.expanded
                    modelExpanded = model.getExpanded();
                }
            // Runs even when modelExpanded is null, which drops the observer on any earlier
            // model's LiveData.
            updateLiveDataRegistration(0, modelExpanded);


            if (modelExpanded != null) {
                // read model.expanded.getValue()
                modelExpandedGetValue = modelExpanded.getValue();
            }
        }
        // Example: when only the expanded value changed the flags are 0x1, so this block and the
        // text update are skipped and only the chevron is redone.
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setFlipped(this.chevron, modelExpandedGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full refresh; mCallback61 is built once, so it need not be set again
            // when the model changes.
            this.title.setOnClickListener(mCallback61);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        com.pelratra.android.trips.cars2.OtherSearchesGroup model = mModel;



        // The model is read at click time, so a click before setModel, or after setting null, does
        // nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onClicked();
        }
    }
}
