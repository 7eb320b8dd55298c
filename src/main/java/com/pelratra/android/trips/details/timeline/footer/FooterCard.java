/*
 * Defines what every timeline footer card must supply: a localized title, a Spanned message, and
 * whether its buttons are hidden.
 */
package com.pelratra.android.trips.details.timeline.footer;

import android.content.Context;
import android.text.Spanned;

import com.pelratra.android.trips.details.timeline.items.ListItem;

public abstract class FooterCard extends ListItem {

    public abstract Spanned getCardMessage(Context context);

    public abstract String getCardTitle(Context context);

    public abstract boolean shouldHideButtons();

}
