/*
 * Models a traveler profile with names, contact data, gender, birth date, a preferred flag and
 * loyalty data, created through the nested builder, Gson or a Parcel. Instances are immutable
 * except for loyaltyProgramNumbers, a program-code to account-number map that
 * addLoyaltyProgramNumber and removeLoyaltyProgram edit in place. To change any other field, a
 * caller takes builder(), which starts from this traveler's values, adjusts them and calls
 * build(). The new instance shares the same list and map objects rather than copies of them. The
 * parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.pelratra.android.trips.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Models the Traveler object managed by the Trip Account functionalities.
 */
public class AccountTraveler implements Parcelable {
    public static final Parcelable.Creator<AccountTraveler> CREATOR = new Parcelable.Creator<AccountTraveler>() {

        @Override
        public AccountTraveler createFromParcel(Parcel source) {
            return new AccountTraveler(source);
        }

        @Override
        public AccountTraveler[] newArray(int size) {
            return new AccountTraveler[size];
        }
    };

    @SerializedName("emailAddress")
    private final String emailAddress;
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("lastName")
    private final String lastName;
    /**
     * Full program objects. equals and hashCode look only at this list's size, never at its
     * entries.
     */
    @SerializedName("loyaltyPrograms")
    private final List<AccountLoyaltyProgram> loyaltyPrograms;
    /**
     * Keyed by program code with the account number as value. An empty-string value marks a
     * removed program (see removeLoyaltyProgram).
     */
    @SerializedName("loyaltyProgramNumbers")
    private Map<String, String> loyaltyProgramNumbers;
    @SerializedName("middleName")
    private final String middleName;
    @SerializedName("phoneNumber")
    private final String phoneNumber;
    /**
     * The unique ID for this AccountTraveler.
     */
    @SerializedName("travelerId")
    private final String travelerId;
    /**
     * Marks this AccountTraveler as the preferred Traveler.
     */
    @SerializedName("preferred")
    private final boolean isPreferredTraveler;
    @SerializedName("gender")
    private final String gender;
    /**
     * Boxed and nullable, so a missing birth date stays distinct from zero.
     */
    @SerializedName("dateOfBirth")
    private final Long dateOfBirth;

    /**
     * Copies references straight from the builder, so the list and map are shared with it and with
     * any map a caller passed to setLoyaltyProgramNumbers.
     */
    private AccountTraveler(AccountTravelerBuilder accountTravelerBuilder) {
        emailAddress = accountTravelerBuilder.emailAddress;
        firstName = accountTravelerBuilder.firstName;
        lastName = accountTravelerBuilder.lastName;
        loyaltyPrograms = accountTravelerBuilder.loyaltyPrograms;
        loyaltyProgramNumbers = accountTravelerBuilder.loyaltyProgramNumbers;
        middleName = accountTravelerBuilder.middleName;
        phoneNumber = accountTravelerBuilder.phoneNumber;
        travelerId = accountTravelerBuilder.travelerId;
        isPreferredTraveler = accountTravelerBuilder.isPreferredTraveler;
        gender = accountTravelerBuilder.gender;
        dateOfBirth = accountTravelerBuilder.dateOfBirth;
    }

    /**
     * Add a Loyalty Program to the Account Traveler.
     *
     * @param programCode   The Loyalty Program code.
     * @param accountNumber The Loyalty Program Number.
     */
    public void addLoyaltyProgramNumber(String programCode, String accountNumber) {
        // Mutates the map in place, and every traveler or builder holding the same map sees the
        // change. Throws NullPointerException if the map was set to null through the builder.
        loyaltyProgramNumbers.put(programCode, accountNumber);
    }

