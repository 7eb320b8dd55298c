package com.pelratra.android.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a URL query string from name/value pairs, in the order added; a name may be added more
 * than once. {@link #toString()} gives "name=value&name2=value2" with names and values URL-encoded
 * (UTF-8), without a leading '?'.
 */
public class QueryBuilder {

    private final List<String[]> parameters = new ArrayList<>();

    public QueryBuilder add(String name, String value) {
        parameters.add(new String[]{name, value});
        return this;
    }

    public QueryBuilder add(String name, int value) {
        return add(name, String.valueOf(value));
    }

    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        for (String[] parameter : parameters) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(parameter[0])).append('=').append(encode(parameter[1]));
        }
        return query.toString();
    }

    private static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
