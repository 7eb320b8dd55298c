/*
 * Extends the title fade with a second, earlier threshold that also fades the toolbar icons
 * between two colors and fades the toolbar background's alpha, for layouts with a header view
 * inside the app bar. The offset listener tracks two flags: previouslyExpanded drives the title
 * color and galleryPreviouslyExpanded drives icon tints and background alpha. Icon tinting walks
 * the navigation icon, the overflow icon and every menu item, cloning menu drawables into
 * iconClones keyed by item id. Both flags are saved and restored with the instance state, and
 * updateIconColor reapplies the icon tint for the current gallery state.
 */
package com.pelratra.android.appbase.ui.collapsing;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.ViewLayoutListener;

public class InvertColorsCollapsingToolbarDelegate extends CollapsingToolbarDelegate {

    /**
     * Bundle key for galleryPreviouslyExpanded, kept apart from the base class key.
     */
    private static final String KEY_GALLERY_PREVIOUS_EXPANDED = "InvertColorsCollapsingToolbarDelegate.KEY_GALLERY_PREVIOUS_EXPANDED";

    /**
     * Clones of menu item drawables, keyed by menu item id and reused across tint updates.
     */
    private final SparseArray<Drawable> iconClones;
    /**
     * Looked up inside the app bar; may be null, in which case getHeaderHeight returns 0.
     */
    private final View header;
    /**
     * True while icons use the expanded color and the toolbar background is faded in.
     */
    private boolean galleryPreviouslyExpanded;

    public InvertColorsCollapsingToolbarDelegate(Activity activity) {
        this(activity, ContextCompat.getColor(activity, AppResources.Color2.invertColorsCollapsingToolbarDelegateBlack));
    }

    public InvertColorsCollapsingToolbarDelegate(Activity activity, int collapsedColor) {
        super(activity, collapsedColor);

        // Replaces the transparent expanded color set by the base constructor.
        expandedColor = ContextCompat.getColor(activity, AppResources.Color2.invertColorsCollapsingToolbarDelegateWhite);
        iconClones = new SparseArray<>();
        header = appbar.findViewById(AppResources.Ids.headerLayout);
    }

