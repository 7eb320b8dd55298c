/*
 * Draws a strip of five page indicator bubbles under a ViewPager and keeps them in step with
 * paging. The view's init reads colour and layout attributes, inflates the layout and hides the
 * bubbles until attach hands the pager to a listener that registers itself for page, scroll and
 * adapter changes. Each selection tags every bubble with the page it stands for and styles it by
 * distance from the selected bubble. During a drag those tags locate the left page, and the styles
 * are blended and slid between the two neighbouring selections.
 */
package com.pelratra.android.appbase.ui.component

import android.content.Context
import android.database.DataSetObserver
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.appbase.AppResources
import kotlin.math.abs

class ImageGalleryBubblesView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Filled in init in bubble1 to bubble5 order; this list order is the order the listener tags,
     * styles and measures spacing in.
     */
    private val bubbles = arrayListOf<ImageView>()
    /**
     * Stays 0 when the attribute is absent; the listener reads 0 as a request for the default
     * bubble colour resource.
     */
    private var regularBubbleColor = 0

    init {
        // The styleable array is recycled in finally even if reading fails, and the layout falls
        // back to image_gallery_bubbles when bubblesLayout is not set.
        val bubbleLayoutId = context.obtainStyledAttributes(attrs, AppResources.Styleable.ImageGalleryBubblesView).run {
            try {
                regularBubbleColor =
                    getColor(AppResources.Styleable.ImageGalleryBubblesView_regularBubbleColor, 0)
                getResourceId(
                    AppResources.Styleable.ImageGalleryBubblesView_bubblesLayout,
                    AppResources.AppLayouts.image_gallery_bubbles
                )
            } finally {
                recycle()
            }
        }
        val view = View.inflate(context, bubbleLayoutId, this@ImageGalleryBubblesView)
        bubbles.add(view.findViewById(AppResources.Ids.bubble1))
        bubbles.add(view.findViewById(AppResources.Ids.bubble2))
        bubbles.add(view.findViewById(AppResources.Ids.bubble3))
        bubbles.add(view.findViewById(AppResources.Ids.bubble4))
        bubbles.add(view.findViewById(AppResources.Ids.bubble5))
        // Bubbles stay hidden until onPageSelected shows them for a pager with two or more pages.
        bubbles.forEach { it.visibility = View.GONE }
    }

    fun attach(pager: ViewPager) {
        // The listener is not stored here; it stays reachable through the pager's listener lists,
        // where its init registers it, so each call adds another listener.
        BubbleSyncListener(pager, bubbles, regularBubbleColor)
    }

    private class BubbleSyncListener constructor(
        private val pager: ViewPager,
        private val bubbles: List<ImageView>,
        @ColorInt regularBubbleColor: Int
    ) : ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

        /**
         * With five bubbles this is 2, the slot the selection is held in while there are pages on
         * both sides.
         */
        private val middleBubbleIndex: Int = bubbles.size / TWO
        private val bubbleCount: Int = bubbles.size
        private val adapterObserver: AdapterObserver
        private val selectedBubbleStyle: BubbleStyle
        private val neighborBubbleStyle: BubbleStyle
        private val farBubbleStyle: BubbleStyle

        data class BubbleStyle(val scale: Float, @ColorInt val color: Int) {
            fun applyTo(bubble: ImageView) {
                // SRC_IN tints the drawable's visible pixels with the style's colour.
                bubble.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                // NaN scales fall back to 0
                bubble.scaleX = scale.takeIf { !it.isNaN() } ?: 0f
                bubble.scaleY = scale.takeIf { !it.isNaN() } ?: 0f
            }
        }

        init {
            pager.addOnPageChangeListener(this)
            pager.addOnAdapterChangeListener(this)

            adapterObserver = AdapterObserver()
            pager.adapter?.registerDataSetObserver(adapterObserver)

            // A colour of 0, which is also the attribute default, selects the colour resource
            // instead.
            @ColorInt val regularBubbleColorToUse: Int =
                if (regularBubbleColor != 0) regularBubbleColor else ContextCompat.getColor(
                    pager.context,
                    AppResources.Colors.imageGalleryBubble
                )
            @ColorInt val selectedBubbleColor =
                ContextCompat.getColor(pager.context, AppResources.Colors.imageGalleryBubbleSelected)

            // The styles must be set before the onPageSelected call below, which applies them
            // straight away.
            selectedBubbleStyle = BubbleStyle(SCALE_SELECTED, selectedBubbleColor)
            neighborBubbleStyle = BubbleStyle(SCALE_NEIGHBOR, regularBubbleColorToUse)
            farBubbleStyle = BubbleStyle(SCALE_FAR, regularBubbleColorToUse)
            // Draws the bubbles for the pager's current item at once instead of waiting for the
            // first page event.
            onPageSelected(getSelectedPage())
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // With zero or one page there is nothing to indicate, so bubbles hide instead of
            // interpolating.
            if (getPageCount() <= 1) {
                bubbles.forEach { it.visibility = View.GONE }
                return
            }
            applyIntermediateStyle(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            val pageCount = getPageCount()
            if (pageCount <= 1) {
                bubbles.forEach { it.visibility = View.GONE }
                return
            }

            // Example with 10 pages: page 0 maps to bubble 0, page 5 to bubble 2 and page 8 to
            // bubble 3; for page 5 the bubbles are then tagged 3 to 7.
            val selectedBubbleIndex = getSelectedBubbleIndex(position)
            bubbles.forEachIndexed { i, bubble ->
                bubble.visibility = View.VISIBLE
                bubble.isSelected = (i == selectedBubbleIndex)
                // each bubble is tagged with the page it stands for
                bubble.tag = (i - selectedBubbleIndex) + position
                // Clears any slide left over from a drag so a settled selection sits at the layout
                // positions.
                bubble.translationX = 0f
            }
            // With 3 pages the index equals the position, so bubbles 3 and 4 are hidden and the
            // selection stays among the visible ones.
            if (pageCount < bubbles.size) {
                for (i in pageCount until bubbles.size) {
                    bubbles[i].visibility = View.GONE
                }
            }
            applyStyles(generateBubbleStylesFor(selectedBubbleIndex))
        }

        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            // Moving the observer means only the current adapter's data changes re-run
            // onPageSelected.
            oldAdapter?.unregisterDataSetObserver(adapterObserver)
            newAdapter?.registerDataSetObserver(adapterObserver)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // no-op
        }

        private fun applyIntermediateStyle(position: Int, positionOffset: Float) {
            // The tags set in onPageSelected locate the drag's left page; returning early keeps
            // the settled styles when no bubble has that tag or it is the last bubble, which has
            // no right neighbour.
            var selectedBubbleIndex = bubbles.indices.find { bubbles[it].tag == position } ?: -1
            if (selectedBubbleIndex < 0 || selectedBubbleIndex >= bubbles.size - 1) {
                return
            }

            // If the left page's bubble is selected the drag heads to position + 1; otherwise the
            // selection is on the right page and is being dragged back.
            val isGoingRight = bubbles[selectedBubbleIndex].isSelected
            // bubbles only slide while the selection stays in the middle of the strip
            val shouldTranslate =
                position >= middleBubbleIndex && position + 1 < getPageCount() - middleBubbleIndex
            // Example: bubble spacing 40 px and offset 0.25 give -10 px when heading right and 30
            // px when heading back.
            val translateX = when {
                shouldTranslate ->
                    (bubbles[selectedBubbleIndex + 1].left - bubbles[selectedBubbleIndex].left).toFloat() *
                            (if (bubbles[selectedBubbleIndex].isSelected) -1f * positionOffset else 1f - positionOffset)
                else -> 0f
            }
            val currentStyles = generateBubbleStylesFor(selectedBubbleIndex)
            val nextStyles = generateBubbleStylesFor(selectedBubbleIndex + 1)
            // Both branches give the left page's styles at offset 0 and approach the right page's
            // as the offset nears 1.
            val stylesSet = if (isGoingRight) {
                linearInterpolation(currentStyles, nextStyles, positionOffset)
            } else {
                linearInterpolation(nextStyles, currentStyles, 1f - positionOffset)
            }
            applyStyles(stylesSet, translateX)
        }

        /**
         * Selected index 0 gives selected, neighbour, far, far, far; a neighbour index out of
         * range just matches no bubble.
         */
        private fun generateBubbleStylesFor(selectedBubbleIndex: Int): List<BubbleStyle> {
            return bubbles.indices
                .map {
                    when (it) {
                        selectedBubbleIndex -> selectedBubbleStyle
                        selectedBubbleIndex - 1 -> neighborBubbleStyle
                        selectedBubbleIndex + 1 -> neighborBubbleStyle
                        else -> farBubbleStyle
                    }
                }
        }

        private fun linearInterpolation(
            startStylesSet: List<BubbleStyle>,
            endStylesSet: List<BubbleStyle>,
            fraction: Float
        ): List<BubbleStyle> {
            return startStylesSet.zip(endStylesSet) { startStyle, endStyle ->
                val scaleDelta = endStyle.scale - startStyle.scale
                BubbleStyle(
                    startStyle.scale + (if (abs(scaleDelta) > SCALE_DETECT_THRESHOLD) scaleDelta * fraction else 0f),
                    ColorUtils.blendARGB(startStyle.color, endStyle.color, fraction)
                )
            }
        }

        private fun applyStyles(stylesSet: List<BubbleStyle>, translateX: Float = 0f) {
            // zip stops at the shorter list, so a bubble without a style keeps its old look, and
            // the zipped result is discarded.
            bubbles.zip(stylesSet, { bubble, style ->
                style.applyTo(bubble)
                bubble.translationX = translateX
            })
        }

        /**
         * No adapter counts as zero pages, which hides every bubble.
         */
        private fun getPageCount() = pager.adapter?.count ?: 0

        private fun getSelectedPage() = pager.currentItem

        private fun getSelectedBubbleIndex(position: Int): Int {
            val startMissing = position.isOpenStart()
            val endMissing = position.isOpenEnd()

            // Edge pages map straight onto a bubble, middle pages are pinned to middleBubbleIndex,
            // and near the end the shift of bubbleCount minus pageCount puts the last page on the
            // last bubble.
            val selectedAdapterIndex = position.run {
                when {
                    startMissing && endMissing -> middleBubbleIndex
                    !endMissing && startMissing -> this + (bubbleCount - getPageCount())
                    else -> this
                }
            }
            return selectedAdapterIndex
        }

        /**
         * With 5 bubbles this holds for positions above 2, and only when there are more pages than
         * bubbles.
         */
        private fun Int.isOpenStart(): Boolean =
            getPageCount() > bubbleCount && this > middleBubbleIndex

        /**
         * With 10 pages and 5 bubbles this holds for positions below 7.
         */
        private fun Int.isOpenEnd(): Boolean =
            getPageCount() > bubbleCount && this < getPageCount() - (bubbleCount - middleBubbleIndex - 1) - 1

        inner class AdapterObserver : DataSetObserver() {
            override fun onChanged() {
                // Re-running the selection logic refreshes visibility, tags and styles after the
                // page count changes.
                onPageSelected(getSelectedPage())
            }
        }

        companion object {
            const val SCALE_DETECT_THRESHOLD = 0.1F
            const val SCALE_FAR = 0.25F
            const val SCALE_NEIGHBOR = 0.7F
            const val SCALE_SELECTED = 1.0F
            const val TWO = 2
        }
    }
}
