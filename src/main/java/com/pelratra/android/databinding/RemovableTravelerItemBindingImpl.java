/*
 * Binds a removable traveler row (title, description and a remove image) to a
 * RemovableItemViewModel. Taps on the row go to the model's onClicked and taps on the remove view
 * go to onRemoveClicked. setModel stores the model and sets dirty bit 0x1; executeBindings reads
 * the two texts and prepares the two click listeners from the model. Each listener is a small
 * holder created once and reused: setValue points it at the current model and returns null for a
 * null model, which clears the view's click listener. Nothing in the model is observed, so it is
 * re-read only on setModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

@SuppressWarnings("unchecked")
public class RemovableTravelerItemBindingImpl extends RemovableTravelerItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mModelOnClickedAndroidViewViewOnClickListener;
    /**
     * This holder and the row-click holder above are created lazily on the first bind with a
     * non-null model, then kept for later binds.
     */
    private OnClickListenerImpl1 mModelOnRemoveClickedAndroidViewViewOnClickListener;

    public RemovableTravelerItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: root 0, title 1, description 2 and remove 3, all found through layout tags
        // since no ids are mapped.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RemovableTravelerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remove.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 38 is the only one handled; any other id returns false.
        if (38 == variableId) {
            setModel((com.pelratra.android.profile.travelers.RemovableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.profile.travelers.RemovableItemViewModel Model) {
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
        com.pelratra.android.profile.travelers.RemovableItemViewModel Model = mModel;
        OnClickListenerImpl modelOnClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelOnRemoveClickedAndroidViewViewOnClickListener = null;
        java.lang.CharSequence modelDescription = null;
        java.lang.CharSequence modelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, both listener locals and both texts stay null, so the bind
                // below removes click handling and clears the text.
                if (Model != null) {
                    // read {model::onClicked}
                    modelOnClickedAndroidViewViewOnClickListener = mModelOnClickedAndroidViewViewOnClickListener;
                    // The holder is made once and then reused; each pass only repoints it through
                    // setValue rather than allocating a new listener.
                    if (mModelOnClickedAndroidViewViewOnClickListener == null) {
                        modelOnClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mModelOnClickedAndroidViewViewOnClickListener = modelOnClickedAndroidViewViewOnClickListener;
                    }
                    // setValue returns the holder itself here, because Model is non-null in this
                    // branch.
                    modelOnClickedAndroidViewViewOnClickListener = modelOnClickedAndroidViewViewOnClickListener.setValue(Model);
                    // read {model::onRemoveClicked}
                    modelOnRemoveClickedAndroidViewViewOnClickListener = mModelOnRemoveClickedAndroidViewViewOnClickListener;
                    if (mModelOnRemoveClickedAndroidViewViewOnClickListener == null) {
                        modelOnRemoveClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        mModelOnRemoveClickedAndroidViewViewOnClickListener = modelOnRemoveClickedAndroidViewViewOnClickListener;
                    }
                    modelOnRemoveClickedAndroidViewViewOnClickListener = modelOnRemoveClickedAndroidViewViewOnClickListener.setValue(Model);
                    // read model.title
                    modelTitle = Model.getTitle();
                    // read model.description
                    modelDescription = Model.getDescription();
                }
        }
        // Listeners are set again on every 0x3 pass, not just on invalidateAll, because a null
        // model must leave both views without a listener.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
            this.mboundView0.setOnClickListener(modelOnClickedAndroidViewViewOnClickListener);
            this.remove.setOnClickListener(modelOnRemoveClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.travelers.RemovableItemViewModel value;
        /**
         * Stores the target and returns this, or returns null for a null target so the view gets
         * no listener.
         */
        public OnClickListenerImpl setValue(com.pelratra.android.profile.travelers.RemovableItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Calls the model stored at the last bind, passing the tapped view.
            this.value.onClicked(view); 
        }
    }
    /**
     * Works like OnClickListenerImpl but routes the tap to onRemoveClicked; it is attached to the
     * remove view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.travelers.RemovableItemViewModel value;
        public OnClickListenerImpl1 setValue(com.pelratra.android.profile.travelers.RemovableItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRemoveClicked(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
