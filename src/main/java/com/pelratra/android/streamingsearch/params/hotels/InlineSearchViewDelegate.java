/*
 * Inflates a layout into the activity's inline form stub and runs it as an overlay: the scroll
 * view slides down and the overlay fades in. Tapping the toolbar opens it, and tapping the close
 * view or the overlay closes it. A close slides the scroll view up by closeLayoutHeight plus
 * inlineFormHeight and fades the overlay out. When that fade ends, the parent is hidden and
 * resetParamsFromStore runs. restoreInstanceState must be called so that inlineFormHeight is
 * measured. Until then the height is 0, so the closed offset covers only the close bar. The
 * activity must implement InlineFormHost.
 */
package com.pelratra.android.streamingsearch.params.hotels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.ViewLayoutListener;
import org.koin.java.KoinJavaComponent;

public class InlineSearchViewDelegate<T extends View> {
    private static final String KEY_EXPANDED = "InlineSearchViewDelegate.KEY_EXPANDED";
    private int closeLayoutHeight;
    /**
     * This listener is attached only to the overlay's fade-out, so the parent is hidden and the
     * parameters are reset once per close, after the fade ends.
     */
    private final Animator.AnimatorListener hideParentListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            InlineSearchViewDelegate.this.inlineFormParent.setVisibility(View.GONE);
            InlineSearchViewDelegate.this.resetParamsFromStore.call();
        }
    };
    private final T inlineForm;
    private final View inlineFormParent;
    private final View inlineFormScrollView;
    /**
     * Stays 0 until the layout listener in restoreInstanceState records the form's measured
     * height.
     */
    private int inlineFormHeight;
    private final View overlay;
    private Action0 resetParamsFromStore;

    InlineSearchViewDelegate(FragmentActivity fragmentActivity, int i, Action0 action0) {
        ((Toolbar) fragmentActivity.findViewById(R.id.toolbar)).setOnClickListener(view -> InlineSearchViewDelegate.this.animateOverlayOpen((InlineFormHost) fragmentActivity));
        ViewStub viewStub = (ViewStub) fragmentActivity.findViewById(R.id.inline_search_form_view_stub);
        viewStub.setLayoutResource(i);
        this.inlineFormParent = viewStub.inflate();
        this.inlineFormScrollView = this.inlineFormParent.findViewById(R.id.inline_form_scroll_view);
        this.inlineForm = this.inlineFormParent.findViewById(R.id.inline_search_form_contents);
        View findViewById = this.inlineFormParent.findViewById(R.id.close);
        this.overlay = this.inlineFormParent.findViewById(R.id.inline_search_form_overlay);
        // The empty listener makes the form clickable, so taps on the form are consumed by the
        // form itself.
        this.inlineForm.setOnClickListener(view -> {
        });
        findViewById.setOnClickListener(view -> InlineSearchViewDelegate.this.animateOverlayClosed((InlineFormHost) fragmentActivity));
        this.overlay.setOnClickListener(view -> InlineSearchViewDelegate.this.animateOverlayClosed((InlineFormHost) fragmentActivity));
        this.resetParamsFromStore = action0;
        this.closeLayoutHeight = fragmentActivity.getResources().getDimensionPixelSize(R.dimen.inlinesearch_inline_close_layout_height);
    }

    private void setInitialState(boolean z) {
        if (z) {
            this.inlineFormParent.setVisibility(View.VISIBLE);
            this.inlineFormScrollView.setTranslationY(0.0f);
            this.overlay.setAlpha(1.0f);
            return;
        }
        this.inlineFormParent.setVisibility(View.GONE);
        // Example: with a close bar of 48 px and a form of 600 px, the scroll view sits at -648
        // px, fully above its visible position.
        this.inlineFormScrollView.setTranslationY((float) ((this.closeLayoutHeight + this.inlineFormHeight) * -1));
        this.overlay.setAlpha(0.0f);
    }

    public void animateOverlayClosed(InlineFormHost inlineFormHost) {
        inlineFormHost.logFormClosing();
        // Passing a null listener clears any listener left on this view's reused animator, so the
        // scroll view's animation never triggers the hide and reset.
        this.inlineFormScrollView.animate().setListener(null).translationY((float) ((this.closeLayoutHeight + this.inlineFormHeight) * -1)).start();
        this.overlay.animate().setListener(this.hideParentListener).alpha(0.0f).start();
    }

    public void animateOverlayOpen(InlineFormHost inlineFormHost) {
        // When the flavor check reports true, the method does nothing at all: nothing is logged
        // and the form is not shown.
        if (!((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            inlineFormHost.logFormOpening();
            // The parent must be visible before the animations start, otherwise they would run on
            // a hidden view.
            this.inlineFormParent.setVisibility(View.VISIBLE);
            this.inlineFormScrollView.animate().setListener(null).translationY(0.0f).start();
            this.overlay.animate().setListener(null).alpha(1.0f).start();
        }
    }

    public T getInlineForm() {
        return this.inlineForm;
    }

    public boolean onBackPressed(InlineFormHost inlineFormHost) {
        // Returns true only when the back press started a close.
        if (this.inlineFormParent.getVisibility() != View.VISIBLE) {
            return false;
        }
        animateOverlayClosed(inlineFormHost);
        return true;
    }

    public void onSaveInstanceState(Bundle bundle) {
        // Only visibility is saved. A form whose close animation is still running, and is
        // therefore still visible, is saved as expanded.
        bundle.putBoolean(KEY_EXPANDED, this.inlineFormParent.getVisibility() == View.VISIBLE);
    }

    public void restoreInstanceState(Bundle bundle) {
        // A null bundle or a missing key gives false, so the form starts collapsed.
        final boolean z = bundle != null && bundle.getBoolean(KEY_EXPANDED);
        // The work waits for a layout pass, so getHeight returns the real height and the hidden
        // offset includes the whole form.
        this.inlineForm.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<View>(this.inlineForm) {
            @Override
            protected void onLayout() {
                InlineSearchViewDelegate.this.inlineFormHeight = listenedView.getHeight();
                InlineSearchViewDelegate.this.setInitialState(z);
            }
        });
    }
}
