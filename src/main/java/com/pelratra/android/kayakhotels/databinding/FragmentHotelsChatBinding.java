/*
 * Declares the typed binding for the hotels chat fragment layout. It exposes a RecyclerView for
 * chat content, two nested bindings for media upload and chat input, a divider view and a
 * FrameLayout viewer container, plus a bindable ChatScreenHost model. Static factories inflate or
 * bind the layout, the short ones delegating with DataBindingUtil's default component. The
 * subclass passes every located view and nested binding into the protected constructor, which
 * assigns each field once. The subclass also implements setModel to push the host's parts into the
 * nested bindings.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.kayakhotels.HotelsResources;
import com.pelratra.android.kayakhotels.chat.ChatScreenHost;

public abstract class FragmentHotelsChatBinding extends ViewDataBinding {
    /**
     * List of chat items; its adapter and decorations come from the host model during binding.
     */
    @NonNull
    public final RecyclerView chatContent;
    /**
     * Binding of the included media upload layout; its model is supplied by this binding, not set
     * directly by callers.
     */
    @NonNull
    public final UploadMediaLayoutBinding chatMediaLayout;
    /**
     * Plain divider view with an id but no bound data.
     */
    @NonNull
    public final View divider;
    /**
     * Binding of the included chat input layout; receives the host's input view model on each
     * relevant pass.
     */
    @NonNull
    public final ChatInputBinding inputArea;
    @Bindable
    protected ChatScreenHost mModel;
    @NonNull
    public final FrameLayout viewerContainer;

    /**
     * Parameter order differs from the subclass's slot order, so each argument must match its
     * field by type and name.
     */
    protected FragmentHotelsChatBinding(Object obj, View root, int localFieldCount, RecyclerView chatContent, UploadMediaLayoutBinding chatMediaLayout, View divider, ChatInputBinding inputArea, FrameLayout viewerContainer) {
        super(obj, root, localFieldCount);
        this.chatContent = chatContent;
        this.chatMediaLayout = chatMediaLayout;
        this.divider = divider;
        this.inputArea = inputArea;
        this.viewerContainer = viewerContainer;
    }

    @NonNull
    public static FragmentHotelsChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotelsChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotelsChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHotelsChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        return (FragmentHotelsChatBinding) ViewDataBinding.inflateInternal(inflater, HotelsResources.Layout2.fragment_kayak_hotels_chat, root, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static FragmentHotelsChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        return (FragmentHotelsChatBinding) ViewDataBinding.inflateInternal(inflater, HotelsResources.Layout2.fragment_kayak_hotels_chat, null, false, obj);
    }

    @Deprecated
    public static FragmentHotelsChatBinding bind(@NonNull View view, @Nullable Object obj) {
        return (FragmentHotelsChatBinding) ViewDataBinding.bind(obj, view, HotelsResources.Layout2.fragment_kayak_hotels_chat);
    }

    /**
     * Implementations must store the host and mark the binding dirty so the adapter and nested
     * models refresh.
     */
    public abstract void setModel(@Nullable ChatScreenHost chatScreenHost);

    @Nullable
    public ChatScreenHost getModel() {
        return this.mModel;
    }
}
