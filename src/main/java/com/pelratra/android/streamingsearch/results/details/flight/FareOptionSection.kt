/*
 * Renders one fare option inside a FareOptionAccordion. configure fills in the name, the cheapest
 * price and the feature rows, and sends clicks to the accordion. An expander shows or hides the
 * feature list. Each toggle starts a transition on the parent just before the visibility change,
 * so the change animates.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.android.core.util.PriceUtils
import com.pelratra.android.databinding.FareOptionSectionBinding
import com.pelratra.android.databinding.FareOptionSectionFeatureRowBinding
import com.pelratra.android.preferences.PriceOption
import com.pelratra.android.streamingsearch.model.flight.FareFamily
import com.pelratra.android.streamingsearch.model.flight.FareFamilyFeature
import com.pelratra.android.streamingsearch.model.flight.FlightProvider
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

class FareOptionSection @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: FareOptionSectionBinding = FareOptionSectionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Also animates the container's own size as rows appear or vanish, on top of the delayed
        // transitions.
        binding.fareOptionFeatures.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * Must run before the features become GONE, because the transition records the parent's
     * current layout and animates to the next one. Fading-out views (Fade(2)) fade while bounds
     * change, then fading-in views (Fade(1)) follow.
     */
    private fun animateCollapse() {
        val set = TransitionSet()
        // sequential
        set.ordering = 1
        val fadeAndSlide = TransitionSet()
        // together
        fadeAndSlide.ordering = 0
        fadeAndSlide.addTransition(Fade(2))
        fadeAndSlide.addTransition(ChangeBounds())
        fadeAndSlide.addTransition(CardTransition())
        set.addTransition(fadeAndSlide)
        set.addTransition(Fade(1))
        TransitionManager.beginDelayedTransition(parent as ViewGroup, set)
    }

    /**
     * Builds the same set as animateCollapse; direction comes only from which views appear or
     * disappear afterwards.
     */
    private fun animateExpand() {
        val set = TransitionSet()
        // sequential
        set.ordering = 1
        val fadeAndSlide = TransitionSet()
        // together
        fadeAndSlide.ordering = 0
        fadeAndSlide.addTransition(Fade(2))
        fadeAndSlide.addTransition(ChangeBounds())
        fadeAndSlide.addTransition(CardTransition())
        set.addTransition(fadeAndSlide)
        set.addTransition(Fade(1))
        TransitionManager.beginDelayedTransition(parent as ViewGroup, set)
    }

    /**
     * Looks up each provider by index, so every index must be within providers. Returns null when
     * the family lists none. Example: A penalized at 300 and B at 200 gives A, since penalization
     * decides before price.
     */
    private fun getCheapestPrice(fareFamily: FareFamily, providers: List<FlightProvider>): String? {
        return fareFamily.providerIndices
                .map { providers[it] }
                .minWithOrNull(Comparator { lhs, rhs ->
                    // penalized providers sort first, otherwise the cheaper total price wins
                    val lhsIsPenalized = lhs?.isPenalized ?: false
                    val rhsIsPenalized = rhs?.isPenalized ?: false
                    if (lhsIsPenalized && !rhsIsPenalized) {
                        -1
                    } else if (rhsIsPenalized && !lhsIsPenalized) {
                        1
                    } else {
                        PriceUtils.compareCheapest(lhs.totalPrice, rhs.totalPrice)
                    }
                })
                ?.let { PriceOption.getRoundedPriceDisplay(context, it) }
    }

    fun configure(fareFamily: FareFamily, providers: List<FlightProvider>) {
        // Requires the grandparent to be FareOptionAccordion, and both listeners require a String
        // tag, the id passed to setCheckedSection.
        val accordion = parent.parent as FareOptionAccordion
        setOnClickListener { accordion.setCheckedSection(tag as String) }
        binding.fareOptionButton.setOnClickListener { accordion.setCheckedSection(tag as String) }
        binding.fareOptionName.text = fareFamily.displayName
        binding.fareOptionPrice.text = getCheapestPrice(fareFamily, providers)
        // Clears rows from an earlier call so reconfiguring does not duplicate features.
        binding.fareOptionFeatures.removeAllViews()
        var hasFeatures = false
        fareFamily
                .features
                .filter { it.shouldDisplayFeature() }
                .forEach { feature ->
                    val featureBinding = FareOptionSectionFeatureRowBinding.inflate(LayoutInflater.from(context), binding.fareOptionFeatures, false)
                    featureBinding.viewModel = FareFamilyFeatureItem(feature)
                    binding.fareOptionFeatures.addView(featureBinding.root)
                    hasFeatures = true
                }
        // Only ever shown here, never hidden, so with no displayable features the expander keeps
        // its layout visibility.
        if (hasFeatures) {
            binding.expanderCollapser.visibility = View.VISIBLE
        }
        binding.expanderCollapser.setOnClickListener {
            // The list's visibility is the toggle state; rotation mirrors it, 0 pointing down when
            // collapsed and 180 up when expanded.
            if (binding.fareOptionFeatures.visibility == View.VISIBLE) {
                animateCollapse()
                binding.fareOptionFeatures.visibility = View.GONE
                binding.expanderCollapser.rotation = ROTATION_POINTING_DOWN
            } else {
                animateExpand()
                binding.fareOptionFeatures.visibility = View.VISIBLE
                binding.expanderCollapser.rotation = ROTATION_POINTING_UP
            }
        }
    }

    /**
     * No backing field; reads and writes go straight to the button's checked state.
     */
    var isChecked: Boolean
        get() {
            return binding.fareOptionButton.isChecked
        }
        set(checked) {
            binding.fareOptionButton.isChecked = checked
        }

    /**
     * Overwrites what configure set; a later configure call replaces it again.
     */
    fun setName(text: String) {
        binding.fareOptionName.text = text
    }

    fun setPrice(price: String) {
        binding.fareOptionPrice.text = price
    }

    companion object {
        const val ROTATION_POINTING_DOWN = 0.0f
        const val ROTATION_POINTING_UP = 180.0f
    }
}
