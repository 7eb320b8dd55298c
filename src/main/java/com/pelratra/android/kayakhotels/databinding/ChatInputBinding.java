/*
 * Declares the abstract binding for the chat input layout. It holds a character count, a nested
 * ChatInputPicturePreviewBinding for the selected picture, a send button, the text field and an
 * upload image button, and it keeps the ChatInput model in mModel. The static inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which inflate or bind the chat input layout resource and cast the result.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.kayakhotels.chat.input.ChatInput;

public abstract class ChatInputBinding extends ViewDataBinding {
    @NonNull
    public final TextView charCount;
    /**
     * A binding for an included layout rather than a View, so its own views are reached through
     * it.
     */
    @NonNull
    public final ChatInputPicturePreviewBinding selectedPicture;
    @NonNull
    public final TextView sendMessageButton;
    @NonNull
    public final EditText textInput;
    @NonNull
    public final FrameLayout uploadImageButton;
    /**
     * Returned unchanged by getModel, and null until a model is stored.
     */
    protected ChatInput mModel;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks; it is passed to
     * ViewDataBinding unchanged.
     */
    protected ChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView charCount
        , ChatInputPicturePreviewBinding selectedPicture
        , TextView sendMessageButton
        , EditText textInput
        , FrameLayout uploadImageButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.charCount = charCount;
        this.selectedPicture = selectedPicture;
        this.sendMessageButton = sendMessageButton;
        this.textInput = textInput;
        this.uploadImageButton = uploadImageButton;
    }
    public abstract void setModel(@Nullable ChatInput model);
    @Nullable
    public ChatInput getModel() {
        return mModel;
    }
    public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return (ChatInputBinding) ViewDataBinding.inflateInternal(inflater, com.pelratra.android.kayakhotels.KayakHotelsResources.Layout2.view_kayak_hotels_chat_input,
                root, attachToRoot, component);
    }
    public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned root view itself.
        return (ChatInputBinding) ViewDataBinding.inflateInternal(inflater, com.pelratra.android.kayakhotels.KayakHotelsResources.Layout2.view_kayak_hotels_chat_input,
                null, false, component);
    }
    public static ChatInputBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatInputBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Expects a view inflated from the chat input layout; the cast relies on that.
        return (ChatInputBinding) ViewDataBinding.bind(component, view, com.pelratra.android.kayakhotels.KayakHotelsResources.Layout2.view_kayak_hotels_chat_input);
    }
}
