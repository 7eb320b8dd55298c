/*
 * A Response that starts out marked successful and carries a list of OagResult entries.
 */
package com.r9.trips.jsonv2.beans.responses;

import com.r9.trips.jsonv2.beans.OagResult;

import java.util.List;

public class OagLookupResponse extends Response {

    public enum FieldName {
        RESULTS,
    }

    /**
     * Stays null until setResults is called, because the constructor does not create an empty
     * list.
     */
    private List<OagResult> results;

    public OagLookupResponse() {
        super();
        success = true;
    }

    public List<OagResult> getResults() {
        return results;
    }

    public void setResults(List<OagResult> results) {
        this.results = results;
    }
}
