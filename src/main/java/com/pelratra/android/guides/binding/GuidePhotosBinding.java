/*
 * Declares the view references and factory methods for the guides_photos_fragment layout, with a
 * GuidesFullScreenGalleryViewModel as its one variable. The views are a counter text, a gallery
 * preview RecyclerView, a PhotoViewPager and a toolbar. A concrete subclass supplies them through
 * the protected constructor and implements setModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that one layout id, using DataBindingUtil's default
 * component unless one is given.
 */
package com.pelratra.android.guides.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel;

public abstract class GuidePhotosBinding extends ViewDataBinding {
    public final android.widget.TextView counter;
    public final androidx.recyclerview.widget.RecyclerView galleryPreview;
    public final com.pelratra.android.core.uicomponents.PhotoViewPager images;
    public final com.pelratra.android.appbase.ui.component.R9Toolbar toolbar;
    /**
     * Set by the subclass's setModel and returned by getModel; null until a model is set.
     */
    protected GuidesFullScreenGalleryViewModel mModel;

    protected GuidePhotosBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView counter
        , androidx.recyclerview.widget.RecyclerView galleryPreview
        , com.pelratra.android.core.uicomponents.PhotoViewPager images
        , com.pelratra.android.appbase.ui.component.R9Toolbar toolbar
    ) {
        // _localFieldCount is forwarded unchanged as the number of observed-field slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.counter = counter;
        this.galleryPreview = galleryPreview;
        this.images = images;
        this.toolbar = toolbar;
    }
    public abstract void setModel(com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel Model);

    public com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel getModel() {
        return mModel;
    }

    public static GuidePhotosBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with a null parent and attachToRoot false.
     */
    public static GuidePhotosBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GuidePhotosBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GuidePhotosBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while the binding mapped to guides_photos_fragment is a
        // GuidePhotosBinding.
        return (GuidePhotosBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_photos_fragment, root, attachToRoot, component);
    }
    @Deprecated
    public static GuidePhotosBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (GuidePhotosBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_photos_fragment, null, false, component);
    }
    @Deprecated
    public static GuidePhotosBinding bind(android.view.View view, Object component) {
        // Binds views already inflated from guides_photos_fragment instead of inflating new ones.
        return (GuidePhotosBinding)bind(component, view, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_photos_fragment);
    }
}
