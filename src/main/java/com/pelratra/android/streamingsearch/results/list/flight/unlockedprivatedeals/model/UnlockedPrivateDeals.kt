package com.pelratra.android.streamingsearch.results.list.flight.unlockedprivatedeals.model

/**
 * The "private deals unlocked" banner as an item of the flight results list; it carries no data,
 * the banner layout says it all.
 */
class UnlockedPrivateDeals
