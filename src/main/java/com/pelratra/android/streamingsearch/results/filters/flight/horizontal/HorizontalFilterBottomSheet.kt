/*
 * Bottom-sheet dialog fragment that hosts one horizontal flight filter fragment together with its
 * action buttons. `onCreateView` inflates the layout and, when the view model holds a search
 * request, embeds the subclass's fragment. When the dialog is shown, the button bar is moved into
 * the dialog container and the sheet starts expanded. A slide callback then scales the buttons in
 * and out and fades the expand icon. The view model's commands dismiss the sheet or notify the
 * child fragment, and dismissal reports back through `onFilterDismiss`.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontal

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.databinding.FlightsHorizontalFilterBottomSheetBinding
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Base class of a bottom sheet dialog fragment that hosts a horizontal
 * flight filter fragment.
 */
abstract class HorizontalFilterBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in `onCreateView` only when a search request exists; otherwise it stays `null`.
     */
    var fragment: Fragment? = null
    val filtersViewModel: HorizontalFilterViewModel by sharedViewModel()
    private lateinit var binding: FlightsHorizontalFilterBottomSheetBinding

    abstract val baseViewModel: BaseHorizontalFilterViewModel

    /**
     * Threshold compared with the slide offset, which `BottomSheetBehavior` reports from -1 when
     * hidden through 0 when collapsed to 1 when expanded; landscape uses the higher threshold.
     */
    private val offset: Double
        get() = if (TextViewUtils.deviceIsLandscape(context)) SLIDE_VISIBLE_OFFSET_LANDSCAPE else SLIDE_VISIBLE_OFFSET

    private fun fade(view: View, isExpanded: Boolean) {
        // The icon fades out over 400 ms once expanded and fades back in for every other state.
        val alpha = if (isExpanded) ALPHA_HIDDEN else ALPHA_VISIBLE
        view.animate()
            .alpha(alpha)
            .setDuration(ANIMATION_DURATION_MS)
            .start()
    }

    private fun scale(view: View, scale: Float) {
        // A zero duration makes the scale change take effect on the next frame instead of
        // animating.
        view.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(0L)
            .start()
    }

    private fun setBehaviour(
        bottomSheetLayout: FrameLayout,
        buttonsContainer: FrameLayout,
        bottomSheetExpandIcon: View
    ) {
        val behavior = BottomSheetBehavior.from(bottomSheetLayout)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // In portrait, an offset of -0.6 is below -0.5 and hides the buttons; in
                // landscape, 0.3 is below 0.5 and also hides them.
                if (slideOffset < offset) {
                    scale(buttonsContainer, HIDDEN_VIEW_SCALE)
                } else {
                    scale(buttonsContainer, FULL_SIZE_SCALE)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hidden state is handled here as well, since it does not rely on the final slide
                // callback to hide the buttons.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    scale(buttonsContainer, HIDDEN_VIEW_SCALE)
                }

                val isExpanded = newState == BottomSheetBehavior.STATE_EXPANDED
                fade(bottomSheetExpandIcon, isExpanded)
            }
        })
    }

    private fun setupButtons(buttons: FrameLayout, bottomSheetDialog: BottomSheetDialog) {
        // Moves the button bar out of the inflated layout into the dialog's container as its last
        // child, so it is drawn above the sheet; when the container is absent, the buttons stay
        // where they were inflated.
        val container =
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.container)
        if (container != null) {
            val parent = buttons.parent as ViewGroup
            parent.removeView(buttons)
            container.addView(buttons, container.childCount)
        }
    }

    abstract fun getFragment(request: StreamingFlightSearchRequest): Fragment

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Setup waits until the dialog is shown, because `binding` is inflated in `onCreateView`,
        // after `onCreateDialog`, and the sheet views exist by then.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheetLayout =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val buttonsContainer = binding.buttonsContainer
            val bottomSheetExpandIcon = binding.bottomSheetExpandIcon
            setupButtons(buttonsContainer, bottomSheetDialog)

            // A transparent sheet background lets the inflated layout supply its own background.
            bottomSheetLayout?.setBackgroundColor(Color.TRANSPARENT)
            bottomSheetLayout?.let { setBehaviour(it, buttonsContainer, bottomSheetExpandIcon) }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FlightsHorizontalFilterBottomSheetBinding.inflate(inflater, container, false)

        val request = baseViewModel.flightSearch?.request
        // Without a request no child fragment is added, and the sheet shows only its own layout.
        if (request != null) {
            fragment = getFragment(request)
            childFragmentManager.beginTransaction()
                .replace(R.id.horizontalFilterFragment, fragment!!, FRAGMENT_TAG)
                .commit()
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Notifies the view model, which clears the selected state and recomputes the chip's
        // flags.
        baseViewModel.onFilterDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = baseViewModel
        // Apply and reset both end in `closeDialogCommand`; allowing state loss lets the dismiss
        // happen even after state was saved.
        baseViewModel.closeDialogCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        baseViewModel.onSearchChanged.observe(viewLifecycleOwner) {
            // Only children extending `BaseFilterFragment` are told about search changes.
            if (fragment is BaseFilterFragment) {
                (fragment as BaseFilterFragment).onFilterDataChanged()
            }
        }
        // Runs each time the view is created, so a reset restores the values as they were when
        // this sheet opened.
        baseViewModel.initializeFilterOptionState()
    }

    companion object {
        // When the bottom sheet's slide offset drops below this value, the buttons layout is scaled out;
        // above it, the buttons layout is scaled back in
        private const val SLIDE_VISIBLE_OFFSET = -0.5
        private const val SLIDE_VISIBLE_OFFSET_LANDSCAPE = 0.5

        /**
         * Tag under which the child filter fragment is placed in `horizontalFilterFragment`.
         */
        private const val FRAGMENT_TAG =
            "com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.HorizontalFilterFragment"

        private const val ANIMATION_DURATION_MS = 400L

        private const val FULL_SIZE_SCALE = 1f
        private const val HIDDEN_VIEW_SCALE = 0f

        private const val ALPHA_VISIBLE = 1f
        private const val ALPHA_HIDDEN = 0f
    }
}
