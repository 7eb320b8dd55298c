/*
 * Checks card form input on the device and shows or clears each field's error. Text fields go
 * through TextInputErrors, while the expiry check toggles a separate TextView because month and
 * year come from Spinners. Every method returns true when its input passes. Each call also updates
 * its own field, so all of them must run for every error to appear; joining them with && would
 * stop at the first failure and leave later fields unmarked.
 */
package com.pelratra.android.profile.payments.card2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.TextInputErrors;
import com.pelratra.android.whisky.api.WhiskyBinCheckResponse;

import java.time.LocalDate;
import java.time.YearMonth;

public class CardFormValidator {

    private CardFormValidator() {
    }

    /**
     * Returns false so a failed check both marks the field and reports "invalid" in one statement.
     */
    private static boolean setError(TextInputLayout view, int errorMessageRes) {
        TextInputErrors.setError(view, errorMessageRes);
        return false;
    }

    private static boolean clearError(TextInputLayout view) {
        TextInputErrors.clearError(view);
        return true;
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, so a name of only spaces passes this
     * check.
     */
    public static boolean validateName(TextInputLayout inputLayoutNameOnCard, String nameOnCard) {
        if (TextUtils.isEmpty(nameOnCard)) {
            return setError(inputLayoutNameOnCard, R.string.PAYMENT_METHODS_ERROR_NAME_MISSING);
        } else {
            return clearError(inputLayoutNameOnCard);
        }
    }

    /**
     * A non-empty number passes only with a successful bin check response; a null response, such
     * as one not yet received, counts as invalid.
     */
    public static boolean validateNumber(TextInputLayout inputLayoutCardNumber, String cardNumber, WhiskyBinCheckResponse binCheckResponse) {
        if (TextUtils.isEmpty(cardNumber)) {
            return setError(inputLayoutCardNumber, R.string.PAYMENT_METHODS_ERROR_CARD_MISSING);
        } else if (binCheckResponse != null && binCheckResponse.isSuccess()) {
            return clearError(inputLayoutCardNumber);
        } else {
            return setError(inputLayoutCardNumber, R.string.PAYMENT_METHODS_ERROR_CARD_INVALID);
        }
    }

    public static boolean validateExpiration(Spinner month, Spinner year, TextView expirationError) {
        LocalDate currentDate = LocalDate.now();
        // The month is the spinner position plus one, so position 0 is month 1, and the year is
        // the selected item's text, which must parse as an integer or parseInt throws. The card
        // counts as expired only once today is after the last day of that month, so it stays valid
        // through the whole expiry month.
        if (currentDate.isAfter(YearMonth.of(Integer.parseInt(year.getSelectedItem().toString()), month.getSelectedItemPosition() + 1).atEndOfMonth())) {
            expirationError.setVisibility(View.VISIBLE);
            return false;
        } else {
            expirationError.setVisibility(View.GONE);
            return true;
        }
    }

    public static boolean validateStreet1(TextInputLayout inputLayoutStreet1, String street1) {
        if (TextUtils.isEmpty(street1)) {
            return setError(inputLayoutStreet1, R.string.PAYMENT_METHODS_ERROR_STREET_MISSING);
        } else if (street1.trim().length() < 3) {
            return setError(inputLayoutStreet1, R.string.PAYMENT_METHODS_ERROR_STREET_TOO_SHORT);
        } else {
            return clearError(inputLayoutStreet1);
        }
    }

    public static boolean validateCity(TextInputLayout inputLayoutCity, String city) {
        if (TextUtils.isEmpty(city)) {
            return setError(inputLayoutCity, R.string.PAYMENT_METHODS_ERROR_CITY_MISSING);
        } else {
            return clearError(inputLayoutCity);
        }
    }

    public static boolean validatePostalCode(TextInputLayout inputLayoutPostalCode, String postalCode) {
        if (TextUtils.isEmpty(postalCode)) {
            return setError(inputLayoutPostalCode, R.string.PAYMENT_METHODS_ERROR_POSTCODE_MISSING);
        } else {
            return clearError(inputLayoutPostalCode);
        }
    }

}
