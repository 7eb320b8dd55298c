/*
 * Base for rows that show a list of explanation cards at a given height, identified by that
 * height.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import com.pelratra.android.trips.models.summaries.ExplanationCard;

import java.util.List;

public abstract class CardListItem extends AbstractTripsItem {

    private final List<ExplanationCard> cards;
    private int height;

    CardListItem(List<ExplanationCard> cards, int height) {
        this.cards = cards;
        this.height = height;
    }

    public List<ExplanationCard> getCards() {
        return cards;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String getItemId() {
        // The ID is the height as text, so changing it with setHeight makes the diff treat the row
        // as a new item; subclasses append their own suffix.
        return String.valueOf(height);
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