    /**
     * Runs on every frame of an icon fade, so all icons and menu titles are re-tinted on each
     * update.
     */
    private void setIconTints(int tintColor) {
        setToolbarIconTint(toolbar.getNavigationIcon(), tintColor);
        setToolbarIconTint(toolbar.getOverflowIcon(), tintColor);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            MenuItem menuItem = toolbar.getMenu().getItem(i);
            setMenuItemTint(menuItem.getItemId(), tintColor);
        }

    }

    /**
     * Tints the item's icon through a cached clone. If its title holds an ImageSpan, it also
     * rebuilds the title from the plain text with the first span's drawable tinted to the same
     * color.
     */
    private void setMenuItemTint(int menuItemId, int tintColor) {
        MenuItem menuItem = toolbar.getMenu().findItem(menuItemId);
        if (menuItem != null) {
            // Icons without a constant state cannot be cloned, so they are left untouched.
            if (menuItem.getIcon() != null && menuItem.getIcon().getConstantState() != null) {
                Drawable itemDrawable = menuItem.getIcon();
                menuItem.setIcon(tintMenuItemDrawable(menuItemId, itemDrawable, tintColor));
            }

            CharSequence title = menuItem.getTitle();
            if (title != null) {
                SpannableString spannableTitle = new SpannableString(title);
                ImageSpan[] spans = spannableTitle.getSpans(0, spannableTitle.length(), ImageSpan.class);
                if (spans.length > 0) {
                    ImageSpan imageSpan = spans[0];
                    spannableTitle.removeSpan(imageSpan);

                    // Existing color spans are stripped before the title is rebuilt with the new
                    // tint color.
                    ForegroundColorSpan[] colorSpans = spannableTitle.getSpans(0, spannableTitle.length(), ForegroundColorSpan.class);
                    for (ForegroundColorSpan span : colorSpans) {
                        spannableTitle.removeSpan(span);
                    }

                    Drawable spanDrawable = imageSpan.getDrawable();
                    Drawable styledDrawable = tintMenuItemDrawable(menuItemId, spanDrawable, tintColor);
                    // toString drops all spans, so only the plain text, the tinted drawable and
                    // the color go into the new title.
                    CharSequence replacementString = StringUtils.replaceArgumentWithCenteredDrawable(
                            spannableTitle.toString(),
                            styledDrawable,
                            Integer.valueOf(tintColor),
                            true
                    );
                    menuItem.setTitle(replacementString);
                }
            }
        }
    }

    private void setToolbarIconTint(Drawable icon, int tintColor) {
        if (icon != null) {
            // mutate keeps the color filter from reaching other drawables that share the same
            // constant state; SRC_IN paints the icon's shape in the tint color.
            icon.mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
    }

    private void startToolbarColorFadeAnimation(int colorFrom, int colorTo, ValueAnimator.AnimatorUpdateListener updateListener) {
        // Plain int interpolation suits alpha values from 0 to 255, unlike the ARGB evaluator used
        // for colors.
        ValueAnimator colorAnimation = ValueAnimator.ofInt(colorFrom, colorTo);
        colorAnimation.addUpdateListener(updateListener);
        colorAnimation.setDuration(textFadeDuration);
        colorAnimation.start();
    }

    @NonNull
    private Drawable tintMenuItemDrawable(int menuItemId, Drawable itemDrawable, int tintColor) {
        // The cached clone is kept while its constant state still equals the passed drawable's.
        // Otherwise a fresh clone is built from that state and stored under the item id.
        Drawable drawable = iconClones.get(menuItemId);

        Drawable.ConstantState originalConstantState = itemDrawable.getConstantState();
        if (originalConstantState != null && (drawable == null || !originalConstantState.equals(drawable.getConstantState()))) {
            drawable = originalConstantState.newDrawable(toolbar.getResources());
            iconClones.put(menuItemId, drawable);
        }
        drawable.mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    @Override
    protected ViewTreeObserver.OnGlobalLayoutListener createGlobalLayoutListener() {
        return new ViewLayoutListener<Toolbar>(toolbar) {
            @Override
            protected void onLayout() {
                int scrimVisibleTriggerHeight = (int) (toolbar.getHeight() * scrimTriggerMultiplier);
                collapsing.setScrimVisibleHeightTrigger(scrimVisibleTriggerHeight);
                collapsing.setScrimAnimationDuration(scrimFadeDuration);
                appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                    boolean fullyExpanded = appBarLayout.getHeight() - toolbar.getHeight() > Math.abs(verticalOffset);
                    // This threshold sits lower. With a 600 px app bar, a 200 px header and a 150
                    // px toolbar, 600 - 200 - 75 = 325, so icons switch at offset 325 while the
                    // title switches at 450. Integer division halves the toolbar height.
                    boolean galleryExpanded = appBarLayout.getHeight() - getHeaderHeight() - toolbar.getHeight() / 2 > Math.abs(verticalOffset);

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

                    // On entering the gallery state the icons fade from the collapsed to the
                    // expanded color and the background alpha rises from 0 to 255; leaving the
                    // state reverses both.
                    if (galleryExpanded && !galleryPreviouslyExpanded) {
                        // fade in expanded icon color and toolbar background
                        startColorFadeAnimation(collapsedColor, expandedColor, animator -> {
                            setIconTints((int) animator.getAnimatedValue());
                        });
                        startToolbarColorFadeAnimation(0, 255, animator -> {
                            // A toolbar without a background skips the alpha step while its icons
                            // still fade.
                            if (toolbar.getBackground() != null) {
                                toolbar.getBackground().setAlpha((int) animator.getAnimatedValue());
                            }
                        });
                    } else if (!galleryExpanded && galleryPreviouslyExpanded) {
                        // fade out expanded icon color and toolbar background
                        startColorFadeAnimation(expandedColor, collapsedColor, animator -> {
                            setIconTints((int) animator.getAnimatedValue());
                        });
                        startToolbarColorFadeAnimation(255, 0, animator -> {
                            if (toolbar.getBackground() != null) {
                                toolbar.getBackground().setAlpha((int) animator.getAnimatedValue());
                            }
                        });
                    }

                    // update state
                    previouslyExpanded = fullyExpanded;
                    // Both flags are updated after every offset change, so the next event compares
                    // against the latest state.
                    galleryPreviouslyExpanded = galleryExpanded;
                });
            }

        };
    }

    public int getHeaderHeight() {
        return header == null ? 0 : header.getHeight();
    }

    @Override
    public void restoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.restoreInstanceState(savedInstanceState);
        // Like the base flag, this defaults to true when there is no saved bundle.
        galleryPreviouslyExpanded = savedInstanceState == null ||
                savedInstanceState.getBoolean(KEY_GALLERY_PREVIOUS_EXPANDED);
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        super.saveInstanceState(outState);
        outState.putBoolean(KEY_GALLERY_PREVIOUS_EXPANDED, galleryPreviouslyExpanded);
    }

    /**
     * Only the icon tints update immediately; the title keeps its current color until the next
     * state change or a call to updateTitleColor.
     */
    public void setExpandedColor(int expandedColor) {
        this.expandedColor = expandedColor;
        updateIconColor();
    }

    // applies the icon color matching the current gallery state
    public void updateIconColor() {
        int newToolbarColor = galleryPreviouslyExpanded ? expandedColor : collapsedColor;
        setIconTints(newToolbarColor);
    }

}
