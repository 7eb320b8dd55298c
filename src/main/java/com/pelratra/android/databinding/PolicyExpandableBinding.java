/*
 * Binds an expandable airline-policy section to its view model. The visible LiveData shows or
 * hides the header and the outer layout, expanded flips the chevron and shows or hides the list,
 * items feed the RecyclerView adapter, and subtitleVisible toggles the subtitle. The four LiveData
 * values sit in observer slots 0 to 3, whose handlers set bits 0x1, 0x2, 0x4 and 0x8; setViewModel
 * sets 0x10 and invalidateAll sets 0x20. executeBindings snapshots and clears those bits and
 * refreshes a value only when its own bit, the model bit or the full-invalidation bit is set.
 * Tapping the outer layout calls the model's onExpandClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.stetho.R;
import com.pelratra.android.streamingsearch.results.details.flight.policies.AirlinePoliciesViewModel;
import com.pelratra.android.streamingsearch.results.details.flight.policies.AirlinePolicyGroupViewModel;

import java.util.List;

public class PolicyExpandableBinding extends AirlinePoliciesBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title view is looked up by id and lands at index 5; it has no binding expression, so
        // it is passed to the parent but never tagged or updated here.
        sViewsWithIds.put(R.id.title, 5);
    }

    private final LinearLayout expandableLayout;
    private final View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    public PolicyExpandableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are collected: indices 0 to 4 come from tagged layout views and index 5 from
        // the id mapping above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PolicyExpandableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the observed-field count, one per LiveData slot handled in onFieldChange.
        super(bindingComponent, root, 4, (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        this.chevron.setTag(null);
        this.header.setTag(null);
        this.list.setTag(null);
        this.expandableLayout = (android.widget.LinearLayout) bindings[0];
        this.expandableLayout.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Paired with source id 1, which _internalCallbackOnClick does not inspect; it is attached
        // to the outer layout only on a full invalidation.
        clickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is in every mask, so the first bind after construction refreshes all views
            // and attaches the click listener.
            mDirtyFlags = 0x20L;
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
            setViewModel((AirlinePoliciesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AirlinePoliciesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 appears in 0x31, 0x32, 0x34 and 0x38 but not in the 0x20 listener test. A new
            // model therefore re-reads and re-observes all four LiveData values while the existing
            // listener stays.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match those passed to updateLiveDataRegistration in
        // executeBindings; an unknown slot returns false and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisible((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelExpanded((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelItems((MutableLiveData<List<AirlinePolicyGroupViewModel>>) object, fieldId);
            case 3:
                return onChangeViewModelSubtitleVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
        // Only a change reported with field id 0 sets the bit; the three handlers below follow the
        // same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExpanded(MutableLiveData<Boolean> ViewModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(MutableLiveData<List<AirlinePolicyGroupViewModel>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitleVisible(LiveData<Boolean> ViewModelSubtitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so that a bit set by a callback during this pass
            // is kept for the next one.
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelVisible = null;
        Boolean viewModelExpandedGet = null;
        LiveData<Boolean> viewModelExpanded = null;
        List<AirlinePolicyGroupViewModel> viewModelItemsGet = null;
        LiveData<Boolean> viewModelSubtitleVisible = null;
        Boolean viewModelVisibleGet = null;
        LiveData<List<AirlinePolicyGroupViewModel>> viewModelItems = null;
        AirlinePoliciesViewModel viewModel = mViewModel;
        Boolean viewModelSubtitleVisibleGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    // Passing null when the model is missing detaches slot 0 from any earlier
                    // model's LiveData, so old changes stop dirtying this binding.
                    updateLiveDataRegistration(0, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.getValue()
                        viewModelVisibleGet = viewModelVisible.getValue();
                    }
            }
            // Example: an expanded change sets only 0x2. 0x2 & 0x32 is nonzero, but 0x2 & 0x31,
            // 0x34, 0x38 and 0x20 are all 0. So only the expanded value is re-read, and only the
            // chevron and the list visibility change.
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel
                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.getExpanded();
                    }
                    updateLiveDataRegistration(1, viewModelExpanded);


                    if (viewModelExpanded != null) {
                        // read viewModel.expanded.getValue()
                        viewModelExpandedGet = viewModelExpanded.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateLiveDataRegistration(2, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGet = viewModelItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleVisible
                        viewModelSubtitleVisible = viewModel.getSubtitleVisible();
                    }
                    updateLiveDataRegistration(3, viewModelSubtitleVisible);


                    if (viewModelSubtitleVisible != null) {
                        // read viewModel.subtitleVisible.getValue()
                        viewModelSubtitleVisibleGet = viewModelSubtitleVisible.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // One value drives two views: the chevron's flip and the list's visibility. A missing
            // model leaves the value null, and it is passed through as is.
            com.pelratra.android.appbase.binding2.ViewBindings.setFlipped(this.chevron, viewModelExpandedGet);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.list, viewModelExpandedGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.header, viewModelVisibleGet);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.expandableLayout, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The item list, which may be null when no model or value is present, is handed to the
            // adapter binding with null as the third argument.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.list, viewModelItemsGet, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // One listener serves every model because the click path reads mViewModel at click
            // time, so it is attached only on a full invalidation.
            this.expandableLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.subtitle, viewModelSubtitleVisibleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        AirlinePoliciesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read into a local once, so the null check and onExpandClick act on the same
        // reference; with no model a tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onExpandClick();
        }
    }
}
