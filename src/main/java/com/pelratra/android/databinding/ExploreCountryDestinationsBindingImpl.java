/*
 * Connects a RecyclerView, which is itself the layout root, to an ExploreListManager. Whenever the
 * manager is set, or it reports a whole-object change, the next binding pass fetches its adapter
 * and hands it to ViewBindings.setRecyclerViewAdapter. Changes are recorded as bits in mDirtyFlags
 * under the object lock, and requestRebind schedules a pass. executeBindings then takes a snapshot
 * of the bits, clears them and applies them.
 */
package com.pelratra.android.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.explore.countries.ExploreListManager;

@SuppressLint("RestrictedApi")
public class ExploreCountryDestinationsBindingImpl extends ExploreCountryDestinationsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view needs an id lookup; the only bound view is the root, at index 0.
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until invalidateAll narrows
     * the flags. Bit 1 means the view model changed; bit 2 means rebind everything.
     */
    private long mDirtyFlags = -1L;

    public ExploreCountryDestinationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for one view slot; index 0 is the root RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ExploreCountryDestinationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[0]);
        // Clears the tag the layout used to mark the bound view, leaving the tag free for other
        // use.
        this.rvExploreCountryDestinations.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @SuppressLint("RestrictedApi")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is recognised. Any other id returns false, so callers can tell the
        // variable is not part of this layout. A value of the wrong type for id 86 fails the cast.
        if (86 == variableId) {
            this.setViewModel((ExploreListManager) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ExploreListManager viewModel) {
        // Registers the manager under local field 0, so its change notifications arrive in
        // onFieldChange. A replaced manager is unregistered in favour of the new one.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(86);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((ExploreListManager) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ExploreListManager object, int fieldId) {
        // Only field id 0 marks the binding dirty. Other ids are ignored, because executeBindings
        // reads nothing from the manager except getAdapter.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemAdapter<AdapterItem> viewModelAdapter = null;
        ExploreListManager viewModel = this.mViewModel;
        // Mask 3 covers both bits. With a null manager the adapter stays null, and null is what
        // gets passed on.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            viewModelAdapter = viewModel.getAdapter();
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewBindings.setRecyclerViewAdapter(this.rvExploreCountryDestinations, viewModelAdapter);
        }

    }
}
