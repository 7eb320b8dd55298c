/*
 * Binds a chat notification call-to-action card. The model's CTA message goes into the banner text
 * view, clicks on the close icon go to onDismissCTAClicked, and clicks on mboundView3 go to
 * onEnableNotificationsClicked. The constructor maps the layout's views, creates both click
 * listeners and forces a first bind through invalidateAll. setModel and the click callback share
 * mModel, and the handlers read it only when a click happens, so replacing the model never needs
 * the listeners re-attached. mDirtyFlags records what is stale, and executeBindings takes and
 * clears it under the object's lock.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.kayakhotels.BindingIds;
import com.pelratra.android.kayakhotels.KayakHotelsResources.ViewIds;
import com.pelratra.android.kayakhotels.chat.notificationcta.NotificationCtaCallbacks;
import com.pelratra.android.kayakhotels.f.callback.ClickListener;

public class ChatCtaBannerBinding extends ChatNotificationCtaMessageBinding implements ClickListener.Callback2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; bannerTitle lands in slot 4 of the five-slot
     * array built by the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.bannerTitle, 4);
    }
    // views
    private final CardView mboundView0;
    private final android.widget.TextView mboundView3;
    // listeners
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;

    public ChatCtaBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatCtaBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing observable is tracked, which is why
        // onFieldChange returns false unconditionally.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that were used to locate the bound views during mapping.
        this.bannerMessage.setTag(null);
        this.close.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 2);
        // Source ids 1 and 2 come back through _internalCallbackOnClick; id 1 is attached to close
        // and id 2 to mboundView3.
        mCallback4 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending model bit, but 0x2 matches every
                // mask in executeBindings, so nothing is skipped.
                mDirtyFlags = 0x2L;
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
            setModel((NotificationCtaCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(NotificationCtaCallbacks Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 refreshes only the message text; listeners stay as they are because they
            // read mModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change arriving during the bind
            // marks a fresh pass instead of being lost.
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.CharSequence ctaMessage = null;
        com.pelratra.android.kayakhotels.chat.notificationcta.NotificationCtaCallbacks model = mModel;

        // With a null model ctaMessage stays null and the banner text is cleared rather than left
        // stale.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.ctaMessage
                    ctaMessage = model.getCtaMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.bannerMessage, ctaMessage);
        }
        // Listeners are attached only on a full invalidation (0x2), since they do not depend on
        // which model is set.
        if ((dirtyFlags & 0x2L) != 0) {

            this.close.setOnClickListener(mCallback4);
            this.mboundView3.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.pelratra.android.kayakhotels.chat.notificationcta.NotificationCtaCallbacks model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // A null model makes either click do nothing.
        switch(sourceId) {
            case 1: {
                // model
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onDismissCTAClicked();
                }
                break;
            }
            case 2: {
                // model
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onEnableNotificationsClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
