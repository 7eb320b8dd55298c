/*
 * Holds one parsed feed entry as public text fields filled in by the feed parser, with a date that
 * is parsed from text on input and formatted back to text for display.
 */
package com.pelratra.android.rss.model;

import com.pelratra.android.common.Utilities;

import org.apache.http.client.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class RSSItem implements Serializable {
    public String title = "";
    public Date date = null;
    public String desc = "";
    public String link = "";
    public String source = "";
    public String guid = "";
    public String place = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    /**
     * Text that DateUtils cannot parse gives the current time instead, so date is not left null
     * after this call.
     */
    public void setDate(String sdate) {
        date = DateUtils.parseDate(sdate);
        if (date == null) {
            date = new Date();
        }
    }

    public String getDate() {
        return date != null ? Utilities.getUtils().getDateString(date.getTime(), "EEEE, dd MMM yyyy") : "";
    }

}
