/*
 * Holds one compare-to partner's display data and resolves its logo: getLogoUrl picks a logo path
 * by screen width, getLogoFilePath maps that URL to a local JPEG path on external storage, and
 * getPartnerLogo lazily decodes that file into a rounded bitmap cached in partnerLogo.
 */
package com.pelratra.android.ads.compareto;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

import java.io.File;
import java.io.FileInputStream;

public class MobileCompareToAdPartner {
    public String displayName;
    public String mobileLogoPath;
    public String mobileLogoPath2x;
    public String registerURL;
    @SuppressWarnings("unused")
    public String registerString;
    public String commonID;

    @SuppressWarnings("unused")
    public String generatedClickURL;
    @SuppressWarnings("unused")
    public int rank;
    public String trackingCode;

    /**
     * Cache filled by getPartnerLogo; once set, the file is not read again.
     */
    public Bitmap partnerLogo;
    public boolean hasImpressionBeenLogged;

    public MobileCompareToAdPartner() {
        // Unranked partners start at the largest possible rank.
        rank = Integer.MAX_VALUE;
    }

    public String getLogoUrl() {
        Context context = Utilities.getContext();
        Resources r = null;
        if (context != null)
            r = context.getResources();

        String path;

        // wide screens prefer the 2x logo, others the normal one; each falls back to the other
        if (r != null && r.getDisplayMetrics().widthPixels >= 480) {
            // When the 2x path is empty this falls back to the normal path, so a partner with only
            // one logo still gets one.
            path = Utilities.isEmpty(mobileLogoPath2x) ? mobileLogoPath : mobileLogoPath2x;
        } else {
            path = Utilities.isEmpty(mobileLogoPath) ? mobileLogoPath2x : mobileLogoPath;
        }

        // An empty result means neither path is set; otherwise the relative path is joined to the
        // site base URL.
        return Utilities.isEmpty(path) ? "" : Constants.KAYAK_URL + path;
    }

    /**
     * Keeps the last URL segment without its extension and always stores it as .jpg. For example,
     * ".../logos/abc.png" gives the folder plus "/comparetopartner/abc.jpg". An empty logo URL
     * splits to no parts, so the method returns "".
     */
    public String getLogoFilePath() {
        String[] arr = TextUtils.split(getLogoUrl(), "/");
        if (arr.length == 0) return "";
        String fileName = arr[arr.length - 1];
        int lastIndexOf = fileName.lastIndexOf(".");
        if (lastIndexOf > -1) fileName = fileName.substring(0, lastIndexOf);
        String path = String.format("%1$s%2$s/%3$s.jpg", Constants.SDCARD_APPLICATIONFOLDER, "/comparetopartner", fileName);
        return path;
    }

    /**
     * Synchronized so concurrent callers do not decode the same file twice. It returns null when
     * the path is empty, external storage is absent, the file does not exist or decoding fails.
     * Errors are printed and swallowed, and partnerLogo stays null, so a later call tries again.
     */
    public synchronized Bitmap getPartnerLogo() {
        if (partnerLogo == null && !Utilities.isEmpty(getLogoFilePath()) && Utilities.isSdPresent()) {
            try {
                File file = new File(getLogoFilePath());
                if (file.exists()) {
                    FileInputStream is = new FileInputStream(file);
                    try {
                        partnerLogo = Utilities.createRoundedBitmap(BitmapFactory.decodeStream(is, null, Utilities.getBitmapOptions()), 15, true);
                    } finally {
                        // Closing in finally releases the stream even when decoding or rounding
                        // throws.
                        is.close();
                    }
                }
            } catch (Throwable t) {
                Utilities.print(t);
            }
        }

        return partnerLogo != null ? partnerLogo : null;
    }
}
