/*
 * Holds the views, colors and timings shared by collapsing-toolbar behaviours that recolor the
 * toolbar title as the app bar expands and collapses. The constructor looks up the collapsing
 * layout, app bar and toolbar from the activity and reads a fraction and two durations from
 * resources. initialize then registers the subclass's layout listener on the toolbar. The
 * previouslyExpanded flag is the state that subclass offset listeners read and write, and it
 * survives recreation through saveInstanceState and restoreInstanceState, which should run before
 * updateTitleColor so the restored state picks the color.
 */
package com.pelratra.android.appbase.ui.collapsing;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelratra.android.appbase.AppResources;

public abstract class CollapsingToolbarDelegate {

    private static final String KEY_PREVIOUSLY_EXPANDED = "CollapsingToolbarDelegate.KEY_PREVIOUSLY_EXPANDED";

    protected final CollapsingToolbarLayout collapsing;
    protected final AppBarLayout appbar;
    protected final Toolbar toolbar;
    /**
     * Scales the toolbar height into the scrim trigger height; getFraction with base 1 returns the
     * raw fraction.
     */
    protected final float scrimTriggerMultiplier;
    protected final int scrimFadeDuration;
    protected final int textFadeDuration;
    protected final int collapsedColor;
    /**
     * Not final so subclasses can replace the transparent default in their constructors.
     */
    protected int expandedColor;
    /**
     * True while the title shows the expanded color; listeners compare it with the new state so
     * that a fade starts only on a change.
     */
    protected boolean previouslyExpanded;

    protected CollapsingToolbarDelegate(Activity activity, int collapsedColor) {
        this.collapsedColor = collapsedColor;
        this.expandedColor = ContextCompat.getColor(activity, AppResources.Color2.transparent);
        this.scrimTriggerMultiplier = activity.getResources().getFraction(AppResources.Fractions.scrim_trigger_multiplier, 1, 1);
        this.scrimFadeDuration = activity.getResources().getInteger(AppResources.Integers.scrim_fade_duration);
        this.textFadeDuration = activity.getResources().getInteger(AppResources.Integers.text_fade_duration);
        this.collapsing = (CollapsingToolbarLayout) activity.findViewById(AppResources.Ids.collapsing);
        this.appbar = (AppBarLayout) activity.findViewById(AppResources.Ids.app_bar);
        this.toolbar = (Toolbar) activity.findViewById(AppResources.Ids.toolbar);
    }

    public final void initialize() {
        // Scrim changes stay instant until the first layout, where subclasses set the real fade
        // duration.
        collapsing.setScrimAnimationDuration(0);
        ViewTreeObserver viewTreeObserver = toolbar.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(createGlobalLayoutListener());
    }

    public void restoreInstanceState(@Nullable Bundle savedInstanceState) {
        // A fresh start with a null bundle counts as expanded, while a bundle lacking the key
        // yields false.
        previouslyExpanded = savedInstanceState == null || savedInstanceState.getBoolean(KEY_PREVIOUSLY_EXPANDED);
    }

    public void saveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_PREVIOUSLY_EXPANDED, previouslyExpanded);
    }

    protected final void startColorFadeAnimation(int colorFrom, int colorTo, ValueAnimator.AnimatorUpdateListener updateListener) {
        // ArgbEvaluator blends each color channel separately, so the title passes through
        // in-between colors rather than raw int values.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(updateListener);
        colorAnimation.setDuration(textFadeDuration);
        colorAnimation.start();
    }

    /**
     * Sets the title color at once from the flag, without a fade, for example after
     * restoreInstanceState.
     */
    public final void updateTitleColor() {
        int newTitleColor = previouslyExpanded ? expandedColor : collapsedColor;
        toolbar.setTitleTextColor(newTitleColor);
    }

    protected abstract ViewTreeObserver.OnGlobalLayoutListener createGlobalLayoutListener();

}
