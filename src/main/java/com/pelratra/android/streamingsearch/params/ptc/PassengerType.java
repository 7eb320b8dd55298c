/*
 * Lists the passenger categories. Each carries a short code, an inclusive count range, an
 * uppercase label and default age-scope string resources, and an analytics key. The class
 * constants give the limits for the whole party. PtcParamsBuilder.validate checks each count
 * against its category's range and checks the party total against TOTAL_MINIMUM and TOTAL_MAXIMUM.
 */
package com.pelratra.android.streamingsearch.params.ptc;

import com.pelratra.android.checkfelix.R;

public enum PassengerType {

    /**
     * Uses the same label as ADULTS but a different age-scope string.
     */
    ADULTS_NO_SENIORS("ANS", 0, 9, R.string.FLIGHT_PTC_ADULTS_LABEL, R.string.PTC_SCOPE_ADULTS_WITHOUT_SENIOR, "adults-no-seniors"),

    ADULTS("ADT", 0, 9, R.string.FLIGHT_PTC_ADULTS_LABEL, R.string.PTC_SCOPE_ADULTS, "adults"),

    STUDENTS("STD", 0, 9, R.string.FLIGHT_PTC_STUDENTS_LABEL, R.string.PTC_SCOPE_STUDENTS, "students"),

    SENIORS("SNR", 0, 9, R.string.FLIGHT_PTC_SENIORS_LABEL, R.string.PTC_SCOPE_SENIORS, "seniors"),

    /**
     * Minor categories are capped at 7 each, equal to TOTAL_MAXIMUM_MINORS. Adult, student and
     * senior counts are capped at 9, equal to TOTAL_MAXIMUM_MAJORS.
     */
    YOUTHS("YTH", 0, 7, R.string.FLIGHT_PTC_YOUTHS_LABEL, R.string.PTC_SCOPE_YOUTHS, "youths"),

    CHILDREN("CHD", 0, 7, R.string.FLIGHT_PTC_CHILDREN_LABEL, R.string.PTC_SCOPE_CHILDREN, "children"),

    /**
     * Both infant kinds share one age-scope string and are told apart only by code, label and
     * analytics key.
     */
    SEAT_INFANTS("INS", 0, 7, R.string.FLIGHT_PTC_SEAT_INFANTS_LABEL, R.string.PTC_SCOPE_INFANTS, "seat-infants"),

    LAP_INFANTS("INL", 0, 7, R.string.FLIGHT_PTC_LAP_INFANTS_LABEL, R.string.PTC_SCOPE_INFANTS, "lap-infants");

    /**
     * Whole-party bounds are inclusive. For example, 9 adults plus 7 children makes 16 and passes,
     * but adding one lap infant makes 17 and fails validation.
     */
    public static final int TOTAL_MINIMUM = 1;
    public static final int TOTAL_MAXIMUM = 16;

    public static final int TOTAL_MAXIMUM_MINORS = 7;
    public static final int TOTAL_MAXIMUM_MAJORS = 9;

    private final String code;
    private final int minimum;
    private final int maximum;
    private final int uppercaseLabelId;
    private final int defaultAgeScopeId;
    private final String googleAnalyticsKey;

    /**
     * Arguments in order: code, minimum, maximum, uppercase label id, default age-scope id,
     * analytics key.
     */
    private PassengerType(String code, int minimum, int maximum, int uppercaseLabelId, int defaultAgeScopeId, String googleAnalyticsKey) {
        this.code = code;
        this.minimum = minimum;
        this.maximum = maximum;
        this.uppercaseLabelId = uppercaseLabelId;
        this.defaultAgeScopeId = defaultAgeScopeId;
        this.googleAnalyticsKey = googleAnalyticsKey;
    }

    public String getCode() {
        return code;
    }

    public int getDefaultAgeScopeId() {
        return defaultAgeScopeId;
    }

    public String getGoogleAnalyticsKey() {
        return googleAnalyticsKey;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getUppercaseLabelStringId() {
        return uppercaseLabelId;
    }

}
