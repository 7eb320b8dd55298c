/*
 * Static binding helpers that copy bound values onto Android views. They cover visibility,
 * constraint and layout sizes, padding and margins, text, drawables, spinners, RecyclerView and
 * ViewPager wiring, and scroll listeners. Each public method is @JvmStatic, so it can be called as
 * a plain static method. Most treat a null argument as "leave the view unchanged", while some Int
 * resource arguments use 0 or -1 for that. Several methods clear listeners or decorations that
 * other methods here add, so the order in which bindings run on one view matters. The only shared
 * state is the weak map used by setGenericViewOnScrollListener.
 */
package com.pelratra.android.appbase.binding2

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelratra.android.appbase.ui.component.R9Toolbar
import com.pelratra.android.appbase.ui.ScrollListener
import com.pelratra.android.appbase.ui.DrawableStrokes
import com.pelratra.android.appbase.ui.binding.TabsBindingAdapter
import com.pelratra.android.core.util.dpToPx

import java.lang.ref.WeakReference
import java.time.LocalTime
import java.util.WeakHashMap

import kotlin.math.ceil
import kotlin.math.floor

@Suppress("TooManyFunctions")
object ViewBindings {

    /**
     * End angles for setFlipped. The rotation is absolute, so animating to the same angle twice
     * leaves the view where it is.
     */
    private const val ROTATION_ANGLE_0 = 0f
    private const val ROTATION_ANGLE_180 = 180f
    /**
     * Duration in milliseconds of the setFlipped rotation.
     */
    private const val SHORT_ANIMATION_DURATION_MILLIS = 150L

    /**
     * Remembers the observer listener installed for each view so a later call can unregister it.
     * WeakHashMap keys let an entry go once its view is no longer referenced elsewhere.
     */
    private val genericScrollListeners = WeakHashMap<View, ViewTreeObserver.OnScrollChangedListener>()

