/*
 * An AppCompat Toolbar whose theme, navigation icon, elevation and title suppression are chosen
 * from int codes, passed in directly or read from XML attributes. The theme code is applied by
 * wrapping the Context in a ContextThemeWrapper before the superclass constructor runs, so all
 * styling resolves against the chosen toolbar style. After construction the navigation icon is
 * set, and then init sets system-window fitting, a shared transition name, the default elevation
 * and an optional blank title. Theme or navigation codes outside the listed constants throw
 * IllegalArgumentException. The toolbar takes the top system window inset as its top padding.
 */
package com.pelratra.android.appbase.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.WindowInsets;

import androidx.appcompat.widget.Toolbar;

import com.pelratra.android.appbase.R;

public class R9Toolbar extends Toolbar {

    /**
     * Every instance gets this transition name in init.
     */
    public static final String TRANSITION_NAME = "toolbar";

    // the default elevation, in DP
    private static final int DEFAULT_ELEVATION_DP = 4;

    /**
     * Navigation codes; the value 3 is not among them and throws in updateNavigationIcon.
     */
    public static final int NAVIGATION_UNSPECIFIED = 0;
    public static final int NAVIGATION_BACK = 1;
    public static final int NAVIGATION_CLOSE = 2;
    public static final int NAVIGATION_CHEVRON = 4;

    /**
     * Theme codes 0 to 5, each mapped to one style in wrapContext.
     */
    public static final int THEME_STANDARD = 0;
    public static final int THEME_PHOENIX = 1;
    public static final int THEME_TRANSPARENT = 2;
    public static final int THEME_TRANSLUCENT = 3;
    public static final int THEME_GRADIENT = 4;
    public static final int THEME_PHOENIX_DARK = 5;

    public R9Toolbar(Context context, int theme, int navigationType) {
        // wrapContext is static because it must run before super; this programmatic path has no
        // attributes, so init gets null and the default elevation always applies.
        super(wrapContext(context, theme));
        updateNavigationIcon(navigationType);
        init(null);
    }

    public R9Toolbar(Context context, AttributeSet attrs) {
        // The attributes are read more than once: first against the original context for the
        // theme, then against the themed context for the navigation type and the other flags.
        super(wrapContext(context, attrs), attrs);
        updateNavigationIcon(attrs);
        init(attrs);
    }

    private static int getToolbarNavigationTypeValue(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.R9Toolbar);
        // The finally block recycles the array even when reading throws.
        try {
            return a.getInteger(R.styleable.R9Toolbar_toolbarNavigationType, NAVIGATION_UNSPECIFIED);
        } finally {
            a.recycle();
        }
    }

    private static int getToolbarThemeValue(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.R9Toolbar);
        try {
            return a.getInteger(R.styleable.R9Toolbar_toolbarTheme, THEME_STANDARD);
        } finally {
            a.recycle();
        }
    }

    private static Context wrapContext(Context original, AttributeSet attrs) {
        int theme = getToolbarThemeValue(original, attrs);
        return wrapContext(original, theme);
    }

    private static Context wrapContext(Context original, int theme) {
        // For example, a toolbarTheme of 2 wraps the context with the Transparent style.
        if (theme == THEME_STANDARD) {
            return new ContextThemeWrapper(original, R.style.R9ToolbarTheme_Standard);
        } else if (theme == THEME_PHOENIX) {
            return new ContextThemeWrapper(original, R.style.R9ToolbarTheme_Phoenix);
        } else if (theme == THEME_TRANSPARENT) {
            return new ContextThemeWrapper(original, R.style.R9ToolbarTheme_Transparent);
        } else if (theme == THEME_TRANSLUCENT) {
            return new ContextThemeWrapper(original, R.style.R9ToolbarTheme_Translucent);
        } else if (theme == THEME_GRADIENT) {
            return new ContextThemeWrapper(original, R.style.R9ToolbarTheme_Gradient);
        } else if (theme == THEME_PHOENIX_DARK) {
            return new ContextThemeWrapper(original, R.style.R9ToolbarTheme_PhoenixDark);
        } else {
            throw new IllegalArgumentException("illegal toolbarTheme value: " + theme);
        }
    }

    private void init(AttributeSet attrs) {
        setFitsSystemWindows(true);
        setTransitionName(TRANSITION_NAME);
        updateElevation(attrs);
        updateTitle(attrs);
    }

    private void updateNavigationIcon(AttributeSet attrs) {
        int navigationType = getToolbarNavigationTypeValue(getContext(), attrs);
        updateNavigationIcon(navigationType);
    }

    private void updateNavigationIcon(int navigationType) {
        // An unspecified type leaves whatever navigation icon the themed Toolbar already has.
        if (navigationType == NAVIGATION_UNSPECIFIED) {
            // nothing to do
        } else if (navigationType == NAVIGATION_BACK) {
            compatSetNavigationIcon(R.drawable.r9toolbar_nav_back);
        } else if (navigationType == NAVIGATION_CLOSE) {
            compatSetNavigationIcon(R.drawable.r9toolbar_nav_close);
        } else if (navigationType == NAVIGATION_CHEVRON) {
            compatSetNavigationIcon(R.drawable.r9toolbar_nav_chevron);
        } else {
            throw new IllegalArgumentException("illegal toolbarNavigationType value: " + navigationType);
        }
    }

    private void compatSetNavigationIcon(int drawable) {
        setNavigationIcon(drawable);
    }

    private void updateElevation(AttributeSet attrs) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Converts 4 dp to pixels and truncates: at density 2.625 this is 10.5, stored as 10.
        int defaultElevation = (int) (density * DEFAULT_ELEVATION_DP);
        boolean suppressElevation = false;
        // Without attributes suppression cannot be requested, so the default elevation applies.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.R9Toolbar);
            suppressElevation = a.getBoolean(R.styleable.R9Toolbar_toolbarSuppressElevation, false);
            a.recycle();
        }
        if (!suppressElevation) {
            setElevation(defaultElevation);
        }
    }

    private void updateTitle(AttributeSet attrs) {
        // Only a toolbar inflated from XML can suppress its title.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.R9Toolbar);
            boolean suppressTitle = a.getBoolean(R.styleable.R9Toolbar_toolbarSuppressTitle, false);
            a.recycle();
            if (suppressTitle) {
                setTitle(" "); // a blank title
            }
        }
    }

    // pads the top by the system window inset and consumes that inset
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // The inset replaces any top padding given in XML. The returned insets set the top to 0,
        // so views that receive them afterwards do not apply the same inset again.
        setPadding(getPaddingLeft(), insets.getSystemWindowInsetTop(), getPaddingRight(), getPaddingBottom());
        return insets.replaceSystemWindowInsets(
                insets.getSystemWindowInsetLeft(),
                0,
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom());
    }
}
