/*
 * Shows gallery photos full screen in a ViewPager whose state is held in a view model. create
 * stores the photos, starting index and toolbar texts in the arguments. On first view creation
 * those arguments seed the model; after recreation the model reads back the state it wrote in
 * onSaveInstanceState. The model then gets two callbacks, one that scrolls the pager and one that
 * finishes the activity. Finally the layout is bound to the model and the pager is moved to the
 * model's selected index.
 */
package com.pelratra.android.guides.ui.photogallery.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.ui.photogallery.PhotoGalleryItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class FullScreenGalleryFragment : BaseFragment() {

    companion object {
        const val TAG = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryFragment.TAG"
        private const val EXTRA_PHOTOS = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryFragment.EXTRA_PHOTOS"
        private const val EXTRA_INDEX = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryFragment.EXTRA_INDEX"
        private const val EXTRA_TOOLBAR_TITLE = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryFragment.EXTRA_TOOLBAR_TITLE"
        private const val EXTRA_TOOLBAR_SUBTITLE = "com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryFragment.EXTRA_TOOLBAR_SUBTITLE"

        /**
         * The inputs go in the arguments bundle rather than fields, so they survive the framework
         * recreating the fragment through its no-arg constructor.
         */
        fun create(photos: ArrayList<PhotoGalleryItem>, index: Int,
                   title: String, subtitle: String): FullScreenGalleryFragment {
            val fragment = FullScreenGalleryFragment()
            val args = Bundle()
            args.putParcelableArrayList(EXTRA_PHOTOS, photos)
            args.putInt(EXTRA_INDEX, index)
            args.putString(EXTRA_TOOLBAR_TITLE, title)
            args.putString(EXTRA_TOOLBAR_SUBTITLE, subtitle)
            fragment.arguments = args
            return fragment
        }

    }

    private val model: GuidesFullScreenGalleryViewModel by viewModel()

    private lateinit var binding: ViewDataBinding
    private lateinit var viewPager: ViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The binding is kept so onViewCreated can set the model variable and lifecycle owner
        // after the view exists.
        binding = DataBindingUtil.inflate(inflater,
            GuideResources.layout.guides_photos_fragment, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The model writes its state before super so the restore branch in onViewCreated can read
        // it from the same bundle.
        model.writeTo(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(GuideResources.id.images)

        // Arguments are used only on first creation; when a saved state exists it takes precedence
        // over the original arguments.
        if (savedInstanceState == null) {
            // Missing arguments fall back to empty texts, an empty photo list and index 0.
            val title = arguments?.getString(EXTRA_TOOLBAR_TITLE) ?: ""
            val subtitle = arguments?.getString(EXTRA_TOOLBAR_SUBTITLE) ?: ""
            val photos = arguments?.getParcelableArrayList<PhotoGalleryItem>(EXTRA_PHOTOS) ?: ArrayList()
            val index = arguments?.getInt(EXTRA_INDEX, 0) ?: 0
            model.setup(title, subtitle, photos, index)
        }
        else {
            model.readFrom(savedInstanceState)
        }

        // The callbacks are set on every view creation because they capture this view's pager and
        // the current activity; the first animates to imageIndex and the second finishes the
        // activity.
        model.setActions({ imageIndex -> viewPager.setCurrentItem(imageIndex, true) }, { requireActivity().finish() })

        binding.setVariable(GuideBindingIds.model, model)
        // Bound expressions follow the view's lifecycle, which ends in onDestroyView before the
        // fragment itself is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // This runs after binding, whether the index came from the arguments or from the saved
        // state.
        viewPager.setCurrentItem(model.selectedImageIndex)
    }
}
