/*
 * Binds a legend bottom sheet to an ExploreCasesDataSource. It hands the source's list items to
 * the RecyclerView through RecyclerViewBindings.bindAdapterItems, and makes mboundView1 call
 * onCancelClick when tapped. No LiveData is observed, so the list is read only when setViewModel
 * or invalidateAll runs; a later change inside the source is not picked up here. Two dirty bits
 * cover this: 0x1 for the model and 0x2 for a full invalidate.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.explore.frontdoor.ExploreCasesDataSource;

import java.util.List;

/**
 * Implements ViewClickCallback so that mCallback14 reports back through _internalCallbackOnClick.
 */
public class ExploreListBindingImpl extends ExploreMapLegendBottomSheetBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends the id-only title to slot 3 and subtitle to slot 4, which the constructor passes to
     * the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.subtitle, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RecyclerView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback14;

    public ExploreListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExploreListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observed fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets bit 0x2, which both masks in executeBindings include, so the listener and the list are
     * both applied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 86 is accepted, cast to ExploreCasesDataSource; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((ExploreCasesDataSource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 re-reads the list items but does not reattach the click listener, which reads
     * mViewModel when clicked.
     */
    @Override
    public void setViewModel(@Nullable ExploreCasesDataSource ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // Flags are taken and cleared under the lock, so a concurrent setViewModel schedules
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExploreCasesDataSource viewModel = mViewModel;
        List viewModelListItems = null;

        // 0x3 means the model changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.listItems
                    viewModelListItems = viewModel.getListItems();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Set only on a full invalidate, because it does not depend on the model.
            this.mboundView1.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no model, null is passed as the item list.
            RecyclerViewBindings.bindAdapterItems(this.mboundView2, viewModelListItems, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ExploreCasesDataSource viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;



        // A tap does nothing while no model is set.
        viewModelJavaLangObjectNull1 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull1) {


            viewModel.onCancelClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
