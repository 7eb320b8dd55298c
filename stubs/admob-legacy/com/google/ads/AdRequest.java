/*
 * Stand-in for the legacy AdMob SDK (com.google.ads), which no registry serves here; not the real one.
 * Ads: it requests and shows no ad; the ad view stays an empty layout and its listener is never called.
 */
package com.google.ads;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.google.ads.util.AdUtil;

import java.util.HashSet;
import java.util.Set;

/** The targeting data of an ad request. */
public class AdRequest {
    public static final String TEST_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    public enum Gender { UNKNOWN, MALE, FEMALE }

    private final Set<String> testDevices = new HashSet<>();
    private Gender gender = Gender.UNKNOWN;
    private Location location;
    private boolean plusOneOptOut;

    public AdRequest setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public AdRequest setLocation(Location location) {
        this.location = location;
        return this;
    }

    public AdRequest setPlusOneOptOut(boolean plusOneOptOut) {
        this.plusOneOptOut = plusOneOptOut;
        return this;
    }

    public AdRequest addTestDevice(String testDevice) {
        testDevices.add(testDevice);
        return this;
    }

    /** True when this device's id, or TEST_EMULATOR on an emulator, was added as a test device. */
    public boolean isTestDevice(Context context) {
        String deviceId = AdUtil.a(context);
        if (deviceId != null && testDevices.contains(deviceId)) {
            return true;
        }
        return testDevices.contains(TEST_EMULATOR) && Build.FINGERPRINT != null && Build.FINGERPRINT.startsWith("generic");
    }
}
