/*
 * Fills an inline flight ad card from a ResultListItem: title, subtitle, two prices with
 * subtitles, a payment-fee disclaimer, a logo image and a click handler on the ad content. Setting
 * the model sets a dirty bit and asks for a rebind. executeBindings then reads every value from
 * the model in one pass and writes all of them to the views together. Clicks go through a reusable
 * AdClickListener that holds the current model and forwards to its onAdClicked. Changes inside the
 * model are not observed, so the card changes only when a model is set again or invalidateAll
 * runs.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.streamingsearch.results.list.flight.ResultListItem;

public class FlightAdBinding extends StreamingSearchFlightsResultsKnInlineAdBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final CardView mboundView0;
    // listeners
    private AdClickListener adClickListener;

    public FlightAdBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills ten slots. Slot 0 is the root CardView, and slots 1 to 9 are the child
        // views passed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FlightAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matters: slot 1 is adContent, 2 thumbnail, 3 title, 4 subtitle, 5
        // firstPrice, 6 firstPriceSubtitle, 7 secondPriceSubtitle, 8 secondPrice and 9 the
        // disclaimer, matching the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[9]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[8]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings found each view by its tag; the tags are cleared now that the views are held
        // in fields.
        this.adContent.setTag(null);
        this.firstPrice.setTag(null);
        this.firstPriceSubtitle.setTag(null);
        this.francePaymentFeeDisclaimer.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.secondPrice.setTag(null);
        this.secondPriceSubtitle.setTag(null);
        this.subtitle.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass writes every view, using default values when
        // no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x2 alone still passes the 0x3 mask, so a full
                // rebind follows either way.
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
        // Only variable id 38 is accepted and routed to setModel; any other id returns false.
        if (38 == variableId) {
            setModel((ResultListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ResultListItem Model) {
        // The field is written before the flag is set, so the pass that sees the bit also reads
        // the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so property changes inside the model do not start a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a model set during this pass raises a
        // new bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.list.flight.ResultListItem model = mModel;
        java.lang.CharSequence modelSecondPriceSubtitleText = null;
        java.lang.CharSequence modelFirstPriceSubtitleText = null;
        java.lang.String modelLogoUrl = null;
        boolean modelSecondPriceVisible = false;
        java.lang.CharSequence modelSecondPriceText = null;
        boolean modelFirstPriceSubtitleVisible = false;
        java.lang.CharSequence modelSubtitle = null;
        java.lang.String modelLogoDescription = null;
        java.lang.CharSequence modelFirstPriceText = null;
        AdClickListener modelAdClickAndComModelAdClickListener = null;
        java.lang.CharSequence modelTitle = null;
        boolean modelSecondPriceSubtitleVisible = false;
        boolean modelFirstPriceVisible = false;
        boolean modelFrancePaymentFeeDisclaimerVisible = false;

        // With a null model every local keeps its default: null texts, false visibility flags and
        // a null click listener.
        if ((dirtyFlags & 0x3L) != 0) {

                // The shared listener is created once on first use and then reused; setValue swaps
                // in the current model.
                if (model != null) {
                    // read model.firstPriceSubtitleVisible
                    modelFirstPriceSubtitleVisible = model.getFirstPriceSubtitleVisible();
                    // read model.francePaymentFeeDisclaimerVisible
                    modelFrancePaymentFeeDisclaimerVisible = model.getFrancePaymentFeeDisclaimerVisible();
                    // read model.secondPriceSubtitleText
                    modelSecondPriceSubtitleText = model.getSecondPriceSubtitleText();
                    // read model.logoUrl
                    modelLogoUrl = model.getLogoUrl();
                    // read model.firstPriceText
                    modelFirstPriceText = model.getFirstPriceText();
                    // read model.secondPriceSubtitleVisible
                    modelSecondPriceSubtitleVisible = model.getSecondPriceSubtitleVisible();
                    // read model.secondPriceText
                    modelSecondPriceText = model.getSecondPriceText();
                    // read model.firstPriceVisible
                    modelFirstPriceVisible = model.getFirstPriceVisible();
                    // read model.logoDescription
                    modelLogoDescription = model.getLogoDescription();
                    // read model.secondPriceVisible
                    modelSecondPriceVisible = model.getSecondPriceVisible();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model::onAdClicked
                    modelAdClickAndComModelAdClickListener = (((adClickListener == null) ? (adClickListener = new AdClickListener()) : adClickListener)).setValue(model);
                    // read model.subtitle
                    modelSubtitle = model.getSubtitle();
                    // read model.firstPriceSubtitleText
                    modelFirstPriceSubtitleText = model.getFirstPriceSubtitleText();
                }
        }
        // Every view is written whenever either bit is set; there is no per-property masking
        // because all values come from the one model.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the listener is null, so any earlier click handler is removed from
            // adContent.
            this.adContent.setOnClickListener(modelAdClickAndComModelAdClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstPrice, modelFirstPriceText);
            // Each visibility line passes a boolean read from the model and is paired with the
            // text line for the same view, so text and visibility always change together.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.firstPrice, modelFirstPriceVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstPriceSubtitle, modelFirstPriceSubtitleText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.firstPriceSubtitle, modelFirstPriceSubtitleVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.francePaymentFeeDisclaimer, modelFrancePaymentFeeDisclaimerVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondPrice, modelSecondPriceText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.secondPrice, modelSecondPriceVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondPriceSubtitle, modelSecondPriceSubtitleText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.secondPriceSubtitle, modelSecondPriceSubtitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelSubtitle);
            // Only the logo URL is passed; the nine further arguments of setImageUrl are null
            // here.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.thumbnail, modelLogoUrl
                , null
                , null
                , null
                , null
                , null
                , null
                , null
                , null
                , null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
            // The content description is set only when the build SDK int is at least 4; below that
            // the logo description is ignored.
            if (getBuildSdkInt() >= 4) {
                this.thumbnail.setContentDescription(modelLogoDescription);
            }
        }
    }
    /**
     * Bridges a view click to the model: it holds one ResultListItem and passes the clicked view
     * to its onAdClicked.
     */
    public static class AdClickListener implements android.view.View.OnClickListener {
        /**
         * Set by setValue before the listener is attached, and updated in place on each rebind.
         */
        private com.pelratra.android.streamingsearch.results.list.flight.ResultListItem value;
        @Override
        public void onClick(android.view.View arg0) { 
            // The click is forwarded as-is, with the clicked view as the only argument.
            value.onAdClicked( arg0);
        }
        /**
         * It returns null for a null model, so the binding attaches no listener instead of one
         * that would call through a null reference.
         */
        public AdClickListener setValue(com.pelratra.android.streamingsearch.results.list.flight.ResultListItem value) { 
            this.value = value; 
            return value == null ? null : this; 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
