/*
 * Concrete binding for the features search tab. It keeps the cancel-search button, the search box
 * text and its text watcher in step with a BaseFeaturesViewModel, and sends cancel-button clicks
 * back to it. Changes arrive through setViewModel or the observed LiveData, and each one sets a
 * bit in mDirtyFlags through onFieldChange. requestRebind later runs executeBindings, which
 * snapshots and clears the flags and refreshes only the views whose bits are set. Bit 0x1 is
 * cancel-button visibility, 0x2 is the search text, 0x4 is the view model, and 0x8 is the full
 * invalidation the constructor requests.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.decorations.SearchTextWatcher;
import com.pelratra.android.features.base.BaseFeaturesViewModel;

public class FeaturesSearchBinding extends BaseFeaturesTabFragmentBinding implements ViewClickListener.ViewClickCallback {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the featuresList id to bindings index 3, so mapBindings finds the RecyclerView that
        // the private constructor passes on to the superclass.
        sViewsWithIds.put(R.id.featuresList, 3);
    }

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener cancelSearchClickListener;

    /**
     * Each bit marks one input as stale. The initial -1 lasts only until the constructor's
     * invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1;

    public FeaturesSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCancelSearchButtonVisible((MediatorLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSearchBoxText((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModel((BaseFeaturesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCancelSearchButtonVisible(MediatorLiveData<Boolean> ViewModelCancelSearchButtonVisible, int fieldId) {
        // fieldId 0 stands for the whole observed object having changed. Any other field id is
        // ignored and returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchBoxText(MutableLiveData<String> ViewModelSearchBoxText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BaseFeaturesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BaseFeaturesViewModel ViewModel) {
        // Registers the model in slot 2 so that its property changes reach onChangeViewModel.
        // Registering a new model replaces the previous registration in that slot.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 86 is the same variable id that setVariable checks for.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is reported as not belonging to this layout, and nothing changes.
        if (86 == variableId) {
            setViewModel((BaseFeaturesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 rather than OR-ing it is enough, because 0x8 lies inside every mask
            // executeBindings tests (0xf, 0xd, 0xe, 0xc). The next pass therefore refreshes every
            // view and reattaches the click listener.
            mDirtyFlags = 0x8L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change arriving while the views
        // update then sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelCancelSearchButtonVisible = null;
        SearchTextWatcher viewModelSearchEditTextTextWatcher = null;
        BaseFeaturesViewModel viewModel = mViewModel;
        String viewModelSearchBoxTextGetValue = null;
        Boolean viewModelCancelSearchButtonVisibleGetValue = null;
        LiveData<String> viewModelSearchBoxText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the visibility LiveData, the view model and full invalidation. For
            // example, a new Boolean emission sets only 0x1, so this branch and the visibility
            // update below run while the search text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelCancelSearchButtonVisible = viewModel.getCancelSearchButtonVisible();
                }
                // The registration is made even when the LiveData is null. This replaces the old
                // observer, so a cleared or swapped model stops driving the button.
                updateLiveDataRegistration(0, viewModelCancelSearchButtonVisible);
                if (viewModelCancelSearchButtonVisible != null) {
                    viewModelCancelSearchButtonVisibleGetValue = viewModelCancelSearchButtonVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelSearchBoxText = viewModel.getSearchBoxText();
                }
                updateLiveDataRegistration(1, viewModelSearchBoxText);
                if (viewModelSearchBoxText != null) {
                    viewModelSearchBoxTextGetValue = viewModelSearchBoxText.getValue();
                }
            }
            // The text watcher is not observed, so only a new view model or a full invalidation
            // (0xc) reads it again.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelSearchEditTextTextWatcher = viewModel.getSearchEditTextTextWatcher();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on full invalidation.
            this.btnCancelSearch.setOnClickListener(cancelSearchClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindings.setViewVisible(this.btnCancelSearch, viewModelCancelSearchButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText leaves the field untouched when the text is equal.
            // This keeps typing from being reset when the search text LiveData echoes the user's
            // input.
            TextViewBindingAdapter.setText(this.etSearch, viewModelSearchBoxTextGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindings.bindTextWatcher(this.etSearch, viewModelSearchEditTextTextWatcher);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        BaseFeaturesViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onCancelSearchButtonClicked();
        }
    }

    private FeaturesSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching slots 0 to 2 in onFieldChange. bindings entries 2,
        // 1 and 3 are passed in the order the superclass constructor takes them.
        super(bindingComponent
            , root
            , 3
            , (TextView) bindings[2]
            , (TextInputEditText) bindings[1]
            , (RecyclerView) bindings[3]
            );
        // The tags were needed only by mapBindings to locate these views, so they are cleared once
        // the views are found.
        this.btnCancelSearch.setTag(null);
        this.etSearch.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Routes button clicks into _internalCallbackOnClick with source id 1.
        cancelSearchClickListener = new ViewClickListener(this, 1);
        // Must come last, after every field is assigned, because it sets the dirty flags to 0x8
        // and requests the first rebind.
        invalidateAll();
    }

}
