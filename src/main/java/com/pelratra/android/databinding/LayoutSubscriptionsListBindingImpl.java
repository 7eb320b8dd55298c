/*
 * Binds a subscription list view model to a swipe-refresh layout holding a recycler view and a
 * button. The view model uses observer slot 1 and the LiveData for the button's visibility uses
 * slot 0; each slot's change sets its own dirty bit. executeBindings re-registers the visibility
 * LiveData of the current view model, then sets the button's visibility and the list's item
 * animator. It attaches the button's click listener only on a full invalidation. A tap on the
 * button reaches _internalCallbackOnClick, which asks the current view model, if there is one, to
 * unsubscribe all subscriptions.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.subscriptions.viewmodel.SubscriptionListViewModel;

public class LayoutSubscriptionsListBindingImpl extends LayoutSubscriptionsListBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The scroll view has an id but no binding expression. Mapping places it at index 3 so the
        // constructor can pass it to the base class.
        sViewsWithIds.put(R.id.scroll, 3);
    }
    // views
    @NonNull
    private final Button mboundView2;
    @Nullable
    private final View.OnClickListener mCallback226;

    /**
     * Pending-update bits: 0x1 is a new value in the visibility LiveData, 0x2 is the view model,
     * and 0x4 is full invalidation. The initial value of all ones binds everything on the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutSubscriptionsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSubscriptionsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the refresh layout, 3 the scroll view, 1 the list and 2 the button, which is
        // kept locally. The 2 is the number of observer slots.
        super(bindingComponent, root, 2
            , (SwipeRefreshLayout) bindings[0]
            , (NestedScrollView) bindings[3]
            , (RecyclerView) bindings[1]);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.refreshLayout.setTag(null);
        this.subscriptionsList.setTag(null);
        setRootTag(root);
        // The listener is built before invalidateAll so the first executeBindings pass can attach
        // it.
        mCallback226 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x4 bit attaches the button's click listener, so a full invalidation is
                // what wires it.
                mDirtyFlags = 0x4L;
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
        if (86 == variableId) {
            setViewModel((SubscriptionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubscriptionListViewModel ViewModel) {
        // Slot 1 holds the view model, and its change callbacks arrive with localFieldId 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which observed object reported the change: 0 is the visibility
        // LiveData and 1 is the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUnsubscribeAllViewVisibility((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModel((SubscriptionListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUnsubscribeAllViewVisibility(MutableLiveData<Integer> ViewModelUnsubscribeAllViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SubscriptionListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        SubscriptionListViewModel viewModel = mViewModel;
        RecyclerView.ItemAnimator viewModelItemAnimator = null;
        LiveData<Integer> viewModelUnsubscribeAllViewVisibility = null;
        java.lang.Integer viewModelUnsubscribeAllViewVisibilityGetValue = null;
        int viewModelUnsubscribeAllViewVisibilityAndroidxDatabindingViewDataBindingSafeUnboxViewModelUnsubscribeAllViewVisibilityGetValue = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                // The animator is fetched only when the view model or full-invalidate bit is set
                // (0x6). A visibility-only change (0x1) leaves it null and also skips
                // setItemAnimator below, so the list keeps its current animator.
                viewModelItemAnimator = ((dirtyFlags & 0x6L) != 0 && viewModel != null) ? viewModel.getItemAnimator() : null;
                viewModelUnsubscribeAllViewVisibility = (viewModel != null) ? viewModel.getUnsubscribeAllViewVisibility() : null;
            // Registering on every pass keeps slot 0 attached to the LiveData of the current view
            // model and releases the one from a previous view model.
            updateLiveDataRegistration(0, viewModelUnsubscribeAllViewVisibility);

                    viewModelUnsubscribeAllViewVisibilityGetValue = ((viewModelUnsubscribeAllViewVisibility != null) ? viewModelUnsubscribeAllViewVisibility.getValue() : null);
                        // safeUnbox turns null (no view model, no LiveData, or no value yet) into
                        // 0, which is View.VISIBLE.
                        viewModelUnsubscribeAllViewVisibilityAndroidxDatabindingViewDataBindingSafeUnboxViewModelUnsubscribeAllViewVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnsubscribeAllViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener reads mViewModel at tap time, so it does not need to be
            // reattached when the view model changes.
            this.mboundView2.setOnClickListener(mCallback226);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView2.setVisibility(viewModelUnsubscribeAllViewVisibilityAndroidxDatabindingViewDataBindingSafeUnboxViewModelUnsubscribeAllViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.subscriptionsList.setItemAnimator(viewModelItemAnimator);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        SubscriptionListViewModel viewModel = mViewModel;


        // With no view model set, a tap does nothing. sourceId is not checked because this binding
        // has only one click source.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.unsubscribeAllSubscriptions();
        }
    }
}
