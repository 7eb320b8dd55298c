/*
 * Keeps seven mutable traveler counts, seeded from a PtcParams, and lets each one change one step
 * at a time. Each step is applied, checked by validateCounts, and undone if the check returns an
 * error message, so counts that start valid stay valid. The returned string is null on success and
 * otherwise a localized error. Majors are adults, students and seniors. Minors are youths,
 * children, seat infants and lap infants. The getters return the live Count holders, while
 * restoreInstanceState replaces them, so holders fetched earlier stop tracking the values after a
 * restore. buildPtcParams reads the current values.
 */
package com.pelratra.android.streamingsearch.params.ptc;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.checkfelix.R;

public class TravelerCountsDelegate {
    private static final String KEY_ADULTS_COUNT = "TravelerCountsDelegate.KEY_ADULTS_COUNT";
    private static final String KEY_CHILDREN_COUNT = "TravelerCountsDelegate.KEY_CHILDREN_COUNT";
    private static final String KEY_LAP_INFANTS_COUNT = "TravelerCountsDelegate.KEY_LAP_INFANTS_COUNT";
    private static final String KEY_SEAT_INFANTS_COUNT = "TravelerCountsDelegate.KEY_SEAT_INFANTS_COUNT";
    private static final String KEY_SENIORS_COUNT = "TravelerCountsDelegate.KEY_SENIORS_COUNT";
    private static final String KEY_STUDENTS_COUNT = "TravelerCountsDelegate.KEY_STUDENTS_COUNT";
    private static final String KEY_YOUTHS_COUNT = "TravelerCountsDelegate.KEY_YOUTHS_COUNT";
    private final Context context;
    private Count adultsCount;
    private Count childrenCount;
    private Count lapInfantsCount;
    private Count seatInfantsCount;
    private Count seniorsCount;
    private Count studentsCount;
    private Count youthsCount;

    /**
     * A mutable box, so one holder is shared between this class and any caller of a getter. Its
     * private constructor means only this class creates them.
     */
    public static class Count {
        public int value;

        private Count(int i) {
            this.value = i;
        }
    }

    public TravelerCountsDelegate(Context context, PtcParams ptcParams) {
        this.context = context;
        this.adultsCount = new Count(ptcParams.getAdultsCount());
        this.studentsCount = new Count(ptcParams.getStudentsCount());
        this.seniorsCount = new Count(ptcParams.getSeniorsCount());
        this.youthsCount = new Count(ptcParams.getYouthsCount());
        this.childrenCount = new Count(ptcParams.getChildrenCount());
        this.seatInfantsCount = new Count(ptcParams.getSeatInfantsCount());
        this.lapInfantsCount = new Count(ptcParams.getLapInfantsCount());
    }

    /**
     * At zero, the method returns null without changing anything, so a null result does not always
     * mean the count changed.
     */
    private String checkAndDecrement(Count count) {
        String validateCounts = null;
        if (count.value > 0) {
            count.value--;
            // Example: with one adult and one child, removing the adult leaves 0 majors and 1
            // minor. That is the unaccompanied case, so the adult is added back and the error is
            // returned.
            validateCounts = validateCounts();
            if (validateCounts != null) {
                count.value++;
            }
        }
        return validateCounts;
    }

    /**
     * There is no upper bound here. validateCounts alone decides, and the step is undone on error.
     */
    private String checkAndIncrement(Count count) {
        count.value++;
        String validateCounts = validateCounts();
        if (validateCounts != null) {
            count.value--;
        }
        return validateCounts;
    }

    /**
     * The checks run in order and the first failure wins. Example: 9 majors and 7 minors total 16,
     * which passes. Adding an eighth minor gives 17, so the total-travelers message with 16 is
     * returned before the minors limit is reached.
     */
    private String validateCounts() {
        int majorsCount = getMajorsCount();
        int minorsCount = getMinorsCount();
        if (majorsCount + minorsCount > 16) {
            return this.context.getString(R.string.TRAVELERS_ERROR_TOO_MANY_TRAVELERS, new Object[]{Integer.valueOf(16)});
        }
        if (majorsCount > 9) {
            return this.context.getString(R.string.FLIGHT_TRAVELERS_ERROR_TOO_MANY_MAJORS);
        }
        if (minorsCount > 7) {
            return this.context.getString(R.string.FLIGHT_TRAVELERS_ERROR_TOO_MANY_MINORS);
        }
        // Each lap infant needs its own major. With 2 majors, a third lap infant fails.
        if (this.lapInfantsCount.value > majorsCount) {
            return this.context.getString(R.string.FLIGHT_TRAVELERS_ERROR_TOO_MANY_LAP_INFANTS);
        }
        // Minors with no majors at all are rejected. Both counts at zero pass.
        if (majorsCount == 0 && minorsCount > 0) {
            return this.context.getString(R.string.FLIGHT_TRAVELERS_ERROR_UNACCOMPANIED_MINORS, new Object[]{this.context.getString(R.string.BRAND_NAME)});
        }
        return null;
    }