    @JvmStatic
    fun setViewGone(view: View, gone: Boolean) {
        // true hides the view without reserving space; compare setViewVisibilityWithInvisibility,
        // which keeps the space.
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setViewVisibilityWithInvisibility(view: View, invisible: Boolean) {
        view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean?) {
        // Unlike setViewGone, a null here counts as hidden, so an unset value gives GONE.
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setSelected(view: View, selected: Boolean?) {
        // A null value deselects the view rather than leaving its state alone.
        view.isSelected = selected ?: false
    }

    @JvmStatic
    fun setActivated(view: View, activated: Boolean) {
        view.isActivated = activated
    }

    @JvmStatic
    fun setConstraintPercentHeight(view: View, value: Float?) {
        // A null percent leaves the layout untouched. The cast throws ClassCastException if the
        // view's layout params are not ConstraintLayout params, that is, if its parent is not a
        // ConstraintLayout.
        value?.let {
            val layoutParams: ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentHeight = it
            // Assigning the params back is what makes the view request a new layout; mutating the
            // object alone would not.
            view.layoutParams = layoutParams
        }
    }

    @JvmStatic
    fun setConstraintPercentWidth(view: View, value: Float?) {
        value?.let {
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth = it
            view.layoutParams = layoutParams
        }
    }

    @JvmStatic
    fun setGuidelinePercent(guideline: Guideline, percent: Float?) {
        percent?.let {
            guideline.setGuidelinePercent(it)
        }
    }

    @JvmStatic
    fun setConstraintVerticalBias(view: View, verticalBias: Float?) {
        verticalBias?.let { bias ->
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.verticalBias = bias
            view.layoutParams = layoutParams
        }
    }

    @JvmStatic
    fun setTranslation(view: View, translationY: Float?, translationX: Float?) {
        // The parameters come in Y-then-X order, and each axis is only written when non-null, so
        // one axis can be bound alone.
        translationX?.let { view.translationX = it }
        translationY?.let { view.translationY = it }
    }

    @JvmStatic
    fun setLayoutWidth(view: View, width: Int) {
        val layoutParams = view.layoutParams
        // Also accepts ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, since those are plain
        // Int constants.
        layoutParams.width = width
        view.layoutParams = layoutParams
    }

    @JvmStatic
    fun setLayoutHeight(view: View, height: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    /**
     * Sets the view's width to the given percentage of the display width.
     */
    @JvmStatic
    fun adjustCardWidth(view: View, cardWidthPercent: Int) {
        val manager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(metrics)
        // Float division keeps fractional percents: for a display 1080 px wide and 80 percent,
        // 1080 × 0.8 = 864 px. With integer division, 80 / 100 would give 0.
        view.layoutParams.width = floor(metrics.widthPixels * (cardWidthPercent / 100f)).toInt()
    }

    @JvmStatic
    fun setViewPager(tabLayout: TabLayout, pagerView: ViewPager?) {
        pagerView?.let {
            // A null pager leaves the TabLayout as it is rather than detaching it.
            tabLayout.setupWithViewPager(it)
        }
    }

    @JvmStatic
    fun setViewPager2(tabLayout: TabLayout, viewPager: ViewPager2, adapter: TabsBindingAdapter?) {
        adapter?.let {
            // The adapter is set before the mediator attaches, because TabLayoutMediator.attach
            // requires the ViewPager2 to already have an adapter.
            viewPager.adapter = it
            // Each tab's text and view id are read from the adapter's tab list at the same
            // position, so that list must have an entry for every page.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = adapter.tabs[position].getTitle()
                tab.view.id = adapter.tabs[position].getTabViewId()
            }.attach()
        }
    }

    @JvmStatic
    fun setStateChangeListener(appBarLayout: AppBarLayout, listener: AppBarLayout.OnOffsetChangedListener?) {
        listener?.let {
            // Removing first keeps a rebind with the same listener instance from registering it
            // twice. A different listener passed earlier stays registered.
            appBarLayout.removeOnOffsetChangedListener(it)
            appBarLayout.addOnOffsetChangedListener(it)
        }
    }

    @JvmStatic
    fun setItemTouchHelper(recyclerView: RecyclerView, itemTouchHelper: ItemTouchHelper?) {
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    @JvmStatic
    fun setOnTouchListener(view: View, onTouchListener: View.OnTouchListener?) {
        onTouchListener?.let {
            view.setOnTouchListener(it)
        }
    }

    @JvmStatic
    fun setOnLongClickListener(view: View, onLongClickListener: View.OnLongClickListener?, longClickable: Boolean?) {
        // This is applied after the listener because setOnLongClickListener makes the view
        // long-clickable again, so passing false together with a listener must be set last.
        onLongClickListener?.let {
            view.setOnLongClickListener(it)
        }
        longClickable?.let {
            view.isLongClickable = it
        }
    }

    @JvmStatic
    fun setOnScrollListener(view: RecyclerView, listener: RecyclerView.OnScrollListener?) {
        listener?.let {
            // This removes every scroll listener on the RecyclerView, including ones added by
            // setRecyclerViewOnScrollListeners, before adding the new one.
            view.clearOnScrollListeners()
            view.addOnScrollListener(it)
        }
    }

    @JvmStatic
    fun setRecyclerViewAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        adapter?.let {
            recyclerView.adapter = it
        }
    }

    @JvmStatic
    fun setBackgroundResource(view: View, resId: Int) {
        // Padding is saved because setting a background whose drawable has its own padding can
        // replace the view's padding.
        val start: Int = view.paddingStart
        val top: Int = view.paddingTop
        val end: Int = view.paddingEnd
        val bottom: Int = view.paddingBottom
        view.setBackgroundResource(resId)
        view.setPaddingRelative(start, top, end, bottom)
    }

    @JvmStatic
    fun setPadding(view: View, paddingStart: Int?, paddingTop: Int?, paddingEnd: Int?, paddingBottom: Int?, paddingHorizontal: Int?, paddingVertical: Int?) {
        // For each side, an explicit side value wins, then the horizontal or vertical value, then
        // the current padding. For example, paddingStart = 8 and paddingHorizontal = 16 give start
        // 8 and end 16.
        view.setPaddingRelative(
            paddingStart ?: paddingHorizontal ?: view.paddingStart,
            paddingTop ?: paddingVertical ?: view.paddingTop,
            paddingEnd ?: paddingHorizontal ?: view.paddingEnd,
            paddingBottom ?: paddingVertical ?: view.paddingBottom,
        )
    }

    @JvmStatic
    fun setMargins(view: View, marginStart: Int?, marginEnd: Int?, marginTop: Int?, marginBottom: Int?, marginHorizontal: Int?, marginVertical: Int?) {
        // Same precedence as setPadding: a specific side, then its axis value, then (inside apply)
        // the existing margin.
        val start = marginStart ?: marginHorizontal
        val top = marginTop ?: marginVertical
        val end = marginEnd ?: marginHorizontal
        val bottom = marginBottom ?: marginVertical
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.marginStart = start ?: this.marginStart
            this.marginEnd = end ?: this.marginEnd
            this.topMargin = top ?: topMargin
            this.bottomMargin = bottom ?: bottomMargin
            view.layoutParams = this
        }
    }

    @JvmStatic
    fun setTextResId(textView: TextView, textResId: Int) {
        // A resource id of 0 means "no text bound", and the current text is kept.
        if (textResId != 0) {
            textView.setText(textResId)
        }
    }

    @JvmStatic
    fun setTextColorId(textView: TextView, colorResId: Int) {
        if (colorResId != 0) {
            val context = textView.context
            textView.setTextColor(ContextCompat.getColor(context, colorResId))
        }
    }

    @JvmStatic
    fun setBackgroundTint(view: View, colorResId: Int?) {
        // Only null skips. Any other id, including 0, goes to the resource lookup.
        colorResId?.let { res ->
            val color = AppCompatResources.getColorStateList(view.context, res)
            ViewCompat.setBackgroundTintList(view, color)
        }
    }

    @JvmStatic
    fun setBackgroundDrawableStroke(view: View, colorResId: Int?) {
        val background = view.background
        // The stroke is only drawn when the view already has a background and a real color id.
        if (background != null && colorResId != null && colorResId != 0) {
            val color = ContextCompat.getColor(view.context, colorResId)
            // The stroke width is 1 dp in pixels, rounded up so it is never thinner than the
            // converted value; for example, 2.625 becomes 3.
            DrawableStrokes.setDrawableStroke(background, ceil(1.dpToPx()).toInt(), color)
        }
    }

    @JvmStatic
    fun setBackgroundLevel(view: View, level: Int) {
        // Without a background this does nothing. With one, the level selects among drawable
        // states such as level-list entries.
        view.background?.level = level
    }

    @JvmStatic
    fun setContentDescription(view: View, textResId: Int) {
        if (textResId != 0) {
            view.contentDescription = view.context.getString(textResId)
        }
    }

    @JvmStatic
    fun setProgressDrawable(progressBar: ProgressBar, resource: Int?) {
        // Both null and -1 mean "keep the current drawable". 0 is not filtered here.
        if (resource != null && resource != -1) {
            progressBar.progressDrawable = ContextCompat.getDrawable(progressBar.context, resource)
        }
    }

    @JvmStatic
    fun setTextBold(textView: TextView, isBold: Boolean) {
        // Passing a null typeface lets Android choose a default typeface for the style, so any
        // custom font family set earlier is dropped.
        textView.setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
    }

    @JvmStatic
    fun setStrikeThruText(textView: TextView, isStrikethrough: Boolean) {
        // Changes the paint directly, so the view may only show the change on its next redraw.
        textView.paint.isStrikeThruText = isStrikethrough
    }

    /**
     * Replaces the children of [viewGroup] with one text view per entry, styled with the entry's style
     * and laid out like the previous first child.
     */
    @JvmStatic
    fun setTextViews(viewGroup: ViewGroup, texts: Map<CharSequence, Int>?) {
        // The first child's layout params are captured before all children are removed. That one
        // instance is then reused for every new text view.
        val layoutParams: ViewGroup.LayoutParams? = if (viewGroup.childCount > 0) {
            viewGroup.getChildAt(0).layoutParams.also { viewGroup.removeAllViews() }
        } else {
            null
        }
        // Entries are added in the map's iteration order. The Int is used both as the theme
        // overlay and as the third TextView constructor argument. A null map only clears the
        // group.
        texts?.forEach { (text, style) ->
            val textView = TextView(ContextThemeWrapper(viewGroup.context, style), null, style)
            textView.text = text
            if (layoutParams != null) {
                viewGroup.addView(textView, layoutParams)
            } else {
                viewGroup.addView(textView)
            }
        }
    }

    @JvmStatic
    fun setSvgDrawableIntoTextView(
        textView: TextView,
        drawableStart: Any?,
        drawableEnd: Any?,
        drawableTop: Any?,
        drawableBottom: Any?,
    ) {
        val context: Context = textView.context
        // The bound arguments arrive as start, end, top, bottom but are passed in the platform's
        // start, top, end, bottom order. Each slot that resolves to null is cleared.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            getDrawableFrom(context, drawableStart),
            getDrawableFrom(context, drawableTop),
            getDrawableFrom(context, drawableEnd),
            getDrawableFrom(context, drawableBottom),
        )
    }

