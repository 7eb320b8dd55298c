/*
 * Recolors the toolbar title with a fade whenever the app bar crosses between expanded and
 * collapsed, using the state held by CollapsingToolbarDelegate. The scrim trigger, the scrim fade
 * duration and the offset listener are all set from onLayout, after the toolbar has a measured
 * height.
 */
package com.pelratra.android.appbase.ui.collapsing;

import android.app.Activity;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.Toolbar;

import com.pelratra.android.core.util.ViewLayoutListener;

public class DefaultCollapsingToolbarDelegate extends CollapsingToolbarDelegate {

    public DefaultCollapsingToolbarDelegate(Activity activity, int collapsedColor) {
        super(activity, collapsedColor);
    }

    @Override
    protected ViewTreeObserver.OnGlobalLayoutListener createGlobalLayoutListener() {
        return new ViewLayoutListener<Toolbar>(toolbar) {
            @Override
            protected void onLayout() {
                // With a 150 px toolbar and a multiplier of 1.5, the scrim appears once the
                // visible height drops to 225 px; the cast truncates any fraction.
                int scrimVisibleTriggerHeight = (int) (toolbar.getHeight() * scrimTriggerMultiplier);
                collapsing.setScrimVisibleHeightTrigger(scrimVisibleTriggerHeight);
                collapsing.setScrimAnimationDuration(scrimFadeDuration);
                appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                    // Counts as expanded while the scroll offset is smaller than the app bar
                    // height minus the toolbar height, for example 600 - 150 = 450, so offsets
                    // down to -449 are expanded.
                    boolean fullyExpanded = appBarLayout.getHeight() - toolbar.getHeight() > Math.abs(verticalOffset);

                    if (fullyExpanded && !previouslyExpanded) {
                        // fade in expanded title color
                        startColorFadeAnimation(collapsedColor, expandedColor, animator -> {
                            toolbar.setTitleTextColor((int) animator.getAnimatedValue());
                        });
                    } else if (!fullyExpanded && previouslyExpanded) {
                        // fade out expanded title color
                        startColorFadeAnimation(expandedColor, collapsedColor, animator -> {
                            toolbar.setTitleTextColor((int) animator.getAnimatedValue());
                        });
                    }

                    // update state
                    previouslyExpanded = fullyExpanded;
                });
            }
        };
    }

}
