/*
 * Declares the typed binding for the chat suggestion message layout, carrying one bindable
 * SuggestionItem model. Static factories inflate or bind that layout, and the short overloads
 * delegate with DataBindingUtil's default component. The subclass implements setModel, which
 * stores the item in mModel and schedules a rebind. getModel simply reads that field back, so it
 * returns whatever was last set, including null.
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

import com.pelratra.android.kayakhotels.HotelsResources;
import com.pelratra.android.kayakhotels.chat.suggestions.SuggestionItem;

public abstract class ChatSuggestionMessageBinding extends ViewDataBinding {
    @Bindable
    protected SuggestionItem mModel;

    /**
     * No view fields are exposed, so only the observable local field count is passed up.
     */
    protected ChatSuggestionMessageBinding(Object obj, View root, int localFieldCount) {
        super(obj, root, localFieldCount);
    }

    @NonNull
    public static ChatSuggestionMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatSuggestionMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatSuggestionMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatSuggestionMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        // Casting is valid because this layout id maps to this binding type; obj becomes the
        // binding component.
        return (ChatSuggestionMessageBinding) ViewDataBinding.inflateInternal(inflater, HotelsResources.Layout2.view_kayak_hotels_chat_suggestion_message, root, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static ChatSuggestionMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        return (ChatSuggestionMessageBinding) ViewDataBinding.inflateInternal(inflater, HotelsResources.Layout2.view_kayak_hotels_chat_suggestion_message, null, false, obj);
    }

    @Deprecated
    public static ChatSuggestionMessageBinding bind(@NonNull View view, @Nullable Object obj) {
        // Returns the binding for an already inflated view of this layout, cast to this type.
        return (ChatSuggestionMessageBinding) ViewDataBinding.bind(obj, view, HotelsResources.Layout2.view_kayak_hotels_chat_suggestion_message);
    }

    /**
     * Implementations must store the item in mModel and mark the binding dirty so the label and
     * click target refresh.
     */
    public abstract void setModel(@Nullable SuggestionItem suggestionItem);

    @Nullable
    public SuggestionItem getModel() {
        return this.mModel;
    }
}
