/*
 * Lets a host activity take over navigation back to the search form.
 */
package com.pelratra.android.streamingsearch.results.list;

public interface SearchFormNavigator {

    void goToSearchForm();

}
