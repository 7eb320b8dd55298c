/*
 * A drawer row that inflates its own layout of icon, text and red dot into a horizontal
 * LinearLayout. The constructor reads the styled attributes first because init and setActive
 * depend on the icon ids, text and colors. setActive switches the icon, weight and text color
 * between the two states. Callers toggle the dot or replace the text afterwards.
 */
package com.pelratra.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;

/**
 * View that represents a row in the navigation drawer, with an optional icon, a text and a red dot
 */
public class NavigationDrawerRow extends LinearLayout {

    /**
     * Default for the two icon attributes, so a missing attribute leaves this sentinel.
     */
    public static final int NO_ICON = -1;

    /**
     * Transparent also means the attribute was not set, so a color attribute that is explicitly
     * transparent is never applied.
     */
    private static final int DEFAULT_COLOR = Color.TRANSPARENT;
    private int activeIconSrc;
    private int inactiveIconSrc;
    private int textSelectedColor;
    private int textUnselectedColor;
    private boolean textBoldIfSelected;

    private ImageView iconView;
    private TextView textView;
    private View redDot;
    private View iconContainer;
    private String text;

    public NavigationDrawerRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This order is required: init sets the text and colors that are read here, then calls
        // setActive.
        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        inflate(context, R.layout.navigation_drawer_row, this);

        iconView = findViewById(R.id.navigation_drawer_row_icon);
        textView = findViewById(R.id.navigation_drawer_row_text);
        textView.setText(text);
        if (textUnselectedColor != DEFAULT_COLOR) {
            textView.setTextColor(textUnselectedColor);
        }

        redDot = findViewById(R.id.redDot);

        iconContainer = findViewById(R.id.iconContainer);

        // Every row starts inactive, showing the inactive icon or hiding the icon container.
        setActive(false);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.NavigationDrawerRow);
        // Indices into the NavigationDrawerRow styleable
        activeIconSrc = a.getResourceId(0, NO_ICON);
        inactiveIconSrc = a.getResourceId(1, NO_ICON);
        text = a.getString(2);
        textUnselectedColor = a.getColor(5, DEFAULT_COLOR);
        textSelectedColor = a.getColor(4, DEFAULT_COLOR);
        textBoldIfSelected = a.getBoolean(3, false);

        // A single given icon serves both states. For example, if only the inactive id is set, the
        // active id becomes that id too. With neither set, both stay NO_ICON.
        if (activeIconSrc == NO_ICON) {
            activeIconSrc = inactiveIconSrc;
        } else if (inactiveIconSrc == NO_ICON) {
            inactiveIconSrc = activeIconSrc;
        }

        // Must come after every read, since it returns the array for reuse.
        a.recycle();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setActive(boolean active) {
        // After readAttributes both ids are either set or NO_ICON, so this amounts to one check.
        if (activeIconSrc != NO_ICON && inactiveIconSrc != NO_ICON) {
            iconView.setImageResource(active ? activeIconSrc : inactiveIconSrc);
            iconContainer.setVisibility(View.VISIBLE);
        } else {
            iconContainer.setVisibility(View.GONE);
        }

        if (textBoldIfSelected) {
            final int style = active ? Typeface.BOLD : Typeface.NORMAL;
            // Passing the style again lets setTypeface fake bold when the family lacks a bold
            // face.
            textView.setTypeface(Typeface.create(textView.getTypeface(), style), style);
        }

        // Each color is applied only if its attribute was set. With just one set, the text keeps
        // the last color applied.
        if (active && textSelectedColor != DEFAULT_COLOR) {
            textView.setTextColor(textSelectedColor);
        }

        if (!active && textUnselectedColor != DEFAULT_COLOR) {
            textView.setTextColor(textUnselectedColor);
        }
    }

    public void setRedDotVisible(boolean visible) {
        // GONE also frees the dot's space in the row.
        redDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRowText(final String rowText) {
        textView.setText(rowText);
    }
}
