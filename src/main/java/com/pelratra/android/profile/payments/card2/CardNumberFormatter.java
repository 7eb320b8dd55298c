/*
 * A TextWatcher that reformats a card number while it is typed, grouping digits with spaces and
 * capping the field length. afterTextChanged picks the layout from the first two characters.
 * Numbers starting with 34 or 37 get groups of 4, 6 and 5 under a 17-character limit; all others
 * get groups of four under a 19-character limit. It swaps the Editable's LengthFilter to that
 * limit, then edits the text in place. Those edits fire the watcher again, so each handler's
 * checks must leave already formatted text unchanged.
 */
package com.pelratra.android.profile.payments.card2;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

public class CardNumberFormatter implements TextWatcher {

    private final String AMERICAN_EXPRESS_PREFIX_1 = "34";
    private final String AMERICAN_EXPRESS_PREFIX_2 = "37";

    private final int OTHERS_MAX_LENGTH = 19;
    private final int AMERICAN_EXPRESS_MAX_LENGTH = 17;

    private final char SPACE = ' ';

    /**
     * Text as of the last 34/37 pass, compared with the new length to tell deletion from
     * insertion; only the 34/37 handler updates it.
     */
    private String previousText = "";

    /**
     * Replaces the first LengthFilter in the given array in place, or returns a copy with a new
     * LengthFilter appended when none exists, so the returned array always carries the new limit.
     */
    private InputFilter[] changeEditTextMaxLengthFilter(InputFilter[] filters, int maxLength) {
        boolean maxLengthFilterFound = false;

        for (int i = 0; i < filters.length; i++) {
            if (filters[i] instanceof InputFilter.LengthFilter) {
                filters[i] = new InputFilter.LengthFilter(maxLength);
                maxLengthFilterFound = true;
                break;
            }
        }

        if (!maxLengthFilterFound) {
            InputFilter[] inputFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, inputFilters, 0, filters.length);
            inputFilters[filters.length] = new InputFilter.LengthFilter(maxLength);
            return inputFilters;
        }

        return filters;
    }

    private boolean isAmericanExpress(String number) {
        return number.startsWith(AMERICAN_EXPRESS_PREFIX_1) || number.startsWith(AMERICAN_EXPRESS_PREFIX_2);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The prefix is checked on every change, so deleting a leading 3 or 7 switches the limit
        // and layout on the same pass.
        boolean isAmericanExpress = isAmericanExpress(s.toString());
        if (isAmericanExpress) {
            s.setFilters(changeEditTextMaxLengthFilter(s.getFilters(), AMERICAN_EXPRESS_MAX_LENGTH));
            handleAmericanExpressCardNumber(s);
        } else {
            s.setFilters(changeEditTextMaxLengthFilter(s.getFilters(), OTHERS_MAX_LENGTH));
            handleOtherCardNumber(s);
        }
    }

    private void handleAmericanExpressCardNumber(Editable s) {
        int previousTextLength = previousText.length();
        int currentTextLength = s.length();

        //deleting digit
        if (previousTextLength > currentTextLength) {
            // A trailing space at length 5 or 12 is a separator left by deleting the digit after
            // it, so it is removed.
            if ((s.length() == 5 || s.length() == 12) && SPACE == s.charAt(s.length() - 1)) {
                s.delete(s.length() - 1, s.length());
            }

            String[] parts = TextUtils.split(s.toString(), String.valueOf(SPACE));
            int partsCount = parts.length;

            for (int i = 0; i < partsCount; i++) {
                String part = parts[i];
                // When a group is longer than its width of 4 or 6, one character is removed at
                // index 3 or 10 respectively.
                if (i == 0 && part.length() > 4) {
                    s.delete(3, 4);
                } else if (i == 1 && part.length() > 6) {
                    s.delete(10, 11);
                }
            }
        } else {
            //adding digit
            for (int i = 0; i < s.length(); i++) {
                char currentChar = s.charAt(i);

                // Indexes 4 and 11 are the separator slots of the 4-6-5 layout; a digit found
                // there gets a space inserted before it, e.g. "37828" becomes "3782 8".
                if (i == 4) {
                    insertSpace(s, i, currentChar);
                } else if (i == 11) {
                    insertSpace(s, i, currentChar);
                } else if (!Character.isDigit(currentChar)) {
                    s.delete(i, i + 1);
                }
            }
        }

        previousText = s.toString();
    }

    private void handleOtherCardNumber(Editable s) {
        // drop a separator left at the end of a group
        if (s.length() > 0) {
            // A length divisible by five that ends in a space is a separator with no digit after
            // it: backspacing "1234 5" leaves "1234 ", which becomes "1234".
            if (s.length() % 5 == 0) {
                if (SPACE == s.charAt(s.length() - 1)) {
                    s.delete(s.length() - 1, s.length());
                }
            }
        }

        // put a separator before a digit that starts a new group of four
        if (s.length() > 0) {
            if (s.length() % 5 == 0) {
                // A digit at a length divisible by five has no separator before it: "12345"
                // becomes "1234 5". The limit of three parts caps the number of inserted spaces.
                if (Character.isDigit(s.charAt(s.length() - 1))) {
                    int partsCount = TextUtils.split(s.toString(), String.valueOf(SPACE)).length;
                    if (partsCount <= 3) {
                        InputFilter[] filters = s.getFilters();
                        // Filters are cleared for the insert so the LengthFilter cannot drop the
                        // space when the text is at its limit, then restored.
                        s.setFilters(new InputFilter[0]);
                        s.insert(s.length() - 1, String.valueOf(SPACE));
                        s.setFilters(filters);
                    }
                }
            }
        }
    }

    private void insertSpace(Editable s, int position, char charToInsertSpaceBefore) {
        if (Character.isDigit(charToInsertSpaceBefore)) {
            // Counts space-separated groups so that no space is added once three groups already
            // exist.
            int partsCount = TextUtils.split(s.toString(), String.valueOf(SPACE)).length;
            if (partsCount <= 3) {
                InputFilter[] filters = s.getFilters();
                s.setFilters(new InputFilter[0]);
                s.insert(position, String.valueOf(SPACE));
                s.setFilters(filters);
            }
        }
    }

}
