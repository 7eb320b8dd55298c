/*
 * Connects one tall carousel card to a CarouselItemViewModel. The constructor maps six views out
 * of the layout, clears their tags and marks everything dirty. setViewModel adds a dirty bit and
 * requests a rebind, and executeBindings later copies the model's title, label, image URLs, save
 * icon and visibility flags onto the views. The setters and executeBindings share mDirtyFlags
 * under the instance lock, so a change made while a pass is running raises a fresh bit and is
 * picked up by the next pass. Two small listener classes forward card and save-icon clicks to the
 * model.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.dynamic.units.BR;

public class CarouselItemTallBindingImpl extends CarouselItemTallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The card view has an id but no binding expressions, so it is located by id and placed at
        // slot 5 of the mapped array, which the constructor casts to CardView.
        sViewsWithIds.put(com.pelratra.android.dynamic.units.UnitResources.ViewIds.image, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private CarouselItemTallBindingImpl.ViewModelClickListener viewModelClickListener;
    private CarouselItemTallBindingImpl.ViewModelSaveClickListener viewModelSaveClickListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    public CarouselItemTallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array (indices 0 to 5) from the root; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CarouselItemTallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the binding observes nothing on the model, so onFieldChange has no
        // case to handle.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The tags read while mapping the views are cleared so the views carry no binding marker
        // afterward.
        this.imageView.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveIcon.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding so bind and lookups on that view can return it.
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass binds every view even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending view-model bit is replaced, but 0x2 alone still
                // passes the 0x3 test in executeBindings, so no update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id reports false so the caller can
        // see it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.f1.units.CarouselItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change event can mark this binding dirty.
        return false;
    }
    public void setViewModel(@Nullable com.pelratra.android.f1.units.CarouselItemViewModel ViewModel) {
        // The field is written before the bit is raised, so the pass requested below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setViewModel that lands after this block sets a new
        // bit and requests its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        boolean viewModelTitleVisible = false;
        com.pelratra.android.dynamic.units.binding.CarouselItemTallBindingImpl.ViewModelClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelLabel1 = null;
        boolean viewModelSaveIconVisible = false;
        com.pelratra.android.f1.units.CarouselItemViewModel viewModel = mViewModel;
        com.pelratra.android.dynamic.units.binding.CarouselItemTallBindingImpl.ViewModelSaveClickListener viewModelOnSaveClickAndroidViewViewOnClickListener = null;
        java.lang.Integer viewModelSaveIconResId = null;
        boolean viewModelLabel1Visible = false;
        java.lang.String viewModelResizableImageUrl = null;
        java.lang.String viewModelStaticImageUrl = null;

        // Example: after the constructor and one setViewModel the flags are 0x2 | 0x1 = 0x3, and
        // 0x3 & 0x3 is nonzero, so the model is read once for both changes.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the locals keep their defaults, so texts and URLs become null,
                // every visibility call gets false and both click listeners are removed.
                if (viewModel != null) {
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.label1Visible
                    viewModelLabel1Visible = viewModel.getLabel1Visible();
                    // read viewModel.saveIconVisible
                    viewModelSaveIconVisible = viewModel.getSaveIconVisible();
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((viewModelClickListener == null) ? (viewModelClickListener = new com.pelratra.android.dynamic.units.binding.CarouselItemTallBindingImpl.ViewModelClickListener()) : viewModelClickListener).setValue(viewModel));
                    // read viewModel.saveIconResId
                    viewModelSaveIconResId = viewModel.getSaveIconResId();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.label1
                    viewModelLabel1 = viewModel.getLabel1();
                    // read viewModel.resizableImageUrl
                    viewModelResizableImageUrl = viewModel.getResizableImageUrl();
                    // read viewModel.staticImageUrl
                    viewModelStaticImageUrl = viewModel.getStaticImageUrl();
                    // read viewModel::onSaveClick
                    viewModelOnSaveClickAndroidViewViewOnClickListener = (((viewModelSaveClickListener == null) ? (viewModelSaveClickListener = new com.pelratra.android.dynamic.units.binding.CarouselItemTallBindingImpl.ViewModelSaveClickListener()) : viewModelSaveClickListener).setValue(viewModel));
                }
        }
        // Same mask as the read block, so the views are written whenever the model was read; the
        // tall card passes no placeholder, leaving the eight trailing image options null.
        if ((dirtyFlags & 0x3L) != 0) {
                com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.imageView, viewModelStaticImageUrl,
                    viewModelResizableImageUrl,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel1);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.label, viewModelLabel1Visible);
            // The listener objects are reused across passes; setValue re-points them at the
            // current model and yields null for a null model, which clears the click handler.
            this.rootLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.saveIcon.setOnClickListener(viewModelOnSaveClickAndroidViewViewOnClickListener);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.saveIcon, viewModelSaveIconResId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.saveIcon, viewModelSaveIconVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.title, viewModelTitleVisible);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model captured on the last pass; onClick forwards the clicked view to the
         * model's onClick.
         */
        private com.pelratra.android.f1.units.CarouselItemViewModel value;
        public ViewModelClickListener setValue(com.pelratra.android.f1.units.CarouselItemViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to remove the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0); 
        }
    }
    public static class ViewModelSaveClickListener implements android.view.View.OnClickListener{
        /**
         * Same pattern as the card listener, but forwards to onSaveClick for the save icon.
         */
        private com.pelratra.android.f1.units.CarouselItemViewModel value;
        public ViewModelSaveClickListener setValue(com.pelratra.android.f1.units.CarouselItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onSaveClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
