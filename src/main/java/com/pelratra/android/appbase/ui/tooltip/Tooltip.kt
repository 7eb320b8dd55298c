/*
 * Shows a floating tooltip box with an arrow next to an anchor view, drawn inside a container that
 * is added to a root layout of the host drawer activity. Builder collects text, styling, margins,
 * durations and a close policy, and build requires an anchor and a lifecycle owner; the
 * constructor then inflates the binding, wires the view model, observers and close button, and
 * attaches the container. show waits through layout listeners while the anchor or the box still
 * has zero width. It then sets the box translation and arrow margins from screen coordinates and
 * fades the container in. After the fade-in an optional timer calls hide; back key, touch policy,
 * close button and the view model's close command also lead to hide, which cancels the timer,
 * drops the anchor listener, fades out and detaches the container.
 */
package com.pelratra.android.appbase.ui.tooltip

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.binding.KayakTooltipLayoutBinding
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.animation.EmptyAnimationListener
import com.pelratra.android.core.config.RtlProvider
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.TextViewUtils
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The constructor is private, so instances come only from Builder.build, and every other parameter
 * defaults to the matching builder value. The anchor is held through a WeakReference so the
 * tooltip does not keep the view alive; once it is collected, show(context) finds no anchor and
 * does nothing.
 */
