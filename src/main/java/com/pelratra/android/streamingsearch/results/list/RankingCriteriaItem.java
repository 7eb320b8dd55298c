/*
 * Empty marker type that only lets the footer delegate match its row.
 */
package com.pelratra.android.streamingsearch.results.list;

public class RankingCriteriaItem {

}
