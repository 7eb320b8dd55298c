/*
 * Holds an immutable count for each of seven passenger categories in a flight search. Instances
 * are built and checked through PtcParamsBuilder, passed around as a Parcelable or as int entries
 * in JobData, or copied from price alert details. The builder enforces four rules: each count
 * within its category's range, a party total of 1 to 16, no minors without at least one major, and
 * no more lap infants than majors. buildSafe first merges seniors and students into adults when
 * those features are off. It returns the caller's fallback on any failure. Instances can be
 * rendered as a localized summary or as URL path segments.
 */
package com.pelratra.android.streamingsearch.params.ptc;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.pricealerts.model.FlightsPriceAlertDetails;

import org.koin.java.KoinJavaComponent;

public class PtcParams implements Parcelable {

    /**
     * The JobData keys are shared by writeToPersistableBundle and the JobData constructor, so a
     * renamed key would stop saved counts from being read back.
     */
    private static final String KEY_ADULTS = "PtcParams.KEY_ADULTS";
    private static final String KEY_STUDENTS = "PtcParams.KEY_STUDENTS";
    private static final String KEY_SENIORS = "PtcParams.KEY_SENIORS";
    private static final String KEY_YOUTHS = "PtcParams.KEY_YOUTHS";
    private static final String KEY_CHILDREN = "PtcParams.KEY_CHILDREN";
    private static final String KEY_SEAT_INFANTS = "PtcParams.KEY_SEAT_INFANTS";
    private static final String KEY_LAP_INFANTS = "PtcParams.KEY_LAP_INFANTS";

    /**
     * Age tokens used by toUrlPathComponents, with one token written for each minor in the
     * children segment.
     */
    public static final String AGE_SEAT_INFANT = "1S";
    public static final String AGE_LAP_INFANT = "1L";
    public static final String AGE_CHILD = "11";
    public static final String AGE_YOUTH = "17";

    private final int adultsCount;
    private final int studentsCount;
    private final int seniorsCount;
    private final int youthsCount;
    private final int childrenCount;
    private final int seatInfantsCount;
    private final int lapInfantsCount;

