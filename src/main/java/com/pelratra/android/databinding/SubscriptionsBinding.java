/*
 * Binds a screen whose FrameLayout root holds a LoadingLayout and an included subscriptions-list
 * layout that has its own child binding. The SubscriptionListViewModel is observed: setViewModel
 * registers it as local field 0, so a whole-object change notification marks this binding dirty
 * through onFieldChange. executeBindings hands the model to the child binding and then runs the
 * child's pending work, so both are refreshed in the same pass. Invalidation, the pending-bindings
 * check and the lifecycle owner are all forwarded to the child.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class SubscriptionsBinding extends SubscriptionsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in total: the include sits under slot 0, the root, and its binding is stored
        // in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_subscriptions_list"},
            new int[] {1},
            new int[] {com.pelratra.android.checkfelix.R.layout.layout_subscriptions_list});
        sViewsWithIds = new SparseIntArray();
        // The loading view is found by id and goes to slot 2.
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.loadingView, 2);
    }

    private  final com.pelratra.android.databinding.LayoutSubscriptionsListBinding mboundView01;
    private  final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public SubscriptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SubscriptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, the one that setViewModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root,
            1
            , (com.pelratra.android.appbase.views.LoadingLayout) bindings[2]
            );
        this.mboundView01 = (com.pelratra.android.databinding.LayoutSubscriptionsListBinding) bindings[1] ;
        // Registers the included binding as a child, so the base class routes the child's rebind
        // requests through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0] ;
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well; without this its views would keep stale values after a
        // full refresh.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if either this binding or the included one has unapplied
        // changes.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.subscriptions.viewmodel.SubscriptionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.subscriptions.viewmodel.SubscriptionListViewModel ViewModel) {
        // Moves the change listener from the previous model to the new one under local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.subscriptions.viewmodel.SubscriptionListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.subscriptions.viewmodel.SubscriptionListViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole object as changed. Notifications about single properties
        // return false and leave the flags alone, since nothing here reads individual properties.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.subscriptions.viewmodel.SubscriptionListViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the reference is passed down; the child binding reads the model's values
            // itself.
            this.mboundView01.setViewModel(viewModel);
        }
        // This runs outside the dirty check, so the child's own pending changes are applied even
        // when this binding's flags were clear.
        executeBindingsOn(mboundView01);
    }
}
