/*
 * Supplies the US region list that is used when the selected country has code "US".
 * fillRegionsList, called from the base constructor, builds one WhiskyRegion per state, district
 * or military code, pairing a localized name from the string resources with its two-letter code.
 */
package com.pelratra.android.hotel.model.whisky;

import android.content.Context;

import com.pelratra.android.checkfelix.R;

import java.util.ArrayList;

public class WhiskyUsStates extends WhiskyRegions {

    /**
     * Nothing runs after super here: the list is already filled when the base constructor returns,
     * using the res it took from context.
     */
    public WhiskyUsStates(Context context) {
        super(context);
    }

    @Override
    protected void fillRegionsList() {
        // Starts from a new list, so a second call would rebuild the entries rather than append
        // duplicates to them.
        regions = new ArrayList<WhiskyRegion>();

        // Each name is resolved through res when the object is built, so it follows the locale in
        // effect at that moment; the second argument is the fixed two-letter code, which does not
        // depend on locale.
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_AL), "AL")); // Alabama
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_AK), "AK")); // Alaska
        // The three armed-forces codes are inserted right after AK rather than grouped at the end,
        // and getRegions returns them in this position, because the list is never sorted.
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_AA), "AA")); // Armed Forces Americas
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_AE), "AE")); // Armed Forces - Europe, Middle East, and Canada
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_AP), "AP")); // Armed Forces Pacific
        // Apart from those three, the order follows full English names rather than codes: AZ comes
        // before AR because Arizona sorts before Arkansas.
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_AZ), "AZ")); // Arizona
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_AR), "AR")); // Arkansas
        // This "CA" is a state code and has no link to the country code "CA" tested in
        // WhiskyCountries; the two lists live in separate classes.
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_CA), "CA")); // California
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_CO), "CO")); // Colorado
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_CT), "CT")); // Connecticut
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_DE), "DE")); // Delaware
        // DC sits between DE and FL because District of Columbia follows Delaware by name.
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_DC), "DC")); // District of Columbia
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_FL), "FL")); // Florida
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_GA), "GA")); // Georgia
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_HI), "HI")); // Hawaii
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_ID), "ID")); // Idaho
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_IL), "IL")); // Illinois
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_IN), "IN")); // Indiana
        // IA follows IN because Iowa sorts after Indiana, even though the codes alone would put IA
        // first.
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_IA), "IA")); // Iowa
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_KS), "KS")); // Kansas
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_KY), "KY")); // Kentucky
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_LA), "LA")); // Louisiana
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_ME), "ME")); // Maine
        // ME, MD and MA keep the name order Maine, Maryland, Massachusetts, which is the reverse
        // of their code order.
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_MD), "MD")); // Maryland
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_MA), "MA")); // Massachusetts
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_MI), "MI")); // Michigan
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_MN), "MN")); // Minnesota
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_MS), "MS")); // Mississippi
        // Each new region needs both a string resource named after its code and a line here; a
        // missing resource id fails at compile time.
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_MO), "MO")); // Missouri
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_MT), "MT")); // Montana
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_NE), "NE")); // Nebraska
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_NV), "NV")); // Nevada
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_NH), "NH")); // New Hampshire
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_NJ), "NJ")); // New Jersey
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_NM), "NM")); // New Mexico
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_NY), "NY")); // New York
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_NC), "NC")); // North Carolina
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_ND), "ND")); // North Dakota
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_OH), "OH")); // Ohio
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_OK), "OK")); // Oklahoma
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_OR), "OR")); // Oregon
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_PA), "PA")); // Pennsylvania
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_RI), "RI")); // Rhode Island
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_SC), "SC")); // South Carolina
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_SD), "SD")); // South Dakota
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_TN), "TN")); // Tennessee
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_TX), "TX")); // Texas
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_UT), "UT")); // Utah
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_VT), "VT")); // Vermont
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_VA), "VA")); // Virginia
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_WA), "WA")); // Washington
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_WV), "WV")); // West Virginia
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_WI), "WI")); // Wisconsin
        // The list ends with 54 entries: 50 states, DC and three armed-forces codes.
        regions.add(new WhiskyRegion(res.getString(R.string.hotels_booking_whisky_us_state_WY), "WY")); // Wyoming


    }

}
