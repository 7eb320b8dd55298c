/*
 * Declares the typed binding for the chat trip indication layout, carrying one bindable
 * LabeledItem model and no exposed views. Static factories inflate or bind that layout, with the
 * short overloads delegating using DataBindingUtil's default component and the long ones casting
 * the result of ViewDataBinding.inflateInternal or bind. Subclasses implement setModel, and
 * getModel returns the stored item, possibly null.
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
import com.pelratra.android.kayakhotels.chat.tripindication.LabeledItem;

public abstract class ChatTripIndicationBinding extends ViewDataBinding {
    @Bindable
    protected LabeledItem mModel;

    /**
     * No views are exposed, so only the observable local field count is forwarded.
     */
    protected ChatTripIndicationBinding(Object obj, View root, int localFieldCount) {
        super(obj, root, localFieldCount);
    }

    @NonNull
    public static ChatTripIndicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatTripIndicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatTripIndicationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatTripIndicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        // The cast is valid because this layout id maps to this binding type; obj becomes the
        // binding component.
        return (ChatTripIndicationBinding) ViewDataBinding.inflateInternal(inflater, HotelsResources.Layout2.view_kayak_hotels_chat_trip_indication, root, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static ChatTripIndicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // Inflates without a parent and without attaching.
        return (ChatTripIndicationBinding) ViewDataBinding.inflateInternal(inflater, HotelsResources.Layout2.view_kayak_hotels_chat_trip_indication, null, false, obj);
    }

    @Deprecated
    public static ChatTripIndicationBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view must already be the root of a trip indication layout.
        return (ChatTripIndicationBinding) ViewDataBinding.bind(obj, view, HotelsResources.Layout2.view_kayak_hotels_chat_trip_indication);
    }

    /**
     * Implementations must store the item in mModel and schedule a rebind.
     */
    public abstract void setModel(@Nullable LabeledItem labeledItem);

    @Nullable
    public LabeledItem getModel() {
        return this.mModel;
    }
}