class Tooltip private constructor(
    context: Context,
    val builder: Builder,
    private val showDuration: Long = builder.showDuration,
    private val fadeDuration: Long = builder.fadeDuration,
    private val closePolicy: ClosePolicy = builder.closePolicy,
    private var anchorView: WeakReference<View>? = null,
    private var anchorLayoutListener: AnchorLayoutListener? = null,
    private val marginStart: Int = builder.marginStart,
    private val marginEnd: Int = builder.marginEnd,
    @IdRes private val rootLayoutId: Int = builder.rootLayoutId
) : TooltipController, KoinComponent {

    companion object {
        const val DEFAULT_TOOLTIP_SCREEN_TIME_MS = 3000L
        const val DEFAULT_TOOLTIP_FADE_TIME_MS = 500L
        /**
         * rotationX values for the arrow: 180 flips it vertically when the box sits above the
         * anchor, 0 keeps it as drawn when the box sits below.
         */
        const val INVERTED_ROTATION = 180f
        const val DEFAULT_ROTATION = 0f
    }

    private val configurationSettings: RtlProvider by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    /**
     * Declared before init so the container already exists when the binding is inflated against
     * it.
     */
    private val tooltipContainer = TooltipLayout(context)
    private val tooltipBox: View
    private val arrow: View
    private val viewModel: TooltipViewModel
    /**
     * Pending auto-hide subscription, set by setupTimer after the fade-in and disposed in fadeOut
     * or when a newer timer replaces it.
     */
    private var hideTimer: Disposable? = null


    init {
        // The container is passed as parent so the root gets ConstraintLayout layout params, but
        // it is added explicitly only after the view model is bound.
        val tooltipBinding = KayakTooltipLayoutBinding.inflate(LayoutInflater.from(context), tooltipContainer, false)
        tooltipBox = tooltipBinding.tooltipBox
        arrow = tooltipBinding.tooltipArrow
        this@Tooltip.viewModel = this@Tooltip.getViewModel(builder)
        tooltipBinding.lifecycleOwner = builder.lifecycleOwner
        tooltipBinding.viewModel = this@Tooltip.viewModel
        // Must follow getViewModel, because the observers read the view model field.
        this@Tooltip.setupObservers(context, builder.lifecycleOwner)
        tooltipContainer.addView(tooltipBinding.root)
        // If the context is not a BaseDrawerActivity or the root id is not found, nothing is
        // attached here; attachTooltip tries again on each show.
        this@Tooltip.getRootLayout(context)?.addView(tooltipContainer)
        this@Tooltip.setupListeners(tooltipBinding, builder)
    }

    /**
     * Re-entry point used by the layout listeners; it reads the anchor from the stored weak
     * reference, which can differ from a view passed earlier to show(View).
     */
    override fun show(context: Context) {
        this@Tooltip.show(this@Tooltip.anchorView?.get())
    }

    /**
     * Runs in stages: an anchor with zero width is not laid out yet, so a persistent anchor
     * listener retries later; a laid-out anchor with a zero-width box waits for one box layout
     * pass; only when both have width is the box positioned and faded in. A null anchor does
     * nothing.
     */
    override fun show(anchorView: View?) {
        when {
            anchorView != null && anchorView.width == 0 -> anchorView.addLayoutListener()

            anchorView != null -> {
                anchorView.attachTooltip()

                if (this@Tooltip.tooltipBox.width == 0) {
                    // One-shot listener that removes itself after firing; it calls show(context),
                    // which resolves the stored anchor again.
                    this@Tooltip.tooltipBox.addOnLayoutChangeListener(this@Tooltip.AnchorLayoutListener())
                } else {
                    anchorView.setTooltipPosition()
                    this@Tooltip.animate(anchorView)
                }
            }
        }
    }

    /**
     * Always starts a fade-out, even when the tooltip is already invisible; the container leaves
     * the root only when that fade ends.
     */
    override fun hide(context: Context) = this@Tooltip.fadeOut(context)

    override fun updateAnchorView(view: View) {
        this@Tooltip.anchorView = WeakReference(view)
    }

    override fun updateText(tooltipText: String, context: Context) {
        // Written with LiveData.setValue, so this must run on the main thread; the binding redraws
        // the text through the lifecycle owner.
        this@Tooltip.viewModel.tooltipText.value = tooltipText
    }

    /**
     * The url flag is true only when both the url text and the url are non-empty; for example, url
     * text set with a null url gives false.
     */
    private fun getViewModel(builder: Builder) = TooltipViewModel(
        builder.closeButtonVisible,
        builder.title,
        builder.titleGravity,
        builder.titleVisible,
        MutableLiveData(builder.text),
        builder.tooltipUrlText,
        !builder.tooltipUrlText.isNullOrEmpty() && !builder.url.isNullOrEmpty(),
        builder.textGravity,
        builder.titleColor,
        builder.textColor,
        builder.background,
        builder.tooltipArrow,
        builder.showArrow,
        builder.marginStart,
        builder.marginEnd,
        builder.closeCallback,
        builder.urlClickedCallback,
        builder.url
    )

    /**
     * Re-adds the container when it is missing from the root, which is the case after fadeOut
     * removed it; the lookup uses the container's generated id. A ClassCastException during lookup
     * or add is logged to Crashlytics instead of being thrown.
     */
    private fun View.attachTooltip() {
        val rootLayout = this@Tooltip.getRootLayout(this.context)
        try {
            if (rootLayout?.findViewById<View>(this@Tooltip.tooltipContainer.id) == null) {
                rootLayout?.addView(this@Tooltip.tooltipContainer)
            }
        } catch (e: ClassCastException) {
            KayakLogger.crashlytics(e)
        }
    }

    /**
     * The guard lets repeated show calls from the persistent anchor listener reposition a visible
     * tooltip without restarting the fade.
     */
    private fun animate(anchor: View) {
        if (this@Tooltip.shouldAnimateTooltip()) {
            this@Tooltip.fadeIn(anchor.context)
        }
    }

    /**
     * Returns null when the context does not cast to BaseDrawerActivity, so no container is
     * attached for other hosts.
     */
    private fun getRootLayout(context: Context): ViewGroup? {
        val activity = ContextUtils.castContextTo(context, BaseDrawerActivity::class.java)
        return activity?.findViewById(this@Tooltip.rootLayoutId)
    }

    /**
     * Any earlier listener is removed before it is added again, so repeated show calls never stack
     * duplicate callbacks. This listener is not removed after firing, so the tooltip repositions
     * on every later anchor layout change until it is hidden.
     */
    private fun View.addLayoutListener() {
        if (this@Tooltip.anchorLayoutListener != null) {
            this.removeOnLayoutChangeListener(this@Tooltip.anchorLayoutListener)
        } else {
            // Kept in a field so fadeOut can remove this same instance from the anchor.
            this@Tooltip.anchorLayoutListener = AnchorLayoutListener(false)
        }
        this.addOnLayoutChangeListener(this@Tooltip.anchorLayoutListener)
    }

    /**
     * True only while the container is not visible and the view model has content, so the first
     * show after construction or after a fade-out animates.
     */
    private fun shouldAnimateTooltip() = this@Tooltip.tooltipContainer.visibility != View.VISIBLE &&
            !this@Tooltip.viewModel.isEmpty()

    /**
     * Uses the helper's first and last values as the anchor centre x and y, and derives the
     * anchor's top and bottom edges from its height; for example, centre y 500 and height 40 give
     * top 480 and bottom 520.
     */
    private fun View.setTooltipPosition() {
        val centerLocation = TextViewUtils.getCenterLocationOnScreenFrom(this)
        val positionX = centerLocation.first()
        val positionYTop = centerLocation.last() - this.height / 2
        val positionYBottom = centerLocation.last() + this.height / 2

        this@Tooltip.setTooltipBoxPosition(this, positionX, positionYTop, positionYBottom)
        this@Tooltip.setArrowPosition(this.context, positionX, positionYTop, positionYBottom)
    }

    /**
     * Visibility is set when the animation starts, so the container stays invisible until the fade
     * begins; the auto-hide timer starts only once the fade has completed.
     */
    private fun fadeIn(context: Context) {
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.interpolator = AccelerateInterpolator()
        fadeIn.duration = this@Tooltip.fadeDuration
        fadeIn.setAnimationListener(object : EmptyAnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                this@Tooltip.tooltipContainer.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                this@Tooltip.setupTimer(context)
            }
        })
        // Clearing first stops any fade still running on the container before the new one starts.
        this@Tooltip.tooltipContainer.clearAnimation()
        this@Tooltip.tooltipContainer.startAnimation(fadeIn)
    }

    /**
     * Timer and anchor listener are dropped before animating, so neither can trigger another hide
     * or show during the fade.
     */
    private fun fadeOut(context: Context) {
        this@Tooltip.hideTimer?.dispose()
        this@Tooltip.hideTimer = null
        this@Tooltip.anchorView?.get()?.removeOnLayoutChangeListener(this@Tooltip.anchorLayoutListener)
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.duration = this@Tooltip.fadeDuration
        fadeOut.setAnimationListener(object : EmptyAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                // Returning to INVISIBLE restores the state shouldAnimateTooltip checks, so the
                // next show fades in again.
                this@Tooltip.tooltipContainer.visibility = View.INVISIBLE
                this@Tooltip.getRootLayout(context)?.removeView(this@Tooltip.tooltipContainer)
            }
        })
        this@Tooltip.tooltipContainer.clearAnimation()
        this@Tooltip.tooltipContainer.startAnimation(fadeOut)
    }

    private fun setTooltipBoxPosition(
        anchorView: View,
        centerX: Int,
        positionYTop: Int,
        positionYBottom: Int
    ) {
        // The y value is a screen coordinate used directly as a translation; this works because
        // TooltipLayout shifts itself to the screen's top edge in onLayout.
        val positionY = this@Tooltip.getTooltipYPosition(positionYTop, positionYBottom)
        val positionX = this@Tooltip.getTooltipXPosition(anchorView.context, centerX)
        this@Tooltip.tooltipBox.translationY = positionY.toFloat()
        this@Tooltip.tooltipBox.translationX = positionX.toFloat()
    }

    private fun getTooltipYPosition(
        positionYTop: Int,
        positionYBottom: Int
    ) = when {
        // Example: box height 100, arrow 20 and anchor top 480 give 480 > 120, so the box sits
        // above at 480 - 20 - 100 = 360; with top 100 it goes below, at the anchor bottom + 20.
        this.fitsOnTop(positionYTop) -> positionYTop - this.arrow.height - this.tooltipBox.height
        else -> positionYBottom + this.arrow.height
    }

    private fun getTooltipXPosition(
        context: Context,
        centerX: Int
    ): Int {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val isRtl = configurationSettings.isRTL
        val rtlMultiplier = if (isRtl) -1 else 1
        // Example in LTR: box width 200, margins 16 and 16, centre 300 and screen 1080 give 300 -
        // (100 - 32) = 232, rootWidth 232 and limit 848, so 232 is used. Centre 50 gives -18,
        // clamped to 0; centre 1050 gives 982, clamped to 848. In RTL the offset is added, so
        // centre 300 gives 368.
        val positionX = centerX - (tooltipBox.width / 2 - marginStart - marginEnd) * rtlMultiplier
        val rootWidth = tooltipBox.width + marginStart + marginEnd

        return when {
            // In RTL, a value below the box width maps to 0, a value below the limit is kept, and
            // anything else becomes screenWidth - rootWidth. LTR maps negatives to 0 and uses the
            // same upper limit.
            isRtl && positionX < this.tooltipBox.width -> 0

            isRtl && positionX >= 0 && positionX < screenWidth - rootWidth -> positionX

            !isRtl && positionX < 0 -> 0

            !isRtl && positionX < screenWidth - rootWidth -> positionX

            else -> screenWidth - rootWidth
        }
    }

    private fun setArrowPosition(
        context: Context,
        centerX: Int,
        positionYTop: Int,
        positionYBottom: Int
    ) {
        val screenWidth = context.resources.displayMetrics.widthPixels
        // The cast needs the arrow's parent in the inflated layout to be a ConstraintLayout;
        // otherwise it throws ClassCastException.
        val arrowParams = this.arrow.layoutParams as ConstraintLayout.LayoutParams

        val positionX = when {
            // In RTL, marginStart counts from the right edge, so the centre is mirrored. Example:
            // screen 1080, centre 300 and arrow width 24 give 288 in LTR and 1080 - 300 - 12 = 768
            // in RTL.
            this.configurationSettings.isRTL -> screenWidth - centerX - this.arrow.width / 2
            else -> centerX - this.arrow.width / 2
        }

        arrowParams.topMargin = this.getArrowTopMargin(positionYTop, positionYBottom)
        arrowParams.marginStart = positionX

        // Reassigning the params requests a new layout, so the margins take effect.
        this.arrow.layoutParams = arrowParams

        // Uses the same fitsOnTop test as the box, so arrow and box always agree on above or
        // below.
        this.arrow.rotationX = when {
            this.fitsOnTop(positionYTop) -> INVERTED_ROTATION
            else -> DEFAULT_ROTATION
        }
    }

    private fun getArrowTopMargin(
        positionYTop: Int,
        positionYBottom: Int
    ) = when {
        // Above the anchor, the arrow ends at the anchor top; below it, the arrow starts at the
        // anchor bottom. This matches the one-arrow-height offset used in getTooltipYPosition.
        this.fitsOnTop(positionYTop) -> positionYTop - this.arrow.height
        else -> positionYBottom
    }

    /**
     * The comparison is strict: a top exactly equal to box height plus arrow height places the
     * tooltip below.
     */
    private fun fitsOnTop(positionY: Int) = positionY > (this.tooltipBox.height + this.arrow.height)

    /**
     * With the builder default showDuration of 0, no timer is set and the tooltip stays until it
     * is closed another way. Any earlier timer is disposed first, so only one pending hide exists,
     * and the result is observed on the main scheduler so hide touches views there.
     */
    private fun setupTimer(context: Context) {
        if (this@Tooltip.showDuration > 0) {
            this@Tooltip.hideTimer?.dispose()
            this@Tooltip.hideTimer = Completable
                .complete()
                .delay(this@Tooltip.showDuration, TimeUnit.MILLISECONDS)
                .subscribeOn(this@Tooltip.schedulersProvider.io())
                .observeOn(this@Tooltip.schedulersProvider.main())
                .subscribe { this@Tooltip.hide(context) }
        }
    }

    private fun setupObservers(context: Context, lifecycleOwner: LifecycleOwner?) {
        // Build refuses a null lifecycle owner, so in practice the close command is observed for
        // the owner's lifetime.
        lifecycleOwner?.let { lifecycle ->
            this@Tooltip.viewModel.closeCommand.observe(lifecycle) { this@Tooltip.hide(context) }
        }
    }

    private fun setupListeners(binding: KayakTooltipLayoutBinding, builder: Builder) {
        // Runs last in init; until then the anchorView field keeps its constructor default.
        builder.anchorView?.let { view ->
            this@Tooltip.anchorView = WeakReference(view)
        }
        binding.tooltipCloseButton.setOnClickListener { this@Tooltip.hide(it.context) }
    }

    /**
     * An inner class, so its touch and key handling can reach the tooltip's box, close policy and
     * hide.
     */
    inner class TooltipLayout(context: Context) : ConstraintLayout(context) {
        private var sizeChange: ((Int, Int) -> Unit)? = null

        init {
            // The generated id lets attachTooltip detect whether the container is already in the
            // root. Clipping is off so children are drawn beyond the container bounds, and the
            // container starts INVISIBLE so the first show animates.
            this.id = View.generateViewId()
            this.clipChildren = false
            this.clipToPadding = false
            this.visibility = View.INVISIBLE
        }

        /**
         * The first back press down is tracked and consumed, and its matching up, if not
         * cancelled, hides the tooltip and is consumed. Repeated downs and untracked ups fall
         * through to default dispatch, as does every back event when no dispatcher state exists.
         */
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                val state = this.keyDispatcherState

                if (state == null) {
                    return super.dispatchKeyEvent(event)
                } else if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                    state.startTracking(event, this)
                    return true
                } else if (event.action == KeyEvent.ACTION_UP) {
                    if (state.isTracking(event) && !event.isCanceled) {
                        this@Tooltip.hide(context)
                        return true
                    }
                }
            }
            return super.dispatchKeyEvent(event)
        }

        override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
            super.onSizeChanged(width, height, oldWidth, oldHeight)
            sizeChange?.invoke(width, height)
        }

        /**
         * The policy is checked for every touch event the container receives, not only completed
         * taps, so a down event can already trigger hide. Touches inside the box are consumed;
         * outside touches go to the default handling.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val touchableRect = Rect()
            this@Tooltip.tooltipBox.getGlobalVisibleRect(touchableRect)
            val insideClick = touchableRect.contains(event.x.toInt(), event.y.toInt())

            if (this@Tooltip.closePolicy.anywhere()) {
                this@Tooltip.hide(context)
            } else if (this@Tooltip.closePolicy.inside() && insideClick) {
                this@Tooltip.hide(context)
            } else if (this@Tooltip.closePolicy.outside() && !insideClick) {
                this@Tooltip.hide(context)
            }

            if (insideClick) return true
            return super.onTouchEvent(event)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            super.onLayout(changed, l, t, r, b)
            if (changed) {
                // Shift the container so its top sits at the screen's top edge, letting screen coordinates be used directly
                val mColorLocation = intArrayOf(-1, -1)
                // Example: a container laid out 72 px below the screen top moves up by 72, so a
                // child translationY of 360 lands at screen y 360.
                this.getLocationOnScreen(mColorLocation)
                this.offsetTopAndBottom(-mColorLocation[1])
            }
        }
    }

    /**
     * With the default true, the listener fires once and removes itself, as used on the box; with
     * false, as used on the anchor, it keeps firing until fadeOut removes it.
     */
    private inner class AnchorLayoutListener(private val removeListenerOnLayout: Boolean = true) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Calls show(context), so the stored anchor is used rather than the view whose layout
            // changed.
            this@Tooltip.show(view.context)
            if (this.removeListenerOnLayout) {
                view.removeOnLayoutChangeListener(this)
            }
        }
    }

    /**
     * Each predicate is true for exactly one constant; TOUCH_ANYWHERE is the builder default.
     */
    enum class ClosePolicy {
        TOUCH_INSIDE,
        TOUCH_OUTSIDE,
        TOUCH_ANYWHERE;

        fun inside(): Boolean = this == TOUCH_INSIDE
        fun outside(): Boolean = this == TOUCH_OUTSIDE
        fun anywhere(): Boolean = this == TOUCH_ANYWHERE
    }

    /**
     * Setters return the builder for chaining. Resource ids are resolved at once with the
     * builder's context, so strings, colors, drawables and pixel margins are stored as final
     * values.
     */
    class Builder(private val context: Context) {
        @IdRes
        internal var rootLayoutId: Int = android.R.id.content

        internal var lifecycleOwner: LifecycleOwner? = null
        internal var anchorView: View? = null
        @LayoutRes
        internal var layoutId: Int? = null

        @StringRes
        internal var textId: Int? = null

        internal var text: CharSequence? = null

        @StringRes
        internal var titleId: Int? = null

        internal var title: CharSequence? = null

        internal var tooltipUrlText: CharSequence? = null

        internal var url: String? = null

        internal var marginStart: Int = 0
        internal var marginEnd: Int = 0
        internal var titleGravity: Int = Gravity.START
        internal var textGravity: Int = Gravity.START
        internal var showDuration: Long = 0L
        internal var closePolicy: ClosePolicy = ClosePolicy.TOUCH_ANYWHERE
        internal var fadeDuration: Long = DEFAULT_TOOLTIP_FADE_TIME_MS
        internal var closeCallback: (() -> Unit)? = null
        internal var urlClickedCallback: ((View) -> Unit)? = null
        /**
         * These defaults are resolved when the builder is created; the setters below replace them.
         */
        internal var tooltipArrow: Drawable? =
            ContextCompat.getDrawable(context, AppResources.Drawables.kayak_tooltip_arrow)
        @ColorInt
        internal var titleColor: Int = ContextCompat.getColor(context, AppResources.Color2.text_white)
        @ColorInt
        internal var textColor: Int = ContextCompat.getColor(context, AppResources.Color2.text_white)
        internal var background: Drawable? =
            ContextCompat.getDrawable(context, AppResources.Drawables.kayak_tooltip_background_rounded)
        internal var showArrow = true
        internal var titleVisible = true
        internal var closeButtonVisible: Boolean = false

        fun anchor(view: View): Builder {
            this.anchorView = view
            return this
        }

        fun lifecycleOwner(lifecycleOwner: LifecycleOwner): Builder {
            this.lifecycleOwner = lifecycleOwner
            return this
        }

        fun text(text: CharSequence): Builder {
            this.text = text
            return this
        }

        fun text(@StringRes text: Int): Builder {
            this.text = context.getString(text)
            return this
        }

        /**
         * The args are passed to getString as format arguments.
         */
        fun text(@StringRes text: Int, vararg args: Any): Builder {
            this.text = context.getString(text, *args)
            return this
        }

        fun title(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun title(@StringRes title: Int): Builder {
            this.title = context.getString(title)
            return this
        }

        fun titleColor(@ColorRes titleColor: Int): Builder {
            this.titleColor = context.resources.getColor(titleColor)
            return this
        }

        fun titleVisible(value: Boolean): Builder {
            this.titleVisible = value
            return this
        }

        fun closeButtonVisible(value: Boolean): Builder {
            this.closeButtonVisible = value
            return this
        }

        fun textColor(@ColorRes textColor: Int): Builder {
            this.textColor = context.resources.getColor(textColor)
            return this
        }

        fun background(@DrawableRes background: Int): Builder {
            this.background = ContextCompat.getDrawable(context, background)
            return this
        }

        fun tooltipArrow(@DrawableRes tooltipArrow: Int): Builder {
            this.tooltipArrow = ContextCompat.getDrawable(context, tooltipArrow)
            return this
        }

        fun marginStart(@DimenRes id: Int): Builder {
            // Converted to whole pixels here; in getTooltipXPosition the margins reduce the offset
            // from the anchor centre and widen the width used for clamping.
            this.marginStart = context.resources.getDimensionPixelSize(id)
            return this
        }

        fun marginEnd(@DimenRes id: Int): Builder {
            this.marginEnd = context.resources.getDimensionPixelSize(id)
            return this
        }

        fun titleGravity(value: Int): Builder {
            this.titleGravity = value
            return this
        }

        fun textGravity(value: Int): Builder {
            this.textGravity = value
            return this
        }

        fun tooltipUrlText(@StringRes text: Int): Builder {
            this.tooltipUrlText = context.getString(text)
            return this
        }

        fun showDuration(value: Long): Builder {
            this.showDuration = value
            return this
        }

        fun fadeDuration(value: Long): Builder {
            this.fadeDuration = value
            return this
        }

        fun rootLayoutId(@IdRes value: Int): Builder {
            this.rootLayoutId = value
            return this
        }

        fun closePolicy(policy: ClosePolicy): Builder {
            this.closePolicy = policy
            return this
        }

        fun closeCallback(callback: () -> Unit): Builder {
            this.closeCallback = callback
            return this
        }

        fun urlClickedCallback(callback: (View) -> Unit): Builder {
            this.urlClickedCallback = callback
            return this
        }

        fun url(url: String?): Builder {
            this.url = url
            return this
        }

        fun showArrow(value: Boolean): Builder {
            this.showArrow = value
            return this
        }

        /**
         * Both checks throw IllegalArgumentException before any view is created, so the
         * constructor can rely on an anchor and a lifecycle owner.
         */
        fun build(): Tooltip {
            anchorView ?: throw IllegalArgumentException("Missing anchor view")
            lifecycleOwner ?: throw IllegalArgumentException("Missing lifecycleOwner")

            return Tooltip(context, this)
        }
    }
}
