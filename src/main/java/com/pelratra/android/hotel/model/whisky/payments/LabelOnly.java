/*
 * Placeholder payment option that carries only spinner text and icon 0. checkRequiredFields
 * accepts it without checks, but every card and billing getter throws NoSelectionMadeException
 * with the same message id and the stored spinner. A booking that reaches those getters while this
 * option is selected therefore fails at the first field it reads.
 */
package com.pelratra.android.hotel.model.whisky.payments;

import android.widget.Spinner;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.hotel.HotelWhiskyValidationException;
import com.pelratra.android.hotel.model.whisky.NoSelectionMadeException;

public class LabelOnly extends PaymentOption {

    /**
     * Kept only to pass to each NoSelectionMadeException.
     */
    private Spinner spinner;

    public LabelOnly(String spinnerText, Spinner spinner) {
        super(0, spinnerText);
        this.spinner = spinner;
    }

    /**
     * Accepts without checks; the missing selection is reported later, when a getter is called.
     */
    @Override
    public void checkRequiredFields() throws HotelWhiskyValidationException {
        
    }

    @Override
    public String getCreditCardName() {
        // Each of the fourteen getters repeats this throw, so changing the message means changing
        // all of them.
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public String getCreditCardNumber() {
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public String getCreditCardBrandId() {
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public String getCreditCardExpirationMonth() {
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public String getCreditCardExpirationYear() {
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public String getCreditCardCvv() {
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public String getCreditCardPciId() {
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public String getBillingStreetAddress() {
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public String getBillingCity() {
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public String getBillingCountryCode() {
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public String getBillingRegion() {
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public String getBillingPostalCode() {
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public boolean isSavedCard() {
        // Even the boolean query throws instead of returning false, so callers cannot ask this
        // option whether it holds a saved card.
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }

    @Override
    public String getSaveForLater() {
        throw new NoSelectionMadeException(R.string.whisky_invalid_selection_scanned_card_short, spinner);
    }
    
}
