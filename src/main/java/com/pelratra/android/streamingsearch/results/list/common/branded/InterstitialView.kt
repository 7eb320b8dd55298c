/*
 * Builds and plays a branded interstitial screen: a title, a tilt-driven parallax background
 * image, and a timed reveal of the content. setupAndShow is the entry point; it reads saved
 * parameters for a storage key, sets the title, and loads the background from a saved path or,
 * failing that, fetches a path through an Rx Maybe whose result is shown and saved back. The
 * reveal reads laid-out view positions, so it runs at once only when the view is attached and
 * otherwise waits for the next layout pass. The reveal center is stored in fields shared by
 * setupAndShow and startReveal. onDetachedFromWindow releases the tilt sensor and disposes any
 * pending fetch.
 */
package com.pelratra.android.streamingsearch.results.list.common.branded

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import com.pelratra.android.AppStyleables.Ids
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.nvanbenschoten.motion.ParallaxImageView
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.observers.DisposableMaybeObserver
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.rx.SchedulerProvider

class InterstitialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), KoinComponent {

    data class Parameter constructor(
        val imagePath: String?,
        val destinationName: String?,
        val locationType: String?,
        val destinationId: String?
    )

    /**
     * Subscription for the image-path fetch started in loadFromServer; it is disposed on detach so
     * the observer no longer touches this view.
     */
    var disposable : io.reactivex.rxjava3.disposables.Disposable? = null

    private val schedulersProvider : SchedulerProvider by inject()

    /**
     * Reveal center in view coordinates, set by setupAndShow; INVALID_CENTER in either field makes
     * startReveal use the view's center.
     */
    private var centerXCircularReveal = 0
    private var centerYCircularReveal = 0
    private var postDelayedRunnable = {}

    init {
        inflate(context, R.layout.interstitial_view, this)
    }

    /**
     * ObjectAnimator drives the overlay through its "radius" property, from whatever radius it
     * currently has to cutOutRadius.
     */
    private fun createCircleOverlayAnimation(cutOutRadius: Float): Animator {
        val animator = ObjectAnimator.ofFloat(
            findViewById(Ids.backgroundCircleOverlay) as CircleOverlayView,
            "radius",
            (findViewById(Ids.backgroundCircleOverlay) as CircleOverlayView).radius,
            cutOutRadius
        )
        animator.interpolator = DecelerateInterpolator()
        return animator
    }

    private fun createCircularRevealAnimation(centerX: Int, centerY: Int): Animator {
        // The end radius is the distance from the center to the farthest corner, so the reveal
        // covers the whole view; for example a 1000x2000 view with center (200, 500) gives
        // max(200, 800) = 800 and max(500, 1500) = 1500, so sqrt(800² + 1500²) = 1700.
        val maxDistanceFromHorizontalEdge = max(centerX, this.width - centerX)
        val maxDistanceFromVerticalEdge = max(centerY, this.height - centerY)

        val endRadius = sqrt(
            maxDistanceFromHorizontalEdge.toDouble().pow(2.0) + maxDistanceFromVerticalEdge.toDouble().pow(2.0)
        ).toFloat()

        val animator =
            ViewAnimationUtils.createCircularReveal(
                findViewById(Ids.circularRevealView),
                centerX,
                centerY,
                0f,
                endRadius
            )
        animator.interpolator = DecelerateInterpolator()
        return animator
    }

