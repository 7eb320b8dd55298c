package com.pelratra.android.streamingsearch.results.list.car;

/**
 * Empty display holder for car private deals teaser.
 */
public class PrivateDealsTeaserItem {
}
