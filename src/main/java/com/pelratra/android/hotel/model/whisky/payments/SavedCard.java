/*
 * Presents a card already stored for the user. Card and billing values come from the
 * HotelWhiskyCreditCard given to the constructor, and only the CVV is read from a view. The
 * constructor also writes the card's name and address into preview TextViews under the given
 * parent. Its spinner row shows an icon chosen by the card's brand and the stored number.
 */
package com.pelratra.android.hotel.model.whisky.payments;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.util.ViewFinder;
import com.pelratra.android.common.view.CheckedEditText;
import com.pelratra.android.card.CardBrand;
import com.pelratra.android.hotel.HotelWhiskyValidationException;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyCreditCard;

public class SavedCard extends PaymentOption {

    private HotelWhiskyCreditCard card;

    private TextView cardNamePreview;
    private TextView streetAddressPreview;
    private TextView addressSummaryPreview;
    private CheckedEditText cvvEntry;

    public SavedCard(HotelWhiskyCreditCard card, ViewGroup parent) {
        // The spinner label is the stored number as it is, while getCreditCardNumber returns a
        // bullet-masked form of it.
        super(determineSpinnerImageId(card), card.number);
        this.card = card;
        cardNamePreview = ViewFinder.getTextView(parent, R.id.card_name_preview);
        cardNamePreview.setText(this.card.name);
        streetAddressPreview = ViewFinder.getTextView(parent, R.id.street_address_preview);
        streetAddressPreview.setText(this.card.address);
        addressSummaryPreview = ViewFinder.getTextView(parent, R.id.address_summary_preview);
        // City, state and postal code are passed to one string resource as format arguments, in
        // that order.
        addressSummaryPreview.setText(parent.getContext().getString(2131429878,
                this.card.city, this.card.state, this.card.postalCode));
        cvvEntry = new CheckedEditText(parent, R.id.saved_card_cvv_entry);
    }

    private static int determineSpinnerImageId(HotelWhiskyCreditCard card) {
        CardBrand brand = CardBrand.fromBrandId(card.brandId);
        return brand.getDrawableId();
    }

    @Override
    public void checkRequiredFields() throws HotelWhiskyValidationException {
        // Only the CVV is typed for a stored card, so it is the only field checked.
        check(cvvEntry);
    }

    @Override
    public String getCreditCardName() {
        return card.name;
    }

    @Override
    public String getCreditCardNumber() {
        final String hiddenNumbers = "************";
        final String bulletNumbers = "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022";
        // Swaps a run of twelve asterisks for three groups of four bullets, so "************1234"
        // becomes "•••• •••• ••••1234". A number without that exact run is returned unchanged.
        return card.number.replace(hiddenNumbers, bulletNumbers);
    }

    @Override
    public String getCreditCardBrandId() {
        return card.brandId;
    }

    @Override
    public String getCreditCardExpirationMonth() {
        int month = card.expirationMonth;
        return Integer.toString(month);
    }

    @Override
    public String getCreditCardExpirationYear() {
        int year = card.expirationYear;
        return Integer.toString(year);
    }

    @Override
    public String getCreditCardCvv() {
        return cvvEntry.getText().toString();
    }

    @Override
    public String getCreditCardPciId() {
        // Unlike ManuallyEntered, a stored card carries this id, and it is returned as held on the
        // card.
        return card.pciCCid;
    }

    @Override
    public String getBillingStreetAddress() {
        return card.address;
    }

    @Override
    public String getBillingCity() {
        return card.city;
    }

    @Override
    public String getBillingCountryCode() {
        return card.countryCode;
    }

    @Override
    public String getBillingRegion() {
        // The card's state field serves as the billing region for a stored card.
        return card.state;
    }

    @Override
    public String getBillingPostalCode() {
        return card.postalCode;
    }

    @Override
    public boolean isSavedCard() {
        return true;
    }

    @Override
    public String getSaveForLater() {
        return "true";
    }
}
