/*
 * Binds one ProfileActionItem to a clickable profile row: title and description text, the
 * description's visibility, the row's visibility and its click handler. It watches no observable
 * fields, so the views are refreshed only after setModel or invalidateAll. Bit 0x1 of mDirtyFlags
 * marks a new model and 0x2 a full invalidation; executeBindings treats both the same way. Clicks
 * go through a single reusable ModelClickListener that forwards to the item's onClicked.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public class ProfileItemBindingImpl extends ProfileItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The arrow has an id but no bound value, so it gets slot 3 and is passed to the
        // superclass as the ImageView.
        sViewsWithIds.put(R.id.arrow, 3);
    }
    /**
     * Created on the first bind and reused after that; each pass points it at the current model.
     */
    @Nullable
    private ModelClickListener mModelOnClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    public ProfileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds 4 views, mapped into slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls within the 0x3 mask that executeBindings tests, so every view is
                // refreshed.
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
        // 38 is the variable id for model; any other id returns false.
        if (38 == variableId) {
            setModel((com.pelratra.android.profile.ProfileActionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.profile.ProfileActionItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes inside the item are not picked up until setModel or
        // invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock so that a setModel arriving during the
        // pass sets a new bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: null text, false
        // visibility flags and no click listener.
        boolean modelDescriptionVisible = false;
        java.lang.CharSequence modelTitle = null;
        boolean modelVisible = false;
        java.lang.CharSequence modelDescription = null;
        com.pelratra.android.profile.ProfileActionItem model = mModel;
        ModelClickListener modelOnClickedAndroidViewViewOnClickListenerValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The cached listener is created only once; setValue points it at the current
                // model and returns it.
                if (model != null) {
                    // read model.descriptionVisible
                    modelDescriptionVisible = model.isDescriptionVisible();
                    // read model.onClicked(android.view.View)
                    modelOnClickedAndroidViewViewOnClickListenerValue = (((mModelOnClickedAndroidViewViewOnClickListener == null) ? (mModelOnClickedAndroidViewViewOnClickListener = new ModelClickListener()) : mModelOnClickedAndroidViewViewOnClickListener).setValue(model));
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.visible
                    modelVisible = model.isVisible();
                    // read model.description
                    modelDescription = model.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.description, modelDescriptionVisible);
            // When the model is null this sets a null listener, which removes the row's click
            // handling.
            this.mboundView0.setOnClickListener(modelOnClickedAndroidViewViewOnClickListenerValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, modelVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
    // Listener Stub Implementations
    public static class ModelClickListener implements android.view.View.OnClickListener{
        /**
         * The item that clicks are forwarded to; it is replaced on each bind pass.
         */
        private com.pelratra.android.profile.ProfileActionItem value;
        @Override
        public void onClick(android.view.View arg0) {
            // It does not check value for null; the binding never installs a listener with a null
            // value, because setValue returns null in that case.
            this.value.onClicked(arg0); 
        }
        public ModelClickListener setValue(com.pelratra.android.profile.ProfileActionItem value) {
            this.value = value;
            // Returns null for a null item, so the caller installs no listener rather than one
            // that would forward to null.
            return value == null ? null : this;
        }
    }
}
