package com.pelratra.android.smarty.model;

/**
 * Marks the header row above the search history in the Smarty list; it carries no data.
 */
public class HistoryHeaderItem {
}
