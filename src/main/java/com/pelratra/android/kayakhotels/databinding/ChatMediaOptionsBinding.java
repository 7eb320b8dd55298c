/*
 * Binds MediaActions to a media options layout. The root LinearLayout's visibility follows the
 * model's mediaLayoutVisible LiveData, and its two TextViews forward clicks to onTakePhotoClicked
 * and onBrowseLibraryClicked. Both listeners are built once in the constructor and reach the model
 * through _internalCallbackOnClick, which switches on the source id each listener was built with.
 * The dirty bits are 0x1 for a visibility value change, 0x2 for a replaced model and 0x4 for a
 * full invalidation.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.kayakhotels.BR;
import com.pelratra.android.kayakhotels.chat.media.MediaActions;
import com.pelratra.android.kayakhotels.f.callback.ClickListener;

public class ChatMediaOptionsBinding extends UploadMediaLayoutBinding implements ClickListener.Callback2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id, so all three slots hold tagged bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Source id 2, attached to mboundView2 for browsing the library; mCallback9 has source id 1
     * and is attached to mboundView1 for taking a photo.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Pending-change bits, guarded by synchronized(this); invalidateAll replaces the starting -1
     * with 0x4.
     */
    private long mDirtyFlags = -1;

    public ChatMediaOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2 hold the root LinearLayout and the two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatMediaOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the visibility LiveData; the superclass receives
        // no view arguments.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.pelratra.android.kayakhotels.f.callback.ClickListener(this, 2);
        mCallback9 = new com.pelratra.android.kayakhotels.f.callback.ClickListener(this, 1);
        // Both listeners exist before the first pass, which attaches them because invalidateAll
        // sets 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is enough because 0x4 lies inside both masks used in executeBindings, 0x7
            // and 0x4.
            mDirtyFlags = 0x4L;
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
        if (BR.model == variableId) {
            // Only BR.model is accepted and other ids return false; a value of another type fails
            // the cast.
            setModel((MediaActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable MediaActions Model) {
        // Bit 0x2 re-registers slot 0 on the new model's LiveData and reapplies visibility. The
        // listeners are left as they are, because they read mModel at click time.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids match the ClickListener constructors: 1 for take photo and 2 for browse library.
        // Any other id does nothing, and so does a click while no model is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.pelratra.android.kayakhotels.chat.media.MediaActions model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onTakePhotoClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.pelratra.android.kayakhotels.chat.media.MediaActions model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onBrowseLibraryClicked();
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMediaLayoutVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMediaLayoutVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelMediaLayoutVisible, int fieldId) {
        // Only fieldId BR._all sets bit 0x1 and returns true.
        if (fieldId == BR._all) {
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
            // Reading and clearing the bits under the lock means changes made during the pass
            // start a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> modelMediaLayoutVisible = null;
        java.lang.Boolean modelMediaLayoutVisibleGetValue = null;
        com.pelratra.android.kayakhotels.chat.media.MediaActions model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // read model.mediaLayoutVisible
                modelMediaLayoutVisible = ((model != null) ? model.getMediaLayoutVisible() : null);

                // Keeps slot 0 observing the current model's LiveData; with a null model, null is
                // passed here.
                updateLiveDataRegistration(0, modelMediaLayoutVisible);


            if ((dirtyFlags & 0x7L) != 0) {

                    // read model.mediaLayoutVisible.getValue()
                    modelMediaLayoutVisibleGetValue = ((modelMediaLayoutVisible != null) ? modelMediaLayoutVisible.getValue() : null);


            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value is null when there is no model or the LiveData holds no value yet, and it
            // is passed on as it is.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, modelMediaLayoutVisibleGetValue);
        }
        // Example: a visibility change alone gives 0x1, and 0x1 & 0x7 is 1, so visibility is
        // reapplied above; 0x1 & 0x4 is 0, so the listeners are not set again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback9);
            this.mboundView2.setOnClickListener(mCallback10);
        }
    }
}
