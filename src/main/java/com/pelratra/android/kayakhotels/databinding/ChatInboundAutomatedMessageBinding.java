/*
 * Declares the typed binding for the inbound automated chat message layout. It holds the author
 * name and author image views, the message box and its text, the timestamp view, and the
 * AutomatedMessageItem shown in them. The static bind and inflate methods look up that layout
 * through ViewDataBinding, using the default component when none is given, and cast the result to
 * this type. Any concrete instance must be a subclass that implements setModel.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.kayakhotels.R;
import com.pelratra.android.kayakhotels.chat.message.AutomatedMessageItem;

public abstract class ChatInboundAutomatedMessageBinding extends ViewDataBinding {
    public final TextView author;
    public final CardView authorImage;
    public final FrameLayout messageBoxArea;
    public final TextView messageTextBox;
    protected AutomatedMessageItem mModel;
    public final FitTextView timestamp;

    /**
     * The component object o, the root view and the count n are passed straight to
     * ViewDataBinding. The view fields are fixed here for the binding's lifetime, while mModel
     * keeps Java's default null until a subclass stores a model.
     */
    protected ChatInboundAutomatedMessageBinding(final Object o, final View view, final int n, final TextView author, final CardView authorImage, final FrameLayout messageBoxArea, final TextView messageTextBox, final FitTextView timestamp) {
        super(o, view, n);
        this.author = author;
        this.authorImage = authorImage;
        this.messageBoxArea = messageBoxArea;
        this.messageTextBox = messageTextBox;
        this.timestamp = timestamp;
    }

    /**
     * Delegates to the deprecated overload with the app-wide default binding component. The cast
     * assumes the binding returned for this layout is of this type.
     */
    public static ChatInboundAutomatedMessageBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatInboundAutomatedMessageBinding bind(final View view, final Object o) {
        return (ChatInboundAutomatedMessageBinding)ViewDataBinding.bind(o, view, R.layout.view_kayak_hotels_chat_inbound_automated_message);
    }

    public static ChatInboundAutomatedMessageBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * b is LayoutInflater's attachToParent flag. When it is true the inflated root is added to
     * viewGroup. When it is false, viewGroup is still used for layout params.
     */
    public static ChatInboundAutomatedMessageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatInboundAutomatedMessageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        return (ChatInboundAutomatedMessageBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_kayak_hotels_chat_inbound_automated_message, viewGroup, b, o);
    }

    @Deprecated
    public static ChatInboundAutomatedMessageBinding inflate(final LayoutInflater layoutInflater, final Object o) {
        // With no parent and no attach, the inflated root gets no layout params from a container.
        return (ChatInboundAutomatedMessageBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_kayak_hotels_chat_inbound_automated_message, null, false, o);
    }

    /**
     * Returns null until a subclass has stored a model in mModel.
     */
    public AutomatedMessageItem getModel() {
        return this.mModel;
    }

    public abstract void setModel(final AutomatedMessageItem p0);
}
