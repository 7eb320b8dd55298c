/*
 * Holds eight shared OverlayImage constants, each built by passing a field of p to OverlayImage.b.
 */
package com.naver.maps.map.e0;

import com.naver.maps.map.overlay.OverlayImage;
import com.naver.maps.map.p;

public class b_2 {
    /**
     * As static finals, these are created once when b_2 is first used, and every caller shares
     * them.
     */
    public static final OverlayImage a = OverlayImage.b(p.h);
    public static final OverlayImage b = OverlayImage.b(p.i);
    public static final OverlayImage c = OverlayImage.b(p.j);
    public static final OverlayImage d = OverlayImage.b(p.k);
    public static final OverlayImage e = OverlayImage.b(p.l);
    public static final OverlayImage f = OverlayImage.b(p.m);
    public static final OverlayImage g = OverlayImage.b(p.n);
    public static final OverlayImage h = OverlayImage.b(p.g);
}
