/*
 * Concrete binding for a draggable place row. It maps the layout's seven views and observes a
 * DraggablePlaceItem set through setViewModel or setVariable. When executeBindings runs, it pushes
 * the item's title, description, image, icon and touch listener into those views. Changes are
 * recorded as bits in mDirtyFlags under the binding's lock, requestRebind schedules a pass, and
 * executeBindings reads and clears the bits before choosing what to refresh. The remove view gets
 * a ClickForwarder built with this binding as its callback, and _internalCallbackOnClick acts on
 * whichever item is bound when the click arrives.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.reorder.items.DraggablePlaceItem;

public class GuideReorderItemBinding extends GuideDraggablePlaceListItemBinding implements ClickForwarder.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    // dirty bits: 0x1 view model changed, 0x2 full rebind including listeners
    private long mDirtyFlags = -1L;
    
    /**
     * Root view, taken from slot 0 of the mapped bindings; only its tag is touched here.
     */
    private final ConstraintLayout mboundView0;
    
    /**
     * Built once in the constructor and attached to remove only on a full rebind (bit 0x2).
     */
    private final View.OnClickListener mCallback16;
    
    
    public GuideReorderItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 7 slots from the views under root; no included layouts and
        // no id-mapped views are given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    private GuideReorderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed object, the view model registered as
        // field 0; the casts fix which view type each slot must hold.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Binding tags are cleared once the views are mapped, then setRootTag marks root as
        // belonging to this binding.
        this.description.setTag(null);
        this.handle.setTag(null);
        this.icon.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remove.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new ClickForwarder(this, 1);
        // The forwarder is created before this first rebind request, so the pass that sees 0x2 can
        // attach it to remove.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1, but 0x2 alone already passes
                // the 0x3 mask in executeBindings, so the views are still refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id stores nothing and returns false.
        if (GuideBindingIds.viewModel == variableId) {
            setViewModel((DraggablePlaceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setViewModel(DraggablePlaceItem ViewModel) {
        // Registers the item as local field 0 so its change notifications reach onFieldChange; the
        // steps run register, store, mark 0x1, notify, then schedule a pass.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registration, so any other id is reported as unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DraggablePlaceItem) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeViewModel(DraggablePlaceItem ViewModel, int fieldId) {
        // Only a whole-object change (_all) marks the views dirty; a notification naming a single
        // property returns false and schedules nothing from here.
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DraggablePlaceItem viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The item is read at click time. When none is bound the click does nothing. It is read as
        // DraggablePlaceItem, so only onDeleteClick from that type is used.
        if (viewModelJavaLangObjectNull) {
            viewModel.onDeleteClick();
        }
    }
    
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        int viewModelImagePlaceholderResId = 0;
        java.lang.String viewModelTitle = null;
        int viewModelIcon = 0;
        android.view.View.OnTouchListener viewModelOnTouchListener = null;
        java.lang.String viewModelDescription = null;
        // With no item bound, the defaults above are written: null texts, url and touch listener,
        // and 0 for icon and placeholder.
        DraggablePlaceItem viewModel = mViewModel;

        // 0x3 covers both a model change and a full rebind. For example, flags 0x1 after
        // setViewModel pass here (0x1 & 0x3 = 1) but skip the listener step below (0x1 & 0x2 = 0).
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.imagePlaceholderResId
                    viewModelImagePlaceholderResId = viewModel.getImagePlaceholderResId();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.onTouchListener
                    viewModelOnTouchListener = viewModel.getOnTouchListener();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescription);
            com.pelratra.android.appbase.binding2.ViewBindings.setOnTouchListener(this.handle, viewModelOnTouchListener);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.icon, viewModelIcon);
            // Only the url and the placeholder resource are supplied; every other image option is
            // null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.image, viewModelImageUrl, null, null, null, viewModelImagePlaceholderResId, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Set only on a full rebind; the callback reads mViewModel at click time, so swapping
            // the item needs no new listener.
            this.remove.setOnClickListener(mCallback16);
        }
    }
}
