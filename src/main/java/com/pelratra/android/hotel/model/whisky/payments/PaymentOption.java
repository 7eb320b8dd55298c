/*
 * Base type for one entry in the payment selector. Each subclass supplies the card and billing
 * values the checkout reads, and this class holds the icon resource id and label the adapter
 * draws. Subclasses validate through the protected check helpers, which throw
 * HotelWhiskyValidationException carrying the first empty EditText.
 */
package com.pelratra.android.hotel.model.whisky.payments;

import android.widget.EditText;

import com.pelratra.android.common.view.CheckedEditText;
import com.pelratra.android.hotel.HotelWhiskyValidationException;

public abstract class PaymentOption {

    /**
     * Passed straight to setBackgroundResource by the adapter. A value of zero or less hides the
     * icon.
     */
    protected final int spinnerImageId;
    protected final String spinnerText;

    protected PaymentOption(int spinnerImageId, String spinnerText) {
        this.spinnerImageId = spinnerImageId;
        this.spinnerText = spinnerText;
    }

    /**
     * Throws on the first missing value, so callers should run it before reading the getters.
     */
    public abstract void checkRequiredFields() throws HotelWhiskyValidationException;

    public abstract String getCreditCardName();

    public abstract String getCreditCardNumber();

    public abstract String getCreditCardBrandId();

    public abstract String getCreditCardExpirationMonth();

    public abstract String getCreditCardExpirationYear();

    public abstract String getCreditCardCvv();

    public abstract String getCreditCardPciId(); // pciCCid

    public abstract String getBillingStreetAddress();

    public abstract String getBillingCity();

    public abstract String getBillingCountryCode();

    public abstract String getBillingRegion();

    public abstract String getBillingPostalCode();

    public abstract boolean isSavedCard();

    public abstract String getSaveForLater();

    public int getSpinnerImageId() {
        return spinnerImageId;
    }

    public String getSpinnerText() {
        return spinnerText;
    }

    protected static void check(CheckedEditText checked) throws HotelWhiskyValidationException {
        final EditText editText = checked.getEditText();
        check(editText);
    }

    /**
     * Reads the field's text when called. An empty string fails, and the exception carries the
     * EditText so the caller can point at that field.
     */
    protected static void check(EditText editText) throws HotelWhiskyValidationException {
        final String text = editText.getText().toString();
        if (text == null || text.isEmpty()) {
            throw new HotelWhiskyValidationException(editText);
        }
    }


}
