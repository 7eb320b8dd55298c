/*
 * Empty class with no fields or methods, so its instances hold no state.
 */
package com.pelratra.android.smarty.model;

public class SmartyPlaceholderModel {

    // intentionally empty

}
