/*
 * Shows streaming-search progress as a slider sweeping across the view, then cross-fades to a
 * completed label and hides. A three-value state drives it: start() moves HIDDEN to RUNNING and
 * launches an endless sweep, end() moves RUNNING to FINISHING, and the sweep's repeat callback
 * sees FINISHING, cancels itself and runs the completion fade. After the fade the indicator either
 * slides its parent up while reporting the visible height to endAction, or goes GONE after a
 * delay; both paths end in HIDDEN. The state is saved with the view, so a restored indicator
 * restarts its sweep.
 */
package com.pelratra.android.streamingsearch.results.list.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.binding2.executeWhenLaidOut
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.RtlProvider
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.core.util.ParcelUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

class SearchLoadingIndicator : FrameLayout, KoinComponent {

    enum class Action {
        HIDE, START, END
    }

    /**
     * RUNNING means the sweep is looping; FINISHING means end() was called and the loop is waiting
     * for its next repeat boundary before running the completion fade.
     */
    private enum class ProgressState {
        HIDDEN, RUNNING, FINISHING
    }

    private val i18NUtils: LocalizedStrings by inject()

    private val shade: View
    private val slider: View
    private val searchRunningLabel: TextView
    private val searchCompleteLabel: View

    /**
     * When non-null, completion takes the slide-up path and this receives the still-visible height
     * in pixels on each frame; it is cleared once the slide ends.
     */
    private var endAction: ((Int) -> Unit)? = null
    private var progressAnimation: ObjectAnimator? = null
    private var progressAnimationStartTime: Long = 0
    private var progressState: ProgressState = ProgressState.HIDDEN

    /**
     * FINISHING counts as not hidden, as does the delay before the indicator goes GONE.
     */
    fun hidden(): Boolean = progressState === ProgressState.HIDDEN

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * With only secondary constructors, this block runs after each super call, so every
     * constructor inflates the layout and assigns the four child views.
     */
    init {
        View.inflate(context, R.layout.search_loading_indicator, this)
        shade = findViewById(R.id.shade)
        slider = findViewById(R.id.slider)
        searchRunningLabel = findViewById(R.id.searchRunningLabel)
        searchCompleteLabel = findViewById(R.id.searchCompleteLabel)
    }

