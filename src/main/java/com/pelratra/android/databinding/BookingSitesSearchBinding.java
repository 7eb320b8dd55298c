/*
 * Binds a booking-site search layout to a SearchBookingSitesViewModel, which supplies the results
 * adapter, a text watcher, a MutableLiveData holding the query and the clear-button action.
 * Setters and LiveData notifications only set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits and pushes only the values whose bits are
 * set. Bit 0x1 marks a query change, 0x2 a new view model and 0x4 a full rebind, so the
 * clear-button listener is attached only on a full rebind.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.decorations.SearchTextWatcher;
import com.pelratra.android.profile.bookingsites.search.SearchBookingSitesViewModel;

public class BookingSitesSearchBinding extends SearchBookingSitesBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar's id to slot 4 of the bindings array, so mapBindings finds it by id while
     * the other four views are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public BookingSitesSearchBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private BookingSitesSearchBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the number of observer slots; slot 0 holds the query LiveData.
        super(component, root, 1
                , (RecyclerView) bindings[3]
                , (ImageView) bindings[2]
                , (EditText) bindings[1]
                , (R9Toolbar) bindings[4]
                , (LinearLayout) bindings[0]
        );
        this.bookingSites.setTag(null);
        this.searchClear.setTag(null);
        this.searchText.setTag(null);
        this.transitionContents.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which ignores it and always forwards
        // to the view model.
        mCallback229 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits under the lock means a change that arrives while the views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSearchText = null;
        SearchTextWatcher viewModelSearchTextWatcher = null;
        androidx.lifecycle.MutableLiveData<String> viewModelSearchText1 = null;
        SearchBookingSitesViewModel viewModel = mViewModel;
        ItemAdapter<AdapterItem> viewModelSearchAdapter = null;

        if ((dirtyFlags & 0x7L) != 0L) {


            if ((dirtyFlags & 0x6L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.searchTextWatcher
                    viewModelSearchTextWatcher = viewModel.getSearchTextWatcher();
                    // read viewModel.searchAdapter
                    viewModelSearchAdapter = viewModel.getSearchAdapter();
                }
            }
            if (viewModel != null) {
                // read viewModel.searchText
                viewModelSearchText1 = viewModel.getSearchText();
            }
            // Runs on every pass so that observer slot 0 follows the current view model's
            // LiveData; with a null view model nothing stays observed.
            updateLiveDataRegistration(0, viewModelSearchText1);


            if (viewModelSearchText1 != null) {
                // read viewModel.searchText.getValue()
                viewModelSearchText = viewModelSearchText1.getValue();
            }
        }
        // Example: when only the query changes (flags 0x1), 0x1 & 0x6 is zero, so the adapter and
        // watcher, still null here, are not pushed and the views keep the ones they already have.
        if ((dirtyFlags & 0x6L) != 0L) {

            ViewBindings.setRecyclerViewAdapter(this.bookingSites, viewModelSearchAdapter);
            TextViewBindings.bindTextWatcher(this.searchText, viewModelSearchTextWatcher);
        }
        if ((dirtyFlags & 0x4L) != 0L) {

            this.searchClear.setOnClickListener(mCallback229);
        }
        if ((dirtyFlags & 0x7L) != 0L) {

            // Runs for any of the three bits, so a LiveData update, a new view model or a full
            // rebind all refresh the text; a null view model or LiveData value passes null.
            TextViewBindingAdapter.setText(this.searchText, viewModelSearchText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id so callers can tell the variable was not applied here.
        if (86 == variableId) {
            setViewModel((SearchBookingSitesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SearchBookingSitesViewModel viewModel) {
        // No observer is registered on the view model itself, so only replacing it sets bit 0x2,
        // not changes inside it.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSearchText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * LiveData notifications arrive with fieldId 0; any other id is not treated as a change and
     * schedules no rebind.
     */
    private boolean onChangeViewModelSearchText(androidx.lifecycle.MutableLiveData<String> ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    // callback impls
    private final android.view.View.OnClickListener mCallback229;

    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SearchBookingSitesViewModel viewModel = mViewModel;


        // The view model is read once into a local so the check and the call use the same
        // reference; a click before a view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClearSearchClick();
        }
    }
}
