/*
 * Keeps the airline limit list in memory after the first service response. getBaggageLimits emits
 * the cached list if one is stored. Otherwise it calls the service, stores the returned list and
 * emits it, and it falls back to an empty list if neither gives a value. The cache does not record
 * the unit flag, so once it is filled every later call gets the same list whatever flag it passes.
 */
package com.android.kayak.arbaggage;

import com.android.kayak.arbaggage.service.AirlineBaggageLimits;
import com.android.kayak.arbaggage.service.BaggageDimensionsResponse;
import com.android.kayak.arbaggage.service.BaggageDimensionsService;

import java.util.List;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import kotlin.collections.CollectionsKt;

/**
 * Holds a cache of existing baggage limits
 */
public final class BaggageLimitsRepository {

    private final BaggageDimensionsService baggageService;

    /**
     * Null until the first service response is stored. It is never cleared afterwards.
     */
    private List<AirlineBaggageLimits> cachedLimits;

    public BaggageLimitsRepository(BaggageDimensionsService baggageService) {
        this.baggageService = baggageService;
    }

    /**
     * A null return makes Maybe.fromCallable complete empty, which lets the concat move on to the
     * service call.
     */
    private static final List readCachedLimits(BaggageLimitsRepository baggageLimitsRepository) {
        return baggageLimitsRepository.cachedLimits;
    }

    /**
     * Returns the list it just assigned, so the map step emits exactly what was cached.
     */
    private static final List storeLimits(BaggageLimitsRepository baggageLimitsRepository, BaggageDimensionsResponse baggageDimensionsResponse) {
        return baggageLimitsRepository.cachedLimits = baggageDimensionsResponse.getAirlineBagDimensions();
    }

    /**
     * Maybe.concat subscribes to the service Maybe only after the cache Maybe completes empty.
     * firstElement then takes the first list produced. The unit flag reaches the service call
     * only.
     */
    public final Single<List<AirlineBaggageLimits>> getBaggageLimits(boolean useMetric) {
        BaggageLimitsRepository baggageLimitsRepository = this;
        // The cached limits are used when present, otherwise they are fetched from the service
        Single single = Maybe.concat(Maybe.fromCallable(() -> readCachedLimits(baggageLimitsRepository)), baggageService.fetchBaggageDimensions(useMetric).map(baggageDimensionsResponse ->
                storeLimits(baggageLimitsRepository, baggageDimensionsResponse)).toMaybe()).firstElement().defaultIfEmpty(CollectionsKt.emptyList());
        // If the service call fails, the error is passed through the returned Single. Only an
        // empty result is replaced by the empty list.
        return single;
    }
}
