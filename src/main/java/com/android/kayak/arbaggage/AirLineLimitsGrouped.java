/*
 * Value holder that splits airline baggage limits into an allowed list and a not-allowed list;
 * equality, hash code and text are all built from both lists, in that order.
 */
package com.android.kayak.arbaggage;

import com.android.kayak.arbaggage.service.AirlineBaggageLimits;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AirLineLimitsGrouped {
    private List<AirlineBaggageLimits> allowed;
    private List<AirlineBaggageLimits> notAllowed;

    public AirLineLimitsGrouped(List<AirlineBaggageLimits> allowed, List<AirlineBaggageLimits> notAllowed) {
        this.allowed = allowed;
        this.notAllowed = notAllowed;
    }

    public final List<AirlineBaggageLimits> getAllowed() {
        return allowed;
    }

    public final List<AirlineBaggageLimits> getNotAllowed() {
        return notAllowed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AirLineLimitsGrouped)) {
            return false;
        }
        AirLineLimitsGrouped grouped = (AirLineLimitsGrouped) other;
        // areEqual tolerates nulls and defers to the lists' own equals, so two groupings match
        // when both lists hold equal elements in the same order.
        if (!Intrinsics.areEqual(allowed, grouped.allowed)) {
            return false;
        }
        if (!Intrinsics.areEqual(notAllowed, grouped.notAllowed)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two list hashes as allowed * 31 + notAllowed, using the same fields that
        // equals compares.
        return allowed.hashCode() * 31 + notAllowed.hashCode();
    }

    @Override
    public String toString() {
        return "AirLineLimitsGrouped(allowed=" + allowed + ", notAllowed=" + notAllowed + ")";
    }
}
