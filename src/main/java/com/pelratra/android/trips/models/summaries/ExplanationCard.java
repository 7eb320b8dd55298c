/*
 * Immutable adapter item for an explanation card, holding a title, HTML explanation text, a
 * tracking label, an icon resource id and a flag for hiding the horizon background. Cards are made
 * either directly through the constructor or through the nested ExplanationCardBuilder. The
 * builder's setters chain, and build() copies the builder's current values into a new card.
 */
package com.pelratra.android.trips.models.summaries;

import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.tripsbase.BindingIds;
import com.pelratra.android.tripsbase.ResourceIds;

@SuppressWarnings("unused")
public class ExplanationCard implements AdapterItem {

    private final String cardTitle;
    private final String cardExplanation;
    private final String cardTrackLabel;
    private final int cardIconId;
    private final boolean shouldHideHorizonBackground;

    public ExplanationCard(String cardTitle, String cardExplanation, String cardTrackLabel, int cardIconId, boolean shouldHideHorizonBackground) {
        this.cardTitle = cardTitle;
        this.cardExplanation = cardExplanation;
        this.cardTrackLabel = cardTrackLabel;
        this.cardIconId = cardIconId;
        this.shouldHideHorizonBackground = shouldHideHorizonBackground;
    }

    /**
     * Pairs the explanation-card layout resource with the card binding id, and returns a new
     * generator on every call.
     */
    @Override
    public BindingGenerator getBindingGenerator() {
        return new BindingGenerator(ResourceIds.layout.trips_adapter_explanation_card_layout, BindingIds.card);
    }

    /**
     * The explanation is stored as raw HTML and converted with StringUtils.fromHtml on every call,
     * so the converted text is never cached.
     */
    public CharSequence getCardExplanation() {
        return StringUtils.fromHtml(cardExplanation);
    }

    public int getCardIconId() {
        return cardIconId;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getTrackerLabel() {
        return cardTrackLabel;
    }

    public boolean shouldHideHorizonBackground() {
        return shouldHideHorizonBackground;
    }

    /**
     * Values left unset keep Java defaults: null strings, icon id 0 and a false background flag.
     * build() can be called more than once, and each call gives a separate card holding the
     * builder's values at that moment.
     */
    public static final class ExplanationCardBuilder {

        private String cardTitle;
        private String cardExplanation;
        private String cardTrackLabel;
        private int cardIconId;
        private boolean shouldHideHorizonBackground;

        public static ExplanationCardBuilder Builder() {
            return new ExplanationCardBuilder();
        }

        public ExplanationCard build() {
            return new ExplanationCard(cardTitle, cardExplanation, cardTrackLabel, cardIconId, shouldHideHorizonBackground);
        }

        public ExplanationCardBuilder cardExplanation(String cardExplanation) {
            this.cardExplanation = cardExplanation;
            return this;
        }

        public ExplanationCardBuilder cardIconId(int cardIconId) {
            this.cardIconId = cardIconId;
            return this;
        }

        public ExplanationCardBuilder cardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
            return this;
        }

        public ExplanationCardBuilder cardTrackLabel(String cardTrackLabel) {
            this.cardTrackLabel = cardTrackLabel;
            return this;
        }

        /**
         * Takes no argument and only ever sets the flag to true, so the only way to build a card
         * with false is to not call this method.
         */
        public ExplanationCardBuilder shouldHideHorizonBackground() {
            this.shouldHideHorizonBackground = true;
            return this;
        }

    }
}