    @JvmStatic
    fun setupSpinner(spinner: AppCompatSpinner, adapter: ArrayAdapter<*>?, selection: Int?) {
        // The adapter is applied before the selection so that the index refers to the new
        // adapter's items.
        adapter?.let { spinner.adapter = it }
        selection?.let { spinner.setSelection(it) }
    }

    @JvmStatic
    fun setOnItemSelectedListener(spinner: AppCompatSpinner, itemSelectedListener: AdapterView.OnItemSelectedListener) {
        spinner.onItemSelectedListener = itemSelectedListener
    }

    @JvmStatic
    fun setSpinnerStringItems(spinner: AppCompatSpinner, items: List<String>?) {
        try {
            // The spinner must already hold an ArrayAdapter. Its items are replaced in place
            // rather than by creating a new adapter.
            val adapter: ArrayAdapter<String> = spinner.adapter as ArrayAdapter<String>
            adapter.run {
                clear()
                // A null list empties the spinner.
                addAll(items.orEmpty())
            }
        } catch (e: ClassCastException) {
            // The ClassCastException from a non-ArrayAdapter adapter is turned into this error.
            throw UnsupportedOperationException("Adapter type is not supported. Please add it.")
        }
    }

    @JvmStatic
    fun setSpinnerStringResourceItems(spinner: AppCompatSpinner, items: List<Int>) {
        // Each resource id is resolved to a string with the spinner's context before the shared
        // replacement logic runs.
        val itemsAsStrings = items.map { spinner.context.getString(it) }
        setSpinnerStringItems(spinner, itemsAsStrings)
    }

