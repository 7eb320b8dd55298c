/*
 * Declares the abstract binding for the outbound text chat message layout. It exposes the message
 * box, text view and timestamp view as public final fields, assigned once by the subclass
 * constructor. Every static factory resolves to ViewDataBinding against the same layout resource.
 * The overloads without a component pass DataBindingUtil's default one, and the component-taking
 * overloads are deprecated.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.kayakhotels.KayakHotelsResources.Layout2;
import com.pelratra.android.kayakhotels.chat.messages2.ChatMessageContent;

public abstract class ChatOutboundMessageBinding extends ViewDataBinding {
    protected ChatMessageContent mModel;

    public final FrameLayout messageBoxArea;
    public final TextView messageTextBox;
    public final FitTextView timestampDeliveryStatus;

    protected ChatOutboundMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         FrameLayout messageBoxArea, TextView messageTextBox, FitTextView timestampDeliveryStatus) {
        // Passes the subclass's count of observed fields to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.messageBoxArea = messageBoxArea;
        this.messageTextBox = messageTextBox;
        this.timestampDeliveryStatus = timestampDeliveryStatus;
    }

    public abstract void setModel(ChatMessageContent Model);
    public ChatMessageContent getModel() {
        // Returns the last model given to setModel, or null until one is set.
        return mModel;
    }

    public static ChatOutboundMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses root for layout parameters and adds the view to root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatOutboundMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ChatOutboundMessageBinding>inflateInternal(inflater, Layout2.view_kayak_hotels_chat_outbound_message, root, attachToRoot, bindingComponent);
    }

    public static ChatOutboundMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatOutboundMessageBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflated without a parent, so the caller must attach the returned root view.
        return (ChatOutboundMessageBinding) ViewDataBinding.inflateInternal(inflater, Layout2.view_kayak_hotels_chat_outbound_message, null, false, bindingComponent);
    }

    public static ChatOutboundMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatOutboundMessageBinding bind(View view, Object bindingComponent) {
        // Wraps an existing view from this layout rather than inflating a new one.
        return (ChatOutboundMessageBinding)ViewDataBinding.<ChatOutboundMessageBinding>bind(bindingComponent, view, Layout2.view_kayak_hotels_chat_outbound_message);
    }
}
