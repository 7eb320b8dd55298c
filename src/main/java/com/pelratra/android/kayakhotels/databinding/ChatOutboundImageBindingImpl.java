/*
 * Concrete binding for an outbound chat image message. It loads the model's attachment image with
 * its placeholder and transformation, shows a timestamp/delivery-status text fed by LiveData,
 * sends root clicks to messageClicked and sets the model's long-click listener on the root. Three
 * dirty bits drive executeBindings: 0x1 when the timestamp LiveData changes, 0x2 when setModel is
 * called, and 0x4 on full invalidation. onFieldChange sets 0x1 from the observer registered in
 * slot 0, and setModel sets 0x2. executeBindings then reads the model once and updates only the
 * views whose bits are set.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelratra.android.kayakhotels.BindingIds;
import com.pelratra.android.kayakhotels.KayakHotelsResources.ViewIds;
import com.pelratra.android.kayakhotels.chat.messages2.ChatMessageContent;
import com.pelratra.android.kayakhotels.f.callback.ClickListener;

public class ChatOutboundImageBindingImpl extends ChatOutboundImageBinding implements ClickListener.Callback2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // messageBoxArea and authorImage are found by id into slots 3 and 4 and receive no bound
        // values here.
        sViewsWithIds.put(ViewIds.messageBoxArea, 3);
        sViewsWithIds.put(ViewIds.authorImage, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback3;

    public ChatOutboundImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatOutboundImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 of updateLiveDataRegistration holds the timestamp LiveData.
        super(bindingComponent, root, 1
            , (CardView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the three bound views have their lookup tags cleared.
        this.messageImageBox.setTag(null);
        this.timestampDeliveryStatus.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 1);
        // invalidateAll sets 0x4, which falls inside every mask in executeBindings, so the first
        // pass sets the image, the text and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            // 0x2 reloads the image, long-click listener and content description, and also
            // re-reads the timestamp LiveData, because mask 0x7 includes it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is unchecked; slot 0 is registered only with the timestamp LiveData in
                // executeBindings.
                return onChangeModelFormattedTimeStampDeliveryStatus((LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFormattedTimeStampDeliveryStatus(LiveData<java.lang.CharSequence> ModelFormattedTimeStampDeliveryStatus, int fieldId) {
        // Only a whole-object (_all) notification marks 0x1, which refreshes just the timestamp
        // text, not the image.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        android.view.View.OnLongClickListener modelLongClickListener = null;
        com.squareup.picasso.Transformation modelAttachmentTransformation = null;
        LiveData<java.lang.CharSequence> modelFormattedTimeStampDeliveryStatus = null;
        java.lang.CharSequence modelFormattedTimeStampDeliveryStatusGetValue = null;
        com.pelratra.android.kayakhotels.chat.messages2.ChatMessageContent model = mModel;
        int modelAttachmentPlaceholderResource = 0;
        java.lang.String modelAttachmentUrl = null;

        // Example: a new timestamp value gives dirtyFlags 0x1. 0x1 & 0x6 is 0, so the image block
        // is skipped, while 0x1 & 0x7 re-reads the LiveData and resets the text.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (model != null) {
                        // read model.longClickListener
                        modelLongClickListener = model.getLongClickListener();
                        // read model.attachmentTransformation
                        modelAttachmentTransformation = model.getAttachmentTransformation();
                        // read model.attachmentUrl
                        modelAttachmentUrl = model.getAttachmentUrl();
                        // read model.attachmentPlaceholderResource
                        modelAttachmentPlaceholderResource = model.getAttachmentPlaceholderResource();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (model != null) {
                        // read model.formattedTimeStampDeliveryStatus
                        modelFormattedTimeStampDeliveryStatus = model.getFormattedTimeStampDeliveryStatus();
                    }
                    // Re-registers slot 0 on every pass, so a new model's LiveData replaces the
                    // previous one; passing null clears the registration.
                    updateLiveDataRegistration(0, modelFormattedTimeStampDeliveryStatus);


                    if (modelFormattedTimeStampDeliveryStatus != null) {
                        // read model.formattedTimeStampDeliveryStatus.getValue()
                        modelFormattedTimeStampDeliveryStatusGetValue = modelFormattedTimeStampDeliveryStatus.getValue();
                    }
            }
        }
        // The click listener is attached only on full invalidation, since it reads mModel at click
        // time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setOnLongClickListener(modelLongClickListener);
            android.widget.ImageView view = this.messageImageBox;

            // Only the URL, placeholder resource and transformation are passed, and the other
            // arguments are null. With a null model the URL is null and the placeholder is 0.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(view,  modelAttachmentUrl,  null,  modelAttachmentPlaceholderResource,  null,  null,  modelAttachmentTransformation,  null,  null,  null,  null);

            // Guarded by the build SDK level; the attachment URL is used as the image's content
            // description.
            if (getBuildSdkInt() >= 4) {
                this.messageImageBox.setContentDescription(modelAttachmentUrl);
            }
        }
        // A null model, a null LiveData or a null value all set the timestamp text to null.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.timestampDeliveryStatus, modelFormattedTimeStampDeliveryStatusGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.pelratra.android.kayakhotels.chat.messages2.ChatMessageContent model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // model != null
        modelJavaLangObjectNull = (model) != (null);
        // There is a single listener, so sourceId is not checked; a click with no model does
        // nothing.
        if (modelJavaLangObjectNull) {

            model.messageClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.formattedTimeStampDeliveryStatus
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
