/*
 * Declares the binding for the picture preview layout. It holds the PictureAttachment model and
 * offers inflate and bind factories, while subclasses such as ChatInputPicturePreviewBindingImpl
 * set the model and push it into the views. The variants without a component argument use
 * DataBindingUtil's default component, and every variant resolves to the same preview layout
 * resource.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.kayakhotels.KayakHotelsResources;
import com.pelratra.android.kayakhotels.chat.input.PictureAttachment;

public abstract class ChatInputPicturePreviewBinding extends ViewDataBinding {
  @Bindable
  protected PictureAttachment mModel;

  protected ChatInputPicturePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * In ChatInputPicturePreviewBindingImpl this stores the model and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setModel(@Nullable PictureAttachment model);

  @Nullable
  public PictureAttachment getModel() {
    return mModel;
  }

  @NonNull
  public static ChatInputPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatInputPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the inflated view is returned
    // unattached.
    return ViewDataBinding.<ChatInputPicturePreviewBinding>inflateInternal(inflater, KayakHotelsResources.Layout.view_kayak_hotels_chat_input_picture_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ChatInputPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatInputPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root of the inflated layout gets no parent layout params.
    return ViewDataBinding.<ChatInputPicturePreviewBinding>inflateInternal(inflater, KayakHotelsResources.Layout.view_kayak_hotels_chat_input_picture_preview, null, false, component);
  }

  public static ChatInputPicturePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatInputPicturePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from the preview
    // layout.
    return (ChatInputPicturePreviewBinding) ViewDataBinding.bind(component, view, KayakHotelsResources.Layout.view_kayak_hotels_chat_input_picture_preview);
  }
}
