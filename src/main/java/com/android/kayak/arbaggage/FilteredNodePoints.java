/*
 * Value object bundling four nullable lists of Sceneform Vector3 points: three grouped by
 * confidence level plus one of baggage points. The lists are stored as passed, not copied. The
 * no-argument constructor goes through the mask constructor with every bit set, so it yields an
 * instance whose four lists are all null.
 */
package com.android.kayak.arbaggage;

import com.google.ar.sceneform.math.Vector3;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredNodePoints {
    private final List<Vector3> baggagePoints;
    private final List<Vector3> highConfidencePoints;
    private final List<Vector3> lowConfidencePoints;
    private final List<Vector3> mediumConfidencePoints;

    public final List<Vector3> getBaggagePoints() {
        return this.baggagePoints;
    }

    public final List<Vector3> getHighConfidencePoints() {
        return this.highConfidencePoints;
    }

    public final List<Vector3> getLowConfidencePoints() {
        return this.lowConfidencePoints;
    }

    public final List<Vector3> getMediumConfidencePoints() {
        return this.mediumConfidencePoints;
    }

    public FilteredNodePoints(List<? extends Vector3> highConfidencePoints, List<? extends Vector3> mediumConfidencePoints, List<? extends Vector3> lowConfidencePoints, List<? extends Vector3> baggagePoints) {
        // Unchecked cast to widen the wildcard type. The caller's list object itself is kept.
        this.highConfidencePoints = (List<Vector3>) highConfidencePoints;
        this.mediumConfidencePoints = (List<Vector3>) mediumConfidencePoints;
        this.lowConfidencePoints = (List<Vector3>) lowConfidencePoints;
        this.baggagePoints = (List<Vector3>) baggagePoints;
    }

    // Bits of mask mark the arguments that fall back to null
    public FilteredNodePoints(List highConfidencePoints, List mediumConfidencePoints, List lowConfidencePoints, List baggagePoints, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The bits map 1 to high, 2 to medium, 4 to low and 8 to baggage. For example, mask 5
        // nulls the high and low lists and keeps the medium and baggage arguments.
        this((mask & 1) != 0 ? null : highConfidencePoints, (mask & 2) != 0 ? null : mediumConfidencePoints, (mask & 4) != 0 ? null : lowConfidencePoints, (mask & 8) != 0 ? null : baggagePoints);
    }

    public FilteredNodePoints() {
        // 15 is 1|2|4|8, so all four lists end up null whatever is passed here.
        this((List<Vector3>) null, (List<Vector3>) null, (List<Vector3>) null, (List<Vector3>) null, 15, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilteredNodePoints)) {
            return false;
        }
        FilteredNodePoints filteredNodePoints = (FilteredNodePoints) obj;
        // Uses the lists' own equals, which for standard List implementations compares elements in
        // order. Two null lists count as equal.
        if (!Intrinsics.areEqual((Object) this.highConfidencePoints, (Object) filteredNodePoints.highConfidencePoints)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.mediumConfidencePoints, (Object) filteredNodePoints.mediumConfidencePoints)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.lowConfidencePoints, (Object) filteredNodePoints.lowConfidencePoints)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.baggagePoints, (Object) filteredNodePoints.baggagePoints);
    }

    @Override
    public int hashCode() {
        List<Vector3> list = this.highConfidencePoints;
        int i3 = 0;
        // Null lists add 0, so the default instance hashes to 0.
        int hashCode = (((((list == null ? 0 : list.hashCode()) * 31) + (this.mediumConfidencePoints == null ? 0 : this.mediumConfidencePoints.hashCode())) * 31) + (this.lowConfidencePoints == null ? 0 : this.lowConfidencePoints.hashCode())) * 31;
        List<Vector3> list2 = this.baggagePoints;
        if (list2 != null) {
            i3 = list2.hashCode();
        }
        return hashCode + i3;
    }

    @Override
    public String toString() {
        return "FilteredNodePoints(highConfidencePoints=" + this.highConfidencePoints + ", mediumConfidencePoints=" + this.mediumConfidencePoints + ", lowConfidencePoints=" + this.lowConfidencePoints + ", baggagePoints=" + this.baggagePoints + ")";
    }
}
