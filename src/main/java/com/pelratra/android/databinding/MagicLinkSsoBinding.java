/*
 * Shows an SsoViewModel as a RecyclerView fed from the model's items, a loading overlay driven by
 * an observed LiveData flag, and a clickable text that calls the model's decline handler. Three
 * dirty bits track what changed: bit 1 for the LiveData value, bit 2 for a new view model and bit
 * 4 for a full invalidate. Each pass that sees any bit registers the current model's LiveData
 * again, so swapping models moves observation to the new flag. Clicks arrive through one
 * ViewClickListener made in the constructor, which calls back into _internalCallbackOnClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.login.magiclink.sso.SsoViewModel;

import java.util.List;

public class MagicLinkSsoBinding extends SsoFragmentBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title has no expression, so it is found by id and placed in slot 4; slots 0 to 3 are
        // tagged views.
        sViewsWithIds.put(R.id.title, 4);
    }

    // views
    private final FrameLayout mboundView0;
    private final RecyclerView mboundView1;
    private final TextView mboundView2;
    private final LoadingLayout mboundView3;
    // listeners
    private final View.OnClickListener mCallback166;

    // runtime
    // isDirty
    private long mDirtyFlags;

    public MagicLinkSsoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MagicLinkSsoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings uses at index 0 for the
        // loading LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LoadingLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback166 = new ViewClickListener(this, 1);
        // Runs after the click listener exists, because the first rebind, with flags 4, attaches
        // mCallback166.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit that attaches the click listener, which never changes, so
            // later passes skip that write.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((SsoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SsoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 refreshes the items and the loading registration but not the click listener,
            // because the callback reads mViewModel at click time.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Index 0 is the registration made in executeBindings for the loading LiveData;
                // any other index returns false.
                return onChangeViewModelLoadingVisible((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoadingVisible(MutableLiveData<Boolean> observable, int fieldId) {
        // Only fieldId 0 counts as a change; any other id leaves the flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 alone makes executeBindings read the LiveData value again and reapply
            // visibility without touching the list.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelLoadingVisibleGet = null;
        SsoViewModel viewModel = mViewModel;
        List viewModelItems = null;
        MutableLiveData<Boolean> viewModelLoadingVisible = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Items are read only on bit 2 or 4; a loading change alone leaves viewModelItems
            // null, and the list write below is skipped too.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
            }
            if (viewModel != null) {
                // read viewModel.loadingVisible
                viewModelLoadingVisible = viewModel.getLoadingVisible();
            }
            // Passing null when there is no model drops the old observation, so a replaced model's
            // flag can no longer trigger rebinds.
            updateLiveDataRegistration(0, viewModelLoadingVisible);


            // An unset LiveData or a missing model leaves a null Boolean, which goes to
            // setViewVisible as is.
            if (viewModelLoadingVisible != null) {
                // read viewModel.loadingVisible.get()
                viewModelLoadingVisibleGet = viewModelLoadingVisible.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: setViewModel leaves flags at 2, which passes mask 0x6 and rebinds the list;
            // a LiveData change leaves flags at 1, which fails it.
            RecyclerViewBindings.bindAdapterItems(this.mboundView1, viewModelItems, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(this.mCallback166);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any bit, because a model swap, a LiveData change and a full invalidate can
            // each change the flag.
            ViewBindings.setViewVisible(this.mboundView3, viewModelLoadingVisibleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        SsoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Only one callback, with id 1, exists, so sourceId is not checked; a click while no model
        // is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSSODeclineClick();
        }
    }
}