    private fun createContentAlphaAnimator(): Animator {
        // Alpha is zeroed before the animator is built so the content stays hidden through the
        // reveal and the start delay.
        findViewById<ConstraintLayout>(Ids.contentLayout).alpha = 0f
        val animator = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(Ids.contentLayout), "alpha", 0f, 1f
        )
        return animator
    }

    private fun loadFromServer(parameter: Parameter?, storageKey: SearchParamsStorage.InterstitialType) {
        parameter?.run {
            val currentDestinationId = destinationId
            // With no parameter, or a null destinationId or locationType, nothing is fetched and
            // the default drawable remains.
            if (currentDestinationId != null && locationType != null) {
                // The result is observed on the main scheduler because onSuccess loads into a
                // view.
                disposable = HotelInterstitialHelper.updateInterstitialImageObservable(
                    context,
                    currentDestinationId,
                    locationType
                ).observeOn(
                        schedulersProvider.main()
                    )
                    .subscribeWith(ImagePathObserver(storageKey, this))
            }
        }
    }

    /**
     * Returns true only when a path is given; Picasso shows the default drawable while loading and
     * if the load fails.
     */
    private fun loadImageFromPath(imagePath: String?): Boolean {
        if (imagePath != null) {
            Picasso.get()
                .load(imagePath)
                .priority(Picasso.Priority.HIGH)
                .error(R.drawable.interstitial_default)
                .placeholder(R.drawable.interstitial_default)
                .into(findViewById<ParallaxImageView>(Ids.parallaxBackground))
            return true
        }

        return false
    }

    private fun setupBackgroundImageAndParallaxEffect(
        parameter: Parameter?,
        storageKey: SearchParamsStorage.InterstitialType
    ) {
        val parallaxImageView = findViewById(Ids.parallaxBackground) as ParallaxImageView

        // Without a stored path, the default drawable is shown while the fetch runs; a successful
        // fetch then replaces it through ImagePathObserver.
        if (!loadImageFromPath(parameter?.imagePath)) {
            loadFromServer(parameter, storageKey)
            Picasso.get()
                .load(R.drawable.interstitial_default)
                .into(parallaxImageView)
        }

        // This sensor registration is undone in onDetachedFromWindow.
        parallaxImageView.registerSensorManager()
        parallaxImageView.setTiltSensitivity(TILT_SENSITIVITY)
        parallaxImageView.setParallaxIntensity(PARALLAX_SENSITIVITY)
        parallaxImageView.setScaledIntensities(true)
    }

    // Centers the overlay cut-out between the top of the image and the title; returns the cut-out radius.
    private fun setupBackgroundOverlay(): Float {
        // Worked example: title top 600, image top 0, adjustment 20 gives radius 300 - 20 = 280,
        // centerY 0 + 280 + 20 = 300 (midway to the title), and gradientStartY 300 + 280 - 20 =
        // 560.
        val circularRevealRadiusAdjustment = resources.getDimension(R.dimen.momondo_interstitial_circular_reveal_radius_adjustment).toInt()

        val topOfHotelNameTextView = findViewById<TextView>(Ids.titleTextView).top
        val topOfImageView = findViewById<ImageView>(Ids.parallaxBackground).top
        val overlayCutoutRadius = (topOfHotelNameTextView - topOfImageView) / 2f - circularRevealRadiusAdjustment
        val centerY = topOfImageView + overlayCutoutRadius + circularRevealRadiusAdjustment

        val gradientStartY = (centerY + overlayCutoutRadius - circularRevealRadiusAdjustment).toInt()

        (findViewById(Ids.backgroundCircleOverlay) as CircleOverlayView).run {
            this.centerY = centerY
            setGradient(
                gradientStartY,
                ColorUtils.setAlphaComponent(Color.BLACK, 0),
                ColorUtils.setAlphaComponent(Color.BLACK, GRADIENT_ALPHA)
            )
        }
        return overlayCutoutRadius
    }

    private fun animateViews(centerXCircularReveal: Int, centerYCircularReveal: Int) {
        // This reads view tops, so it must run after layout, which is why setupAndShow defers the
        // reveal when the view is not yet attached.
        val overlayCutoutRadius = setupBackgroundOverlay()

        findViewById<View>(Ids.circularRevealView).visibility = View.VISIBLE

        val circularRevealAnimation = createCircularRevealAnimation(centerXCircularReveal, centerYCircularReveal).apply {
            duration = CIRCULAR_REVEAL_ANIMATION_DURATION_MS
        }
        val contentFadeInStartDelay = createContentAlphaAnimator().apply {
            duration = FADE_IN_DURATION_MS
        }
        val circleOverlayFadeInIntro = createCircleOverlayAnimation(overlayCutoutRadius).apply {
            duration = FADE_IN_DURATION_MS
        }

        // Timing: the 400 ms reveal runs first, then after a 200 ms delay the overlay radius and
        // the content alpha animate together for 300 ms, about 900 ms in all.
        val contentAndObjectsFadeIn = AnimatorSet().apply {
            playTogether(circleOverlayFadeInIntro, contentFadeInStartDelay)
            startDelay = FADE_IN_START_DELAY_MS
        }

        AnimatorSet().apply {
            playSequentially(circularRevealAnimation, contentAndObjectsFadeIn)
        }.start()
    }

    // Runs the reveal once, after the first layout of a view that was not yet attached.
    private val layoutCallback = { _: View, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
        removeOnLayoutChangeListener(layoutChangeListener)
        startReveal()
    }

    // If either coordinate is INVALID_CENTER, the reveal is centered on the (laid-out) view instead.
    private fun startReveal() {
        if (centerXCircularReveal == INVALID_CENTER || centerYCircularReveal == INVALID_CENTER) {
            centerXCircularReveal = width / 2
            centerYCircularReveal = height / 2
        }
        animateViews(centerXCircularReveal, centerYCircularReveal)
    }

    /**
     * Wrapping the lambda in one listener instance lets layoutCallback remove exactly this
     * listener, so the deferred reveal fires once per registration.
     */
    private val layoutChangeListener: View.OnLayoutChangeListener = View.OnLayoutChangeListener {
        view: View, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int ->
        layoutCallback(view, p1, p2, p3, p4, p5, p6, p7, p8)
    }

    override fun onDetachedFromWindow() {
        (findViewById(Ids.parallaxBackground) as ParallaxImageView).run {
            unregisterSensorManager()
            removeCallbacks(postDelayedRunnable)
        }
        // Disposing here stops a late fetch result from loading an image or saving parameters
        // after detach.
        disposable?.run {
            if (!isDisposed)
                dispose()
        }
        super.onDetachedFromWindow()
    }

    /**
     * The center arguments may be INVALID_CENTER to reveal from the middle of the view.
     */
    fun setupAndShow(storageKey: SearchParamsStorage.InterstitialType, centerXCircularReveal: Int, centerYCircularReveal: Int) {
        this.centerXCircularReveal = centerXCircularReveal
        this.centerYCircularReveal = centerYCircularReveal

        val parameters = HotelInterstitialHelper.getInterstitialParameters(context, storageKey)

        // When no parameters are saved for this key, the title is empty and the background falls
        // back to the default drawable.
        findViewById<TextView>(Ids.titleTextView).text = parameters?.destinationName ?: ""

        findViewById<ConstraintLayout>(Ids.contentLayout).alpha = 0f
        // The loading-image animation started here keeps running until stopAnimation is called.
        TextViewUtils.startImageViewAnimation(findViewById<ImageView>(Ids.loadingImage))
        setupBackgroundImageAndParallaxEffect(parameters, storageKey)

        // If the view is not yet attached, the reveal waits for the first layout so that width,
        // height and child tops are known.
        if (isAttachedToWindow) {
            startReveal()
        } else {
            addOnLayoutChangeListener(layoutChangeListener)
        }
    }

    fun stopAnimation() {
        TextViewUtils.stopImageViewAnimation(findViewById<ImageView>(Ids.loadingImage))
    }

    /**
     * Handles the fetched image path: it shows the image and saves the path with the other fields
     * under the same storage key.
     */
    inner class ImagePathObserver(
        private val storageKey: SearchParamsStorage.InterstitialType,
        private val parameter: Parameter
    ) : DisposableMaybeObserver<String>() {
        override fun onSuccess(imagePath: String) {
            loadImageFromPath(imagePath)
            HotelInterstitialHelper.saveInterstitialParameters(
                context,
                storageKey,
                imagePath, parameter.destinationName, parameter.locationType, parameter.destinationId
            )
        }

        override fun onError(e: Throwable) {
            // Errors are only logged; the default drawable stays in place.
            Rx3Utils.rx3LogExceptions().accept(e)
        }

        override fun onComplete() {}
    }

    companion object {
        /**
         * Sentinel for the reveal center; real coordinates are at least zero, so -1 cannot clash
         * with them.
         */
        const val INVALID_CENTER = -1
        const val CIRCULAR_REVEAL_ANIMATION_DURATION_MS = 400L
        const val FADE_IN_DURATION_MS = 300L
        const val FADE_IN_START_DELAY_MS = 200L
        const val PARALLAX_SENSITIVITY = 1.3f
        const val TILT_SENSITIVITY = 1f
        /**
         * Alpha component out of 255 (about 70%) for the dark end of the overlay gradient; the
         * other end is fully transparent black.
         */
        const val GRADIENT_ALPHA = 179
    }
}
