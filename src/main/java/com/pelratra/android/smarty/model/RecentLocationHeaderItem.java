package com.pelratra.android.smarty.model;

/**
 * Marks the header row above the recent locations in the Smarty list; it carries no data.
 */
public class RecentLocationHeaderItem {
}
