/*
 * Binds a MessageViewModel to an inbound chat row whose message area can be clicked. The author
 * name, initial, avatar image and its description come straight from model getters, while the
 * message text and timestamp are LiveData that the binding observes. A click on messageBoxArea
 * goes through mCallback12 to _internalCallbackOnClick, which calls onMessageClicked on the
 * current model. The dirty bits are 0x1 for a message value change, 0x2 for a timestamp value
 * change, 0x4 for a replaced model and 0x8 for a full invalidation, and executeBindings masks them
 * so that each kind of change touches only its own views.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.kayakhotels.BR;
import com.pelratra.android.kayakhotels.KayakHotelsResources;
import com.pelratra.android.kayakhotels.chat.message.MessageViewModel;
import com.pelratra.android.kayakhotels.f.callback.ClickListener;

public class ChatInboundMessageInteractiveBinding extends ChatInboundMessageBinding implements ClickListener.Callback2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only authorImage is found by id, into slot 7; messageBoxArea sits at slot 3 among the
        // tagged bound views and carries the click listener.
        sViewsWithIds.put(KayakHotelsResources.ViewIds.authorImage, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    /**
     * Built once in the constructor with source id 1, and attached to messageBoxArea only when bit
     * 0x8 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Pending-change bits, guarded by synchronized(this); invalidateAll replaces the starting -1
     * with 0x8.
     */
    private long mDirtyFlags = -1;

    public ChatInboundMessageInteractiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatInboundMessageInteractiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for the message LiveData and slot 1 for the timestamp
        // LiveData.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
        );
        this.author.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.messageBoxArea.setTag(null);
        this.messageTextBox.setTag(null);
        this.timestamp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.pelratra.android.kayakhotels.f.callback.ClickListener(this, 1);
        // The listener already exists at this point, so the first pass, which sees 0x8, can attach
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is enough because every mask in executeBindings (0xc, 0xd, 0xe and 0x8)
            // contains 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted and other ids return false; a value of another type fails the
        // cast.
        if (BR.model == variableId) {
            setModel((MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable MessageViewModel Model) {
        // Bit 0x4 lies in the masks 0xc, 0xd and 0xe, so a new model refreshes the author views
        // and re-registers both LiveData slots. The click listener is not reattached, because it
        // reads mModel at click time.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.pelratra.android.kayakhotels.chat.message.MessageViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback12 is the only listener; a click while no model
        // is set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onMessageClicked();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed slot to its handler, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMessage((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeModelFormattedTimeStamp((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMessage(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelMessage, int fieldId) {
        // Only fieldId BR._all sets bit 0x1, and returning true asks the caller for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormattedTimeStamp(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelFormattedTimeStamp, int fieldId) {
        // Only fieldId BR._all sets bit 0x2 for the timestamp.
        if (fieldId == BR._all) {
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
            // Reading and clearing the bits together means a change arriving mid-pass schedules a
            // new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelMessage = null;
        boolean modelAuthorInitialVisible = false;
        java.lang.String modelAuthorInitial = null;
        java.lang.CharSequence modelMessageGetValue = null;
        java.lang.String modelAuthorImage = null;
        java.lang.CharSequence modelFormattedTimeStampGetValue = null;
        java.lang.CharSequence modelAuthor = null;
        java.lang.String modelAuthorContentDescription = null;
        int modelAuthorPlaceholder = 0;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelFormattedTimeStamp = null;
        boolean modelAuthorImageVisible = false;
        com.pelratra.android.kayakhotels.chat.message.MessageViewModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc covers a replaced model or a full invalidation, and the plain getters are reread
            // only then; a null model leaves these locals at null, false and 0.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (model != null) {
                        // read model.authorInitialVisible
                        modelAuthorInitialVisible = model.getAuthorInitialVisible();
                        // read model.authorInitial
                        modelAuthorInitial = model.getAuthorInitial();
                        // read model.authorImage
                        modelAuthorImage = model.getAuthorImage();
                        // read model.author
                        modelAuthor = model.getAuthor();
                        // read model.authorContentDescription
                        modelAuthorContentDescription = model.getAuthorContentDescription();
                        // read model.authorPlaceholder
                        modelAuthorPlaceholder = model.getAuthorPlaceholder();
                        // read model.authorImageVisible
                        modelAuthorImageVisible = model.getAuthorImageVisible();
                    }


            }
            // 0xd covers a message change, a new model or a full invalidation. Example: a message
            // LiveData change alone gives 0x1, and 0x1 & 0xd is 1 while 0x1 & 0xc and 0x1 & 0xe
            // are 0, so only messageTextBox is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {


                    // read model.message
                    modelMessage = ((model != null) ? model.getMessage() : null);

                    // Keeps slot 0 observing the current model's message LiveData, so its later
                    // changes arrive as localFieldId 0.
                    updateLiveDataRegistration(0, modelMessage);


                if ((dirtyFlags & 0xdL) != 0) {

                        // read model.message.getValue()
                        modelMessageGetValue = ((modelMessage != null) ? modelMessage.getValue() : null);


                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    // read model.formattedTimeStamp
                    modelFormattedTimeStamp = ((model != null) ? model.getFormattedTimeStamp() : null);

                    // Keeps slot 1 observing the current model's timestamp LiveData, so its
                    // changes arrive as localFieldId 1.
                    updateLiveDataRegistration(1, modelFormattedTimeStamp);


                if ((dirtyFlags & 0xeL) != 0) {

                        // read model.formattedTimeStamp.getValue()
                        modelFormattedTimeStampGetValue = ((modelFormattedTimeStamp != null) ? modelFormattedTimeStamp.getValue() : null);


                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, modelAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelAuthorInitial);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView1, modelAuthorInitialVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView2, modelAuthorImageVisible);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.mboundView2,
                    null,
                    modelAuthorImage,
                    modelAuthorPlaceholder,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            // The content description is set only when getBuildSdkInt() returns 4 or more.
            if(getBuildSdkInt() >= 4) {
                this.mboundView2.setContentDescription(modelAuthorContentDescription);
            }
        }
        // Only a full invalidation, such as the one in the constructor, attaches the click
        // listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.messageBoxArea.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextBox, modelMessageGetValue);
        }
        // 0xe covers a timestamp change, a new model or a full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timestamp, modelFormattedTimeStampGetValue);
        }
    }
}
