/*
 * Builds a vertical card for one flight leg, holding one segment view per segment and a layover
 * view between each pair of consecutive segments. configure must run first: it sizes the two ID
 * arrays, builds the children and fills them from the leg. readDetailsResponse then walks the same
 * children to add detail data. The generated child IDs are stored in the arrays and saved with the
 * view's state, so after restore the children are rebuilt under the same IDs.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.animation.LayoutTransition
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pelratra.android.streamingsearch.model.flight.FlightDetailLeg
import com.pelratra.android.streamingsearch.model.flight.FlightDetailSegment
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultLeg
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultSegment

/**
 * A card view that you can pass any number of segments to, with a layover view between
 * each pair of consecutive segments.
 */
class FlightLegCardRevampView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One generated view ID per segment; a zero entry means no ID has been assigned yet, which
     * computeSegmentLayoutId checks.
     */
    lateinit var segmentLayoutIds: IntArray
    /**
     * Indexed by the segment that follows each layover, so index 0 is never used. With three
     * segments the children are S0, L1, S1, L2, S2.
     */
    lateinit var layoverViewIds: IntArray

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val layoutTransition = LayoutTransition()
        // CHANGING makes the card animate when a child changes size, not only when children are
        // added or removed.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        this.layoutTransition = layoutTransition
    }

    fun configure(leg: MergedFlightSearchResultLeg) {
        // New zero-filled arrays drop any earlier IDs, so inflateViews generates fresh ones for
        // this leg.
        segmentLayoutIds = IntArray(leg.segments.size)
        layoverViewIds = IntArray(leg.segments.size)
        inflateViews()
        configureViews(leg)
    }

    private fun configureViews(leg: MergedFlightSearchResultLeg) {
        for (j in segmentLayoutIds.indices) {
            val segments = leg.segments[j] as MergedFlightSearchResultSegment
            // The lookup relies on inflateViews having already given each child its ID.
            val fl = findViewById<FlightSegmentRevampLayout>(computeSegmentLayoutId(j))
            fl.configure(leg, segments)

            val nextIndex = j + 1
            // Only segments that have a following segment get a layover after them, so the last
            // segment adds none.
            if (nextIndex < layoverViewIds.size) {
                val layoverView = findViewById<FlightLayoverRevampLayout>(computeLayoverViewId(nextIndex))
                layoverView.configure(segments, leg.segments[nextIndex] as MergedFlightSearchResultSegment)
            }
        }
    }

    fun readDetailsResponse(response: FlightDetailsResponse, legnum: Int) {
        // The detail leg must have at least as many segments as this card, or the segment lookup
        // below throws an index error.
        val detailLeg = response.legs[legnum] as FlightDetailLeg
        for (i in segmentLayoutIds.indices) {
            val fl = findViewById<FlightSegmentRevampLayout>(computeSegmentLayoutId(i))
            val detailSegment = detailLeg.segments[i] as FlightDetailSegment
            fl.setDetailSegment(detailSegment)

            val nextIndex = i + 1
            if (nextIndex < layoverViewIds.size) {
                val layoverView = findViewById<FlightLayoverRevampLayout>(computeLayoverViewId(nextIndex))
                // The layover is given both the segment before it and the segment after it.
                layoverView.readDetailsResponse(detailSegment, detailLeg.segments[nextIndex] as FlightDetailSegment)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        // The saved state keeps the ID arrays so restore can rebuild children under the same IDs.
        return SavedState(parcelable, this)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            this.segmentLayoutIds = state.segmentLayoutIds
            this.layoverViewIds = state.layoverViewIds
            // Rebuilding here, before ViewGroup passes saved state on to its children, lets each
            // new child find state saved under its old ID.
            inflateViews()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    private fun computeSegmentLayoutId(i: Int): Int {
        var layoutId = segmentLayoutIds[i]
        // generateViewId never returns 0, so zero can mark an unassigned slot.
        if (layoutId == 0) {
            layoutId = View.generateViewId()
            segmentLayoutIds[i] = layoutId
        }
        return layoutId
    }

    private fun computeLayoverViewId(i: Int): Int {
        var viewId = layoverViewIds[i]
        if (viewId == 0) {
            viewId = View.generateViewId()
            layoverViewIds[i] = viewId
        }
        return viewId
    }

    private fun inflateViews() {
        // Clearing first prevents duplicate children when configure runs again or when state is
        // restored.
        removeAllViews()
        for (i in segmentLayoutIds.indices) {
            // The first segment has no layover before it.
            if (i > 0) {
                val layoverView = FlightLayoverRevampLayout(context)
                layoverView.id = computeLayoverViewId(i)
                addView(layoverView)
            }

            val segmentLayout = FlightSegmentRevampLayout(context)
            segmentLayout.id = computeSegmentLayoutId(i)
            addView(segmentLayout)
        }
    }

    class SavedState : View.BaseSavedState {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }

        var segmentLayoutIds: IntArray
        var layoverViewIds: IntArray

        constructor(superState: Parcelable?, widget: FlightLegCardRevampView) : super(superState) {
            segmentLayoutIds = widget.segmentLayoutIds
            layoverViewIds = widget.layoverViewIds
        }

        constructor(parcel: Parcel) : super(parcel) {
            // Reads must follow the order used in writeToParcel: segment IDs first, then layover
            // IDs.
            segmentLayoutIds = parcel.createIntArray()!!
            layoverViewIds = parcel.createIntArray()!!
        }

        override fun writeToParcel(out: Parcel?, flags: Int) {
            super.writeToParcel(out, flags)
            // If out is null, nothing is written.
            out?.writeIntArray(segmentLayoutIds)
            out?.writeIntArray(layoverViewIds)
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source)
            }

            override fun newArray(size: Int): Array<out SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
