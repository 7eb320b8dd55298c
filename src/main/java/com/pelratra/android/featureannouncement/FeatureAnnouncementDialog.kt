/*
 * Shows the feature announcements as pages in a dialog, with a dot per page, and records each page
 * as viewed when it is selected. After onCreateView inflates the binding, onViewCreated chooses
 * the list, either the one saved in the instance state or a fresh one from the view model. It then
 * hands that list to the pager adapter and to the page-change callback, links the dots to the
 * pager and watches the view model's close command. The chosen list is kept in a field so
 * onSaveInstanceState can store it and a recreated dialog shows the same pages.
 */
package com.pelratra.android.featureannouncement

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.FeatureAnnouncementBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeatureAnnouncementDialog : DialogFragment() {
    private val viewModel: FeatureAnnouncementViewModel by viewModel()
    private lateinit var binding: FeatureAnnouncementBinding
    private lateinit var announcements: ArrayList<AnnouncementItem>

    /**
     * Built from a list, so a page position indexes the same list the adapter was given and stays
     * in range.
     */
    private val saveFeatureViewedCallback = { list: List<AnnouncementItem> ->
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.setViewed(list[position])
            }
        }
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The dialog window exists by this point, so its animation style can be set here.
        dialog?.window?.attributes?.windowAnimations = R.style.StandardDialogAnimation
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // belongs in onCreate.
        setStyle(STYLE_NORMAL, R.style.FeatureAnnouncementDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeatureAnnouncementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the exact list on screen so a recreated dialog restores it rather than building
        // it again from the view model.
        outState.putParcelableArrayList(KEY_VALID_ANNOUNCEMENTS, announcements)
    }

    override fun onStart() {
        super.onStart()
        // newInstance makes the dialog not cancelable, and this turns tapping outside back on.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // Because the dialog is not cancelable, back is handled here. Only ACTION_UP dismisses,
        // and the matching ACTION_DOWN returns false.
        dialog?.setOnKeyListener { _, i, event ->
            if (i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss()
                true
            } else {
                false
            }
        }

        // Uses the view's lifecycle so LiveData bindings in the layout stop when the view is
        // destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // layout variable holding the view model
        binding.setVariable(86, viewModel)

        // Must be assigned before the adapter, the callback and onSaveInstanceState use it.
        announcements = getAnnouncements(savedInstanceState)

        with(binding.featuresList) {
            adapter = ItemAdapter(announcements)
            registerOnPageChangeCallback(saveFeatureViewedCallback(announcements))
        }

        // The empty block gives tabs no text, so each tab acts only as a dot kept in sync with the
        // pager.
        TabLayoutMediator(binding.dotIndicator, binding.featuresList) { tab, position ->
        }.attach()

        // Runs when the close button fires the command. dismissAllowingStateLoss avoids an
        // exception if state was already saved.
        viewModel.closeDialogCommand.observe(viewLifecycleOwner, Observer { dismissAllowingStateLoss() })
    }

    private fun getAnnouncements(savedInstanceState: Bundle?): ArrayList<AnnouncementItem> =
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_VALID_ANNOUNCEMENTS)) {
            // The key is only written with the list, so its presence implies a list is stored.
            savedInstanceState.getParcelableArrayList(KEY_VALID_ANNOUNCEMENTS)!!
        } else {
            // The cast depends on the list built by the view model being an ArrayList at runtime,
            // or it throws ClassCastException.
            viewModel.announcements as ArrayList<AnnouncementItem>
        }

    companion object {
        const val FEATURE_ANNOUNCEMENT_TAG = "featureAnnouncement"
        const val KEY_VALID_ANNOUNCEMENTS: String = "validAnnouncements"

        @JvmStatic
        fun newInstance(): FeatureAnnouncementDialog {
            val dialog = FeatureAnnouncementDialog()
            dialog.setCancelable(false)
            return dialog
        }
    }
}
