/*
 * Holds one booking option from a flight streaming search, filled by Gson from JSON and passed
 * between Android components as a Parcelable. Prices arrive as strings and are parsed into
 * two-decimal BigDecimal values only on first request, then cached in transient fields. Nested
 * types model receipt lines with their fee types and airline baggage allowances, and the
 * cancellation policy text; a split booking carries further FlightProvider objects in its own
 * list. Each class writes its fields to a Parcel in exactly the order its Parcel constructor reads
 * them back, and FlightProvider puts its parent's StreamingProvider data ahead of its own.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.core.gson.JsonStringAdapter;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.StreamingProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class FlightProvider extends StreamingProvider {

    /**
     * One line of a price receipt, such as the ticket price, a bag fee or the total, with its
     * display text and any per-airline allowances.
     */
    public static class ReceiptLine implements Parcelable {

        /**
         * Each constant carries its JSON spelling, so the enum constants can be renamed without
         * changing what Gson reads.
         */
        public enum ReceiptLineFeeType {
            @SerializedName("TICKET_PRICE")
            TICKET_PRICE,
            @SerializedName("PAYMENT_FEE")
            PAYMENT_FEE,
            @SerializedName("PERSONAL_ITEM_FEE")
            PERSONAL_ITEM_FEE,
            @SerializedName("CARRY_ON_BAG_FEE")
            CARRY_ON_BAG_FEE,
            @SerializedName("CHECKED_BAGS_FEE")
            CHECKED_BAGS_FEE,
            @SerializedName("TOTAL")
            TOTAL
        }

        /**
         * Required by Parcelable; rebuilds a ReceiptLine through the private Parcel constructor.
         */
        public static final Creator<ReceiptLine> CREATOR = new Creator<ReceiptLine>() {
            @Override
            public ReceiptLine createFromParcel(Parcel source) {
                return new ReceiptLine(source);
            }

            @Override
            public ReceiptLine[] newArray(int size) {
                return new ReceiptLine[size];
            }
        };
        @SerializedName("name")
        private final String name;
        @SerializedName("display")
        private final String display;
        @SerializedName("meta")
        private final String meta;
        @SerializedName("type")
        private final ReceiptLineFeeType feeType;
        /**
         * Read from the JSON key "isProhibited".
         */
        @SerializedName("isProhibited")
        private final boolean prohibited;
        /**
         * Read from the JSON key "allowance", although it holds a list.
         */
        @SerializedName("allowance")
        private final List<ReceiptLineAllowance> allowances;

        public List<ReceiptLineAllowance> getAllowances() {
            return allowances;
        }

        public String getDisplay() {
            return display;
        }

        public ReceiptLineFeeType getFeeType() {
            return feeType;
        }

        public String getMeta() {
            return meta;
        }

        public String getName() {
            return name;
        }

        public boolean isProhibited() {
            return prohibited;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(display);
            dest.writeString(meta);
            // Written with ParcelUtils.writeEnum and read back with ParcelUtils.readEnum; the two
            // must stay paired.
            ParcelUtils.writeEnum(dest, feeType);
            ParcelUtils.writeBoolean(dest, prohibited);
            // Android's writeTypedList also records a null list, and createTypedArrayList in the
            // Parcel constructor turns that back into null.
            dest.writeTypedList(allowances);
        }

        /**
         * Gives Gson a no-argument constructor to call; Gson then sets the final fields by
         * reflection, so these values remain only for keys missing from the JSON.
         */
        private ReceiptLine() {
            name = null;
            display = null;
            meta = null;
            feeType = null;
            prohibited = false;
            allowances = null;
        }

        /**
         * Reads fields in the same order writeToParcel wrote them; changing the order of either
         * side alone would shift every later value.
         */
        private ReceiptLine(Parcel in) {
            name = in.readString();
            display = in.readString();
            meta = in.readString();
            feeType = ParcelUtils.readEnum(in, ReceiptLineFeeType.class);
            prohibited = ParcelUtils.readBoolean(in);
            allowances = in.createTypedArrayList(ReceiptLineAllowance.CREATOR);
        }
    }

    /**
     * Baggage allowance text for one airline, with a link and a note on missing data, stored as
     * four strings in a fixed Parcel order.
     */
    public static class ReceiptLineAllowance implements Parcelable {

        public static final Creator<ReceiptLineAllowance> CREATOR = new Creator<ReceiptLineAllowance>() {
            @Override
            public ReceiptLineAllowance createFromParcel(final Parcel source) {
                return new ReceiptLineAllowance(source);
            }

            @Override
            public ReceiptLineAllowance[] newArray(final int size) {
                return new ReceiptLineAllowance[size];
            }
        };
        @SerializedName("airline")
        private final String airline;
        @SerializedName("allowance")
        private final String allowance;
        @SerializedName("missingData")
        private final String missingData;
        @SerializedName("airlineUrl")
        private final String airlineUrl;

        public String getAirline() {
            return airline;
        }

        public String getAirlineUrl() {
            return airlineUrl;
        }

        public String getAllowance() {
            return allowance;
        }

        public String getMissingData() {
            return missingData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(airline);
            dest.writeString(allowance);
            dest.writeString(missingData);
            dest.writeString(airlineUrl);
        }

        /**
         * No-argument constructor for Gson; each field stays null unless the JSON supplies it.
         */
        private ReceiptLineAllowance() {
            airline = null;
            allowance = null;
            missingData = null;
            airlineUrl = null;
        }

        /**
         * Same order as writeToParcel: airline, allowance, missingData, airlineUrl.
         */
        private ReceiptLineAllowance(final Parcel in) {
            airline = in.readString();
            allowance = in.readString();
            missingData = in.readString();
            airlineUrl = in.readString();
        }
    }

    /**
     * Prices are kept as the raw JSON strings and turned into BigDecimal only by getBasePrice and
     * getTotalPrice.
     */
    @SerializedName("baseprice")
    private final String basePriceString;
    @SerializedName("totalPrice")
    private final String totalPriceString;
    @SerializedName("pcode")
    private final String providerCode;
    /**
     * Read from the JSON key "isCheckout" and returned by isWhisky.
     */
    @SerializedName("isCheckout")
    private final boolean whisky;
    @SerializedName("penalized")
    private final boolean penalized;
    @SerializedName("receipt")
    private final List<ReceiptLine> receipt;
    @SerializedName("receiptEstimated")
    private final List<ReceiptLine> receiptEstimated;
    @SerializedName("isSplit")
    private final boolean isSplit;
    /**
     * Holds full FlightProvider objects, so the structure nests and is parceled recursively.
     */
    @SerializedName("splitProviders")
    private final List<FlightProvider> splitProviders;
    @SerializedName("faringInfo")
    private final FlightFaringInfo faringInfo;
    @SerializedName("fareFamily")
    private final FareFamily fareFamily;
    @SerializedName("baggageFee")
    private final String baggageFeeString;
    @SerializedName("numCarryOnBags")
    private final Integer numCarryOnBags;
    @SerializedName("numCheckedBags")
    private final Integer numCheckedBags;
    @SerializedName("carryOnProhibited")
    private final boolean carryOnProhibited;
    @SerializedName("addFirstCarryOnPriceFormatted")
    private final String addFirstCarryOnPriceFormatted;
    @SerializedName("addFirstCheckedBagPriceFormatted")
    private final String addFirstCheckedBagPriceFormatted;
    @SerializedName("bagFeeLinkUrl")
    private final String bagFeeLinkUrl;
    @SerializedName("bagFeeLinkText")
    private final String bagFeeLinkText;
    @SerializedName("cancellationPolicy")
    private final CancellationPolicy cancellationPolicy;
    /**
     * Read through JsonStringAdapter instead of Gson's default String handling.
     */
    @SerializedName("bobinfo")
    @JsonAdapter(JsonStringAdapter.class)
    private final String bobInfo;
    @SerializedName("website")
    private final String website;
    @SerializedName("frpPromotedResult")
    private boolean isPromotedResult;
    @SerializedName("goodSite")
    private final boolean goodSite;
    @SerializedName("isAirlineDirect")
    private final boolean directProvider;
    /**
     * Kept as a string; isOtaFast turns it into a boolean.
     */
    @SerializedName("otaFast")
    private final String otaFast;
    @SerializedName("flexibilityLabel")
    private final String flexibilityLabel;
    /**
     * Boxed so a missing key stays null; isStudent() treats null as false.
     */
    @SerializedName("isStudent")
    private final Boolean isStudent;
    @SerializedName("goodProvider")
    private boolean goodProvider;
    @SerializedName("providerBadges")
    private final List<FlightProviderBadge> providerBadges;
    @SerializedName("providerPriceBadges")
    private final List<FlightProviderPriceBadge> providerPriceBadges;

    /**
     * Marked transient, so Gson skips these caches and they are not written to the Parcel; after
     * unparceling they are computed again on first use.
     */
    private transient BigDecimal basePrice;
    private transient BigDecimal totalPrice;

    public String getAddFirstCarryOnPriceFormatted() {
        return addFirstCarryOnPriceFormatted;
    }

    public String getAddFirstCheckedBagPriceFormatted() {
        return addFirstCheckedBagPriceFormatted;
    }

    public String getBagFeeLinkText() {
        return bagFeeLinkText;
    }

    public String getBagFeeLinkUrl() {
        return bagFeeLinkUrl;
    }

    public String getBaggageFeeString() {
        return baggageFeeString;
    }

    /**
     * Returns null while the string is null and caches nothing in that case. Otherwise it parses
     * once, sets scale 2 with RoundingMode.UP (away from zero), and reuses the cached value.
     * Example: "12.341" becomes 12.35, "12" becomes 12.00 and "-1.231" becomes -1.24. A string
     * that is not a number throws NumberFormatException from the BigDecimal constructor.
     */
    @Override
    public BigDecimal getBasePrice() {
        if (basePriceString == null) {
            return null;
        }
        if (basePrice == null) {
            basePrice = new BigDecimal(basePriceString).setScale(2, RoundingMode.UP);
        }
        return basePrice;
    }

    public String getBobInfo() {
        return bobInfo;
    }

    public CancellationPolicy getCancellationPolicy() {
        return cancellationPolicy;
    }

    public FareFamily getFareFamily() {
        return fareFamily;
    }

    public FlightFaringInfo getFaringInfo() {
        return faringInfo;
    }

    public String getFlexibilityLabel() {
        return flexibilityLabel;
    }

    public Integer getNumCarryOnBags() {
        return numCarryOnBags;
    }

    public Integer getNumCheckedBags() {
        return numCheckedBags;
    }

    public List<FlightProviderBadge> getProviderBadges() {
        return providerBadges;
    }

    @Override
    public String getProviderCode() {
        return providerCode;
    }

    public List<FlightProviderPriceBadge> getProviderPriceBadges() {
        return providerPriceBadges;
    }

    public List<ReceiptLine> getReceipt() {
        return receipt;
    }

    public List<ReceiptLine> getReceiptEstimated() {
        return receiptEstimated;
    }

    public List<FlightProvider> getSplitProviders() {
        return splitProviders;
    }

    /**
     * Works like getBasePrice but on totalPriceString: null input gives null, and for example
     * "99.999" rounds up to 100.00 and is then cached.
     */
    @Override
    public BigDecimal getTotalPrice() {
        if (totalPriceString == null) {
            return null;
        }
        if (totalPrice == null) {
            totalPrice = new BigDecimal(totalPriceString).setScale(2, RoundingMode.UP);
        }
        return totalPrice;
    }

    public String getWebsite() {
        return website;
    }

    public boolean isCarryOnProhibited() {
        return carryOnProhibited;
    }

    public boolean isDirectProvider() {
        return directProvider;
    }

    public boolean isGoodProvider() {
        return goodProvider;
    }

    public boolean isGoodSite() {
        return goodSite;
    }

    /**
     * Walks every segment of every leg and takes the first cabin class it meets as the reference.
     * It returns true at the first segment whose class differs. Example: ECONOMY, ECONOMY,
     * BUSINESS returns true at the third segment. Without faring info, or when all classes match,
     * it returns false. Leading segments with a null class are passed over until one has a value;
     * after that, a null class counts as a difference.
     */
    public boolean isMixedCabin() {
        if (faringInfo != null) {
            String cabinClass = null;
            for (FlightFaringLegInfo legInfo : faringInfo.getLegInfo()) {
                for (FlightFaringSegmentInfo segmentInfo : legInfo.getSegmentInfo()) {
                    if (cabinClass == null) {
                        cabinClass = segmentInfo.getCabinClass();
                    }
                    else if (!cabinClass.equals(segmentInfo.getCabinClass())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Only the exact, case-sensitive string "true" counts; null, "TRUE" or "1" all give false.
     */
    public boolean isOtaFast() {
        return "true".equals(otaFast);
    }

    @Override
    public boolean isPenalized() {
        return penalized;
    }

    public boolean isPromotedResult() {
        return isPromotedResult;
    }

    public boolean isSplit() {
        return isSplit;
    }

    public boolean isStudent() {
        // Checks for null first so that unboxing a missing value cannot throw.
        return isStudent != null && isStudent;
    }

    @Override
    public boolean isWhisky() {
        return whisky;
    }

    /**
     * Writes the parent's fields first and then this class's fields in a fixed order that the
     * Parcel constructor must mirror field by field. A new field has to be added at the same
     * position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(basePriceString);
        dest.writeString(totalPriceString);
        dest.writeString(providerCode);
        ParcelUtils.writeBoolean(dest, whisky);
        ParcelUtils.writeBoolean(dest, penalized);
        // Null lists are kept as null through writeTypedList and createTypedArrayList.
        dest.writeTypedList(receipt);
        dest.writeTypedList(receiptEstimated);
        ParcelUtils.writeBoolean(dest, isSplit);
        // Each split provider writes itself through this same method, so nested providers are
        // written recursively.
        dest.writeTypedList(splitProviders);
        ParcelUtils.writeParcelable(dest, faringInfo, flags);
        ParcelUtils.writeParcelable(dest, fareFamily, flags);
        dest.writeString(baggageFeeString);
        // The nullable Integers go through ParcelUtils.writeInteger and must be read back with
        // ParcelUtils.readInteger.
        ParcelUtils.writeInteger(dest, numCarryOnBags);
        ParcelUtils.writeInteger(dest, numCheckedBags);
        ParcelUtils.writeBoolean(dest, carryOnProhibited);
        dest.writeString(addFirstCarryOnPriceFormatted);
        dest.writeString(addFirstCheckedBagPriceFormatted);
        dest.writeString(bagFeeLinkUrl);
        dest.writeString(bagFeeLinkText);
        ParcelUtils.writeParcelable(dest, cancellationPolicy, flags);
        dest.writeString(bobInfo);
        dest.writeString(website);
        ParcelUtils.writeBoolean(dest, isPromotedResult);
        ParcelUtils.writeBoolean(dest, goodSite);
        ParcelUtils.writeBoolean(dest, directProvider);
        dest.writeString(otaFast);
        dest.writeString(flexibilityLabel);
        // The boxed Boolean uses writeBooleanObject, paired with readBooleanObject in the Parcel
        // constructor, rather than writeBoolean.
        ParcelUtils.writeBooleanObject(dest, isStudent);
        ParcelUtils.writeBoolean(dest, goodProvider);
        dest.writeTypedList(providerBadges);
        dest.writeTypedList(providerPriceBadges);
    }

    /**
     * No-argument constructor for Gson, which overwrites these defaults by reflection for each key
     * present in the JSON; the price caches start null and fill on first access.
     */
    private FlightProvider() {
        basePriceString = null;
        totalPriceString = null;
        providerCode = null;
        whisky = false;
        penalized = false;
        receipt = null;
        receiptEstimated = null;
        isSplit = false;
        splitProviders = null;
        faringInfo = null;
        fareFamily = null;
        baggageFeeString = null;
        numCarryOnBags = null;
        numCheckedBags = null;
        carryOnProhibited = false;
        addFirstCarryOnPriceFormatted = null;
        addFirstCheckedBagPriceFormatted = null;
        bagFeeLinkUrl = null;
        bagFeeLinkText = null;
        cancellationPolicy = null;
        bobInfo = null;
        website = null;
        isPromotedResult = false;
        goodSite = false;
        directProvider = false;
        otaFast = null;
        flexibilityLabel = null;
        isStudent = null;
        providerBadges = null;
        providerPriceBadges = null;
    }

    /**
     * Calls super(in) first because writeToParcel writes the StreamingProvider data before this
     * class's fields.
     */
    private FlightProvider(Parcel in) {
        super(in);
        basePriceString = in.readString();
        totalPriceString = in.readString();
        providerCode = in.readString();
        whisky = ParcelUtils.readBoolean(in);
        penalized = ParcelUtils.readBoolean(in);
        receipt = in.createTypedArrayList(ReceiptLine.CREATOR);
        receiptEstimated = in.createTypedArrayList(ReceiptLine.CREATOR);
        isSplit = ParcelUtils.readBoolean(in);
        // Uses this class's own CREATOR to rebuild the nested split providers.
        splitProviders = in.createTypedArrayList(CREATOR);
        faringInfo = ParcelUtils.readParcelable(in, FlightFaringInfo.CREATOR);
        fareFamily = ParcelUtils.readParcelable(in, FareFamily.CREATOR);
        baggageFeeString = in.readString();
        numCarryOnBags = ParcelUtils.readInteger(in);
        numCheckedBags = ParcelUtils.readInteger(in);
        carryOnProhibited = ParcelUtils.readBoolean(in);
        addFirstCarryOnPriceFormatted = in.readString();
        addFirstCheckedBagPriceFormatted = in.readString();
        bagFeeLinkUrl = in.readString();
        bagFeeLinkText = in.readString();
        cancellationPolicy = ParcelUtils.readParcelable(in, CancellationPolicy.CREATOR);
        bobInfo = in.readString();
        website = in.readString();
        isPromotedResult = ParcelUtils.readBoolean(in);
        goodSite = ParcelUtils.readBoolean(in);
        directProvider = ParcelUtils.readBoolean(in);
        otaFast = in.readString();
        flexibilityLabel = in.readString();
        isStudent = ParcelUtils.readBooleanObject(in);
        goodProvider = ParcelUtils.readBoolean(in);
        // The badge lists are rebuilt with creators from ParcelableCreators, not a class CREATOR,
        // so the creator chosen must read what each badge element wrote.
        providerBadges = in.createTypedArrayList(ParcelableCreators.getFlightProviderBadgeTypeCreator());
        providerPriceBadges = in.createTypedArrayList(ParcelableCreators.getFlightProviderPriceBadgeTypeCreator());
    }

    /**
     * Parcelable entry point; it rebuilds a FlightProvider, including any nested split providers,
     * through the private Parcel constructor.
     */
    public static final Parcelable.Creator<FlightProvider> CREATOR = new Parcelable.Creator<FlightProvider>() {
        @Override
        public FlightProvider createFromParcel(Parcel source) {
            return new FlightProvider(source);
        }

        @Override
        public FlightProvider[] newArray(int size) {
            return new FlightProvider[size];
        }
    };

    /**
     * Cancellation policy shown as a title and body; both strings are parceled in that order.
     */
    public static class CancellationPolicy implements Parcelable {

        public static final Parcelable.Creator<CancellationPolicy> CREATOR = new Parcelable.Creator<CancellationPolicy>() {
            @Override
            public CancellationPolicy createFromParcel(Parcel source) {
                return new CancellationPolicy(source);
            }

            @Override
            public CancellationPolicy[] newArray(int size) {
                return new CancellationPolicy[size];
            }
        };
        @SerializedName("title")
        private final String title;
        @SerializedName("body")
        private final String body;

        public String getBody() {
            return body;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(body);
        }

        /**
         * No-argument constructor for Gson; title and body stay null unless the JSON supplies
         * them.
         */
        private CancellationPolicy() {
            title = null;
            body = null;
        }

        private CancellationPolicy(Parcel in) {
            title = in.readString();
            body = in.readString();
        }
    }
}
