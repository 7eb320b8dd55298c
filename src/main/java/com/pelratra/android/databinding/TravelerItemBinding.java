/*
 * Pushes a TravelerItemViewModel into a row that shows the traveler text, an email line, and an
 * initial drawn over a background image, and makes the whole row clickable. The initial and its
 * background share one visibility flag, so they appear and disappear together. A click on the root
 * layout is forwarded to the model through a TravelerClickListener that is created on first use
 * and re-pointed at each new model. setModel only marks the binding dirty, and executeBindings
 * reads all values and writes every view in one pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.travelers.TravelerItemViewModel;

public class TravelerItemBinding extends TravelerPwcItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 5 holds the arrow, found by id. It is passed to the superclass but is never written in
     * executeBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.arrow, 5);
    }
    private TravelerClickListener mModelOnClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the model was replaced and bit 0x2 means a full refresh was asked for; -1
     * keeps every bit set until the constructor's invalidateAll.
     */
    private  long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    
    public TravelerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TravelerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no fields are observed, so only setModel and invalidateAll trigger a
        // rebind.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            );
        this.email.setTag(null);
        this.initial.setTag(null);
        // The root ConstraintLayout is kept in a field because it is the view that receives the
        // row's click listener.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.traveler.setTag(null);
        this.travelerInitialBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 discards any pending 0x1; either bit alone passes the 0x3 test in
            // executeBindings.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 38 is the only one handled here; a value of the wrong type makes the cast
        // throw ClassCastException.
        if (38 == variableId) {
            setModel((TravelerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(TravelerItemViewModel Model) {
        // A null model is accepted and clears the texts, hides nothing explicitly (both visibility
        // flags become false), and removes the row's click listener at the next rebind.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // writes below causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean modelInitialVisible = false;
        java.lang.CharSequence modelInitial = null;
        TravelerItemViewModel model = mModel;
        java.lang.CharSequence modelTraveler = null;
        TravelerClickListener modelOnClickedListener = null;
        java.lang.CharSequence modelEmail = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model every local keeps its initial value, for example
                // modelOnClickedListener stays null and both texts stay null.
                if (model != null) {
                    // read model.initial
                    modelInitial = model.getInitial();
                    // read model.onClicked
                    if (mModelOnClickedAndroidViewViewOnClickListener == null) {
                        // Created once per binding and reused, with only its model swapped on each
                        // rebind.
                        mModelOnClickedAndroidViewViewOnClickListener = new TravelerClickListener();
                    }
                    modelOnClickedListener = mModelOnClickedAndroidViewViewOnClickListener.setValue(model);
                    // read model.isInitialVisible
                    modelInitialVisible = model.isInitialVisible();
                    // read model.traveler
                    modelTraveler = model.getTraveler();
                    // read model.email
                    modelEmail = model.getEmail();
                }
        }
        // modelInitialVisible feeds both the initial text and travelerInitialBackground, so the
        // letter and the image behind it always share one visibility.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, modelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.initial, modelInitial);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.initial, modelInitialVisible);
            // A null listener here, which happens when the model is null, removes click handling
            // from the whole row.
            this.rootLayout.setOnClickListener(modelOnClickedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.traveler, modelTraveler);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.travelerInitialBackground, modelInitialVisible);
        }
    }

    /**
     * Forwards a row click to the model's onClicked with the clicked view. The binding only
     * installs it after setValue was given a non-null model, since onClick does not check value.
     */
    public static class TravelerClickListener implements android.view.View.OnClickListener{
        private TravelerItemViewModel value;
        @Override
        public void onClick(android.view.View view) {
this.value.onClicked(view);
        }
        public TravelerClickListener setValue(TravelerItemViewModel value) {
            this.value = value;
            // Returning null for a null model lets the result go straight to setOnClickListener
            // and clear the handler.
            return value == null ? null : this;
        }
    }
}
