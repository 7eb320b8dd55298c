/*
 * Decides which airlines' carry-on limits a measured bag meets. observeGroupedLimits scales the
 * stored dimensions by conversionFactor and reorders them by size. It then asks the repository for
 * the airline list and splits it into limits the bag fits and limits it does not, using
 * fitsCarryOn. The dimensions are prepared once per call, before the repository result arrives.
 */
package com.android.kayak.arbaggage;

import com.android.kayak.arbaggage.service.AirlineBaggageDimensions;
import com.android.kayak.arbaggage.service.AirlineBaggageLimits;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.Single;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Filters existing baggage limits based on measured dimensions
 */
public final class BaggageLimitsFilter {

    public static final Companion Companion = new Companion(null);
    private final BaggageLimitsRepository repository;
    private final BaggageDimensions baggageDimensions;
    private final boolean useMetric;
    /**
     * Multiplier applied to every raw dimension. It is fixed by the unit flag given to the
     * constructor.
     */
    private final double conversionFactor;

    public BaggageLimitsFilter(BaggageLimitsRepository repo, BaggageDimensions dimens, boolean useMetric) {
        repository = repo;
        baggageDimensions = dimens;
        this.useMetric = useMetric;
        // Example: a raw side of 0.55 becomes 55 when useMetric is set, and about 21.65 otherwise.
        conversionFactor = useMetric ? 100.0d : 39.37007874d;
    }

    private final float convertDimension(float value) {
        return (float) (value * conversionFactor);
    }

    /**
     * Static, so the map lambda can pass the filter in explicitly. Each element is cast to
     * AirlineBaggageLimits; a different type throws ClassCastException. A null list fails at once
     * with NullPointerException. Both result lists keep the repository's order, and an empty input
     * gives two empty groups.
     */
    private static final AirLineLimitsGrouped partitionLimits(BaggageLimitsFilter baggageLimitsFilter, BaggageDimensions sortedBaggageDimensions, List limits) {
        Objects.requireNonNull(limits);
        ArrayList arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList<>();
        for (Object obj : limits) {
            if (baggageLimitsFilter.fitsCarryOn(((AirlineBaggageLimits) obj).getCarryOnBagDimensions(), sortedBaggageDimensions)) {
                arrayList.add(obj);
            } else {
                arrayList2.add(obj);
            }
        }
        // The first list of the pair holds the limits the bag fits; the second holds the rest.
        Pair airlineLimitsPartition = new Pair<>(arrayList, arrayList2);
        return new AirLineLimitsGrouped((List) airlineLimitsPartition.getFirst(), (List) airlineLimitsPartition.getSecond());
    }

    /**
     * Returns width = middle value, height = largest, length = smallest. Example: raw width 0.4,
     * length 0.55, height 0.2 with the metric factor become 40, 55, 20, which sort to [20, 40,
     * 55]. The result is width 40, height 55, length 20. Which raw field held which value does not
     * matter, because the full sort decides the final order.
     */
    private final BaggageDimensions getSortedDimensions() {
        float widthMetric = convertDimension(baggageDimensions.getWidth());
        float lengthMetric = convertDimension(baggageDimensions.getLength());
        float heightMetric = convertDimension(baggageDimensions.getHeight());
        if (widthMetric < lengthMetric) {
            float tmp = lengthMetric;
            lengthMetric = widthMetric;
            widthMetric = tmp;
        }
        // Sorting makes the comparison independent of how the bag was oriented when it was
        // measured.
        List<Float> allDimensions = CollectionsKt.sorted(CollectionsKt.listOf(widthMetric, lengthMetric, heightMetric));
        float smallest = allDimensions.get(0).floatValue();
        float width2 = allDimensions.get(1).floatValue();
        return new BaggageDimensions(width2, allDimensions.get(2).floatValue(), smallest);
    }

    /**
     * If the airline gives no width, only the sum is checked against total, and total must then be
     * non-null. Otherwise width is compared with width, length with depth, and height with height.
     * All three must pass, and depth and height must be non-null. Every comparison uses <=, so a
     * bag exactly at a limit fits. Example: a sorted bag of (40, 55, 20) against width 40, depth
     * 23, height 55 fits. Raising width to 41 fails.
     */
    private final boolean fitsCarryOn(AirlineBaggageDimensions airlineDimens, BaggageDimensions baggageDimensions) {
        Float width2 = airlineDimens.getWidth();
        boolean fits = true;
        if (width2 == null) {
            // Without single limits only the sum of all dimensions is checked
            float sum = baggageDimensions.getSumOfDimensions();
            Float total = airlineDimens.getTotal();
            Objects.requireNonNull(total);
            // The sum compares equal to the limit inclusively, so 95 against a total of 95 counts
            // as fitting.
            if (sum <= total.floatValue()) {
                return fits;
            }
        } else if (baggageDimensions.getWidth() <= airlineDimens.getWidth()) {
            float length = baggageDimensions.getLength();
            Float depth = airlineDimens.getDepth();
            Objects.requireNonNull(depth);
            // Length is the smallest sorted side, so it is the one compared with the airline's
            // depth.
            if (length <= depth.floatValue()) {
                float height = baggageDimensions.getHeight();
                Float height2 = airlineDimens.getHeight();
                Objects.requireNonNull(height2);
                if (height <= height2.floatValue()) {
                    return fits;
                }
            }
        }
        return false;
    }

    /**
     * Sorting runs when this is called, not when the Single is subscribed, so later changes to the
     * filter's inputs would not be seen.
     */
    public final Single<AirLineLimitsGrouped> observeGroupedLimits() {
        BaggageDimensions sortedBaggageDimensions = getSortedDimensions();
        BaggageLimitsFilter baggageLimitsFilter = this;
        // The repository's possibly cached list is split freshly on every emission.
        return repository.getBaggageLimits(!useMetric).map(limits -> partitionLimits(baggageLimitsFilter, sortedBaggageDimensions, limits));
    }

    /**
     * Has no members; the static Companion field is its only instance here.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
