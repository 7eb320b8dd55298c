/*
 * Shows the announcement list as a full-height bottom sheet with a swipeable pager and a dot
 * indicator. On first creation the items come from the view model; after recreation they come from
 * the saved Bundle. onSaveInstanceState writes them back, so onViewCreated must run before it.
 * Each page selection asks the view model to mark that item viewed, and the view model's close
 * command dismisses the sheet.
 */
package com.pelratra.android.featureannouncement

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.FeatureAnnouncementBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FrontDoorAnnouncementBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: FeatureAnnouncementViewModel by viewModel()
    private lateinit var binding: FeatureAnnouncementBinding
    private lateinit var announcements: ArrayList<AnnouncementItem>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the dialog appears, when the sheet container exists: it clears the container's
        // background and opens it fully expanded rather than at the peek height.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet!!.setBackgroundColor(Color.TRANSPARENT)
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeatureAnnouncementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the same list the pager uses, so a recreated sheet keeps identical pages instead
        // of asking the view model again.
        outState.putParcelableArrayList(KEY_VALID_ANNOUNCEMENTS, announcements)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData bound in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(86, viewModel)

        announcements = getAnnouncements(savedInstanceState)

        binding.featuresList.apply {
            adapter = ItemAdapter(announcements)
            // The callback captures this same list, so each position indexes the item the adapter
            // shows.
            registerOnPageChangeCallback(saveFeatureViewedCallback(announcements))
        }
        // Links the dots to the pager pages; the empty lambda leaves the tabs without labels.
        TabLayoutMediator(binding.dotIndicator, binding.featuresList) { _, _ -> }.attach()
        viewModel.closeDialogCommand.observe(
            viewLifecycleOwner,
            Observer {
                // Allowing state loss lets the command dismiss the sheet even after state has been
                // saved.
                dismissAllowingStateLoss()
            },
        )
    }

    private fun getAnnouncements(savedInstanceState: Bundle?): ArrayList<AnnouncementItem> {
        // The saved Bundle is used only when it holds the key. Otherwise the view model's list is
        // used, cast to ArrayList as onSaveInstanceState requires.
        return if (savedInstanceState != null && savedInstanceState.containsKey(KEY_VALID_ANNOUNCEMENTS)) {
            savedInstanceState.getParcelableArrayList(KEY_VALID_ANNOUNCEMENTS)!!
        } else {
            viewModel.announcements as ArrayList<AnnouncementItem>
        }
    }

    private fun saveFeatureViewedCallback(items: List<AnnouncementItem>): ViewPager2.OnPageChangeCallback {
        return object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Every selection, including a return to an earlier page, passes that item to
                // setViewed.
                viewModel.setViewed(items[position])
            }
        }
    }

    companion object {
        private const val TAG = "com.pelratra.android.featureannouncement.FrontDoorAnnouncementBottomSheet"
        const val KEY_VALID_ANNOUNCEMENTS = "validAnnouncements"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            FrontDoorAnnouncementBottomSheet().show(fragmentManager, TAG)
        }
    }
}
