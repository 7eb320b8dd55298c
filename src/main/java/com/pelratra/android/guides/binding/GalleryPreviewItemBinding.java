/*
 * Declares the typed image view and the model holder for the guides_gallery_preview_item layout,
 * plus static ways to get a binding for it. The inflate overloads create the layout, and the bind
 * overloads wrap a view that is already inflated. setModel is left abstract, while getModel
 * returns whatever sits in the protected mModel field.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.R;
import com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel;

public abstract class GalleryPreviewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Holds the model for getModel; it is null until it has been filled.
   */
  protected GuidesFullScreenGalleryViewModel.GuidePreviewPhotoViewModel mModel;

  protected GalleryPreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setModel(@Nullable GuidesFullScreenGalleryViewModel.GuidePreviewPhotoViewModel model);

  @Nullable
  public GuidesFullScreenGalleryViewModel.GuidePreviewPhotoViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static GalleryPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the deprecated four-argument overload, which
    // does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GalleryPreviewItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.guides_gallery_preview_item, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same defaulting as above, for the form that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return (GalleryPreviewItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.guides_gallery_preview_item, null, false, component);
  }

  public static GalleryPreviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryPreviewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the guides_gallery_preview_item layout id to obtain the binding and casts the result to
    // this type.
    return (GalleryPreviewItemBinding)bind(component, view, R.layout.guides_gallery_preview_item);
  }
}
