/*
 * Holds the label text for one horizontal value line of the price chart.
 */
package com.pelratra.android.explore.details

class ChartTitle(val title: String)