    /**
     * Returns a builder prefilled by setTraveler. Because the builder holds this traveler's list
     * and map, build() yields a traveler sharing them too.
     */
    public AccountTravelerBuilder builder() {
        final AccountTravelerBuilder accountTravelerBuilder = new AccountTravelerBuilder();
        accountTravelerBuilder.setTraveler(this);
        return accountTravelerBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AccountTraveler)) {
            return false;
        }

        final AccountTraveler other = (AccountTraveler) obj;
        // Compares every scalar field but only the sizes of loyaltyPrograms, and ignores
        // loyaltyProgramNumbers. For example, two travelers with one different program each are
        // equal.
        return EqualityUtils.eq(travelerId, other.travelerId) && EqualityUtils.eq(isPreferredTraveler, other.isPreferredTraveler)
                && EqualityUtils.eq(firstName, other.firstName) && EqualityUtils.eq(middleName, other.middleName)
                && EqualityUtils.eq(lastName, other.lastName) && EqualityUtils.eq(emailAddress, other.emailAddress)
                && EqualityUtils.eq(phoneNumber, other.phoneNumber) && EqualityUtils.eq(gender, other.gender)
                && EqualityUtils.eq(dateOfBirth, other.dateOfBirth) && CollectionUtils.isSameSize(loyaltyPrograms, other.loyaltyPrograms);
    }

    public Long getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public Map<String, String> getLoyaltyProgramNumbers() {
        return loyaltyProgramNumbers;
    }

    public List<AccountLoyaltyProgram> getLoyaltyPrograms() {
        return loyaltyPrograms;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTravelerId() {
        return travelerId;
    }

    /**
     * Check if the Traveler has an AccountLoyaltyProgram with the given provider code
     *
     * @param loyaltyProgramProviderCode The LoyaltyProgram provider code
     * @return boolean
     */
    public boolean hasLoyaltyProgram(String loyaltyProgramProviderCode) {
        // A null list reports false instead of throwing.
        if (loyaltyPrograms != null) {
            for (AccountLoyaltyProgram loyaltyProgram : loyaltyPrograms) {
                // Returns on the first program whose provider code matches, so duplicate codes in
                // the list make no difference.
                if (StringUtils.eq(loyaltyProgram.getProviderCode(), loyaltyProgramProviderCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in the fields equals compares, using the list size (0 when null) in place of the
        // list, which keeps hashCode consistent with equals.
        int hash = HashCodeUtils.hashCode(travelerId);
        hash = HashCodeUtils.updateHash(hash, isPreferredTraveler);
        hash = HashCodeUtils.updateHash(hash, firstName);
        hash = HashCodeUtils.updateHash(hash, middleName);
        hash = HashCodeUtils.updateHash(hash, lastName);
        hash = HashCodeUtils.updateHash(hash, emailAddress);
        hash = HashCodeUtils.updateHash(hash, phoneNumber);
        hash = HashCodeUtils.updateHash(hash, gender);
        hash = HashCodeUtils.updateHash(hash, dateOfBirth);
        hash = HashCodeUtils.updateHash(hash, loyaltyPrograms == null ? 0 : loyaltyPrograms.size());
        return hash;
    }

    /**
     * Any non-null gender counts as selected, including an empty string.
     */
    public boolean isGenderSelected() {
        return gender != null;
    }

    public boolean isPreferredTraveler() {
        return isPreferredTraveler;
    }

    /**
     * Remove a Loyalty Program from the Account Traveler.
     *
     * @param programCode The Loyalty Program code.
     */
    public void removeLoyaltyProgram(String programCode) {
        // Keeps the key with an empty-string value instead of removing it, so the map still lists
        // the code. A later addLoyaltyProgramNumber for that code overwrites the blank.
        loyaltyProgramNumbers.put(programCode, "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of these writes is the parcel format, and the Parcel constructor reads them
        // back in the same order.
        dest.writeString(emailAddress);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeTypedList(loyaltyPrograms);
        ParcelUtils.writeStringMap(dest, loyaltyProgramNumbers);
        dest.writeString(middleName);
        dest.writeString(phoneNumber);
        dest.writeString(travelerId);
        // The boolean and the nullable Long go through ParcelUtils helpers, and the Parcel
        // constructor uses the matching read helpers.
        ParcelUtils.writeBoolean(dest, isPreferredTraveler);
        dest.writeString(gender);
        ParcelUtils.writeLong(dest, dateOfBirth);
    }

    /**
     * Starts the list and map as empty collections rather than null. When Gson builds through this
     * constructor and the JSON omits those keys, they stay empty and usable.
     */
    private AccountTraveler() {
        emailAddress = null;
        firstName = null;
        lastName = null;
        loyaltyPrograms = new ArrayList<>();
        loyaltyProgramNumbers = new HashMap<>();
        middleName = null;
        phoneNumber = null;
        travelerId = null;
        isPreferredTraveler = false;
        gender = null;
        dateOfBirth = null;
    }

    private AccountTraveler(Parcel source) {
        emailAddress = source.readString();
        firstName = source.readString();
        lastName = source.readString();
        // readTypedList fills an existing list, so a fresh ArrayList is needed first; the restored
        // traveler owns this new list.
        loyaltyPrograms = new ArrayList<>();
        source.readTypedList(loyaltyPrograms, AccountLoyaltyProgram.CREATOR);
        loyaltyProgramNumbers = ParcelUtils.createStringHashMap(source);
        middleName = source.readString();
        phoneNumber = source.readString();
        travelerId = source.readString();
        isPreferredTraveler = ParcelUtils.readBoolean(source);
        gender = source.readString();
        dateOfBirth = ParcelUtils.readLong(source);
    }

    /**
     * Mutable builder defaulting to an empty list, an empty map and a non-preferred flag. It has
     * no setter for loyaltyPrograms, so that list is replaced only through setTraveler.
     */
    public static final class AccountTravelerBuilder {
        private String emailAddress;
        private String firstName;
        private String lastName;
        private List<AccountLoyaltyProgram> loyaltyPrograms = new ArrayList<>();
        private Map<String, String> loyaltyProgramNumbers = new HashMap<>();
        private String middleName;
        private String phoneNumber;
        private String travelerId;
        private boolean isPreferredTraveler;
        private String gender;
        private Long dateOfBirth;

        public AccountTraveler build() {
            return new AccountTraveler(this);
        }

        public AccountTravelerBuilder setDateOfBirth(Long dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
            return this;
        }

        public AccountTravelerBuilder setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        public AccountTravelerBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public AccountTravelerBuilder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public AccountTravelerBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        /**
         * Keeps the caller's map by reference. Later edits to it reach any traveler built from
         * this builder, and null makes addLoyaltyProgramNumber and removeLoyaltyProgram throw.
         */
        public AccountTravelerBuilder setLoyaltyProgramNumbers(Map<String, String> loyaltyProgramNumbers) {
            this.loyaltyProgramNumbers = loyaltyProgramNumbers;
            return this;
        }

        public AccountTravelerBuilder setMiddleName(String middleName) {
            this.middleName = middleName;
            return this;
        }

        public AccountTravelerBuilder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public AccountTravelerBuilder setPreferred(boolean isPreferredTraveler) {
            this.isPreferredTraveler = isPreferredTraveler;
            return this;
        }

        public AccountTravelerBuilder setTravelerId(String travelerId) {
            this.travelerId = travelerId;
            return this;
        }

        /**
         * Set the values for the account traveler.
         *
         * @param traveler The AccountTraveler object used to initialize values.
         */
        private void setTraveler(AccountTraveler traveler) {
            emailAddress = traveler.emailAddress;
            firstName = traveler.firstName;
            lastName = traveler.lastName;
            middleName = traveler.middleName;
            phoneNumber = traveler.phoneNumber;
            travelerId = traveler.travelerId;
            loyaltyPrograms = traveler.loyaltyPrograms;
            loyaltyProgramNumbers = traveler.loyaltyProgramNumbers;
            isPreferredTraveler = traveler.isPreferredTraveler;
            gender = traveler.gender;
            dateOfBirth = traveler.dateOfBirth;
        }
    }
}
