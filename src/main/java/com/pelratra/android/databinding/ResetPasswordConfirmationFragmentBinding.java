/*
 * Binds a reset-password confirmation screen to a ResetPasswordConfirmationViewModel: the back
 * button shows the view model's done-button text, and clicks on it call onButtonClick. Two dirty
 * bits drive it, 1 for a new view model and 2 for invalidateAll. The click listener is attached
 * only in a pass with bit 2, while the text is refreshed on either bit.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.stetho.R;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.login.magiclink.password.ResetPasswordConfirmationViewModel;

public class ResetPasswordConfirmationFragmentBinding extends ResetPasswordConfirmationBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View.OnClickListener backButtonCallback;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Title and explanation are located by id into slots 2 and 3; no values are bound to them
        // here.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.explanation, 3);
    }

    public ResetPasswordConfirmationFragmentBinding(@NonNull DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ResetPasswordConfirmationFragmentBinding(DataBindingComponent bindingComponent, View root,
                                                     Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.backButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Built once, with this binding as the callback target and source id 1.
        this.backButtonCallback = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is looked up at click time, so a later setViewModel applies to the
        // listener already attached; with no view model the click does nothing.
        ResetPasswordConfirmationViewModel viewModel = this.mViewModel;
        boolean viewModelNonNull = viewModel != null;
        if (viewModelNonNull) {
            viewModel.onButtonClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ResetPasswordConfirmationViewModel viewModel = this.mViewModel;
        String doneButtonText = null;
        // Holds masked flag bits, not text: 3L covers a new view model (1) and invalidateAll (2).
        final long viewModelDoneButtonText = 3L & dirtyFlags;
        if (viewModelDoneButtonText != 0L) {
            if (viewModel != null) {
                doneButtonText = viewModel.getDoneButtonText();
            }
        }
        // Only bit 2 attaches the listener, so it is attached in the first pass after the
        // constructor's invalidateAll and left alone when the view model changes.
        if ((dirtyFlags & 2L) != 0L) {
            this.backButton.setOnClickListener(this.backButtonCallback);
        }
        if (viewModelDoneButtonText != 0L) {
            // With a null view model, doneButtonText stays null and null is passed to the adapter.
            TextViewBindingAdapter.setText(this.backButton, doneButtonText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces pending bits with 2, which also falls inside the 3L text mask, so the text is
        // recomputed too.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (86 == variableId) {
            this.setViewModel((ResetPasswordConfirmationViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ResetPasswordConfirmationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 refreshes only the text; the click listener stays as already set.
            this.mDirtyFlags = this.mDirtyFlags | 1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
}
