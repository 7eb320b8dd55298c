/*
 * Full-screen dialog that shows baggage limit information for a measured bag. newInstance packs
 * the units flag, the width, length and height, and an optional airline code into arguments. Each
 * onCreateView rebuilds a BaggageLimitsFilter from those arguments and a lazily built repository.
 * It then passes the filter to an activity-scoped BaggageInfoViewModel, which the data-bound
 * layout observes. The dialog is not cancelable, so the back key and the toolbar close icon are
 * the ways this code dismisses it.
 */
package com.android.kayak.arbaggage.views.baggageinfo

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.android.kayak.arbaggage.BaggageDimensions
import com.android.kayak.arbaggage.BaggageLimitsFilter
import com.android.kayak.arbaggage.BaggageLimitsRepository
import com.android.kayak.arbaggage.BaggageInfoViewModel
import com.android.kayak.arbaggage.service.BaggageDimensionsService
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.arbaggage.R
import com.pelratra.android.arbaggage.databinding.BaggageInfoDialogBinding
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.ImageUtils

class BaggageInfoDialog : DialogFragment() {

	companion object {
		private const val EXTRA_IS_METRIC = "BaggageInfoDialog.EXTRA_IS_METRIC"
		private const val EXTRA_WIDTH = "BaggageInfoDialog.EXTRA_WIDTH"
		private const val EXTRA_LENGTH = "BaggageInfoDialog.EXTRA_LENGTH"
		private const val EXTRA_HEIGHT = "BaggageInfoDialog.EXTRA_HEIGHT"
		private const val EXTRA_AIRLINE_CODE = "BaggageInfoDialog.EXTRA_AIRLINE_CODE"

		fun newInstance(
			isMetric: Boolean,
			width: Float,
			length: Float,
			height: Float,
			airlineCode: String? = null
		) = BaggageInfoDialog().apply {
			// With cancelable off, touches outside and the back key no longer close the dialog by
			// default, which is why onDialogKey handles back itself.
			isCancelable = false
			arguments = Bundle().apply {
				putBoolean(EXTRA_IS_METRIC, isMetric)
				putFloat(EXTRA_WIDTH, width)
				putFloat(EXTRA_LENGTH, length)
				putFloat(EXTRA_HEIGHT, height)
				putString(EXTRA_AIRLINE_CODE, airlineCode)
			}
		}

		/**
		 * Acts only on the UP half of the back key, so one press dismisses once. Other keys return
		 * false and get normal handling. It dismisses allowing state loss, so it does not fail
		 * after the state has been saved.
		 */
		@JvmStatic
		private fun onDialogKey(dialog: BaggageInfoDialog, di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
			return when {
				keyCode == KeyEvent.KEYCODE_BACK && (event.action == KeyEvent.ACTION_UP) -> {
					dialog.dismissAllowingStateLoss()
					true
				}
				else -> false
			}
		}

		@JvmStatic
		private fun onNavigationClick(dialog: BaggageInfoDialog, view: View) {
			dialog.dismissAllowingStateLoss()
		}
	}


	/**
	 * Built on first use, so the network service is only created when onCreateView reads the
	 * arguments.
	 */
	private val dimensionsRepository by lazy {
		val retrofit = ServiceFactory.newService(BaggageDimensionsService::class.java)
		BaggageLimitsRepository(retrofit)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.SubFormDialog)
	}

	/**
	 * Set here because the dialog window exists by this point.
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		dialog?.window?.attributes?.windowAnimations = R.style.SubFormDialogAnimation
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		// The model is scoped to the activity, not the dialog, so it outlives this fragment and is
		// shared with the activity. The load below runs again every time the view is recreated.
		val vm = ViewModelProviders.of(requireActivity()).get(
			BaggageInfoViewModel::class.java
		)

		arguments?.let {
			// Arguments are passed as width, height, length, which is a different order from how
			// newInstance stores them.
			val dims = BaggageDimensions(
				it.getFloat(EXTRA_WIDTH),
				it.getFloat(EXTRA_HEIGHT),
				it.getFloat(EXTRA_LENGTH)
			)

			val filter = BaggageLimitsFilter(
				dimensionsRepository,
				dims,
				it.getBoolean(EXTRA_IS_METRIC)
			)

			vm.loadBaggageInfo(it.getBoolean(EXTRA_IS_METRIC), filter)
		}

		val binding = DataBindingUtil.inflate<BaggageInfoDialogBinding>(
			inflater, R.layout.baggage_info_dialog, container, false
		)

		binding.viewModel = vm

		// Binding to this lifecycle lets LiveData in the view model update the views while the
		// dialog is started.
		binding.lifecycleOwner = this

		val root = binding.root

		setupToolbar(root)

		// The list starts with an empty adapter. No items are given to it here.
		root.findViewById<RecyclerView>(R.id.recyclerView)
			.adapter = ItemAdapter<AdapterItem>()

		return root
	}

	private fun setupToolbar(rootView: View) {
		val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)

		toolbar.navigationIcon = ImageUtils.getTintedDrawable(
			requireContext(), R.drawable.ic_close, R.color.ar_baggage_info_toolbar_text_color
		)

		toolbar.setNavigationOnClickListener { onNavigationClick(this, it) }
	}

	override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
		dialog?.setOnKeyListener { di, keyCode, event ->
			onDialogKey(this, di, keyCode, event)
		}
	}

	override fun dismiss() {
		super.dismiss()
	}

	/**
	 * Resizing after super.onStart, once the dialog is shown, overrides the default window size so
	 * the dialog fills the screen.
	 */
	override fun onStart() {
		super.onStart()
		dialog?.window?.setLayout(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.MATCH_PARENT
		)


	}
}
