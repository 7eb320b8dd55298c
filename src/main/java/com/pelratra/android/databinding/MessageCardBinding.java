/*
 * Binds a card-style message banner to a SimpleDisplayMessageItem. Plain getters supply the
 * header, link, icon visibility and movement method, and these are re-read only when the model is
 * replaced or everything is invalidated. The message body's text and visibility come from two
 * LiveData objects that are observed in local field slots 0 and 1, so a new value in either marks
 * only its own dirty bit, and the next executeBindings pass updates only the body view's text or
 * visibility. Each change path sets a bit in mDirtyFlags, and executeBindings drains those bits
 * and chooses which groups of views to touch.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.SimpleDisplayMessageItem;

public class MessageCardBinding extends SingleDisplayMessageBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three alert images carry no expressions; they are located by id into slots 5, 6
        // and 7 and passed through only to the superclass fields.
        sViewsWithIds.put(R.id.alertTop, 5);
        sViewsWithIds.put(R.id.alertBottom, 6);
        sViewsWithIds.put(R.id.alertMiddle, 7);
    }

    /**
     * Bit 0x1 is body-visibility LiveData changed, 0x2 is body-text LiveData changed, 0x4 is model
     * replaced, and 0x8 is full rebind.
     */
    private long mDirtyFlags = -1;

    private final CardView mboundView0;

    public MessageCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observer slots that updateLiveDataRegistration uses below: 0 for
        // body visibility and 1 for body text.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.header.setTag(null);
        this.link.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.messageIcon.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is needed, because every mask in executeBindings (0xc,
                // 0xd, 0xe) includes 0x8.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 38 is the binding id of the model variable
        if (38 == variableId) {
            setModel((SimpleDisplayMessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(SimpleDisplayMessageItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was passed to updateLiveDataRegistration, so the
        // slot decides which cast and handler apply.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMessageBodyVisibility((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeModelMessageBodyText((LiveData<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMessageBodyVisibility(LiveData<Integer> ModelMessageBodyVisibility, int fieldId) {
        // Field id 0 is what an observed LiveData reports when its value changes; a true return
        // tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessageBodyText(LiveData<CharSequence> ModelMessageBodyText, int fieldId) {
        if (fieldId == 0) {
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
            // The snapshot and reset happen together under the lock, so LiveData updates that
            // arrive mid-bind set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence liveDataGetValueModelMessageBodyText = null;
        java.lang.String modelHeaderText = null;
        int modelHeaderVisibility = 0;
        android.text.method.MovementMethod modelMessageBodyMovementMethod = null;
        int modelLinkVisibility = 0;
        int modelMessageIconVisibility = 0;
        java.lang.String modelLinkText = null;
        android.view.View.OnClickListener modelLinkClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelMessageBodyVisibility = null;
        java.lang.Integer liveDataGetValueModelMessageBodyVisibility = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelMessageBodyText = null;
        com.pelratra.android.streamingsearch.results.list.hotel.banner.SimpleDisplayMessageItem model = mModel;
        boolean liveDataGetValueIsNullModelMessageBodyVisibility = false;

        // 0xf is the union of all four bits. The inner masks select groups: for example, a
        // body-text change alone (0x2) passes only the 0xe test, so only the body text is re-read
        // and the header and link are left alone.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read model.linkClickListener
                    modelLinkClickListener = model.getLinkClickListener();
                    // read model.headerText
                    modelHeaderText = model.getHeaderText();
                    // read model.headerVisibility
                    modelHeaderVisibility = model.getHeaderVisibility();
                    // read model.messageBodyMovementMethod
                    modelMessageBodyMovementMethod = model.getMessageBodyMovementMethod();
                    // read model.linkVisibility
                    modelLinkVisibility = model.getLinkVisibility();
                    // read model.messageIconVisibility
                    modelMessageIconVisibility = model.getMessageIconVisibility();
                    // read model.linkText
                    modelLinkText = model.getLinkText();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.messageBodyVisibility
                        modelMessageBodyVisibility = model.getMessageBodyVisibility();
                    }
                    // Re-registers slot 0 every time the model or the full-rebind bit is set, so a
                    // replaced model's LiveData is swapped for the new one. When the model is
                    // null, a null is passed here.
                    updateLiveDataRegistration(0, modelMessageBodyVisibility);


                    if (modelMessageBodyVisibility != null) {
                        // read model.messageBodyVisibility.getValue()
                        liveDataGetValueModelMessageBodyVisibility = modelMessageBodyVisibility.getValue();
                    }


                    // read model.messageBodyVisibility.getValue() == null
                    liveDataGetValueIsNullModelMessageBodyVisibility = (liveDataGetValueModelMessageBodyVisibility) == (null);
                // The outcome is recorded only in the local snapshot, as bit 0x20 for a null value
                // and bit 0x10 otherwise; mDirtyFlags is not touched.
                if((dirtyFlags & 0xdL) != 0) {
                    if(liveDataGetValueIsNullModelMessageBodyVisibility) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.messageBodyText
                        modelMessageBodyText = model.getMessageBodyText();
                    }
                    // The same swap as slot 0, but for the body-text LiveData, so later text
                    // changes arrive through onChangeModelMessageBodyText.
                    updateLiveDataRegistration(1, modelMessageBodyText);


                    if (modelMessageBodyText != null) {
                        // read model.messageBodyText.getValue()
                        liveDataGetValueModelMessageBodyText = modelMessageBodyText.getValue();
                    }
            }
        }

        int modelMessageBodyVisibilityViewGONEModelMessageBodyVisibility = 0;
        // A missing value hides the body: a null model, a null LiveData or a LiveData that holds
        // null all give 8, which is View.GONE. A LiveData that holds 0 gives 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

                // read model.messageBodyVisibility.getValue() == null ? View.GONE : model.messageBodyVisibility.getValue()
                modelMessageBodyVisibilityViewGONEModelMessageBodyVisibility = ((liveDataGetValueIsNullModelMessageBodyVisibility) ? (8) : (liveDataGetValueModelMessageBodyVisibility.intValue()));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, modelHeaderText);
            this.header.setVisibility(modelHeaderVisibility);
            this.link.setOnClickListener(modelLinkClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link, modelLinkText);
            this.link.setVisibility(modelLinkVisibility);
            this.messageIcon.setVisibility(modelMessageIconVisibility);
            // The movement method is applied even when it is null, so replacing the model also
            // resets whatever method the previous model set.
            com.pelratra.android.appbase.binding2.TextViewBindings.setTextViewMovementMethod(this.text, modelMessageBodyMovementMethod);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null LiveData or a null model leaves the text value at null, which clears the body
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, liveDataGetValueModelMessageBodyText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The body visibility is set after the text, but the two are independent: each runs
            // only under its own mask.
            this.text.setVisibility(modelMessageBodyVisibilityViewGONEModelMessageBodyVisibility);
        }
    }
}
