/*
 * Shows a selected picture and a second clickable image for the chat input preview, both driven by
 * one PictureAttachment model. setModel sets dirty bit 0x1 and a full refresh sets 0x2.
 * executeBindings loads the picture from the model's URI and transformation when either bit is
 * set, and attaches the click listeners only on a full refresh. No LiveData is registered, so the
 * picture changes only when setModel is called again or the binding is invalidated. Clicks come
 * back through ClickListener source ids 1 and 2 and are forwarded to the model.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.kayakhotels.BindingIds;
import com.pelratra.android.kayakhotels.chat.input.PictureAttachment;
import com.pelratra.android.kayakhotels.f.callback.ClickListener;
import com.squareup.picasso.Transformation;

/**
 * Callback2 receives the clicks from both ClickListener instances below, and their source ids
 * select which model method runs.
 */
public class ChatInputPicturePreviewBindingImpl extends ChatInputPicturePreviewBinding implements ClickListener.Callback2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout mboundView0;
    private final ImageView mboundView1;
    private final ImageView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * Bits: 0x1 means the model changed, 0x2 means full refresh.
     */
    private long mDirtyFlags = -1L;


    public ChatInputPicturePreviewBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                sIncludes, sViewsWithIds));
    }

    private ChatInputPicturePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is observed, which is why onFieldChange returns false for
        // every call.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Id 1 belongs to the picture view and calls onViewImage; id 2 belongs to the second image
        // and calls onRemovePictureClicked.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Marks every binding as dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes both the listener check and the 0x3 image check, so one full refresh
                // sets everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns {@code true} if this binding has pending changes.
     */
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            setModel((PictureAttachment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable PictureAttachment Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Uri modelGetPictureUri = null;
        Transformation modelGetSelectedPictureTransformation = null;
        PictureAttachment model = mModel;

        // With a null model both locals stay null, and setImageUrl receives a null URI and a null
        // transformation.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.pictureUri
                    modelGetPictureUri = model.getPictureUri();
                    // read model.selectedPictureTransformation
                    modelGetSelectedPictureTransformation = model.getSelectedPictureTransformation();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindings.setImageUrl(this.mboundView1, null, null, null, null, null, modelGetSelectedPictureTransformation, null, null, null, modelGetPictureUri);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        PictureAttachment model = mModel;

        modelJavaLangObjectNull = (model) != (null);
        // The model is checked once before the switch; with no model neither click does anything,
        // and an unknown source id is ignored.
        if (modelJavaLangObjectNull) {

            switch(sourceId) {
                case 2: {
                    // model.onRemovePictureClicked()
                    model.onRemovePictureClicked();
                    break;
                }
                case 1: {
                    // model.onViewImage()
                    model.onViewImage();
                    break;
                }
            }
        }
    }
}
