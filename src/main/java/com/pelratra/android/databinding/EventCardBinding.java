/*
 * Fills an event card from a VestigoDebugProductionLogViewModel: the event name and its
 * visibility, the event type and its colour, and a click listener on the card's inner layout. The
 * model is never observed, so the card refreshes only after setViewModel or invalidateAll. Either
 * call sets a dirty bit and requests a rebind. executeBindings then reads every getter once and
 * writes all five view properties together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.setting.vestigo.VestigoDebugProductionLogViewModel;

public class EventCardBinding extends DebugVestigoProductionLogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CardView mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    // dirty bits: 0x1 = viewModel changed, 0x2 = full rebind requested
    private long mDirtyFlags = -1L;

    public EventCardBinding(DataBindingComponent bindingComponent, View root) {
        // Four tagged views: 0 is the card root, 1 the inner ConstraintLayout, 2 the event type
        // text and 3 the event name text; the super constructor takes index 3 before index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EventCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is registered for observation, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.eventName.setTag(null);
        this.eventType.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.setting.vestigo.VestigoDebugProductionLogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(VestigoDebugProductionLogViewModel ViewModel) {
        // No updateRegistration here, so later property changes on the model do not reach the
        // views until setViewModel or invalidateAll is called again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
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
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: null texts, visibility 0 (View.VISIBLE),
        // colour id 0 and no click listener, so a null model clears the card's text and click
        // handling.
        int viewModelEventTypeColor = 0;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        java.lang.CharSequence viewModelEventName = null;
        int viewModelEventNameVisibility = 0;
        java.lang.CharSequence viewModelEventType = null;
        com.pelratra.android.setting.vestigo.VestigoDebugProductionLogViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // Getters are read only for a non-null model; otherwise the defaults above are
                // written.
                if (viewModel != null) {
                    // read viewModel.eventTypeColor
                    viewModelEventTypeColor = viewModel.getEventTypeColor();
                    // read viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getOnClickListener();
                    // read viewModel.eventName
                    viewModelEventName = viewModel.getEventName();
                    // read viewModel.eventNameVisibility
                    viewModelEventNameVisibility = viewModel.getEventNameVisibility();
                    // read viewModel.eventType
                    viewModelEventType = viewModel.getEventType();
                }
        }
        // Any dirty bit rewrites all five properties at once; no single field is updated alone.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventName, viewModelEventName);
            this.eventName.setVisibility(viewModelEventNameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventType, viewModelEventType);
            // The colour value goes through ViewBindings.setTextColorId and is 0 when the model is
            // null.
            ViewBindings.setTextColorId(this.eventType, viewModelEventTypeColor);
            // The listener goes on the inner layout at index 1, not on the CardView root.
            this.mboundView1.setOnClickListener(viewModelOnClickListener);
        }
    }
}
