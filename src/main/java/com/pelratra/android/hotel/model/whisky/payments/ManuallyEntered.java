/*
 * Collects a card the user types in, plus its billing address, from views under one parent layout,
 * and returns those values through the PaymentOption getters. The constructor binds the views and
 * fills the month, year and country spinners. It then matches the region spinner and postal-code
 * keyboard to the selected country, and a listener repeats that step on each later country change.
 * Getters read the widgets when called, so they return whatever is on screen at that moment.
 * checkRequiredFields should run first to catch empty text fields.
 */
package com.pelratra.android.hotel.model.whisky.payments;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.util.SpinnerUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.common.util.ViewFinder;
import com.pelratra.android.common.view.CheckedEditText;
import com.pelratra.android.common.view.CreditCardCheckedEditText;
import com.pelratra.android.card.CardBrand;
import com.pelratra.android.hotel.HotelWhiskyValidationException;
import com.pelratra.android.hotel.model.whisky.WhiskyCountries;
import com.pelratra.android.hotel.model.whisky.WhiskyRegion;
import com.pelratra.android.hotel.model.whisky.WhiskyRegions;

import java.util.List;

import org.joda.time.LocalDateTime;

public class ManuallyEntered extends PaymentOption {

    private CheckedEditText cardNameEntry;
    private CreditCardCheckedEditText cardNumberEntry;
    private Spinner expirationMonthSpinner;
    private Spinner expirationYearSpinner;
    private CheckedEditText cvvEntry;

    private CheckedEditText streetAddressEntry;
    private CheckedEditText cityEntry;

    private Spinner countrySpinner;
    private Spinner regionSpinner;
    private CheckedEditText postalCodeEntry;

