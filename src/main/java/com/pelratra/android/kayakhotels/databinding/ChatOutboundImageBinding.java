/*
 * Declares the abstract binding for the outbound image-only chat message layout, holding its four
 * views as public final fields that the concrete constructor fills once. Every static inflate and
 * bind factory ends in ViewDataBinding for the same layout resource. The overloads without a
 * component supply DataBindingUtil's default one, and those taking a component are deprecated.
 * mModel is written by the subclass's setModel and read back through getModel.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.kayakhotels.KayakHotelsResources.Layout2;
import com.pelratra.android.kayakhotels.chat.messages2.ChatMessageContent;

public abstract class ChatOutboundImageBinding extends ViewDataBinding {
    protected ChatMessageContent mModel;

    public final CardView authorImage;
    public final FrameLayout messageBoxArea;
    public final ImageView messageImageBox;
    public final FitTextView timestampDeliveryStatus;

    protected ChatOutboundImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       CardView authorImage, FrameLayout messageBoxArea, ImageView messageImageBox, FitTextView timestampDeliveryStatus) {
        // _localFieldCount tells the base class how many observable fields the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.authorImage = authorImage;
        this.messageBoxArea = messageBoxArea;
        this.messageImageBox = messageImageBox;
        this.timestampDeliveryStatus = timestampDeliveryStatus;
    }

    public abstract void setModel(ChatMessageContent Model);
    /**
     * Returns whatever setModel last stored, or null before any model is set.
     */
    public ChatMessageContent getModel() {
        return mModel;
    }

    public static ChatOutboundImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatOutboundImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root; root still supplies
        // layout parameters.
        return ViewDataBinding.<ChatOutboundImageBinding>inflateInternal(inflater, Layout2.view_kayak_hotels_chat_outbound_message_only_image, root, attachToRoot, bindingComponent);
    }

    public static ChatOutboundImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatOutboundImageBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the view is inflated detached and the caller must add it.
        return (ChatOutboundImageBinding) ViewDataBinding.inflateInternal(inflater, Layout2.view_kayak_hotels_chat_outbound_message_only_image, null, false, bindingComponent);
    }

    public static ChatOutboundImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatOutboundImageBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ChatOutboundImageBinding)ViewDataBinding.<ChatOutboundImageBinding>bind(bindingComponent, view, Layout2.view_kayak_hotels_chat_outbound_message_only_image);
    }
}