    @JvmStatic
    fun setSpinnerTimeItems(spinner: AppCompatSpinner, items: List<LocalTime>, includeMinutes: Boolean?) {
        // A null includeMinutes is treated as false.
        val itemsAsStrings = items.map { DateTimeUtils.formatTimeBasedOn24HourSetting(spinner.context, it, includeMinutes ?: false) }
        setSpinnerStringItems(spinner, itemsAsStrings)
    }

    @JvmStatic
    fun setToolbarNavigationOnClickListener(toolbar: R9Toolbar, newValue: View.OnClickListener?) {
        newValue?.let { toolbar.setNavigationOnClickListener(it) }
    }

    @JvmStatic
    fun setOnScrollChangeListener(nestedScrollview: NestedScrollView, onScrollChangeListener: NestedScrollView.OnScrollChangeListener?) {
        onScrollChangeListener?.let { nestedScrollview.setOnScrollChangeListener(it) }
    }

    @JvmStatic
    fun setRecyclerViewSnapHelper(recyclerView: RecyclerView, snapHelper: SnapHelper?) {
        snapHelper?.let {
            // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so
            // clearing it lets the binding run again on the same list.
            recyclerView.onFlingListener = null
            snapHelper.attachToRecyclerView(recyclerView)
        }
    }

    @JvmStatic
    fun setRecyclerViewDecorations(recyclerView: RecyclerView, decorations: List<RecyclerView.ItemDecoration>?) {
        decorations?.let {
            // Every existing decoration is removed by repeatedly taking index 0. This includes
            // dividers added by setRecyclerViewVerticalItemDecorationDrawable.
            while (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            for (i in it.indices) {
                recyclerView.addItemDecoration(it[i])
            }
        }
    }

    @JvmStatic
    fun setRecyclerViewOnScrollListeners(recyclerView: RecyclerView, onScrollListeners: List<RecyclerView.OnScrollListener>?) {
        // Nothing is removed first, so each call appends its listeners again. Note that
        // setOnScrollListener clears every scroll listener, including these.
        onScrollListeners?.forEach { recyclerView.addOnScrollListener(it) }
    }

    @JvmStatic
    fun setRecyclerViewVerticalItemDecorationDrawable(recyclerView: RecyclerView, drawableResId: Int?, offsets: Rect?) {
        drawableResId?.let {
            val context = recyclerView.context
            // If the drawable id does not resolve, nothing is added. Each successful call adds one
            // more divider without removing earlier ones.
            AppCompatResources.getDrawable(context, it)?.let { drawable ->
                val divider = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
                if (offsets != null) {
                    // The offsets inset the divider drawable itself. For example, left 16 shortens
                    // each divider line by 16 px on the left.
                    val inset = InsetDrawable(drawable, offsets.left, offsets.top, offsets.right, offsets.bottom)
                    divider.setDrawable(inset)
                } else {
                    divider.setDrawable(drawable)
                }
                recyclerView.addItemDecoration(divider)
            }
        }
    }

    @JvmStatic
    fun setPagerAdapter(viewPager: ViewPager, adapter: PagerAdapter?) {
        adapter?.let { viewPager.adapter = it }
    }

    @JvmStatic
    fun bindPageSelectedAction(viewPager: ViewPager, g: ((Int) -> Unit)? = null, isClearPageChangeListenersNeeded: Boolean? = null) {
        // Clearing runs unless the flag is explicitly false, so null counts as true. It also
        // removes listeners other code added, such as the one TabLayout.setupWithViewPager
        // registers.
        if (isClearPageChangeListenersNeeded != false) {
            viewPager.clearOnPageChangeListeners()
        }
        g?.let {
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    g.invoke(position)
                }
            })
        }
    }

    @JvmStatic
    fun setPagerStartingPage(viewPager: ViewPager, startingPage: Int) {
        // The page is only set when it is below the adapter's count. For example, with 3 pages, 2
        // is applied and 3 is ignored.
        if (viewPager.adapter != null && startingPage < viewPager.adapter?.count ?: 0) {
            viewPager.currentItem = startingPage
        }
    }

    @JvmStatic
    fun setViewPagerPageTransformer(viewPager: ViewPager, transformer: ViewPager.PageTransformer, isReverseDrawingOrder: Boolean) {
        viewPager.setPageTransformer(isReverseDrawingOrder, transformer)
    }

    @JvmStatic
    fun animateBackground(view: View, animate: Boolean) {
        val background = view.background
        if (background is AnimationDrawable) {
            // The running state is checked so that a repeated true does not restart the animation
            // from its first frame. Backgrounds that are not AnimationDrawable are ignored.
            when {
                animate && !background.isRunning -> background.start()
                !animate && background.isRunning -> background.stop()
            }
        }
    }

    /**
     * Requests focus when hasFocus is true and clears focus when false.
     */
    @JvmStatic
    fun setFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // requestFocus can fail without error, for example when the view is not focusable.
            view.requestFocus()
        } else {
            view.clearFocus()
        }
    }

    @JvmStatic
    fun setFlipped(view: View, flipped: Boolean?) {
        // view.animate() starts by itself, so no start call is needed. null is treated as not
        // flipped (0°).
        view.animate()
            .rotation(if (flipped == true) ROTATION_ANGLE_180 else ROTATION_ANGLE_0)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(SHORT_ANIMATION_DURATION_MILLIS)
    }

    private fun getDrawableFrom(context: Context, drawableUnit: Any?): Drawable? {
        return when {
            drawableUnit is Drawable -> drawableUnit
            (drawableUnit as? Int ?: 0) > 0 -> {
                val drawableResId: Int = drawableUnit as Int
                AppCompatResources.getDrawable(context, drawableResId)
            }

            else -> null
        }
    }

    @JvmStatic
    fun setGenericViewOnScrollListener(view: View, onScrollListener: ScrollListener?) {
        // The observer listener added by a previous call for this view is removed before the new one is added.
        onScrollListener?.let { listener ->
            genericScrollListeners.remove(view)?.let { view.viewTreeObserver.removeOnScrollChangedListener(it) }
            // The listener holds the view only through a weak reference, so the observer does not
            // keep the view alive; once the view is collected, callbacks do nothing.
            val viewRef = WeakReference(view)
            // The observer fires for scrolls anywhere in the view tree, but it always reports this
            // view's own scrollX and scrollY.
            ViewTreeObserver.OnScrollChangedListener { viewRef.get()?.let { listener.onScrollChanged(it.scrollX, it.scrollY) } }.also {
                view.viewTreeObserver.addOnScrollChangedListener(it)
                genericScrollListeners[view] = it
            }
        }
    }

    @JvmStatic
    fun setScrollToTop(recyclerView: RecyclerView, scrollToTop: Boolean) {
        if (scrollToTop) {
            // Jumps to the first item without a smooth-scroll animation. false does nothing.
            recyclerView.scrollToPosition(0)
        }
    }
}