    /**
     * Keeps the region spinner and the postal-code input type in line with the country selection.
     * Both steps read the spinner's current item, so their order does not matter.
     */
    private class CountrySelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            showOrHideRegionSpinner();
            updatePostalCodeInputType();
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
            throw new UnsupportedOperationException("onNothingSelected() not supported");
        }
    }

    private static String determineSpinnerText(ViewGroup parent) {
        return parent.getContext().getString(2131429879);
    }

    public ManuallyEntered(ViewGroup parent) {
        super(R.drawable.ic_card_generic, determineSpinnerText(parent));
        final Context context = parent.getContext();
        final Resources resources = parent.getResources();

        cardNameEntry = new CheckedEditText(parent, R.id.card_name_entry);
        cardNumberEntry = new CreditCardCheckedEditText(parent, R.id.card_number_entry);
        expirationMonthSpinner = ViewFinder.getSpinner(parent, R.id.expiration_month_spinner);
        expirationYearSpinner = ViewFinder.getSpinner(parent, R.id.expiration_year_spinner);
        cvvEntry = new CheckedEditText(parent, R.id.cvv_entry);

        streetAddressEntry = new CheckedEditText(parent, R.id.street_address_entry);
        cityEntry = new CheckedEditText(parent, R.id.city_entry);
        countrySpinner = ViewFinder.getSpinner(parent, R.id.country_spinner);
        regionSpinner = ViewFinder.getSpinner(parent, R.id.region_spinner);
        postalCodeEntry = new CheckedEditText(parent, R.id.postal_code_entry);

        ArrayAdapter<CharSequence> monthsAdapter = SpinnerUtils.createAdapter(context, 2131623944);
        expirationMonthSpinner.setAdapter(monthsAdapter);
        // Months map a position to a number by adding one, so the current month is selected by
        // subtracting one. In month 3, position 2 is chosen, and getCreditCardExpirationMonth
        // later returns "3".
        expirationMonthSpinner.setSelection(new LocalDateTime().getMonthOfYear() - 1);

        ArrayAdapter<CharSequence> yearsAdapter = SpinnerUtils.createAdapter(context, 2131623945);
        expirationYearSpinner.setAdapter(yearsAdapter);
        // Starts on the second year entry. getCreditCardExpirationYear turns a position into a
        // year by a fixed offset, so the order of the year array decides which year each row
        // reports.
        expirationYearSpinner.setSelection(1);

        WhiskyCountries whiskyCountries = WhiskyCountries.getInstance(resources);
        List<WhiskyCountries.WhiskyCountry> countriesList = whiskyCountries.getCountries();
        ArrayAdapter<WhiskyCountries.WhiskyCountry> countriesAdapter = SpinnerUtils.createAdapter(context,
                countriesList);
        countrySpinner.setAdapter(countriesAdapter);
        // The default country is chosen before the listener is attached. The region and
        // postal-code state are therefore applied by the direct calls at the end, not by a
        // selection callback.
        countrySpinner.setSelection(whiskyCountries.getDefaultIndex());
        CountrySelectedListener listener = new CountrySelectedListener();
        countrySpinner.setOnItemSelectedListener(listener);
        showOrHideRegionSpinner();
        updatePostalCodeInputType();
    }

    /**
     * Rebuilds the region adapter each time a country with regions is selected, which replaces any
     * earlier region choice. Visibility doubles as the flag that getBillingRegion reads, so the
     * two must stay in step.
     */
    private void showOrHideRegionSpinner() {
        final WhiskyCountries.WhiskyCountry selectedCountry = (WhiskyCountries.WhiskyCountry) countrySpinner.getSelectedItem();
        if (selectedCountry.hasRegions()) {
            final Context context = regionSpinner.getContext();
            WhiskyRegions regions = selectedCountry.getRegions(context);
            setUpRegionsAdapter(regions);
            regionSpinner.setVisibility(View.VISIBLE);
        } else {
            regionSpinner.setVisibility(View.GONE);
        }
    }

    private void updatePostalCodeInputType() {
        WhiskyCountries.WhiskyCountry selectedCountry = (WhiskyCountries.WhiskyCountry) countrySpinner
                .getSelectedItem();
        // Only the country code "US" gets a digits-only keyboard. Every other code gets a text
        // keyboard with the postal-address variation.
        int inputType = selectedCountry.cciso2.equals("US") ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
        postalCodeEntry.getEditText().setInputType(inputType);
    }

    private void setUpRegionsAdapter(WhiskyRegions regions) {
        final Context context = regionSpinner.getContext();
        List<WhiskyRegion> regionsList = regions.getRegions();
        ArrayAdapter<WhiskyRegion> regionAdapter = SpinnerUtils.createAdapter(context, regionsList);
        regionSpinner.setAdapter(regionAdapter);
    }

    /**
     * Only the free-text fields are checked, in on-screen order, and the first empty one throws.
     * The spinners, including the optional region, are not validated here.
     */
    @Override
    public void checkRequiredFields() throws HotelWhiskyValidationException {
        check(cardNameEntry);
        check(cardNumberEntry);
        check(cvvEntry);
        check(streetAddressEntry);
        check(cityEntry);
        check(postalCodeEntry);
    }

    @Override
    public String getCreditCardName() {
        return cardNameEntry.getText();
    }

    @Override
    public String getCreditCardNumber() {
        // Strips everything but digits, so formatting typed by the user is not sent; "1234 5678"
        // becomes "12345678".
        return StringUtils.retainDigits(cardNumberEntry.getText());
    }

    @Override
    public String getCreditCardBrandId() {
        // The brand is inferred from the digits-only number rather than chosen by the user, so it
        // follows whatever number is currently typed.
        final String ccNumber = getCreditCardNumber();
        return CardBrand.fromNumber(ccNumber).getBrandId();
    }

    @Override
    public String getCreditCardExpirationMonth() {
        final int expirationMonth = expirationMonthSpinner.getSelectedItemPosition() + 1;
        return Integer.toString(expirationMonth);
    }

    @Override
    public String getCreditCardExpirationYear() {
        // The year is the position plus a fixed base, not the text shown in the row. Position 0
        // reports the base itself, and the default selection of 1 reports the year after it.
        final int expirationYear = expirationYearSpinner.getSelectedItemPosition() + 2013;
        return Integer.toString(expirationYear);
    }

    @Override
    public String getCreditCardCvv() {
        return cvvEntry.getText();
    }

    @Override
    public String getCreditCardPciId() {
        // A typed card has no stored card id to report. SavedCard returns the id held on its
        // stored card instead.
        return "";
    }

    @Override
    public String getBillingStreetAddress() {
        return streetAddressEntry.getText();
    }

    @Override
    public String getBillingCity() {
        return cityEntry.getText();
    }

    @Override
    public String getBillingCountryCode() {
        final WhiskyCountries.WhiskyCountry country = (WhiskyCountries.WhiskyCountry) countrySpinner.getSelectedItem();
        return country.cciso2;
    }

    @Override
    public String getBillingRegion() {
        String value;
        // A hidden region spinner means the selected country has no regions. Its leftover adapter
        // is ignored and an empty value is returned.
        if (regionSpinner.getVisibility() == View.VISIBLE) {
            final WhiskyRegion selectedRegion = (WhiskyRegion) regionSpinner.getSelectedItem();
            value = selectedRegion.value;
        } else {
            value = "";
        }
        return value;
    }

    @Override
    public String getBillingPostalCode() {
        return postalCodeEntry.getText();
    }

    @Override
    public boolean isSavedCard() {
        // Returns false so callers can tell this card from a stored one, while getSaveForLater
        // still reports "true" as a string.
        return false;
    }

    @Override
    public String getSaveForLater() {
        return "true";
    }

}
