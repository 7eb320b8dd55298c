/*
 * Shows the arbaggage_bottomsheet layout bound to the activity-scoped ArbaggageViewModel, the same
 * instance the AR fragment observes. The sheet is set up so it cannot be dragged away, and the
 * view behind it is not dimmed. Its outside-touch area has its click handler replaced. Cancelling
 * the dialog asks the view model to show the overlay again.
 */
package com.android.kayak.arbaggage

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.arbaggage.BR

class ArBaggageBottomSheetFragment : BottomSheetDialogFragment() {

    companion object

    private lateinit var viewModel: ArbaggageViewModel

    private fun notifyCancelled() {
        viewModel.showOverlay()
    }

    /**
     * Runs from the show listener, because the sheet container can be looked up only once the
     * dialog is showing. Making it non-hideable stops a drag from dismissing it.
     */
    private fun onDialogShown(di: DialogInterface) {
        val layout = (di as BottomSheetDialog).findViewById<FrameLayout?>(R.id.design_bottom_sheet)

        if (layout != null) {
            BottomSheetBehavior.from(layout).isHideable = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Done in onActivityCreated, after onCreateDialog has built the dialog window. The click
        // handler on the outside-touch area is replaced with null, so a tap there no longer runs
        // the dialog's own handler.
        val touchOutsideView = dialog?.window?.decorView?.findViewById<View?>(R.id.touch_outside)
        touchOutsideView?.setOnClickListener(null)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reached when the dialog is cancelled, for example by the back key.
        notifyCancelled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di -> onDialogShown(di) }
        // Clearing the dim flag keeps the scene behind the sheet at full brightness.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The layout is inflated with attachToRoot false, because the dialog attaches the returned
        // root itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context),
                com.pelratra.android.arbaggage.R.layout.arbaggage_bottomsheet, container, false).apply {
            activity?.apply {
                // viewModel and the binding variable are set only while an activity is attached.
                viewModel = ViewModelProviders.of(this).get(ArbaggageViewModel::class.java)
                setVariable(BR.viewModel, viewModel)
            }
        }
        return binding.root
    }
}