    private fun hideWithCustomAction() {
        // The slide moves the parent rather than this view, so the indicator must be attached to a
        // parent that is a View.
        val parent = parent as View
        // Moves the parent up by exactly this view's measured height, from 0 to -measuredHeight.
        val animator = ObjectAnimator.ofFloat(parent, View.TRANSLATION_Y, 0f, -measuredHeight.toFloat())
        animator.startDelay = DISAPPEARANCE_DELAY
        animator.duration = FADE_ANIMATION_DURATION
        animator.addUpdateListener { animation ->
            val translation = animation.animatedValue as Float
            // Example: measuredHeight 120 and translation -30 report 90; at the end, translation
            // -120 reports 0.
            endAction?.invoke(measuredHeight + translation.toInt())
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The state returns to HIDDEN only after the slide, so start() calls during the
                // slide are ignored.
                progressState = ProgressState.HIDDEN
                endAction = null
            }
        })
        animator.start()
    }

    private fun hideWithDelay() {
        val container = parent as ViewGroup
        // The original transition, which may be null, is kept so it can be put back right after
        // the visibility change; only this indicator's disappearance skips the parent's animation.
        val defaultTransition = container.layoutTransition
        val disabledTransition = LayoutTransition()
        disabledTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        postDelayed({
            // hides searchLoadingIndicator and disable transition for its parent
            container.layoutTransition = disabledTransition
            visibility = View.GONE
            container.layoutTransition = defaultTransition
            // Reached DISAPPEARANCE_DELAY (1000 ms) after the fade, so start() stays ignored until
            // then.
            progressState = ProgressState.HIDDEN
        }, DISAPPEARANCE_DELAY)
    }

    private fun initAndRunProgressAnimation() {
        initViewsState()

        // runProgressAnimation reads the measured widths of slider and this view, so it is
        // deferred through executeWhenLaidOut instead of running right after the views were made
        // visible.
        searchRunningLabel.executeWhenLaidOut { runProgressAnimation() }
    }

    /**
     * Resets everything the completion and hide paths change (alpha, parent translation, label
     * visibility and alpha), so a restart after a slide-up or fade begins from a clean state.
     */
    private fun initViewsState() {
        visibility = View.VISIBLE
        alpha = 1f
        (parent as View).translationY = 0f
        searchCompleteLabel.visibility = View.GONE
        searchCompleteLabel.alpha = 0f
        searchRunningLabel.visibility = View.VISIBLE
        searchRunningLabel.alpha = 1f
        searchRunningLabel.text = i18NUtils.getBidirectionalText(context.getString(R.string.STREAMING_SEARCH_LOADING_INDICATOR_LABEL))

        val flavorChecker = KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java)

        // The shade is shown at SHADE_ALPHA only when the FlavorChecker flag is false; otherwise
        // it is left as the layout defines it.
        if (!flavorChecker.isMomondo) {
            shade.visibility = View.VISIBLE
            shade.alpha = SHADE_ALPHA
        }
    }

    private fun runProgressAnimation() {
        val rtlProvider = KoinJavaComponent.get<RtlProvider>(RtlProvider::class.java)
        val isRTL = rtlProvider.isRTL
        // Example LTR, slider 200 px, view 1000 px: the sweep runs from -200 to 1000, so the
        // slider starts fully off the left edge and leaves off the right; RTL mirrors this, from
        // 200 to -1000.
        val fromTranslationX = (if (isRTL) slider.measuredWidth else -slider.measuredWidth).toFloat()
        val toTranslationX = (if (isRTL) -measuredWidth else measuredWidth).toFloat()
        val objectAnimator = ObjectAnimator.ofFloat(slider, View.TRANSLATION_X,
                fromTranslationX,
                toTranslationX)
        objectAnimator.duration = MAIN_ANIMATION_DURATION
        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
        // The infinite repeat ends only through hide(), detaching from the window, or the
        // FINISHING check below.
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                // Checking only at a repeat lets the current 1400 ms sweep finish, so the complete
                // label can appear up to 1400 ms after end().
                if (progressState === ProgressState.FINISHING) {
                    objectAnimator.cancel()
                    runSearchCompleteAnimation()
                }
            }
        })
        objectAnimator.start()

        progressAnimation = objectAnimator
        progressAnimationStartTime = SystemClock.currentThreadTimeMillis()
    }

    private fun runSearchCompleteAnimation() {
        val fadeOutSearchRunningLabel = ObjectAnimator.ofFloat(searchRunningLabel, View.ALPHA, 1f, 0f)
        fadeOutSearchRunningLabel.duration = FADE_ANIMATION_DURATION
        fadeOutSearchRunningLabel.start()

        // the complete label starts fading in shortly before the running label has faded out
        searchCompleteLabel.visibility = View.VISIBLE
        val fadeInSearchCompletedLabel = ObjectAnimator.ofFloat(searchCompleteLabel, View.ALPHA, 0f, 1f)
        // 400 - 100 = 300 ms delay: the fade-in overlaps the last 100 ms of the fade-out, and the
        // cross-fade takes 700 ms in all.
        fadeInSearchCompletedLabel.startDelay = FADE_ANIMATION_DURATION - FADE_ANIMATION_INTERSECTION
        fadeInSearchCompletedLabel.duration = FADE_ANIMATION_DURATION
        fadeInSearchCompletedLabel.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (endAction != null) {
                    hideWithCustomAction()
                } else {
                    hideWithDelay()
                }
            }
        })
        fadeInSearchCompletedLabel.start()
    }

    fun start() {
        // Calls made while not HIDDEN are ignored, so repeated start() calls never stack
        // animators.
        if (progressState === ProgressState.HIDDEN) {
            progressState = ProgressState.RUNNING

            initAndRunProgressAnimation()
        }
    }

    /**
     * Prepare the loading indicator to finish the loading state.
     */
    fun end() {

        if (progressState === ProgressState.RUNNING) {
            // If the setting is missing, the 0 default applies. At a scale of 0 animations are
            // off, so end() hides at once instead of waiting for a repeat callback.
            val scaleDuration = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)

            if (scaleDuration > 0) progressState = ProgressState.FINISHING
            else hide()
        }
    }

    fun hide() {
        visibility = View.GONE
        // An instant hide: it cancels the sweep but does not reset the parent's translation.
        progressAnimation?.cancel()
        progressState = ProgressState.HIDDEN
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless sweep when the view leaves the window; progressState is left
        // unchanged.
        progressAnimation?.cancel()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Only SavedState carries progressState; any other Parcelable is passed to super
        // unchanged.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            progressState = state.progressState
            // Restoring RUNNING rebuilds the views and starts a new sweep. Restoring FINISHING does
            // the same, so that sweep ends in the complete label and the state returns to HIDDEN.
            if (progressState === ProgressState.RUNNING || progressState === ProgressState.FINISHING) {
                initAndRunProgressAnimation()
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Only progressState is saved beside the super state; the sweep position is not, so
        // restoring starts a new sweep.
        return SavedState(superState, this)
    }

    private class SavedState : View.BaseSavedState {

        val progressState: ProgressState

        constructor(superState: Parcelable?, widget: SearchLoadingIndicator) : super(superState) {
            progressState = widget.progressState
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // Written after the super fields; the parcel constructor reads them in the same order,
            // and both must stay matched.
            ParcelUtils.writeEnum(dest, progressState)
        }

        private constructor(parcel: Parcel) : super(parcel) {
            progressState = ParcelUtils.readEnum(parcel, ProgressState::class.java)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * Opacity of the shade view; the durations below are in milliseconds.
         */
        private const val SHADE_ALPHA = 0.8f

        private const val MAIN_ANIMATION_DURATION: Long = 1400

        private const val FADE_ANIMATION_DURATION: Long = 400

        private const val FADE_ANIMATION_INTERSECTION: Long = 100

        /**
         * Used both as the slide-up start delay and as the postDelayed delay before going GONE.
         */
        private const val DISAPPEARANCE_DELAY: Long = 1000
    }
}
