/*
 * Binds a hotel review score-chart view model to a layout of text views plus a recycler view of
 * score bars. The model is read through plain getters and nothing is observed, so the views change
 * only after setModel or invalidateAll marks the binding dirty and executeBindings runs. Each pass
 * copies the rating, maximum score, evaluation, description, score list and chart visibility from
 * the model to the views in one step.
 */
package com.pelratra.android.databinding;

import android.view.View;

public class HotelReviewsBindingImpl extends StayDetailsReviewsScoreChartBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bits: 0x1 model, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public HotelReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six entries: the root at 0 and the five views handed to the superclass
        // at 1 to 5; no includes or id-only views are needed.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HotelReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because no value is observed; this is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.avgScore.setTag(null);
        this.description.setTag(null);
        this.evaluation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reviewsScoreBars.setTag(null);
        this.scoreMax.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass write every view, with empty values if no
        // model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, and 0x1 marks the model; the single mask 0x3 in
            // executeBindings covers both.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 38 is the only variable id accepted; any other id returns false.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreChartViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Setting the model dirties every view, because a single bit covers all six values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
            // Copying and clearing under the lock keeps a setModel during the pass from being
            // lost; it sets a new bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreChartViewModel Model = mModel;
        // These defaults stand when the model is null: null text and list values, and visibility
        // 0, which is View.VISIBLE.
        int modelReviewChartVisibility = 0;
        java.lang.String evaluationStringValue = null;
        java.lang.String modelScoreMax = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelScores = null;
        java.lang.String modelRating = null;
        java.lang.String modelDescription = null;

        // Either bit means all six values are re-read, since the model has no finer-grained bits.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the null locals pass through unchanged to the text adapters
                // and to bindAdapterItems.
                if (Model != null) {
                    // read Model.evaluation
                    evaluationStringValue = Model.getEvaluation();
                    // read Model.description
                    modelDescription = Model.getDescription();
                    // read Model.scores
                    modelScores = Model.getScores();
                    // read Model.rating
                    modelRating = Model.getRating();
                    // read Model.scoreMax
                    modelScoreMax = Model.getScoreMax();
                    // read Model.reviewChartVisibility
                    modelReviewChartVisibility = Model.getReviewChartVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avgScore, modelRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.evaluation, evaluationStringValue);
            // The score-bar list's visibility comes from the model rather than from whether the
            // score list is empty.
            this.reviewsScoreBars.setVisibility(modelReviewChartVisibility);
            // The third argument is passed as null here.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.reviewsScoreBars, modelScores, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreMax, modelScoreMax);
        }
    }
}
