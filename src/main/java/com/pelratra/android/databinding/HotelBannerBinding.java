/*
 * Binds a HotelCmaBanner to a frame holding one text view, setting the banner text and its
 * movement method. Unlike bindings that only hold their variable, this one observes its model.
 * setModel registers the model in local-field slot 0, and a change notification covering all of
 * the model's properties marks the binding dirty, so the text is rebuilt on the next pass. The
 * banner text is built from the root view's Context on each bind.
 */
package com.pelratra.android.databinding;

import android.text.SpannableStringBuilder;
import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.HotelCmaBanner;

public class HotelBannerBinding extends LayoutHotelDealsDisclaimerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout container;
    // 0x1: model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public HotelBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HotelBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, slot 0, which setModel fills; bannerText sits in slot
        // 1 of the two-slot mapped array and the frame in slot 0.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.bannerText.setTag(null);
        this.container = ((FrameLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 rather than OR-ing it in folds a pending 0x1 into the same full
            // rebind.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong type throws ClassCastException in
        // the cast.
        if (38 == variableId) {
            setModel((HotelCmaBanner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(HotelCmaBanner Model) {
        // Registers this binding as a listener on the new model in slot 0 and drops the listener
        // on the previous model; passing null just removes the registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((HotelCmaBanner) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(HotelCmaBanner Model, int fieldId) {
        // field id 0 means every property of the model changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed; a change to one
            // specific property returns false and leaves the view as it is.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change notification arriving
            // mid-bind sets new bits for a later pass.
            mDirtyFlags = 0x0L;
        }
        // These null defaults stay in place when the model is null, which clears the text and
        // removes the movement method.
        SpannableStringBuilder modelBannerText = null;
        MovementMethod modelMovementMethod = null;
        HotelCmaBanner model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                    if (model != null) {
                        // read model.getBannerText(rootContext)
                        modelBannerText = model.getBannerText(getRoot().getContext());
                        // read model.getMovementMethod()
                        modelMovementMethod = model.getMovementMethod();
                    }

                // Text and movement method are always set together, so a rebind never pairs text
                // from one model with the movement method of another.
                TextViewBindingAdapter.setText(this.bannerText, modelBannerText);
                TextViewBindings.setTextViewMovementMethod(this.bannerText, modelMovementMethod);
        }
    }
}
