/*
 * Binds an UpcomingDeparturesViewModel to a container LinearLayout, a RecyclerView and a find-more
 * TextView. setViewModel and the two LiveData observers set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears the bits under the lock and re-reads and applies
 * only the parts those bits cover. The bits are 0x1 when listItems changed, 0x2 when visible
 * changed, 0x4 for a new view model and 0x8 for a full invalidation. A click on the button reaches
 * _internalCallbackOnClick, which hands it to the view model current at that moment.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.explore.details.UpcomingDepartureItem;

import java.util.List;

public class ListItemsBinding extends ExploreUpcomingDeparturesBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    private final TextView findMoreButton;
    /**
     * Created once in the constructor from this binding as its ViewClickCallback with id 1. It is
     * attached in executeBindings only when bit 0x8 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    // dirty flag
    private  long mDirtyFlags = -1;

    public ListItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up 3 views. Their slots 0 to 2 become container, recyclerView and
        // findMoreButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Declares two local fields: 0 for the listItems LiveData and 1 for visible. These match
        // the ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );

        this.container = (LinearLayout) bindings[0];
        // Each view's layout tag is cleared once the view is captured, and setRootTag then records
        // this binding on the root view.
        this.container.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.findMoreButton = (TextView) bindings[2];
        this.findMoreButton.setTag(null);

        setRootTag(root);
        // listeners
        mCallback3 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Must come after mCallback3 is built, because the bind it schedules attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8. Every mask tested in executeBindings includes it, so all views
                // are refreshed and the click listener is attached again.
                mDirtyFlags = 0x8L;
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
        // 86 is the one variable this binding accepts, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.details.UpcomingDeparturesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.details.UpcomingDeparturesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 re-reads the divider, listItems and visible but leaves the click listener
            // alone. During that rebind the LiveData registrations move to the new model's
            // objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast depends on local field 0 only ever being registered with the listItems
                // LiveData in executeBindings; local field 1 is likewise visible.
                return onChangeViewModelListItems((MutableLiveData<List<UpcomingDepartureItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListItems(MutableLiveData<List<UpcomingDepartureItem>> ViewModelListItems, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets a bit. It sets 0x1, which rebinds the item list but not the
            // divider or the visibility.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        switch (fieldId) {
            // Sets 0x2, which reapplies only the container's visibility.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step. A change that arrives during the rest
            // of this pass then sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.explore.details.UpcomingDeparturesViewModel viewModel = mViewModel;
        // With a null view model these defaults reach the views: divider 0, a null item list and a
        // null visibility.
        int viewModelListDivider = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.UpcomingDepartureItem>> viewModelListItems = null;
        java.util.List<com.pelratra.android.explore.details.UpcomingDepartureItem> viewModelListItemsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisible = null;
        java.lang.Boolean viewModelVisibleGetValue = null;

        // 0xf is the union of all four bits, so the reads below run whenever anything is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means a new view model or a full invalidation. For example, if only visible
            // fired, dirtyFlags is 0x2, and 0x2 & 0xc is 0, so the divider is not re-read.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listDivider
                        viewModelListDivider = viewModel.getListDivider();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listItems
                        viewModelListItems = viewModel.getListItems();
                    }
                    // Runs even when viewModelListItems is null, so any observer on a previous
                    // model's list is dropped. A non-null list is observed and reports back as
                    // local field 0.
                    updateLiveDataRegistration(0, viewModelListItems);


                    if (viewModelListItems != null) {
                        // read viewModel.listItems.getValue()
                        viewModelListItemsGetValue = viewModelListItems.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    // The same registration for visible, as local field 1.
                    updateLiveDataRegistration(1, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.getValue()
                        viewModelVisibleGetValue = viewModelVisible.getValue();
                    }
            }
        }
        // Each view is updated under the same mask as its read, so a default is never written over
        // a value that was not re-read in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.container, viewModelVisibleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.recyclerView, viewModelListItemsGetValue, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.recyclerView, viewModelListDivider, null);
        }
        // Only invalidateAll sets 0x8, so the listener is set once per invalidation rather than on
        // every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.findMoreButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mViewModel at click time, so the click goes to whichever model is current. With no
        // model set the click is dropped, and sourceId is not consulted.
        com.pelratra.android.explore.details.UpcomingDeparturesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onFindMoreClick(callbackArg_0);
        }
    }
}
