/*
 * Creates or edits a guide or road trip, with the form bound straight to a GuideEditViewModel that
 * holds all the entered state. Two facts from the intent shape that view model: the trip type and
 * whether a guide key is present. The activity only carries out what the view model asks for
 * through callbacks: close, open the saved guide, open the place search, show errors and the
 * discard dialog, or run an action only when online. A place picked in the search comes back
 * through onActivityResult into setSmartyResult. Back presses also go to the view model, which
 * decides between closing and asking first.
 */
package com.pelratra.android.guides.ui.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.guides.R
import com.pelratra.android.guides.binding.GuideEditFragmentBinding
import com.pelratra.android.guides.ui.details.GuideDetailsActivity
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.model.SmartyResultBase
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Creates a guide or a road trip (no guide key), or renames an existing one and changes its
 * location. The location is picked in the place search of the trip type chosen.
 */
class GuideEditActivity : BaseDrawerActivity() {

    /**
     * Read from the intent on each access; null means a new guide is being created.
     */
    private val guideKey: String?
        get() = intent.getStringExtra(EXTRA_GUIDE_KEY)

    /**
     * Created lazily on first use in onCreate. A missing road trip extra counts as false, and the
     * second parameter tells the view model whether it edits an existing guide.
     */
    private val viewModel: GuideEditViewModel by viewModel {
        parametersOf(intent.getBooleanExtra(EXTRA_IS_ROAD_TRIP, false), guideKey != null)
    }

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.GUIDES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = GuideEditFragmentBinding.inflate(layoutInflater)
        // Lets LiveData bound in the layout update the views while this activity is alive.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)

        // Set on every creation, not only the first, so the callbacks act on this activity
        // instance rather than one destroyed by recreation.
        viewModel.setCallbacks(
                closeCallback = { finish() },
                openGuideCallback = { event ->
                    startActivity(GuideDetailsActivity.getGuideDetailIntent(this, event.guideKey, event.title, event.isRoadTrip))
                },
                openSmartyCallback = { isRoadTrip -> openSmarty(isRoadTrip) },
                showErrorCallback = { showUnexpectedErrorDialog() },
                doIfOnlineCallback = { action -> doIfOnline { action() } },
                showDiscardChangesDialogCallback = { confirmDiscardChanges() }
        )
        // Only on first creation: after recreation the view model keeps what was entered.
        if (savedInstanceState == null) {
            guideKey?.let { viewModel.loadGuide(it) }
        }
    }

    private fun openSmarty(isRoadTrip: Boolean) {
        val intent = SmartyIntentBuilder(this)
                .setSmartyKind(if (isRoadTrip) SmartyVertical.ROAD_TRIP else SmartyVertical.GUIDE)
                .build()
        // The request code comes from an integer resource, and onActivityResult checks the same
        // resource, so the two always match.
        startActivityForResult(intent, resources.getInteger(R.integer.REQUEST_SMARTY_DESTINATION))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search, another request, or a result without data changes nothing; a null
        // item from the intent is dropped as well.
        if (requestCode == resources.getInteger(R.integer.REQUEST_SMARTY_DESTINATION) && resultCode == RESULT_OK && data != null) {
            val result: SmartyResultBase? = SmartyResultIntents.getSmartyItem(data)
            result?.let { viewModel.setSmartyResult(it) }
        }
    }

    private fun confirmDiscardChanges() {
        // The positive button, labelled as the discard choice, finishes without saving; the
        // negative button has no listener and only closes the dialog.
        AlertDialog.Builder(this)
                .setTitle(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_TITLE)
                .setMessage(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_MESSAGE)
                .setPositiveButton(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_CANCEL_LABEL) { _, _ -> finish() }
                .setNegativeButton(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_KEEP_LABEL, null)
                .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so back never closes the screen directly; the view model answers
        // through closeCallback or showDiscardChangesDialogCallback.
        viewModel.onBackPressed()
    }

    /**
     * createIntent stores a null isRoadTrip as false, and a null guideKey leaves the key extra
     * unset to a value, which the guideKey getter reads as a new guide.
     */
    companion object {
        private const val EXTRA_GUIDE_KEY = "GuideEditActivity.EXTRA_GUIDE_KEY"
        private const val EXTRA_IS_ROAD_TRIP = "GuideEditActivity.EXTRA_IS_ROAD_TRIP"

        /** A new guide, or the guide [guideKey] to edit; [isRoadTrip] picks the trip type. */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, guideKey: String? = null, isRoadTrip: Boolean? = false): Intent =
                Intent(context, GuideEditActivity::class.java)
                        .putExtra(EXTRA_GUIDE_KEY, guideKey)
                        .putExtra(EXTRA_IS_ROAD_TRIP, isRoadTrip == true)
    }
}
