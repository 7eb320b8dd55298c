/*
 * Maps status codes for a card form onto error messages on the matching field's TextInputLayout.
 * Each validate method switches on the code. A code it lists sets that field's error text through
 * TextInputErrors, and any other code clears that field's error. Calling every method with one
 * code therefore flags only the field whose case matches and clears the rest. The return value is
 * true when an error was shown, the reverse of CardFormValidator, which returns true when a field
 * is valid.
 */
package com.pelratra.android.profile.payments.card2;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.TextInputErrors;

public class CardErrorValidator {

    private CardErrorValidator() {
    }

    /**
     * Returns true so a validator can set the error and report "error shown" in one return
     * statement.
     */
    private static boolean setError(TextInputLayout view, int errorMessageRes) {
        TextInputErrors.setError(view, errorMessageRes);
        return true;
    }

    /**
     * Public, unlike setError; the false result means no error is displayed on the field after the
     * call.
     */
    public static boolean clearError(TextInputLayout view) {
        TextInputErrors.clearError(view);
        return false;
    }


    /**
     * Switching on a String calls its hashCode, so a null statusCode throws NullPointerException;
     * any code not listed falls to default and clears the field.
     */
    public static boolean validateNumber(TextInputLayout inputLayoutCardNumber, String statusCode) {
        switch (statusCode) {
            case "CC_UI_MISSING_CARD_NUMBER":
                return setError(inputLayoutCardNumber, R.string.PAYMENT_METHODS_ERROR_CARD_MISSING);
            case "CC_UI_INVALID_CARD_NUMBER":
                return setError(inputLayoutCardNumber, R.string.PAYMENT_METHODS_ERROR_CARD_INVALID);
            default:
                return clearError(inputLayoutCardNumber);
        }
    }

    public static boolean validateName(TextInputLayout inputLayoutNameOnCard, String statusCode) {
        switch (statusCode) {
            case "CC_UI_MISSING_NAME_ON_CARD":
                return setError(inputLayoutNameOnCard, R.string.PAYMENT_METHODS_ERROR_NAME_MISSING);
            case "CC_UI_INVALID_NAME_ON_CARD":
                return setError(inputLayoutNameOnCard, R.string.PAYMENT_METHODS_ERROR_NAME_INVALID);
            default:
                return clearError(inputLayoutNameOnCard);
        }
    }

    /**
     * Only a missing street is reported here; unlike CardFormValidator.validateStreet1, there is
     * no too-short or invalid case.
     */
    public static boolean validateStreet1(TextInputLayout inputLayoutStreet1, String statusCode) {
        switch (statusCode) {
            case "CC_UI_MISSING_STREET_ADDRESS":
                return setError(inputLayoutStreet1, R.string.PAYMENT_METHODS_ERROR_STREET_MISSING);
            default:
                return clearError(inputLayoutStreet1);
        }
    }

    public static boolean validateCity(TextInputLayout inputLayoutCity, String statusCode) {
        switch (statusCode) {
            case "CC_UI_MISSING_CITY":
                return setError(inputLayoutCity, R.string.PAYMENT_METHODS_ERROR_CITY_MISSING);
            default:
                return clearError(inputLayoutCity);
        }
    }

    /**
     * Missing and invalid postal codes get separate messages, and every other code clears the
     * field.
     */
    public static boolean validatePostalCode(TextInputLayout inputLayoutPostalCode, String statusCode) {
        switch (statusCode) {
            case "CC_UI_MISSING_POSTAL_CODE":
                return setError(inputLayoutPostalCode, R.string.PAYMENT_METHODS_ERROR_POSTCODE_MISSING);
            case "CC_UI_INVALID_POSTAL_CODE":
                return setError(inputLayoutPostalCode, R.string.PAYMENT_METHODS_ERROR_POSTCODE_INVALID);
            default:
                return clearError(inputLayoutPostalCode);
        }
    }

}
