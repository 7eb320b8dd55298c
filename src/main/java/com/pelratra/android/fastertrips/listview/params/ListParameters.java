/*
 * Holds the trips list view settings: the time window, the clumping and the set of owner uids
 * whose trips are hidden. Every constructor copies the uid set, so a copy made with the copy
 * constructor can change its filter without touching the original. getDisabledUids, though, hands
 * out this object's live set.
 */
package com.pelratra.android.fastertrips.listview.params;

import java.util.HashSet;
import java.util.Set;

/**
 * Encapsulates view parameters for the trip clusters fragment
 */
public class ListParameters {
    private Time time;
    private Clumping clumping;
    private Set<Long> disabledUids;

    public ListParameters() {
        // Time.getDefault picks PAST only when summaries are in memory with no upcoming and some
        // past trips; the filter starts empty, so all owners are enabled.
        this(Time.getDefault(), Clumping.getDefault(), new HashSet<Long>());
    }

    public ListParameters(ListParameters toCopy) {
        this(toCopy.time, toCopy.clumping, toCopy.disabledUids);
    }

    public ListParameters(Time time, Clumping clumping, Set<Long> disabledUids) {
        this.time = time;
        this.clumping = clumping;

        // no, we don't just assign the set; we need a copy:
        this.disabledUids = new HashSet<>(disabledUids);
    }

    /** Toggles the time from past to upcoming, or upcoming to past. */
    public void toggleTime() {
        switch (time) {
            case UPCOMING:
                time = Time.PAST;
                break;
            case PAST:
                time = Time.UPCOMING;
                break;
            default:
                // Only reachable if Time gains another constant; a null time throws
                // NullPointerException from the switch instead.
                throw new IllegalStateException("Unknown Time encountered");
        }
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public Clumping getClumping() {
        return clumping;
    }

    public void setClumping(Clumping clumpTrips) {
        this.clumping = clumpTrips;
    }

    public Set<Long> getDisabledUids() {
        return disabledUids;
    }

    public boolean isUidEnabled(long uid) {
        return !disabledUids.contains(uid);
    }

    /**
     * Repeated calls change nothing: enabling an absent uid or disabling one twice leaves the set
     * as it was.
     */
    public void setUidEnabled(long uid, boolean toEnable) {
        if (toEnable) {
            disabledUids.remove(uid);
        } else {
            disabledUids.add(uid);
        }
    }
}
