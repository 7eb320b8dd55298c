/*
 * Plays a Lottie confetti animation in a dialog with a transparent background. The dialog
 * dismisses itself when the animation ends. The window flags let the confetti draw past the screen
 * limits without taking focus or touches.
 */
package com.pelratra.android.cashback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.pelratra.android.checkfelix.R

class ConfettiDialogFragment : DialogFragment() {
    companion object {
        private const val TAG = "ConfettiDialogFragment.TAG"
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Each call adds a new dialog under the same tag.
            ConfettiDialogFragment().show(fragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The inflated root is cast to LottieAnimationView, so this throws if confetti_dialog's
        // root is any other view.
        val view = requireActivity().layoutInflater.inflate(R.layout.confetti_dialog, null) as LottieAnimationView
        view.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Closing from the end callback uses dismissAllowingStateLoss, so it does not fail
                // if the activity has already saved its state.
                dismissAllowingStateLoss()
            }
        })
        return AlertDialog.Builder(requireContext(), R.style.StubDialogStyle)
            .setView(view)
            .create()
            .apply {
                // With a transparent background, only the animation shows and not the alert dialog
                // frame.
                this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // NOT_TOUCHABLE and NOT_TOUCH_MODAL pass all touches to the window below,
                // NOT_FOCUSABLE keeps focus and the keyboard there, and NO_LIMITS lets the view
                // extend beyond the screen.
                this.window?.addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            }
    }
}
