/*
 * Shows one photo of the fullscreen gallery and forwards taps on the container to the model. It
 * loads the image from the model's URL and marks an overlay view selected. The model is not
 * observed, so the views only refresh after setModel sets bit 1 or invalidateAll sets bit 2.
 * Changing the model in place shows nothing until setModel is called again. Clicks go through a
 * ClickForwarder to _internalCallbackOnClick, which reads the current model at tap time.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel.GuidePreviewPhotoViewModel;

public class PhotoGalleryFullscreenItemBinding extends GalleryPreviewItemBinding implements ClickForwarder.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No views are found by id. mapBindings fills all 3 slots from the layout's binding tags: 0 is
     * the container, 1 the image and 2 the selected overlay.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout container;
    @NonNull
    private final View selectedView;
    @NonNull
    private final View.OnClickListener clickCallback;
    private long mDirtyFlags = -1L;

    public PhotoGalleryFullscreenItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String oldModelGetImageUrl = null;
        boolean oldModelIsSelected = false;
        com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel.GuidePreviewPhotoViewModel model = mModel;

        // With a null model, the image binding receives a null URL and the overlay is deselected.
        if ((dirtyFlags & 3) != 0) {
            if (model != null) {
                // read model.isSelected()
                oldModelIsSelected = model.isSelected();
                // read model.imageUrl
                oldModelGetImageUrl = model.getImageUrl();
            }
        }

        if ((dirtyFlags & 3) != 0) {
            ImageViewBindings.setImageFromUrl(this.image, oldModelGetImageUrl);
            this.selectedView.setSelected(oldModelIsSelected);
        }
        // The click listener never changes, so it is set only on a full invalidation, which the
        // constructor triggers.
        if ((dirtyFlags & 2) != 0) {
            this.container.setOnClickListener(clickCallback);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so nothing is observed and no field change can schedule a rebind
        // here.
        return false;
    }

    @Override
    public void setModel(@Nullable GuidePreviewPhotoViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(com.pelratra.android.guides.GuideBindingIds.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.pelratra.android.guides.GuideBindingIds.model == variableId) {
            setModel((GuidePreviewPhotoViewModel) variable);
            return true;
        }
        return false;
    }

    private PhotoGalleryFullscreenItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Only the image goes to the superclass. The container and the overlay stay private to
        // this class.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.image.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.selectedView = (android.view.View) bindings[2];
        this.selectedView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings pass has a listener to
        // attach.
        clickCallback = new ClickForwarder(this, 1);
        invalidateAll();
    }

    /**
     * sourceId is ignored because only one forwarder, built with id 1, exists here. With no model
     * set, the tap is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel.GuidePreviewPhotoViewModel model = mModel;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onPreviewClicked();
        }
    }
}
