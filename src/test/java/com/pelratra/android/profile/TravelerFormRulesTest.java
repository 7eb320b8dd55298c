package com.pelratra.android.profile;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.text.SpannableString;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.appbase.ui.NameCharacterFilter;
import com.pelratra.android.appbase.ui.NameInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The traveler form's name rules: the first name takes letters and spaces, the middle and last names letters,
 * dashes and apostrophes; typed text is cut before the first character that is not allowed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class TravelerFormRulesTest {

    @Test
    public void firstNameKeepsLettersAndSpacesOnly() {
        InputFilter firstName = new NameCharacterFilter();
        assertEquals("Anna Maria", typed(firstName, "Anna Maria"));
        assertEquals("Ann", typed(firstName, "Ann3"));
        assertEquals("A", typed(firstName, "A1b2"));
        assertEquals("Mary", typed(firstName, "Mary-Ann"));
        // text handed on from its second character keeps what stands before the first bad one
        assertEquals("nn", firstName.filter("Ann3", 1, 4, new SpannableString(""), 0, 0).toString());
    }

    @Test
    public void lastNameKeepsDashesAndApostrophes() {
        InputFilter lastName = new NameInputFilter();
        assertEquals("O'Brien-Smith", typed(lastName, "O'Brien-Smith"));
        assertEquals("Berger", typed(lastName, "Berger 2"));
        assertEquals("Berger", lastName.filter("xBerger 2", 1, 9, new SpannableString(""), 0, 0).toString());
    }

    /** What the field holds after the text is typed into an empty field with the filter on. */
    private static String typed(InputFilter filter, String text) {
        CharSequence result = filter.filter(text, 0, text.length(), new SpannableString(""), 0, 0);
        return (result == null ? text : result).toString();
    }
}
