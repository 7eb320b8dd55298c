/*
 * Reads resources through the app's own helpers rather than bare Resources: StringUtils for an
 * image span, the LocalizedStrings taken from Koin for a plural, and MarkerIconStyles built on a
 * set-up FrontDoorActivity for the map pin layouts.
 */
package com.pelratra.android.core.util;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.appbase.ui.component.styles.MarkerIconStyles;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Values resources as the app's own code reads them: a string whose argument becomes an image, a plural through
 * the app's localized strings, and the map pin layouts that a themed activity's theme names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class AppResourcesTest {

    @Test
    public void stringArgumentBecomesTheImageSpan() {
        // Going by the asserts below, the string's argument becomes one spanned character after
        // the text "Tap ".
        Spanned text = (Spanned) StringUtils.replaceArgumentWithDrawable(RuntimeEnvironment.getApplication(),
                R.string.PRICE_ALERTS_EMPTY_CARD_DESCRIPTION, R.drawable.ic_heart_empty_price_alerts);

        Object[] spans = text.getSpans(0, text.length(), Object.class);
        // Exactly one span of any type: the image, with no other markup left in the text.
        assertEquals(1, spans.length);
        int start = text.getSpanStart(spans[0]);
        // The span covers one character: e.g. start 4, right after "Tap ", and end 5.
        assertEquals(1, text.getSpanEnd(spans[0]) - start);
        assertEquals("Tap ", text.subSequence(0, start).toString());
        assertEquals(Spanned.SPAN_INCLUSIVE_INCLUSIVE, text.getSpanFlags(spans[0]));
    }

    @Test
    public void pluralPicksTheFormForTheCount() {
        // Taken from Koin as the app's code gets it, so the plural is read through the same
        // localized strings.
        LocalizedStrings strings = KoinJavaComponent.get(LocalizedStrings.class);

        // The count goes in twice: once to choose the plural form, once as the format argument.
        assertEquals("1 offer", strings.getQuantityString(R.plurals.CAR_MAP_PIN_OFFERS_COUNT, 1, 1));
        assertEquals("3 offers", strings.getQuantityString(R.plurals.CAR_MAP_PIN_OFFERS_COUNT, 3, 3));
    }

    @Test
    public void themedActivityNamesTheMapPins() {
        // A set-up FrontDoorActivity supplies the theme that MarkerIconStyles is built on.
        FrontDoorActivity activity = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();

        MarkerIconStyles.Resources pins = new MarkerIconStyles(activity).getResources();

        assertEquals(R.layout.map_pin_selected, pins.getSelectedPinResId());
        assertEquals(R.layout.map_pin_unselected, pins.getUnselectedPinResId());
    }
}
