/*
 * Declares the typed binding for the chat suggestion group layout, exposing its header TextView
 * and one bindable SuggestionGroup model. Static factories inflate or bind the layout, with the
 * short overloads delegating using DataBindingUtil's default component. The header view is fixed
 * once through the protected constructor. The model is set through the abstract setModel, which
 * the subclass implements to store the group and schedule a rebind, and getModel returns the
 * stored group, possibly null.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.kayakhotels.HotelsResources;
import com.pelratra.android.kayakhotels.chat.suggestions.SuggestionGroup;

public abstract class ChatSuggestionMessagesBinding extends ViewDataBinding {
    @Bindable
    protected SuggestionGroup mModel;
    @NonNull
    public final TextView commonMessageStartMessage;

    /**
     * The subclass passes the header view it located; it is stored once and never reassigned.
     */
    protected ChatSuggestionMessagesBinding(Object obj, View root, int localFieldCount, TextView commonMessageStartMessage) {
        super(obj, root, localFieldCount);
        this.commonMessageStartMessage = commonMessageStartMessage;
    }

    @NonNull
    public static ChatSuggestionMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatSuggestionMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatSuggestionMessagesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatSuggestionMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        // The cast is valid because this layout id maps to this binding type; obj becomes the
        // binding component.
        return (ChatSuggestionMessagesBinding) ViewDataBinding.inflateInternal(inflater, HotelsResources.Layout2.view_kayak_hotels_chat_suggestion_messages, root, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static ChatSuggestionMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        return (ChatSuggestionMessagesBinding) ViewDataBinding.inflateInternal(inflater, HotelsResources.Layout2.view_kayak_hotels_chat_suggestion_messages, null, false, obj);
    }

    @Deprecated
    public static ChatSuggestionMessagesBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view must be the root of an already inflated suggestion-messages layout.
        return (ChatSuggestionMessagesBinding) ViewDataBinding.bind(obj, view, HotelsResources.Layout2.view_kayak_hotels_chat_suggestion_messages);
    }

    /**
     * Implementations must write mModel and mark the binding dirty so the header and list refresh
     * together.
     */
    public abstract void setModel(@Nullable SuggestionGroup suggestionGroup);

    @Nullable
    public SuggestionGroup getModel() {
        return this.mModel;
    }
}
