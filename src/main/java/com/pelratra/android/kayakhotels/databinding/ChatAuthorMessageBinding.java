/*
 * Binds an AutomatedMessageItem to an inbound chat row: author name, initial, avatar image with
 * placeholder and content description, message text with its movement method, and a timestamp that
 * arrives through LiveData. setModel and invalidateAll set bits in mDirtyFlags and call
 * requestRebind, and a change in the observed timestamp LiveData sets its own bit through
 * onFieldChange. executeBindings then takes and clears those bits under the lock and refreshes
 * only the views whose bits are set. The bits are 0x1 for a timestamp value change, 0x2 for a
 * replaced model and 0x4 for a full invalidation.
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
import com.pelratra.android.kayakhotels.chat.message.AutomatedMessageItem;

public class ChatAuthorMessageBinding extends ChatInboundAutomatedMessageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings: authorImage goes to slot 6 and
     * messageBoxArea to slot 7, which are the slots the superclass constructor call reads them
     * from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(KayakHotelsResources.ViewIds.authorImage, 6);
        sViewsWithIds.put(KayakHotelsResources.ViewIds.messageBoxArea, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    /**
     * Pending-change bits, guarded by synchronized(this); the constructor's invalidateAll call
     * replaces the starting -1 with 0x4.
     */
    private long mDirtyFlags = -1;

    public ChatAuthorMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, indices 0 to 7, and the private constructor
        // unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatAuthorMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the formatted timestamp LiveData
        // handled in onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
        );
        // The bound views in slots 0 to 5 have their tags reset, while the two views found by id
        // in slots 6 and 7 are left alone.
        this.author.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.messageTextBox.setTag(null);
        this.timestamp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 falls inside both masks that executeBindings
            // checks (0x6 and 0x7), so the other bits would add nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while any bit is set, that is, until executeBindings has consumed the latest
        // changes.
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
        // Only BR.model is accepted, and any other id returns false without changing anything; a
        // non-null value of another type fails the cast.
        if (BR.model == variableId) {
            setModel((AutomatedMessageItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AutomatedMessageItem Model) {
        // Bit 0x2 makes the next pass reread every model getter and re-register slot 0, because
        // the new model may hold a different timestamp LiveData.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, so any other id returns false.
            case 0 :
                return onChangeModelFormattedTimeStamp((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFormattedTimeStamp(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ModelFormattedTimeStamp, int fieldId) {
        // Only fieldId BR._all sets bit 0x1, and returning true tells the caller that a rebind is
        // needed.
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
            // Reading and clearing the bits together means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelFormattedTimeStamp = null;
        boolean modelAuthorInitialVisible = false;
        java.lang.CharSequence modelFormattedTimeStampGetValue = null;
        android.text.method.MovementMethod modelLinkMovementMethod1 = null;
        java.lang.String modelAuthorImage = null;
        java.lang.CharSequence modelMessage = null;
        boolean modelAuthorImageVisible = false;
        java.lang.String modelAuthor = null;
        java.lang.String modelAuthorContentDescription = null;
        int modelAuthorPlaceholder = 0;
        java.lang.String modelAuthorInitial = null;
        // The model is read once into a local; with a null model every local stays null, false or
        // 0, and those values are still written to the views.
        com.pelratra.android.kayakhotels.chat.message.AutomatedMessageItem model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: after only a timestamp change the flags are 0x1, and 0x1 & 0x6 is 0, so
            // these getters are skipped and the author views keep their current values.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (model != null) {
                        // read model.authorImageVisible
                        modelAuthorImageVisible = model.getAuthorImageVisible();
                        // read model.author
                        modelAuthor = model.getAuthor();
                        // read model.message
                        modelMessage = model.getMessage();
                        // read model.authorInitialVisible
                        modelAuthorInitialVisible = model.getAuthorInitialVisible();
                        // read model.authorImage
                        modelAuthorImage = model.getAuthorImage();
                        // read model.authorInitial
                        modelAuthorInitial = model.getAuthorInitial();
                        // read model.authorPlaceholder
                        modelAuthorPlaceholder = model.getAuthorPlaceholder();
                        // read model.authorContentDescription
                        modelAuthorContentDescription = model.getAuthorContentDescription();
                        // read model.linkMovementMethod
                        modelLinkMovementMethod1 = model.getLinkMovementMethod();
                    }


            }


                // read model.formattedTimeStamp
                modelFormattedTimeStamp = ((model != null) ? model.getFormattedTimeStamp() : null);

                // Runs on every pass, so after a model swap slot 0 observes the new model's
                // timestamp LiveData and its later changes come back through onFieldChange.
                updateLiveDataRegistration(0, modelFormattedTimeStamp);


            if ((dirtyFlags & 0x7L) != 0) {

                    // read model.formattedTimeStamp.getValue()
                    modelFormattedTimeStampGetValue = ((modelFormattedTimeStamp != null) ? modelFormattedTimeStamp.getValue() : null);


            }
        }
        // Views filled straight from model getters are refreshed only when the model is replaced
        // (0x2) or on a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, modelAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelAuthorInitial);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView1, modelAuthorInitialVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView2, modelAuthorImageVisible);
            // Passes the author image string and the placeholder; every other argument is null.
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
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextBox, modelMessage);
            com.pelratra.android.appbase.binding2.TextViewBindings.setTextViewMovementMethod(this.messageTextBox, modelLinkMovementMethod1);
            // The content description is applied only when getBuildSdkInt() returns 4 or more.
            if(getBuildSdkInt() >= 4) {
                this.mboundView2.setContentDescription(modelAuthorContentDescription);
            }
        }
        // Any dirty bit rewrites the timestamp, including a model change, so a new model's current
        // value is shown in the same pass.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timestamp, modelFormattedTimeStampGetValue);
        }
    }
}
