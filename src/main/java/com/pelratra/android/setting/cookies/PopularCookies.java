package com.pelratra.android.setting.cookies;

import java.util.Collections;
import java.util.List;

/**
 * Meta cookies offered for one tap on the add form. The tree names none, so the list is empty
 * and the form shows no popular rows.
 */
public final class PopularCookies {

    public static final List<MetaCookie> COOKIES = Collections.emptyList();

    private PopularCookies() {
    }
}
