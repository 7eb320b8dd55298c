package com.pelratra.android.smarty.model;

/**
 * Marks the row that asks a signed-out user to sign in to see the search history; it carries no
 * data.
 */
public class LocationSignInItem {
}
