/*
 * Connects a help screen view model's two click listeners to the contact-support and send-feedback
 * rows under a toolbar frame. A new view model sets dirty bit 0x1 and `invalidateAll` sets 0x2.
 * Either bit makes `executeBindings` fetch both listeners and attach them. Nothing is observed, so
 * a listener replaced inside the view model is attached only on the next `setViewModel` or
 * `invalidateAll`.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.profile.help.HelpViewModel;

public class HelpContactBinding extends HelpAndFeedbackActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bit 0x1 means a new view model and 0x2 means a full rebind. The field is read and written
     * only under `synchronized (this)`.
     */
    private long mDirtyFlags = -1L;
    public HelpContactBinding(DataBindingComponent bindingComponent, View root) {
        // `mapBindings` collects 3 tagged views: slot 0 is the toolbar frame layout, and slots 1
        // and 2 are the two text rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private HelpContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so `onFieldChange` never receives a call for a registered
        // field.
        super(bindingComponent, root, 0
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            , (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0]
            );
        this.contactSupportRow.setTag(null);
        this.sendFeedbackRow.setTag(null);
        this.toolbarFrameLayout.setTag(null);
        setRootTag(root);
        // The first pass, which runs once all tags are cleared, attaches whatever listeners the
        // view model supplies.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 86 is routed to `setViewModel`. Other ids return false without side effects.
        if (86 == variableId) {
            setViewModel((HelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HelpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding are told that id 86 changed, before the rebind is requested.
        notifyPropertyChanged(86);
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
        // Defaults to null, so when there is no view model, null is attached and any earlier
        // listener is removed.
        android.view.View.OnClickListener viewModelSendFeedbackClick = null;
        android.view.View.OnClickListener viewModelContactSupportClick = null;
        synchronized (this) {
            // The copy-and-clear happens under the lock, so a `setViewModel` during the pass is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.pelratra.android.profile.help.HelpViewModel viewModel = mViewModel;

        // 0x3 matches either bit. For example, after `invalidateAll` the mask is 0x2, and 0x2 &
        // 0x3 is non-zero, so both getters are called.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSendFeedbackClick()
                    viewModelSendFeedbackClick = viewModel.getSendFeedbackClick();
                    // read viewModel.getContactSupportClick()
                    viewModelContactSupportClick = viewModel.getContactSupportClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both rows are rebound together on every pass, even if only one listener differs.
            this.contactSupportRow.setOnClickListener(viewModelContactSupportClick);
            this.sendFeedbackRow.setOnClickListener(viewModelSendFeedbackClick);
        }
    }
}
