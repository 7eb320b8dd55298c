/*
 * Payment option backed by Google Wallet. The constructor finds the preview views in the parent
 * layout and wires taps on the switch-card frame to the activity. setMaskedWallet fills those
 * previews from the masked wallet, and the booking getters later read card and billing data from
 * the full wallet passed to setFullWallet. clearWallets drops both wallets, and the getters cannot
 * be used again until a full wallet is set.
 */
package com.pelratra.android.hotel.model.whisky.payments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.wallet.Address;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.ProxyCard;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.util.ViewFinder;
import com.pelratra.android.card.CardBrand;
import com.pelratra.android.hotel.GoogleWalletFragmentActivity;
import com.pelratra.android.hotel.HotelWhiskyValidationException;

import java.math.BigDecimal;

public class GoogleWallet extends PaymentOption {

    public static final BigDecimal PAYMENT_LIMIT = new BigDecimal("1800.00");
    private TextView cardSummaryPreview;
    private TextView cardNamePreview;
    private TextView streetAddressPreview;
    private TextView addressSummaryPreview;
    private FrameLayout switchWalletCardTrigger;
    private final GoogleWalletFragmentActivity activity;

    /**
     * compareTo ignores scale, so 1800 and 1800.00 both pass while 1800.01 does not; a null cost
     * throws.
     */
    public static boolean withinPaymentLimit(BigDecimal cost) {
        return cost.compareTo(PAYMENT_LIMIT) <= 0;
    }

    /**
     * Forwards each tap on the switch-card frame to the activity method.
     */
    private class SwitchWalletCardTriggerListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            activity.switchMaskedWalletCardIfClientReady();
        }

    }

    /**
     * The views are looked up in parent, not in the activity, so parent must be the layout that
     * holds the wallet preview ids.
     */
    public GoogleWallet(GoogleWalletFragmentActivity activity, ViewGroup parent) {
        super(R.drawable.ic_card_google, determineSpinnerText(parent));
        this.activity = activity;

        cardSummaryPreview = ViewFinder.getTextView(parent, R.id.details_purchase_google_wallet_card_summary);
        cardNamePreview = ViewFinder.getTextView(parent, R.id.details_purchase_google_wallet_card_name);
        streetAddressPreview = ViewFinder.getTextView(parent, R.id.details_purchase_google_wallet_address_line_1);
        addressSummaryPreview = ViewFinder.getTextView(parent, R.id.details_purchase_google_wallet_address_summary);
        
        switchWalletCardTrigger = ViewFinder.getFrameLayout(parent, R.id.details_purchase_google_wallet_switch_payment_card);
        switchWalletCardTrigger.setOnClickListener(new SwitchWalletCardTriggerListener());
    }

    /**
     * Static because it runs inside the super call, before any instance field is set.
     */
    private static String determineSpinnerText(ViewGroup parent) {
        return parent.getContext().getString(R.string.hotels_booking_google_wallet);
    }

    public String getCardSummaryPreview() {
        return cardSummaryPreview.getText().toString();
    }

    private MaskedWallet maskedWallet;
    private FullWallet fullWallet;

    public void setMaskedWallet(MaskedWallet maskedWallet) {
        this.maskedWallet = maskedWallet;

        // Only the first payment description is shown; the address summary below is formatted from
        // city, state and postal code through a string resource.
        this.cardSummaryPreview.setText(maskedWallet.getPaymentDescriptions()[0]);
        this.cardNamePreview.setText(maskedWallet.getBillingAddress().getName());
        this.streetAddressPreview.setText(maskedWallet.getBillingAddress().getAddress1());

        String city = maskedWallet.getBillingAddress().getCity();
        String region = maskedWallet.getBillingAddress().getState();
        String postalCode = maskedWallet.getBillingAddress().getPostalCode();

        String addressSummary = activity.getString(R.string.google_wallet_address_summary_format, city, region, postalCode);
        this.addressSummaryPreview.setText(addressSummary);
    }

    public void setFullWallet(FullWallet fullWallet) {
        this.fullWallet = fullWallet;
    }

    /**
     * Only the wallet references are cleared; the preview text views keep what setMaskedWallet
     * last wrote.
     */
    public void clearWallets() {
        this.maskedWallet = null;
        this.fullWallet = null;
    }

    /**
     * No checks are made; the getters read the wallet data as it is.
     */
    @Override
    public void checkRequiredFields() throws HotelWhiskyValidationException {
    }

    /**
     * This getter and the card and billing getters below dereference fullWallet, so setFullWallet
     * must run first; after clearWallets they throw NullPointerException.
     */
    @Override
    public String getCreditCardName() {
        Address billingAddress = fullWallet.getBillingAddress();
        return billingAddress.getName();
    }

    @Override
    public String getCreditCardNumber() {
        ProxyCard proxyCard = fullWallet.getProxyCard();
        return proxyCard.getPan();
    }

    @Override
    public String getCreditCardBrandId() {
        // Returns the MC brand id for every wallet card, whatever the card underneath.
        return CardBrand.MC.getBrandId();
    }

    @Override
    public String getCreditCardExpirationMonth() {
        ProxyCard proxyCard = fullWallet.getProxyCard();
        int expirationMonth = proxyCard.getExpirationMonth();
        // The month is not padded: a month of 3 gives "3", not "03".
        return Integer.toString(expirationMonth);
    }

    @Override
    public String getCreditCardExpirationYear() {
        ProxyCard proxyCard = fullWallet.getProxyCard();
        int expirationYear = proxyCard.getExpirationYear();
        return Integer.toString(expirationYear);
    }

    @Override
    public String getCreditCardCvv() {
        ProxyCard proxyCard = fullWallet.getProxyCard();
        return proxyCard.getCvn();
    }

    @Override
    public String getCreditCardPciId() {
        return "";
    }

    @Override
    public String getBillingStreetAddress() {
        Address billingAddress = fullWallet.getBillingAddress();
        return billingAddress.getAddress1();
    }

    @Override
    public String getBillingCity() {
        Address billingAddress = fullWallet.getBillingAddress();
        return billingAddress.getCity();
    }

    @Override
    public String getBillingCountryCode() {
        Address billingAddress = fullWallet.getBillingAddress();
        return billingAddress.getCountryCode();
    }

    @Override
    public String getBillingRegion() {
        Address billingAddress = fullWallet.getBillingAddress();
        return billingAddress.getState();
    }

    @Override
    public String getBillingPostalCode() {
        Address billingAddress = fullWallet.getBillingAddress();
        return billingAddress.getPostalCode();
    }

    /**
     * Wallet cards are never reported as saved, and getSaveForLater returns the string "false" to
     * match.
     */
    @Override
    public boolean isSavedCard() {
        return false;
    }

    @Override
    public String getSaveForLater() {
        return "false";
    }

}
