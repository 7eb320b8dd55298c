/*
 * Concrete binding for an outbound text chat message. The model's message and
 * timestamp/delivery-status LiveData values fill two text views, root clicks go to messageClicked,
 * and the model's listener handles long clicks. Four dirty bits drive executeBindings: 0x1 when
 * the message LiveData changes, 0x2 when the timestamp LiveData changes, 0x4 for a new model and
 * 0x8 for full invalidation. Observers registered in slots 0 and 1 report back through
 * onFieldChange, which sets the matching bit, so a change in one LiveData refreshes only its own
 * text view.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelratra.android.kayakhotels.BindingIds;
import com.pelratra.android.kayakhotels.KayakHotelsResources.ViewIds;
import com.pelratra.android.kayakhotels.chat.messages2.ChatMessageContent;
import com.pelratra.android.kayakhotels.f.callback.ClickListener;

public class ChatOutboundMessageBindingImpl extends ChatOutboundMessageBinding implements ClickListener.Callback2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // messageBoxArea is found by id into slot 3 and gets no bound value.
        sViewsWithIds.put(ViewIds.messageBoxArea, 3);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback7;

    public ChatOutboundMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatOutboundMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 holds the message LiveData and slot 1 the timestamp LiveData.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageTextBox.setTag(null);
        this.timestampDeliveryStatus.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickListener(this, 1);
        // Sets 0x8, which falls inside every mask in executeBindings (0xf, 0xd, 0xe, 0xc, 0x8), so
        // the first pass binds both texts and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            setModel((ChatMessageContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ChatMessageContent Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 re-reads both LiveData fields and the long-click listener, because masks 0xd,
            // 0xe and 0xc all contain it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slots passed to updateLiveDataRegistration: 0 for the message,
        // 1 for the timestamp.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMessage((LiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeModelFormattedTimeStampDeliveryStatus((LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMessage(LiveData<java.lang.CharSequence> ModelMessage, int fieldId) {
        // Only a whole-object (_all) notification marks the message bit 0x1.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormattedTimeStampDeliveryStatus(LiveData<java.lang.CharSequence> ModelFormattedTimeStampDeliveryStatus, int fieldId) {
        // Same rule for the timestamp, marking bit 0x2 so that only the timestamp text is redrawn.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        LiveData<java.lang.CharSequence> model = null;
        android.view.View.OnLongClickListener modelLongClickListener = null;
        java.lang.CharSequence modelMessageGetValue = null;
        // Here model holds the message LiveData, while model_ holds the content object itself.
        com.pelratra.android.kayakhotels.chat.messages2.ChatMessageContent model_ = mModel;
        LiveData<java.lang.CharSequence> modelFormattedTimeStampDeliveryStatus = null;
        java.lang.CharSequence modelFormattedTimeStampDeliveryStatusGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: the message LiveData emits and dirtyFlags is 0x1. 0x1 & 0xd is nonzero, so
            // the message is re-read and messageTextBox updated. 0x1 & 0xe and 0x1 & 0xc are both
            // 0, so the timestamp and the long-click listener are left untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model_ != null) {
                        // read model.message
                        model = model_.getMessage();
                    }
                    // The registration is refreshed before the value is read, so a new model's
                    // LiveData is observed and the previous one dropped; null clears the slot.
                    updateLiveDataRegistration(0, model);


                    if (model != null) {
                        // read model.message.getValue()
                        modelMessageGetValue = model.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model_ != null) {
                        // read model.formattedTimeStampDeliveryStatus
                        modelFormattedTimeStampDeliveryStatus = model_.getFormattedTimeStampDeliveryStatus();
                    }
                    updateLiveDataRegistration(1, modelFormattedTimeStampDeliveryStatus);


                    if (modelFormattedTimeStampDeliveryStatus != null) {
                        // read model.formattedTimeStampDeliveryStatus.getValue()
                        modelFormattedTimeStampDeliveryStatusGetValue = modelFormattedTimeStampDeliveryStatus.getValue();
                    }
            }
            // The long-click listener is not observable, so it is re-read only for a new model or
            // a full invalidation.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (model_ != null) {
                        // read model.longClickListener
                        modelLongClickListener = model_.getLongClickListener();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setOnLongClickListener(modelLongClickListener);
        }
        // The click listener is attached only on full invalidation, since it reads mModel at click
        // time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.messageTextBox, modelMessageGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.timestampDeliveryStatus, modelFormattedTimeStampDeliveryStatusGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.pelratra.android.kayakhotels.chat.messages2.ChatMessageContent model = mModel;

        // model != null
        modelJavaLangObjectNull = (model) != (null);
        // There is one listener only, so sourceId is ignored; clicks before a model is set do
        // nothing.
        if (modelJavaLangObjectNull) {

            model.messageClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.message
        flag 1 (0x2L): model.formattedTimeStampDeliveryStatus
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
