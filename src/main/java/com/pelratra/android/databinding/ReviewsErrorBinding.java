/*
 * Holds a StayDetailsReviewErrorItem and pushes its values into the error row when a rebind runs.
 * setModel, or setVariable with id 38, stores the item, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then copies the message text, the action text, the action's visibility and its
 * click listener onto the views. Nothing is observed, so later changes inside the item reach the
 * views only after the item is set again or everything is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel;

/**
 * Binding for stay_details_reviews_error_message_item: the error message, the retry action and its
 * visibility, from a StayDetailsReviewErrorItem.
 */
public class ReviewsErrorBinding extends StayReviewsErrorMessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.errorAction, 1);
        sViewsWithIds.put(R.id.errorText, 2);
        sViewsWithIds.put(R.id.exclamation, 3);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ReviewsErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the action, message and exclamation views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReviewsErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because the item is read directly and never observed.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies in the 0x3 mask, so the first pass after construction binds the item, or
            // the defaults when there is none.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (38 == variableId) {
            setModel((StayResultDetailsReviewsViewModel.StayDetailsReviewErrorItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable StayResultDetailsReviewsViewModel.StayDetailsReviewErrorItem model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field or LiveData is registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StayResultDetailsReviewsViewModel.StayDetailsReviewErrorItem model = mModel;
        // These defaults apply when no item is set: no listener, and the action hidden with
        // View.GONE.
        int errorMessage = 0;
        int actionText = 0;
        int actionVisibility = View.GONE;
        View.OnClickListener retryAction = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                errorMessage = model.getErrorMessage();
                actionText = model.getActionText();
                actionVisibility = model.getActionVisibility();
                retryAction = model.getRetryAction();
            }
            if (model != null) {
                // Message and action text are ints passed to setText(int), so the item supplies
                // string resource ids. With no item, the two texts are left as they were, and only
                // the action's visibility and listener are reset.
                this.errorText.setText(errorMessage);
                this.errorAction.setText(actionText);
            }
            // The item's value goes straight to setVisibility, so it has to be one of
            // View.VISIBLE, View.INVISIBLE or View.GONE.
            this.errorAction.setVisibility(actionVisibility);
            // A null listener here replaces any retry action bound for a previous item.
            this.errorAction.setOnClickListener(retryAction);
        }
    }
}
