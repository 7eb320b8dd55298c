/*
 * Bottom sheet that lists guide sections and offers to create a new one. show packs the sections
 * as parcelable view models into the fragment arguments, onCreate reads them back, and setupDialog
 * builds the sheet view and its list adapter. Choosing a section, tapping create or tapping close
 * each dismisses the sheet. The first two also report to the hosting activity through
 * GuidesSectionsCallbacks.
 */
package com.pelratra.android.guides.ui.sections

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.appbase.ui.adapter.ListBindingAdapter
import com.pelratra.android.guides.R
import com.pelratra.android.guides.models.GuideBookSection

class SectionsBottomSheetFragment : BottomSheetDialogFragment() {

    private val host: GuidesSectionsCallbacks
        get() = activity as GuidesSectionsCallbacks

    private lateinit var sections: List<GuidesSectionListItemViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was not created through show, since the arguments would then lack
        // the list.
        sections = arguments!!.getParcelableArrayList(KEY_SECTIONS)!!
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val view = View.inflate(context, R.layout.guide_sections_bottom_sheet, null)
        // The view must be set as content first, so that view.parent is the sheet container whose
        // BottomSheetBehavior takes the peek height.
        dialog.setContentView(view)

        (BottomSheetBehavior.from(view.parent as View))
                .peekHeight = resources.getDimensionPixelSize(R.dimen.guideSectionsListBottomSheetPeekHeight)

        val list = view.findViewById<RecyclerView>(R.id.list)
        // Each row reports its section id to the host, then closes the sheet.
        list.adapter = ListBindingAdapter(sections.map { it.wrapWithCallback { sectionId ->
            host.onSectionSelected(sectionId)
            dismiss()
        } })

        view.findViewById<View>(R.id.createNewSection).setOnClickListener {
            host.onCreateNewSectionClicked()
            dismiss()
        }

        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
    }

    companion object {

        private const val KEY_SECTIONS = "com.pelratra.android.guides.ui.sections.GuideSectionsBottomSheetFragment.KEY_SECTIONS"
        private const val TAG = "com.pelratra.android.guides.ui.sections.GuideSectionsBottomSheetFragment.TAG"

        fun show(fragmentManager: FragmentManager, sections: List<GuideBookSection>) {
            val args = Bundle()
            args.putParcelableArrayList(KEY_SECTIONS, ArrayList(sections.map { GuidesSectionListItemViewModel(it) }))

            val fragment = SectionsBottomSheetFragment()
            fragment.arguments = args
            fragment.show(fragmentManager, TAG)
        }
    }
}
