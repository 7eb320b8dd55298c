/*
 * Provides an AlertDialog subclass with pass-through constructors and a builder that can replace
 * the standard dialog title with a custom TextView. On each setTitle call the builder looks up a
 * FlavorChecker through Koin. When its flavor check returns true, it builds a TextView, styles it
 * in formatTitle and installs it as the custom title; otherwise it defers to the standard title.
 * Both setTitle overloads return the builder, so chained calls keep working.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.appbase.AppResources;
import org.koin.java.KoinJavaComponent;

/**
 * Constructors are protected, so instances come only from subclasses; each one forwards unchanged
 * to AlertDialog.
 */
public class BaseAlertDialog extends AlertDialog {

    protected BaseAlertDialog(Context context) {
        super(context);
    }

    protected BaseAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class TitleFormattingDialogBuilder extends AlertDialog.Builder {

        public TitleFormattingDialogBuilder(Context context) {
            super(context);
        }

        /**
         * Styles the title as 15sp bold in the app's main font, pads all four sides by the large
         * gap dimension, then installs the view as the custom title. The first argument 2 to
         * setTextSize is TypedValue.COMPLEX_UNIT_SP.
         */
        private void formatTitle(TextView titleView) {
            titleView.setTextSize(2, 15.0f);
            titleView.setTypeface(ResourcesCompat.getFont(getContext(), AppResources.FontResources.main_font), Typeface.BOLD);
            final int padding = getContext().getResources().getDimensionPixelSize(AppResources.Dimen.gap_large);
            titleView.setPadding(padding, padding, padding, padding);
            setCustomTitle(titleView);
        }

        public TitleFormattingDialogBuilder(Context context, int themeResId) {
            super(context, themeResId);
        }

        // momondo shows a custom formatted title view instead of the default title
        @Override
        public AlertDialog.Builder setTitle(int titleId) {
            // The Koin lookup runs on every call, so FlavorChecker must be registered with Koin
            // before any dialog title is set.
            if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
                final TextView titleView = new TextView(getContext());
                titleView.setText(titleId);
                formatTitle(titleView);
            } else {
                super.setTitle(titleId);
            }
            return this;
        }

        /**
         * Same branching as the resource-id overload, but for a literal title. The text is set
         * before formatTitle because formatTitle installs the view as its last step.
         */
        @Override
        public AlertDialog.Builder setTitle(CharSequence title) {
            if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
                final TextView titleView = new TextView(getContext());
                titleView.setText(title);
                formatTitle(titleView);
            } else {
                super.setTitle(title);
            }
            return this;
        }

    }
}
