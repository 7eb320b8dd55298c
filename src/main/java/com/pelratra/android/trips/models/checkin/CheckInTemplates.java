/*
 * Pairs a check-in URL with a list of template strings, keeping both as the references passed to
 * the constructor.
 */
package com.pelratra.android.trips.models.checkin;

import java.util.List;

public class CheckInTemplates {

    private final List<String> templates;
    private final String url;

    public CheckInTemplates(String url, List<String> templates) {
        this.url = url;
        this.templates = templates;
    }

    public List<String> getTemplates() {
        return templates;
    }

    public String getUrl() {
        return url;
    }
}
