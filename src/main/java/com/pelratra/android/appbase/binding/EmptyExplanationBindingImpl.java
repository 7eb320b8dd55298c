/*
 * Shows an ExplanationData as an icon, a title, a subtitle and an action button inside a
 * NestedScrollView. The model is never observed: the local field count is 0 and onFieldChange
 * always returns false. As a result, only setModel (bit 0x1) or invalidateAll (bit 0x2) schedules
 * a rebind. executeBindings then reads every model getter and writes each view's content,
 * visibility and listener in one pass.
 */
package com.pelratra.android.appbase.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.ui.component.ExplanationData;

public class EmptyExplanationBindingImpl extends EmptyExplanationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final NestedScrollView mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final Button mboundView4;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public EmptyExplanationBindingImpl(DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private EmptyExplanationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observation slots; the five views come from mapBindings at indices 0 through 4.
        super(bindingComponent, view, 0
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x2 alone passes the 0x3 mask that executeBindings
            // tests.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.model; a value of the wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ExplanationData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ExplanationData Model) {
        // A change inside the same ExplanationData after this call is not seen, so the caller must
        // call setModel again, even with the same instance, to refresh the views.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so bits set during the view writes are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelActionListener = null;
        java.lang.CharSequence modelActionText = null;
        java.lang.Integer modelIconResId = null;
        java.lang.String modelIconContentDescription = null;
        java.lang.CharSequence modelSubtitleText = null;
        boolean modelIconVisible = false;
        boolean modelSubtitleVisible = false;
        java.lang.CharSequence modelTitleText = null;
        boolean modelActionVisible = false;
        com.pelratra.android.appbase.ui.component.ExplanationData model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the boxed icon id stays null, all texts and the listener stay
                // null, and every visibility flag stays false.
                if (model != null) {
                    // read model.actionListener
                    modelActionListener = model.getActionListener();
                    // read model.actionText
                    modelActionText = model.getActionText();
                    // read model.iconResId
                    modelIconResId = model.getIconResId();
                    // read model.iconContentDescription
                    modelIconContentDescription = model.getIconContentDescription();
                    // read model.subtitleText
                    modelSubtitleText = model.getSubtitleText();
                    // read model.iconVisible
                    modelIconVisible = model.isIconVisible();
                    // read model.subtitleVisible
                    modelSubtitleVisible = model.getSubtitleVisible();
                    // read model.titleText
                    modelTitleText = model.getTitleText();
                    // read model.actionVisible
                    modelActionVisible = model.getActionVisible();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            if(getBuildSdkInt() >= 4) {
                // The content description is written in every pass, so a model with a null
                // description clears the previous one.
                this.mboundView1.setContentDescription(modelIconContentDescription);
            }
            // The icon id is a boxed Integer, so with a null model the adapter receives null
            // rather than 0.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.mboundView1, modelIconResId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView1, modelIconVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelSubtitleText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView3, modelSubtitleVisible);
            // Written on every pass, so a new model replaces the previous click handler, and a
            // null listener from the model clears it.
            this.mboundView4.setOnClickListener(modelActionListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelActionText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView4, modelActionVisible);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
