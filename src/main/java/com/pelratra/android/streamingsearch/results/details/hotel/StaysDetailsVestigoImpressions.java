/*
 * Serializable holder of impression state for seven stay details sections, each with a nullable
 * start time and a done flag. It has only plain getters and setters with no logic. Nothing here
 * ties a start to its done flag or checks their order, so callers decide when a start is set, when
 * a section counts as done and whether a start is cleared again. Because its fields are only Long
 * and boolean, the whole object can be stored as one value and restored with every field intact.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import java.io.Serializable;

/** Start times (epoch ms, null until seen) and done flags of the stay details sections' impressions; kept in the SavedStateHandle. */
public class StaysDetailsVestigoImpressions implements Serializable {

    /**
     * A new object starts with every start null and every done flag false, so it reports no
     * section seen and none done.
     */
    private Long overviewStart;
    private boolean overviewDone;
    private Long amenitiesStart;
    private boolean amenitiesDone;
    private Long reviewsStart;
    private boolean reviewsDone;
    private Long ratesStart;
    private boolean ratesDone;
    private Long mapStart;
    private boolean mapDone;
    private Long keepInMindStart;
    private boolean keepInMindDone;
    private Long similarStart;
    private boolean similarDone;

    /**
     * Start getters return null until a start has been set; unboxing that result into a long
     * without a check throws.
     */
    public Long getOverviewStart() {
        return overviewStart;
    }

    public void setOverviewStart(Long overviewStart) {
        this.overviewStart = overviewStart;
    }

    /**
     * A done flag stays as last set; nothing here resets it when the matching start changes.
     */
    public boolean isOverviewDone() {
        return overviewDone;
    }

    public void setOverviewDone(boolean overviewDone) {
        this.overviewDone = overviewDone;
    }

    public Long getAmenitiesStart() {
        return amenitiesStart;
    }

    public void setAmenitiesStart(Long amenitiesStart) {
        this.amenitiesStart = amenitiesStart;
    }

    public boolean isAmenitiesDone() {
        return amenitiesDone;
    }

    public void setAmenitiesDone(boolean amenitiesDone) {
        this.amenitiesDone = amenitiesDone;
    }

    public Long getReviewsStart() {
        return reviewsStart;
    }

    public void setReviewsStart(Long reviewsStart) {
        this.reviewsStart = reviewsStart;
    }

    public boolean isReviewsDone() {
        return reviewsDone;
    }

    public void setReviewsDone(boolean reviewsDone) {
        this.reviewsDone = reviewsDone;
    }

    public Long getRatesStart() {
        return ratesStart;
    }

    public void setRatesStart(Long ratesStart) {
        this.ratesStart = ratesStart;
    }

    public boolean isRatesDone() {
        return ratesDone;
    }

    public void setRatesDone(boolean ratesDone) {
        this.ratesDone = ratesDone;
    }

    public Long getMapStart() {
        return mapStart;
    }

    public void setMapStart(Long mapStart) {
        this.mapStart = mapStart;
    }

    public boolean isMapDone() {
        return mapDone;
    }

    public void setMapDone(boolean mapDone) {
        this.mapDone = mapDone;
    }

    public Long getKeepInMindStart() {
        return keepInMindStart;
    }

    public void setKeepInMindStart(Long keepInMindStart) {
        this.keepInMindStart = keepInMindStart;
    }

    public boolean isKeepInMindDone() {
        return keepInMindDone;
    }

    public void setKeepInMindDone(boolean keepInMindDone) {
        this.keepInMindDone = keepInMindDone;
    }

    public Long getSimilarStart() {
        return similarStart;
    }

    public void setSimilarStart(Long similarStart) {
        this.similarStart = similarStart;
    }

    public boolean isSimilarDone() {
        return similarDone;
    }

    public void setSimilarDone(boolean similarDone) {
        this.similarDone = similarDone;
    }
}
