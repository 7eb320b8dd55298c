/*
 * Builds ExploreDeepLinkParams from a link. Duration, budget, nonStop and stops come from query
 * parameters, and each path segment is tested first as an airport-code segment, then as a
 * date-range segment. Malformed values become null, false or ANY, or are skipped, rather than
 * failing the whole parse.
 */
package com.pelratra.android.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import com.pelratra.android.common.ExploreDeepLinkParams;
import com.pelratra.android.explore.model.ExploreStopsFilter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExploreDeepLinkParser {
    /**
     * Requires eight digits followed by a comma, so a lone date with no comma never matches; the
     * digits are only validated as a date later.
     */
    private static final Pattern DATE_PATTERN = Pattern.compile("[0-9]{4}[0-9]{2}[0-9]{2}[,].*");
    /**
     * Three capital letters, a hyphen, then at least one more character; group 1 is the code, so
     * "XYZ-abc" gives "XYZ" and a bare "XYZ" does not match.
     */
    private static final Pattern AIRPORT_CODE_PATTERN = Pattern.compile("([A-Z]{3})(?:\\x2D.+)");
    private static final Pattern ONLY_NUMBER_PATTERN = Pattern.compile("[0-9]+");
    private static final String PARAM_NON_STOP = "nonStop";
    private static final String PARAM_STOPS = "stops";
    private static final String PARAM_DURATION = "duration";
    private static final String PARAM_BUDGET = "budget";

    private Integer extractBudget(Uri intentUri) {
        return extractIntParam(intentUri, PARAM_BUDGET);
    }

    private Integer extractDuration(Uri intentUri) {
        return extractIntParam(intentUri, PARAM_DURATION);
    }

    private Integer extractIntParam(Uri intentUri, String name) {
        // Only digits are accepted, so signs are rejected. A value beyond int range still passes
        // the pattern and gives null.
        String value = intentUri.getQueryParameter(name);
        try {
            return hasIntegerType(value) ? Integer.valueOf(Integer.parseInt(value)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Throws DateTimeParseException for an impossible date, which generateExploreDeepLinkParams
     * catches.
     */
    private LocalDate extractMonth(String value) {
        return LocalDate.parse(value, DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    private boolean extractIsNonStop(Uri intentUri) {
        // A missing parameter gives false, and Boolean.parseBoolean treats any value other than
        // "true" (ignoring case) as false.
        return intentUri.getQueryParameter(PARAM_NON_STOP) != null ? Boolean.parseBoolean(intentUri.getQueryParameter(PARAM_NON_STOP)) : false;
    }

    private ExploreStopsFilter extractStops(Uri intentUri) {
        String stops = intentUri.getQueryParameter(PARAM_STOPS);
        // "0" maps to NONSTOP and "1" to ONE_STOP; a missing, empty or any other value gives ANY.
        if (!TextUtils.isEmpty(stops)) {
            char c = 65535;
            int hashCode = stops.hashCode();
            if (hashCode != 48) {
                if (hashCode != 49) {
                    return ExploreStopsFilter.ANY;
                }
                if (stops.equals("1")) {
                    c = 1;
                }
            } else if (stops.equals("0")) {
                c = 0;
            }
            if (c == 0) {
                return ExploreStopsFilter.NONSTOP;
            }
            if (c == 1) {
                return ExploreStopsFilter.ONE_STOP;
            }
            return ExploreStopsFilter.ANY;
        }
        return ExploreStopsFilter.ANY;
    }

    private boolean hasIntegerType(String value) {
        return value != null && ONLY_NUMBER_PATTERN.matcher(value).matches();
    }

    public ExploreDeepLinkParams generateExploreDeepLinkParams(Uri intentUri) {
        ExploreDeepLinkParams.Builder builder = new ExploreDeepLinkParams.Builder().duration(extractDuration(intentUri)).budget(extractBudget(intentUri)).nonStop(extractIsNonStop(intentUri)).stops(extractStops(intentUri));
        // Segments are tested in path order, and a segment matching the airport pattern is never
        // tried as a date.
        for (String uriSection : intentUri.getPathSegments()) {
            Matcher matcher = AIRPORT_CODE_PATTERN.matcher(uriSection);
            if (matcher.matches()) {
                builder.airportCode(matcher.group(1));
            } else if (DATE_PATTERN.matcher(uriSection).matches()) {
                // A segment of eight digits with only a trailing comma splits to one element,
                // since split drops trailing empty strings, so only firstMonth is set; any parts
                // after the second are ignored.
                String[] dates = uriSection.split(",");
                try {
                    // If the second date fails to parse, firstMonth stays set and only lastMonth
                    // is skipped.
                    builder.firstMonth(extractMonth(dates[0]));
                    if (dates.length > 1) {
                        builder.lastMonth(extractMonth(dates[1]));
                    }
                } catch (DateTimeParseException e) {
                    // An unparseable date is ignored.
                }
            }
        }
        return builder.build();
    }
}
