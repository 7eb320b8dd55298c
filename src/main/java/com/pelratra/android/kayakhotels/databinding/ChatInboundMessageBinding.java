/*
 * Declares the abstract binding for the inbound chat message layout. It holds the five views that
 * a concrete binding passes to its constructor, keeps the MessageViewModel in mModel, and offers
 * static inflate and bind factories. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call inflateInternal or
 * ViewDataBinding.bind with the inbound message layout resource and cast the result.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.kayakhotels.chat.message.MessageViewModel;

public abstract class ChatInboundMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView author;
    @NonNull
    public final CardView authorImage;
    @NonNull
    public final FrameLayout messageBoxArea;
    @NonNull
    public final TextView messageTextBox;
    @NonNull
    public final FitTextView timestamp;
    /**
     * Returned unchanged by getModel, and null until a model is stored.
     */
    protected MessageViewModel mModel;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks; it is passed
     * through to ViewDataBinding unchanged.
     */
    protected ChatInboundMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView author
        , CardView authorImage
        , FrameLayout messageBoxArea
        , TextView messageTextBox
        , FitTextView timestamp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.authorImage = authorImage;
        this.messageBoxArea = messageBoxArea;
        this.messageTextBox = messageTextBox;
        this.timestamp = timestamp;
    }
    public abstract void setModel(@Nullable MessageViewModel model);
    @Nullable
    public MessageViewModel getModel() {
        return mModel;
    }
    public static ChatInboundMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatInboundMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (ChatInboundMessageBinding) ViewDataBinding.inflateInternal(inflater, com.pelratra.android.kayakhotels.KayakHotelsResources.Layout2.view_kayak_hotels_chat_inbound_message,
                root, attachToRoot, component);
    }
    public static ChatInboundMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatInboundMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (ChatInboundMessageBinding) ViewDataBinding.inflateInternal(inflater, com.pelratra.android.kayakhotels.KayakHotelsResources.Layout2.view_kayak_hotels_chat_inbound_message,
                null, false, component);
    }
    public static ChatInboundMessageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatInboundMessageBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds to a view that is already inflated; the cast assumes the view came from the
        // inbound message layout.
        return (ChatInboundMessageBinding) ViewDataBinding.bind(component, view, com.pelratra.android.kayakhotels.KayakHotelsResources.Layout2.view_kayak_hotels_chat_inbound_message);
    }
}
