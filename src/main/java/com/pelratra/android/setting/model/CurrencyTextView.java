/*
 * Deprecated LinearLayout subclass without behavior; its constructor passes a null context upward.
 */
package com.pelratra.android.setting.model;

import android.widget.LinearLayout;

@Deprecated
public class CurrencyTextView extends LinearLayout {
    protected CurrencyTextView() {
        super(null);
    }
}
