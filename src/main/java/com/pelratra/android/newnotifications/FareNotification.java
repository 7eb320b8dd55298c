/*
 * Fare-alert notification. parseURL takes the highlight colour from the URL's line2color
 * parameter, and if the URL text itself names a route it also parses it as the message.
 * parseMessage turns "ORIGIN to DEST,PRICE[,EXTRA]" into HTML of the form "PRICE ORIGIN ▶ DEST"
 * with EXTRA in the highlight colour. Text that names no route is shown as plain HTML. The title
 * is a plural string chosen by how many messages were merged.
 */
package com.pelratra.android.newnotifications;

import android.text.Html;
import android.text.Spanned;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FareNotification extends BaseNotification {

    public FareNotification(String url, String timeStamp, String message,
            NotificationType mType) {
        super(url, timeStamp, message, mType);

    }

    /**
     * Takes the text between the first and second '?', splits it on '&', and URL-decodes each key
     * and value. Repeated keys collect their values in order, and a key with no '=' gets "". For
     * example, "p?a=1&a=2&b" gives {a=[1, 2], b=[""]}; "a=b=c" gives value "b" only. A URL with no
     * '?' gives an empty map.
     */
    public static Map<String, List<String>> getQueryParams(String url) {
        try {
            Map<String, List<String>> params = new HashMap<String, List<String>>();
            String[] urlParts = url.split("\\?");
            if (urlParts.length > 1) {
                String query = urlParts[1];
                for (String param : query.split("&")) {
                    String[] pair = param.split("=");
                    String key = URLDecoder.decode(pair[0], "UTF-8");
                    String value = "";
                    if (pair.length > 1) {
                        value = URLDecoder.decode(pair[1], "UTF-8");
                    }

                    List<String> values = params.get(key);
                    if (values == null) {
                        values = new ArrayList<String>();
                        params.put(key, values);
                    }
                    values.add(value);
                }
            }

            return params;
        } catch (UnsupportedEncodingException ex) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new AssertionError(ex);
        }
    }

    @Override
    protected void parseURL(String url) {
        mURL = url;
        Map<String, List<String>> params = getQueryParams(mURL);

        // Only the first line2color value is used.
        if (params.containsKey("line2color")) {
            Utilities.print("Color = " + params.get("line2color").get(0));
            mColor = params.get("line2color").get(0);
        }
        // The constructor calls parseMessage again afterwards with the real message argument, and
        // that call can replace content set from the URL here.
        if (url.contains(" to ") || url.contains("&gt;"))
            parseMessage(url);
    }

    @Override
    protected void parseMessage(String message) {

        // An empty message leaves the content unset. Text without the word " to " or "&gt;" is
        // shown as plain HTML.
        if (message.length() >= 1) {
            if (!(message.contains(" to ") || message.contains("&gt;"))){
                mContentString = Html.fromHtml(message);
            }
            else {
                String s = message.toString().trim();
                // Example: "FRA to JFK,399,Deal" splits into ["FRA to JFK", "399", "Deal"], and
                // the route part splits on spaces into ["FRA", "to", "JFK"]. The result is "399
                // FRA ▶ JFK" followed by "Deal" in mColor.
                String[] split = s.split("\\,");
                Utilities.print("Notification :" + message);
                // Route text without a comma throws MessageParseException out of the constructor.
                if (split.length < 2) {
                    throw new MessageParseException("split : " + split.length + " " + split[0]);
                }
                String price = split[1];
                String[] flight = split[0].split(" ");
                // The route needs at least three words. The middle word is skipped, so "FRA &gt;
                // JFK" works the same as "FRA to JFK". With fewer words the content is left as it
                // was.
                if (flight.length > 2) {
                    if (split.length > 2) {
                        mContentString = Html.fromHtml(Utilities.stringFormat(
                                "%1$s %2$s &#9654; %3$s <font color=\"%4$s\">%5$s</font>",
                                price, flight[0], flight[2], mColor,
                                split[2].trim()));
                    } else {
                        mContentString = Html.fromHtml(Utilities.stringFormat(
                                "%1$s %2$s &#9654; %3$s", price,
                                flight[0].trim(), flight[2]));
                    }
                }
            }
        }
    }

    @Override
    protected String getTitleString() {

        // The count decides the plural form, for example 3 after two merged messages.
        return Utilities.getQuantityString(R.plurals.pn_flight, mCount);
    }

    @Override
    protected Spanned getContentString() {
        return mContentString;
    }
}
