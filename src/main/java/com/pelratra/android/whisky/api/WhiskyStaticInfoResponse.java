/*
 * Holds the static reference data from the API: a list of WhiskyCountry entries and six string
 * lists. Each string list is stored under a form-field key such as billing_city or cc_name, and
 * the Java field names call these lists validation regexes. Gson fills the final fields after
 * calling the private no-arg constructor. For parceling, the lists are written in a fixed sequence
 * and read back in that same sequence, with each country handled by WhiskyCountry's own Parcelable
 * code.
 */
package com.pelratra.android.whisky.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WhiskyStaticInfoResponse implements Parcelable {

    @SerializedName("countries")
    private final List<WhiskyCountry> countries;

    /**
     * The JSON keys name form fields, not the Java fields. For example, billing_city fills
     * validateCityRegex and shortPhone_n fills validateShortPhoneRegex.
     */
    @SerializedName("billing_city")
    private final List<String> validateCityRegex;
    @SerializedName("billing_streetaddress1")
    private final List<String> validateStreet1Regex;
    @SerializedName("cc_name")
    private final List<String> validateCardOwnerNameRegex;
    @SerializedName("firstName_n")
    private final List<String> validateTravelerFirstNameRegex;
    @SerializedName("lastName_n")
    private final List<String> validateTravelerLastNameRegex;
    @SerializedName("shortPhone_n")
    private final List<String> validateShortPhoneRegex;

    /**
     * These getters return the stored lists themselves, so a caller that modifies one changes the
     * list held by this response.
     */
    public List<WhiskyCountry> getCountries() {
        return countries;
    }

    public List<String> getValidateCardOwnerNameRegex() {
        return validateCardOwnerNameRegex;
    }

    public List<String> getValidateCityRegex() {
        return validateCityRegex;
    }

    public List<String> getValidateShortPhoneRegex() {
        return validateShortPhoneRegex;
    }

    public List<String> getValidateStreet1Regex() {
        return validateStreet1Regex;
    }

    public List<String> getValidateTravelerFirstNameRegex() {
        return validateTravelerFirstNameRegex;
    }

    public List<String> getValidateTravelerLastNameRegex() {
        return validateTravelerLastNameRegex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList hands each element to WhiskyCountry.writeToParcel. A null list is written
        // as a -1 length and comes back null from createTypedArrayList.
        dest.writeTypedList(this.countries);
        // The six string lists follow in a fixed order that the Parcel constructor mirrors.
        // Swapping two lines here would swap which lists end up in which fields on the reading
        // side.
        dest.writeStringList(this.validateCityRegex);
        dest.writeStringList(this.validateStreet1Regex);
        dest.writeStringList(this.validateCardOwnerNameRegex);
        dest.writeStringList(this.validateTravelerFirstNameRegex);
        dest.writeStringList(this.validateTravelerLastNameRegex);
        dest.writeStringList(this.validateShortPhoneRegex);
    }

    /**
     * Only Gson uses this constructor. Any key absent from the JSON leaves its list null, so each
     * getter can return null.
     */
    private WhiskyStaticInfoResponse() {
        countries = null;
        validateCityRegex = null;
        validateStreet1Regex = null;
        validateCardOwnerNameRegex = null;
        validateTravelerFirstNameRegex = null;
        validateTravelerLastNameRegex = null;
        validateShortPhoneRegex = null;
    }

    private WhiskyStaticInfoResponse(Parcel in) {
        // WhiskyCountry.CREATOR rebuilds each element through WhiskyCountry(Parcel).
        countries = in.createTypedArrayList(WhiskyCountry.CREATOR);
        validateCityRegex = in.createStringArrayList();
        validateStreet1Regex = in.createStringArrayList();
        validateCardOwnerNameRegex = in.createStringArrayList();
        validateTravelerFirstNameRegex = in.createStringArrayList();
        validateTravelerLastNameRegex = in.createStringArrayList();
        validateShortPhoneRegex = in.createStringArrayList();
    }

    public static final Parcelable.Creator<WhiskyStaticInfoResponse> CREATOR = new Parcelable.Creator<WhiskyStaticInfoResponse>() {
        @Override
        public WhiskyStaticInfoResponse createFromParcel(Parcel source) {
            return new WhiskyStaticInfoResponse(source);
        }

        @Override
        public WhiskyStaticInfoResponse[] newArray(int size) {
            return new WhiskyStaticInfoResponse[size];
        }
    };
}
