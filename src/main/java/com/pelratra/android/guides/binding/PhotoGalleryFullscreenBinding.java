/*
 * Binds a full-screen photo gallery screen from a GuidesFullScreenGalleryViewModel: the photo
 * pager, the preview strip, the toolbar and a counter. Plain getters such as the adapters,
 * starting page, page-selected action, titles and close listener are read only when the model
 * itself is dirty. The counter text and the shared visibility of the counter, preview strip and
 * toolbar come from two LiveData that are observed separately. The bits of mDirtyFlags are 0x1 for
 * the model, 0x2 for the counter, 0x4 for visibility and 0x8 for a full invalidation;
 * executeBindings takes them under the lock and reapplies only the matching group of views.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel;

public class PhotoGalleryFullscreenBinding extends GuidePhotosBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public PhotoGalleryFullscreenBinding(DataBindingComponent bindingComponent, View root) {
        // With no included layouts and no id-only views, mapBindings fills five tagged slots, 0 to
        // 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PhotoGalleryFullscreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: the model is 0, the counter LiveData 1 and the visibility
        // LiveData 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.pelratra.android.core.uicomponents.PhotoViewPager) bindings[1]
            , (com.pelratra.android.appbase.ui.component.R9Toolbar) bindings[2]
            );
        this.counter.setTag(null);
        this.galleryPreview.setTag(null);
        this.images.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of the 0x9, 0xb and 0xd masks, so a full invalidation re-runs every
                // group in executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (GuideBindingIds.model == variableId) {
            setModel((GuidesFullScreenGalleryViewModel) variable);
        }
        else {
            // Any other id returns false so the caller knows the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(GuidesFullScreenGalleryViewModel Model) {
        // Moves observable slot 0 to the new model before storing it; the LiveData slots follow on
        // the next executeBindings because 0x1 is in every mask.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those used in setModel and in the two updateLiveDataRegistration
        // calls; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((GuidesFullScreenGalleryViewModel) object, fieldId);
            case 1 :
                return onChangeModelCounterLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelContainerVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel Model, int fieldId) {
        // Only a whole-object change (_all) counts; per-property notifications are ignored.
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCounterLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelCounterLiveData, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContainerVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ModelContainerVisibility, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Taking and zeroing the flags under the lock lets a change arriving mid-binding
            // schedule a fresh pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> modelOnPageSelectedAction = null;
        java.lang.String counterLiveDataGetValue = null;
        android.view.View.OnClickListener modelCloseClickListener = null;
        com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel model = mModel;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel.GuidePreviewPhotoViewModel> modelPreviewGalleryAdapter = null;
        // With a null model these defaults apply: starting index 0 and visibility 0.
        int modelSelectedImageIndex = 0;
        int containerVisibilityGetValue = 0;
        java.lang.String modelSubtitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> counterLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Integer> containerVisibility = null;
        com.pelratra.android.guides.ui.photogallery.fullscreen.FullScreenPhotoAdapter modelViewPagerAdapter = null;

        // Example: a counter emission sets only 0x2; 0x2 & 0xb is nonzero but 0x2 & 0x9 and 0x2 &
        // 0xd are zero, so only the counter text is re-read and set, while the adapters, page
        // position and visibility stay as they are.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                        // read model.onPageSelectedAction
                        modelOnPageSelectedAction = model.getOnPageSelectedAction();
                        // read model.previewGalleryAdapter
                        modelPreviewGalleryAdapter = model.getPreviewGalleryAdapter();
                        // read model.selectedImageIndex
                        modelSelectedImageIndex = model.getSelectedImageIndex();
                        // read model.closeClickListener
                        modelCloseClickListener = model.getCloseClickListener();
                        // read model.viewPagerAdapter
                        modelViewPagerAdapter = model.getViewPagerAdapter();
                        // read model.subtitle
                        modelSubtitle = model.getSubtitle();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (model != null) {
                        // read model.counterLiveData
                        counterLiveData = model.getCounterLiveData();
                    }
                    // Passing null when there is no model drops the observer on any earlier
                    // counter LiveData.
                    updateLiveDataRegistration(1, counterLiveData);

                    // read model.counterLiveData.getValue()
                    if (counterLiveData != null) {
                        counterLiveDataGetValue = counterLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.containerVisibility
                        containerVisibility = model.getContainerVisibility();
                    }
                    // With no model this clears the visibility observer; the value read next goes
                    // through safeUnbox, which turns a missing LiveData or a null value into 0,
                    // that is View.VISIBLE, so those views stay shown until a value arrives.
                    updateLiveDataRegistration(2, containerVisibility);

                    // read model.containerVisibility.getValue()
                    containerVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(containerVisibility != null ? containerVisibility.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counter, counterLiveDataGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The photo pager is not in this group, so hiding the counter, preview strip and
            // toolbar leaves the images on screen.
            this.counter.setVisibility(containerVisibilityGetValue);
            this.galleryPreview.setVisibility(containerVisibilityGetValue);
            this.toolbar.setVisibility(containerVisibilityGetValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // These run only for a new or wholly changed model or a full invalidation, so LiveData
            // updates never replace the adapters or move the pager back to the starting index.
            this.galleryPreview.setAdapter(modelPreviewGalleryAdapter);
            com.pelratra.android.appbase.binding2.ViewBindings.setPagerAdapter(this.images, modelViewPagerAdapter);
            com.pelratra.android.appbase.binding2.ViewBindings.setPagerStartingPage(this.images, modelSelectedImageIndex);
            com.pelratra.android.appbase.binding2.ViewBindings.bindPageSelectedAction(this.images, modelOnPageSelectedAction, java.lang.Boolean.TRUE);
            this.toolbar.setTitle(modelTitle);
            this.toolbar.setSubtitle(modelSubtitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setToolbarNavigationOnClickListener(this.toolbar, modelCloseClickListener);
        }
    }
}