    public PtcParams buildPtcParams() {
        return new PtcParams.PtcParamsBuilder().setAdultsCount(this.adultsCount.value).setStudentsCount(this.studentsCount.value).setSeniorsCount(this.seniorsCount.value).setYouthsCount(this.youthsCount.value).setChildrenCount(this.childrenCount.value).setSeatInfantsCount(this.seatInfantsCount.value).setLapInfantsCount(this.lapInfantsCount.value).buildUnsafe();
    }

    public String decrementAdults() {
        return checkAndDecrement(this.adultsCount);
    }

    public String decrementChildren() {
        return checkAndDecrement(this.childrenCount);
    }

    public String decrementLapInfants() {
        return checkAndDecrement(this.lapInfantsCount);
    }

    public String decrementSeatInfants() {
        return checkAndDecrement(this.seatInfantsCount);
    }

    public String decrementSeniors() {
        return checkAndDecrement(this.seniorsCount);
    }

    public String decrementStudents() {
        return checkAndDecrement(this.studentsCount);
    }

    public String decrementYouths() {
        return checkAndDecrement(this.youthsCount);
    }

    public Count getAdultsCount() {
        return this.adultsCount;
    }

    public Count getChildrenCount() {
        return this.childrenCount;
    }

    public Count getLapInfantsCount() {
        return this.lapInfantsCount;
    }

    public int getMajorsCount() {
        // Adults, students and seniors count as majors, and the checks in validateCounts use this
        // sum.
        return (this.adultsCount.value + this.studentsCount.value) + this.seniorsCount.value;
    }

    public int getMinorsCount() {
        // Youths, children, seat infants and lap infants count as minors.
        return ((this.youthsCount.value + this.childrenCount.value) + this.seatInfantsCount.value) + this.lapInfantsCount.value;
    }

    public Count getSeatInfantsCount() {
        return this.seatInfantsCount;
    }

    public Count getSeniorsCount() {
        return this.seniorsCount;
    }

    public Count getStudentsCount() {
        return this.studentsCount;
    }

    public Count getYouthsCount() {
        return this.youthsCount;
    }

    public String incrementAdults() {
        return checkAndIncrement(this.adultsCount);
    }

    public String incrementChildren() {
        return checkAndIncrement(this.childrenCount);
    }

    public String incrementLapInfants() {
        return checkAndIncrement(this.lapInfantsCount);
    }

    public String incrementSeatInfants() {
        return checkAndIncrement(this.seatInfantsCount);
    }

    public String incrementSeniors() {
        return checkAndIncrement(this.seniorsCount);
    }

    public String incrementStudents() {
        return checkAndIncrement(this.studentsCount);
    }

    public String incrementYouths() {
        return checkAndIncrement(this.youthsCount);
    }

    public void restoreInstanceState(Bundle bundle) {
        // A null bundle keeps the counts from the constructor. A missing key restores 0, because
        // getInt defaults to 0.
        if (bundle != null) {
            this.adultsCount = new Count(bundle.getInt(KEY_ADULTS_COUNT));
            this.studentsCount = new Count(bundle.getInt(KEY_STUDENTS_COUNT));
            this.seniorsCount = new Count(bundle.getInt(KEY_SENIORS_COUNT));
            this.youthsCount = new Count(bundle.getInt(KEY_YOUTHS_COUNT));
            this.childrenCount = new Count(bundle.getInt(KEY_CHILDREN_COUNT));
            this.seatInfantsCount = new Count(bundle.getInt(KEY_SEAT_INFANTS_COUNT));
            this.lapInfantsCount = new Count(bundle.getInt(KEY_LAP_INFANTS_COUNT));
        }
    }

    public void saveInstanceState(Bundle bundle) {
        bundle.putInt(KEY_ADULTS_COUNT, this.adultsCount.value);
        bundle.putInt(KEY_STUDENTS_COUNT, this.studentsCount.value);
        bundle.putInt(KEY_SENIORS_COUNT, this.seniorsCount.value);
        bundle.putInt(KEY_YOUTHS_COUNT, this.youthsCount.value);
        bundle.putInt(KEY_CHILDREN_COUNT, this.childrenCount.value);
        bundle.putInt(KEY_SEAT_INFANTS_COUNT, this.seatInfantsCount.value);
        bundle.putInt(KEY_LAP_INFANTS_COUNT, this.lapInfantsCount.value);
    }

    /**
     * No validation runs here. Seniors and adults are both majors, so the major and total sums are
     * unchanged and every limit still holds.
     */
    public void transferSeniorsToAdults() {
        this.adultsCount.value += this.seniorsCount.value;
        this.seniorsCount.value = 0;
    }

    /**
     * No validation runs here either. Students move into adults, both majors, so every sum that
     * validateCounts checks stays the same.
     */
    public void transferStudentsToAdults() {
        this.adultsCount.value += this.studentsCount.value;
        this.studentsCount.value = 0;
    }
}
