/*
 * Static helpers that find a child view by id under a parent and set its text, visibility, click
 * listener or background. Blank text, as judged by StringUtils.hasText, hides the target with GONE
 * instead of setting text. Text is set only after MyTripsFonts.applyTypeface has been applied to
 * the view. Two shared layout params give the size of 1-dip and 3-dip horizontal dividers.
 */
package com.pelratra.android.fastertrips.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelratra.android.common.Utilities;

public class ViewUtils {

    /**
     * Built once at class load with a height of 1 dip scaled to pixels. A single instance is
     * shared by every view given these params.
     */
    public static final ViewGroup.LayoutParams HORIZONTAL_DIVIDER_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utilities.scaleDipsToPixels(1));
    public static final ViewGroup.LayoutParams WIDE_HORIZONTAL_DIVIDER_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utilities.scaleDipsToPixels(3));

    /**
     * For null, empty or whitespace-only text, the view is hidden with GONE and its text is left
     * unchanged.
     */
    public static void setTextOrMakeGone(View view, int resId, String text) {
        if (StringUtils.hasText(text)) {
            setText(view, resId, text);
        } else {
            makeGone(view, resId);
        }
    }

    public static void setTextOrMakeGone(TextView textView, String text) {
        // A null textView is ignored. VISIBLE is set explicitly so a view hidden by an earlier
        // blank value shows again.
        if (textView != null) {
            if (StringUtils.hasText(text)) {
                MyTripsFonts.applyTypeface(textView);
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For blank text, this hides the view with containerId rather than the text view, so
     * everything in that container disappears too.
     */
    public static void setTextOrMakeContainerGone(View view, int resId, String text, int containerId) {
        if (StringUtils.hasText(text)) {
            setText(view, resId, text);
        } else {
            makeGone(view, containerId);
        }
    }

    public static void setText(View view, int resId, String text) {
        // resId must name a TextView inside view; any other view type throws ClassCastException
        // here.
        TextView textView = (TextView) view.findViewById(resId);
        MyTripsFonts.applyTypeface(textView);
        textView.setText(text);
    }

    public static void makeVisible(View view, int resId) {
        View viewToMakeVisible = view.findViewById(resId);
        // Only TextViews, including subclasses such as Button, get the typeface; other views just
        // become visible.
        if (viewToMakeVisible instanceof TextView) {
            TextView textView = (TextView) viewToMakeVisible;
            MyTripsFonts.applyTypeface(textView);
        }
        viewToMakeVisible.setVisibility(View.VISIBLE);
    }

    public static void makeInvisible(View view, int resId) {
        // INVISIBLE keeps the view's layout space, while makeGone's GONE releases it.
        view.findViewById(resId).setVisibility(View.INVISIBLE);
    }

    public static void makeGone(View view, int resId) {
        view.findViewById(resId).setVisibility(View.GONE);
    }

    public static void setClickListener(View view, int resId, View.OnClickListener onClickListener) {
        // resId must name a Button, or the cast throws ClassCastException.
        Button button = (Button) view.findViewById(resId);
        button.setOnClickListener(onClickListener);
    }

    public static void setBackgroundResource(View view, int layoutResId, int backgroundResId) {
        View backgroundView = view.findViewById(layoutResId);
        backgroundView.setBackgroundResource(backgroundResId);
    }

}
