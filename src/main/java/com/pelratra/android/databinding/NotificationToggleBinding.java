/*
 * Binds a push-notification item view model to a title, a description and a SwitchCompat toggle,
 * and reports switch changes back to the model. setViewModel records the model with dirty bit 0x1,
 * and invalidateAll sets 0x2. executeBindings turns either bit into fresh texts, enabled state and
 * checked state. The CompoundButtonCheckedListener that wraps this binding is installed on the
 * toggle only on the full 0x2 pass, and its callback reads the current model each time the switch
 * changes.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;

public class NotificationToggleBinding extends PushNotificationListItemBinding implements com.pelratra.android.callbacks.CompoundButtonCheckedListener.CompoundButtonCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout container;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkedChangeCallback;
    private long mDirtyFlags = -1L;

    public NotificationToggleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped. bindings[0] is the root container, and bindings[1] to bindings[3]
        // go to the superclass constructor, which supplies the title, description and toggle
        // fields used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NotificationToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FitTextView) bindings[2]
                , (FitTextView) bindings[1]
                , (SwitchCompat) bindings[3]
        );
        this.description.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // listeners
        checkedChangeCallback = new com.pelratra.android.callbacks.CompoundButtonCheckedListener(this, 1);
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
        if (86 == variableId) {
            // Only id 86 is handled. Other ids return false, and a model of another type throws
            // ClassCastException at the cast.
            setViewModel((com.pelratra.android.notifications.push.viewmodel.PushNotificationItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.notifications.push.viewmodel.PushNotificationItemViewModel ViewModel) {
        // No observer is registered on the model, so changes to its label, status or enabled
        // values appear only after another setViewModel call or invalidateAll.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLabel = null;
        boolean viewModelStatus = false;
        boolean viewModelEnabled = false;
        com.pelratra.android.notifications.push.viewmodel.PushNotificationItemViewModel viewModel = mViewModel;
        String viewModelDescription = null;

        // With a null model every text is null and both status and enabled stay false, which
        // leaves the toggle unchecked and disabled.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
            viewModelStatus = ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelStatus));
            viewModelEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelEnabled));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelLabel);
            // Enabled is applied before the checked state. On the first full pass both are applied
            // before the listener is installed further down, so the initial status is written
            // without calling onSwitchStateChanged.
            this.toggle.setEnabled(viewModelEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelStatus);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Passing a null InverseBindingListener means binding never writes the switch state
            // back into the model. The model learns of changes only through onSwitchStateChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggle, checkedChangeCallback, ((androidx.databinding.InverseBindingListener)null));
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.notifications.push.viewmodel.PushNotificationItemViewModel viewModel = mViewModel;


        // The model was read once into a local, so the null check and the call act on the same
        // object. With no model the change is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSwitchStateChanged(callbackArg_0, callbackArg_1);
        }
    }

}
