/*
 * Fills the explanation card views from an ExplanationCard using a dirty-flag scheme. setCard
 * stores the card, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under a lock, reads the title, icon id, explanation
 * and horizon flag from the card, and pushes them into the four views. mDirtyFlags is shared
 * between the setters and executeBindings, and each access is guarded by synchronizing on this.
 */
package com.pelratra.android.tripsbase.explanationcard;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.tripsbase.BindingIds;
import com.pelratra.android.tripsbase.ResourceIds;

public class ExplanationCardBindingImpl extends ExplanationCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the guideline to slot 5 of the bindings array, which matches the cast of
        // bindings[5] in the private constructor.
        sViewsWithIds.put(ResourceIds.id.horizonGuideline, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ExplanationCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has six slots, indices 0 to 5, matching the indices the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ExplanationCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.cardExplanationText.setTag(null);
        this.cardImage.setTag(null);
        this.cardTitle.setTag(null);
        this.horizonLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full binding so the views are filled even before any card is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces any pending bits with the
                // full-rebind bit 0x2, which the 0x3 mask in executeBindings still catches.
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
        // Only the card variable id is accepted. Any other id returns false, so the caller can
        // tell that the variable was not set.
        if (BindingIds.card == variableId) {
            setCard((com.pelratra.android.trips.models.summaries.ExplanationCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCard(com.pelratra.android.trips.models.summaries.ExplanationCard Card) {
        this.mCard = Card;
        synchronized(this) {
            // mCard is written outside the lock, so executeBindings reads whichever card is
            // current when it runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.card);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String cardCardTitle = null;
        int cardCardIconId = 0;
        java.lang.CharSequence cardCardExplanation = null;
        boolean cardShouldHideHorizonBackground = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock, so a setCard that arrives after this point
            // sets a new bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.pelratra.android.trips.models.summaries.ExplanationCard card = mCard;
        // Either bit, 0x1 for the card or 0x2 for a full rebind, causes all four values to be
        // re-read. With a null card the defaults stay in place: null texts, icon id 0 and false
        // for hiding.
        if ((dirtyFlags & 0x3L) != 0) {



                if (card != null) {
                    // read card.shouldHideHorizonBackground
                    cardShouldHideHorizonBackground = card.shouldHideHorizonBackground();
                    // read card.cardTitle
                    cardCardTitle = card.getCardTitle();
                    // read card.cardIconId
                    cardCardIconId = card.getCardIconId();
                    // read card.cardExplanation
                    cardCardExplanation = card.getCardExplanation();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when a flag was set, so a pass with no pending change leaves the views
            // untouched.
            TextViewBindingAdapter.setText(this.cardExplanationText, cardCardExplanation);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.cardImage, cardCardIconId);
            TextViewBindingAdapter.setText(this.cardTitle, cardCardTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewGone(this.horizonLayout, cardShouldHideHorizonBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): null
    flag mapping end*/
}
