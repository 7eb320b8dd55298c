/*
 * Static helpers for account UI: showing or hiding views by tag according to login and admin
 * state, and checking the feature flags that enable accounts.
 */
package com.pelratra.android.account;

import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.featureflags.FeatureManager;

public class AccountUtils {

    private AccountUtils() {
        throw new UnsupportedOperationException("static methods only");
    }

    /**
     * Walks the tree depth-first from view. A String tag of loggedInOnly, loggedOutOnly or
     * adminModeOnly sets VISIBLE or GONE, while other or missing tags leave visibility as it is.
     * Children of a hidden group are still visited.
     */
    public static void adjustViewHierarchyVisibility(View view, boolean loggedIn, boolean adminMode) {
        if (view.getTag() instanceof String) {
            String tag = (String) view.getTag();
            if (tag.equals("loggedInOnly")) {
                view.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
            } else if (tag.equals("loggedOutOnly")) {
                view.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
            } else if (tag.equals("adminModeOnly")) {
                view.setVisibility(adminMode ? View.VISIBLE : View.GONE);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                adjustViewHierarchyVisibility(childView, loggedIn, adminMode);
            }
        }
    }

    /**
     * True only when the profile feature is on and the no-personal-data server flag is off.
     */
    public static boolean isAccountEnabled() {
        return FeatureManager.get().Feature_Profile() && !FeatureManager.get().Feature_Server_NoPersonalData();
    }
}