    /**
     * Copies the builder's counts as they are; any checking happens in the build methods before
     * this is called.
     */
    private PtcParams(PtcParamsBuilder builder) {
        this.adultsCount = builder.adultsCount;
        this.studentsCount = builder.studentsCount;
        this.seniorsCount = builder.seniorsCount;
        this.youthsCount = builder.youthsCount;
        this.childrenCount = builder.childrenCount;
        this.seatInfantsCount = builder.seatInfantsCount;
        this.lapInfantsCount = builder.lapInfantsCount;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: adults, students, seniors,
     * youths, children, seat infants, lap infants.
     */
    private PtcParams(Parcel in) {
        this.adultsCount = in.readInt();
        this.studentsCount = in.readInt();
        this.seniorsCount = in.readInt();
        this.youthsCount = in.readInt();
        this.childrenCount = in.readInt();
        this.seatInfantsCount = in.readInt();
        this.lapInfantsCount = in.readInt();
    }

    /**
     * A mutable builder whose counts start at 0. The setters accept any int and return this for
     * chaining, so bad values are rejected only when validate runs during a build.
     */
    public static final class PtcParamsBuilder {

        private int adultsCount;
        private int studentsCount;
        private int seniorsCount;
        private int youthsCount;
        private int childrenCount;
        private int seatInfantsCount;
        private int lapInfantsCount;

        /**
         * Throws IllegalStateException when the value falls outside the category's inclusive
         * range; the name is used only in the message.
         */
        private static void checkMinMax(String name, int value, PassengerType passengerType) {
            if (value < passengerType.getMinimum()) {
                throw new IllegalStateException(name + " (" + value + ") is below minimum (" + passengerType.getMinimum() + ")");
            } else if (value > passengerType.getMaximum()) {
                throw new IllegalStateException(name + " (" + value + ") is above maximum (" + passengerType.getMaximum() + ")");
            }
        }

        public PtcParamsBuilder setAdultsCount(int adultsCount) {
            this.adultsCount = adultsCount;
            return this;
        }

        public PtcParamsBuilder setStudentsCount(int studentsCount) {
            this.studentsCount = studentsCount;
            return this;
        }

        public PtcParamsBuilder setSeniorsCount(int seniorsCount) {
            this.seniorsCount = seniorsCount;
            return this;
        }

        public PtcParamsBuilder setYouthsCount(int youthsCount) {
            this.youthsCount = youthsCount;
            return this;
        }

        public PtcParamsBuilder setChildrenCount(int childrenCount) {
            this.childrenCount = childrenCount;
            return this;
        }

        public PtcParamsBuilder setSeatInfantsCount(int seatInfantsCount) {
            this.seatInfantsCount = seatInfantsCount;
            return this;
        }

        public PtcParamsBuilder setLapInfantsCount(int lapInfantsCount) {
            this.lapInfantsCount = lapInfantsCount;
            return this;
        }

        /**
         * The checks run in this order: per-category ranges, then the party total, then minors
         * without majors, then lap infants against majors. The first failure throws
         * IllegalStateException. The adults count is checked against ADULTS, not
         * ADULTS_NO_SENIORS.
         */
        public void validate() {
            checkMinMax("adultsCount", adultsCount, PassengerType.ADULTS);
            checkMinMax("studentsCount", studentsCount, PassengerType.STUDENTS);
            checkMinMax("seniorsCount", seniorsCount, PassengerType.SENIORS);
            checkMinMax("youthsCount", youthsCount, PassengerType.YOUTHS);
            checkMinMax("childrenCount", childrenCount, PassengerType.CHILDREN);
            checkMinMax("seatInfantsCount", seatInfantsCount, PassengerType.SEAT_INFANTS);
            checkMinMax("lapInfantsCount", lapInfantsCount, PassengerType.LAP_INFANTS);

            // For example, 2 adults, 1 child and 1 lap infant gives a total of 4, which is within
            // 1 to 16. If every count is zero, the total is 0 and validation fails as below
            // minimum.
            final int totalPassengers = this.adultsCount + this.studentsCount + this.seniorsCount + this.youthsCount + this.childrenCount + this.seatInfantsCount + this.lapInfantsCount;
            if (totalPassengers < PassengerType.TOTAL_MINIMUM) {
                throw new IllegalStateException("total (" + totalPassengers + ") is below minimum (" + PassengerType.TOTAL_MINIMUM + ")");
            } else if (totalPassengers > PassengerType.TOTAL_MAXIMUM) {
                throw new IllegalStateException("total (" + totalPassengers + ") is above maximum (" + PassengerType.TOTAL_MAXIMUM + ")");
            }

            final int totalMajors = this.adultsCount + this.studentsCount + this.seniorsCount;
            final int totalMinors = this.youthsCount + this.childrenCount + this.seatInfantsCount + this.lapInfantsCount;
            // For example, 0 adults with 2 children passes the total check but fails here, because
            // every count in the party is a minor.
            if (totalMajors == 0 && totalMinors > 0) {
                throw new IllegalStateException("non-zero number of minors (" + totalMinors + ") with 0 majors");
            }

            // Each lap infant needs its own major, while seat infants are not limited this way.
            // For example, 2 adults with 3 lap infants fails, and 2 adults with 2 lap infants
            // passes.
            if (this.lapInfantsCount > totalMajors) {
                throw new IllegalStateException("more lap infants (" + this.lapInfantsCount + ") than majors (" + totalMajors + ")");
            }
        }

        /**
         * Changes this builder's own counts before validating, so the merged values stay in the
         * builder after the call. Merging can push adults past 9: 5 adults and 5 seniors with
         * seniors disabled become 10 adults, which fails the check and returns the fallback. Any
         * exception, including one from the config lookup, is logged and replaced by the fallback.
         */
        public PtcParams buildSafe(PtcParams fallback) {
            try {
                if (!AppSettings.isEnableSeniorForPTC()) {
                    adultsCount += seniorsCount;
                    seniorsCount = 0;
                }
                if (!((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Flights_Students_PTC()) {
                    adultsCount += studentsCount;
                    studentsCount = 0;
                }
                validate();
                return new PtcParams(this);
            } catch (Exception e) {
                KayakLogger.crashlytics(e);
                return fallback;
            }
        }

        /**
         * Does no feature-based merging, and validation exceptions reach the caller.
         */
        public PtcParams buildUnsafe() {
            validate();
            return new PtcParams(this);
        }
    }

    public static final Parcelable.Creator<PtcParams> CREATOR = new Parcelable.Creator<PtcParams>() {

        public PtcParams createFromParcel(Parcel in) {
            return new PtcParams(in);
        }

        public PtcParams[] newArray(int size) {
            return new PtcParams[size];
        }

    };

    public static PtcParams singleAdult() {
        return new PtcParamsBuilder().setAdultsCount(1).buildUnsafe();
    }

    /**
     * Throws IllegalStateException for any count outside 1 to 9. Zero fails the total minimum, and
     * 10 fails the adults maximum.
     */
    public static PtcParams withAdultsCount(int adultsCount) {
        return new PtcParamsBuilder().setAdultsCount(adultsCount).buildUnsafe();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PtcParams that = (PtcParams) o;

        // The negated chain of mismatches is true only when all seven counts are equal, which
        // matches the fields hashCode uses.
        return !(!EqualityUtils.eq(adultsCount, that.adultsCount)
                || !EqualityUtils.eq(studentsCount, that.studentsCount)
                || !EqualityUtils.eq(seniorsCount, that.seniorsCount)
                || !EqualityUtils.eq(youthsCount, that.youthsCount)
                || !EqualityUtils.eq(childrenCount, that.childrenCount)
                || !EqualityUtils.eq(seatInfantsCount, that.seatInfantsCount)
                || !EqualityUtils.eq(lapInfantsCount, that.lapInfantsCount));

    }

    public int getAdultsCount() {
        return adultsCount;
    }

    /**
     * Seniors are not included here, even though validate counts them as majors.
     */
    public int getAdultsPlusStudentsCount() {
        return adultsCount + studentsCount;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public int getLapInfantsCount() {
        return lapInfantsCount;
    }

    /**
     * Uses the same minors grouping as validate: youths, children and both kinds of infant.
     */
    public int getMinorsTotal() {
        return youthsCount + childrenCount + seatInfantsCount + lapInfantsCount;
    }

    public int getSeatInfantsCount() {
        return seatInfantsCount;
    }

    public int getSeniorsCount() {
        return seniorsCount;
    }

    public int getStudentsCount() {
        return studentsCount;
    }

    public int getTotal() {
        return adultsCount + studentsCount + seniorsCount + youthsCount + childrenCount + seatInfantsCount + lapInfantsCount;
    }

    public int getYouthsCount() {
        return youthsCount;
    }

    @Override
    public int hashCode() {
        // Folds the counts in field order, multiplying by 31 at each step. For example, a single
        // adult gives 31^6 = 887503681.
        int result = adultsCount;
        result = 31 * result + studentsCount;
        result = 31 * result + seniorsCount;
        result = 31 * result + youthsCount;
        result = 31 * result + childrenCount;
        result = 31 * result + seatInfantsCount;
        result = 31 * result + lapInfantsCount;
        return result;
    }

    /**
     * Categories are listed in this order: seniors, adults, students, youths, children, seat
     * infants, lap infants. Categories with zero are left out, and ", " is added only after
     * something has already been written. If every count is zero, the result is an empty string.
     */
    public String toHumanString(Context context) {

        StringBuilder builder = new StringBuilder();

        if (getSeniorsCount() > 0) {
            // This is the first category, so the builder is still empty here and no separator is
            // ever added at this point.
            if (builder.length() > 0) {
                builder.append(", ");
            }
            // getQuantityString picks the plural form from the count and formats the same count
            // into the text.
            String part = context.getResources().getQuantityString(R.plurals.PTC_SENIORS_LOWERCASE, getSeniorsCount(), getSeniorsCount());
            builder.append(part);
        }

        if (getAdultsCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            String part = context.getResources().getQuantityString(R.plurals.PTC_ADULTS_LOWERCASE, getAdultsCount(), getAdultsCount());
            builder.append(part);
        }

        if (getStudentsCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            String part = context.getResources().getQuantityString(R.plurals.PTC_STUDENTS_LOWERCASE, getStudentsCount(), getStudentsCount());
            builder.append(part);
        }

        if (getYouthsCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            String part = context.getResources().getQuantityString(R.plurals.PTC_YOUTHS_LOWERCASE, getYouthsCount(), getYouthsCount());
            builder.append(part);
        }

        if (getChildrenCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            String part = context.getResources().getQuantityString(R.plurals.PTC_CHILDREN_LOWERCASE, getChildrenCount(), getChildrenCount());
            builder.append(part);
        }

        if (getSeatInfantsCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            String part = context.getResources().getQuantityString(R.plurals.PTC_SEAT_INFANTS_LOWERCASE, getSeatInfantsCount(), getSeatInfantsCount());
            builder.append(part);
        }

        if (getLapInfantsCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            String part = context.getResources().getQuantityString(R.plurals.PTC_LAP_INFANTS_LOWERCASE, getLapInfantsCount(), getLapInfantsCount());
            builder.append(part);
        }

        return builder.toString();

    }

    /**
     * Adults, students and seniors each get their own "/<n><type>" segment. All minors share one
     * "/children" segment, with a dash and an age token for each minor, in the order youths,
     * children, seat infants, lap infants. For example, 2 adults, 1 youth and 2 lap infants gives
     * "/2adults/children-17-1L-1L".
     */
    public String toUrlPathComponents() {
        StringBuilder builder = new StringBuilder();

        if (adultsCount > 0) {
            builder.append("/").append(adultsCount).append("adults");
        }
        if (studentsCount > 0) {
            builder.append("/").append(studentsCount).append("students");
        }
        if (seniorsCount > 0) {
            builder.append("/").append(seniorsCount).append("seniors");
        }
        if (getMinorsTotal() > 0) {
            builder.append("/");
            builder.append("children");
            builder.append(StringUtils.repeat("-" + PtcParams.AGE_YOUTH, youthsCount));
            builder.append(StringUtils.repeat("-" + PtcParams.AGE_CHILD, childrenCount));
            builder.append(StringUtils.repeat("-" + PtcParams.AGE_SEAT_INFANT, seatInfantsCount));
            builder.append(StringUtils.repeat("-" + PtcParams.AGE_LAP_INFANT, lapInfantsCount));
        }

        return builder.toString();
    }

    /**
     * Returns 0 because the parcel holds only ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adultsCount);
        dest.writeInt(studentsCount);
        dest.writeInt(seniorsCount);
        dest.writeInt(youthsCount);
        dest.writeInt(childrenCount);
        dest.writeInt(seatInfantsCount);
        dest.writeInt(lapInfantsCount);
    }

    /**
     * Stores each count under its own key; the JobData constructor reads them back.
     */
    public void writeToPersistableBundle(JobData data) {
        data.putInt(KEY_ADULTS, adultsCount);
        data.putInt(KEY_STUDENTS, studentsCount);
        data.putInt(KEY_SENIORS, seniorsCount);
        data.putInt(KEY_YOUTHS, youthsCount);
        data.putInt(KEY_CHILDREN, childrenCount);
        data.putInt(KEY_SEAT_INFANTS, seatInfantsCount);
        data.putInt(KEY_LAP_INFANTS, lapInfantsCount);
    }

    /**
     * Reads the counts back without validation, so the result is only as valid as the data that
     * was written.
     */
    public PtcParams(JobData jobData) {
        this.adultsCount = jobData.getInt(KEY_ADULTS);
        this.studentsCount = jobData.getInt(KEY_STUDENTS);
        this.seniorsCount = jobData.getInt(KEY_SENIORS);
        this.youthsCount = jobData.getInt(KEY_YOUTHS);
        this.childrenCount = jobData.getInt(KEY_CHILDREN);
        this.seatInfantsCount = jobData.getInt(KEY_SEAT_INFANTS);
        this.lapInfantsCount = jobData.getInt(KEY_LAP_INFANTS);
    }

    /**
     * Copies the alert's counts directly and does not run builder validation.
     */
    public PtcParams(FlightsPriceAlertDetails details) {
        this.adultsCount = details.getAdultCount();
        this.studentsCount = details.getStudentCount();
        this.seniorsCount = details.getSeniorCount();
        this.youthsCount = details.getYouthCount();
        this.childrenCount = details.getChildCount();
        this.seatInfantsCount = details.getSeatInfantCount();
        this.lapInfantsCount = details.getLapInfantCount();
    }
}
