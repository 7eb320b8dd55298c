/*
 * Shows a ChildSubscriptionViewModel's title and checked state in a row holding a text view and a
 * switch, and sends switch toggles back to the view model. setViewModel marks bit 1 dirty and
 * requests a rebind, and executeBindings then reads the title and checked state together and
 * applies them. On a full invalidation (bit 2) it also attaches the switch listener. The view
 * model is not registered for observation, so changes inside it appear only after setViewModel or
 * invalidateAll runs again.
 */
package com.pelratra.android.databinding;

import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.callbacks.CompoundButtonCheckedListener;
import com.pelratra.android.subscriptions.viewmodel.ChildSubscriptionViewModel;

public class SwitchItemBinding extends CompoundSubscriptionChildViewBinding implements CompoundButtonCheckedListener.CompoundButtonCallback {

    /**
     * Both arrays are null, so mapBindings collects only the three tagged views, with no included
     * layouts or views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final androidx.appcompat.widget.SwitchCompat mboundView2;
    private final CompoundButton.OnCheckedChangeListener mCallback230;
    /**
     * Bit 1 means a view model was set and bit 2 a full invalidation; the field starts with all
     * bits set until the constructor's invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    public SwitchItemBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // The three-slot array holds the root LinearLayout, the title TextView and the
        // SwitchCompat, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SwitchItemBinding(DataBindingComponent bindingComponent, android.view.View root,
                                   java.lang.Object[] bindings
    ) {
        // A localFieldCount of 0 means no observation slots, matching onFieldChange having no
        // cases and setViewModel never calling updateRegistration.
        super(bindingComponent, /* 0 */ root, /* localFieldCount */ 0);

        /* 0 */this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        /* 0 */this.mboundView0.setTag(null);

        /* 1 */this.mboundView1 = (android.widget.TextView) bindings[1];
        /* 1 */this.mboundView1.setTag(null);

        /* 2 */this.mboundView2 = (androidx.appcompat.widget.SwitchCompat) bindings[2];
        /* 2 */this.mboundView2.setTag(null);

        setRootTag(root);

        // Built once with source id 1; it is attached to the switch only when bit 2 is set.
        this.mCallback230 = new CompoundButtonCheckedListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone runs both blocks in executeBindings, since masks 0x3 and 0x2 each
            // include it.
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, java.lang.Object variable) {
        switch (variableId) {
            case 86: // viewModel
                setViewModel((ChildSubscriptionViewModel) variable);

                return true;

            default:
                return false;

        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // With no observed fields, every call returns false and never causes a rebind.
        switch (localFieldId) {
            default:
                return false;

        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;

        }

        // binding source data fields
        ChildSubscriptionViewModel viewModel = mViewModel;
        boolean checkedState = false;

        java.lang.String title = null;

        // ---------- start: reading view model fields ----------
        {

            // The title and checked state share one test, so either bit reads both; with no view
            // model they stay null and false, and those values are still applied below.
            if ((dirtyFlags & 0x3L) != 0 && (viewModel != null ? 1 : 0) != 0) {

                title = viewModel.getTitle();

                checkedState = viewModel.getCheckedState();
            }
        }
        // ---------- end: reading view model fields ----------

        // ---------- start: executing set ----------
        {

            if ((dirtyFlags & 0x3L) != 0) {

                // binding executions
                {

                    TextViewBindingAdapter.setText(this.mboundView1, title);

                    CompoundButtonBindingAdapter.setChecked(this.mboundView2, checkedState);

                }
            }
        }
        // ---------- end: binding executions ----------

        // ---------- start: executing SetListeners ----------
        {

            // Only a full invalidation attaches the listener; setting a new view model (bit 1)
            // leaves it in place.
            if ((dirtyFlags & 0x2L) != 0) {

                // binding executions
                {

                    CompoundButtonBindingAdapter.setListeners(this.mboundView2, this.mCallback230, null);

                }
            }
        }
        // ---------- end: binding executions ----------
    }

    /**
     * Forwards check changes of the switch to the view model.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged1(
            int sourceId, android.widget.CompoundButton callbackArg, boolean callbackArg_0
    ) {
        // localize variables for thread safety
        boolean viewModeltoggleChangeListener_isChecked = callbackArg_0;
        ChildSubscriptionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {

            // A toggle made while no view model is set is dropped here and is not reported later.
            viewModel.onCheckedChanged(viewModeltoggleChangeListener_isChecked);
        }
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ChildSubscriptionViewModel ViewModel) {
        // After this call the dirty bits hold 1, so on the next pass mask 0x3 matches and the
        // title and state are applied again, while 0x2 does not match and the listener is left
        // alone.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 86 is the viewModel id that setVariable handles.
        notifyPropertyChanged(86);
        super.requestRebind();
    }
}
