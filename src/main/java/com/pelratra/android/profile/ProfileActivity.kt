/*
 * Routes every user action through the view model. onCreate observes one LiveData command per
 * destination, and each observer starts an activity, adds the account fragment or shows a dialog.
 * onResume asks the view model to refresh the page and the cashback status each time the screen
 * returns, including after any page opened from here. A picture change runs as a chain of activity
 * results: camera or gallery, then crop, with the camera's target file and the crop output both
 * made by the view model in cacheDir. Results this screen does not handle are passed to the
 * account page when it is open.
 */
package com.pelratra.android.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.databinding.ProfileActivityBinding
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import com.pelratra.android.feedback.UserExperiencePromptDialog
import com.pelratra.android.preferences.LogoutHelper
import com.pelratra.android.preferences.currency.ui.CurrenciesActivity
import com.pelratra.android.preferences.site.SitesAdminActivity
import com.pelratra.android.preferences.site.SitesDialog
import com.pelratra.android.profile.account.AccountFragment
import com.pelratra.android.profile.preferences.PreferencesActivity
import com.pelratra.android.setting.feedback.FeedbackActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile hub: the signed-in user's header (name, photo, home airport), the region and currency
 * rows and the rows that open the account, preferences, travelers, payment methods, notifications,
 * help and legal pages. The rows and texts come from [ProfileViewModel]; this screen carries out
 * the navigation it asks for, and refreshes it whenever it comes back to the front.
 */
class ProfileActivity : BaseDrawerActivity() {

    private val viewModel: ProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ProfileActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // The account page is shown over the hub, in the same container.
        setContentView(FrameLayout(this).apply {
            id = R.id.fragment
            addView(binding.root)
        })

        // Each new load state is handed straight back to viewModel.handleState; the screen itself
        // reads nothing from it.
        viewModel.loadState.observe(this, Observer { viewModel.handleState(it) })
        // The value is a View visibility constant, applied as it is.
        viewModel.setLoadingSignVisibilityCommand.observe(this, Observer { binding.loadingSign.visibility = it })
        viewModel.userProfilePhotoBitmap.observe(this, Observer { binding.ivProfilePhoto.setImageBitmap(it) })
        viewModel.showUnexpectedErrorDialogCommand.observe(this, Observer {
            UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(this).showWithPendingAction()
        })
        viewModel.launchProfilePictureDialogCommand.observe(this, Observer { showProfilePictureDialog() })
        // The account page is added on top of the hub rather than replacing it, and goes on the
        // back stack under ACCOUNT_TAG, so Back pops it and the hub beneath shows again.
        viewModel.launchAccountPageCommand.observe(this, Observer {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment, AccountFragment(), ACCOUNT_TAG)
                .addToBackStack(ACCOUNT_TAG)
                .commit()
        })
        viewModel.confirmSignOutCommand.observe(this, Observer { LogoutHelper.confirmLogout(this) })
        viewModel.launchPreferencesPageCommand.observe(this, Observer {
            startActivity(Intent(this, PreferencesActivity::class.java))
        })
        viewModel.launchSendFeedbackPageCommand.observe(this, Observer {
            // Debug builds open the full feedback screen; other builds ask through the prompt.
            if (applicationSettings.isDebugMode) {
                startActivity(Intent(this, FeedbackActivity::class.java))
            } else {
                UserExperiencePromptDialog.showAllowingStateLoss(supportFragmentManager)
            }
        })
        viewModel.launchAdminPageCommand.observe(this, Observer { launchSitesAdmin() })
        viewModel.launchCurrencyPageCommand.observe(this, Observer {
            startActivityForResult(CurrenciesActivity.createIntent(this, null), getIntResource(R.integer.REQUEST_CHANGE_CURRENCY))
        })
        viewModel.launchRegionPageCommand.observe(this, Observer {
            // In admin mode the region row opens the same sites admin screen as the admin row;
            // otherwise the region is picked in a dialog.
            if (applicationSettings.isAdminMode) {
                launchSitesAdmin()
            } else {
                SitesDialog.showAllowingStateLoss(supportFragmentManager)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the front, so changes made on the pages opened from here
        // show without a reload.
        viewModel.updateUI()
        viewModel.refreshCashbackStatus(true)
    }

    private fun launchSitesAdmin() {
        startActivityForResult(Intent(this, SitesAdminActivity::class.java), getIntResource(R.integer.REQUEST_CHANGE_SERVER))
    }

    /**
     * Take a new picture, pick one from the gallery, or (when there is one) remove the current one.
     */
    private fun showProfilePictureDialog() {
        // The positions are fixed: 0 takes a photo and 1 opens the gallery. The remove label is
        // appended only when a picture exists, so index 2 can be chosen only then, and it falls to
        // the else branch.
        val labels = mutableListOf(getString(R.string.PROFILE_PICTURE_TAKE_PHOTO), getString(R.string.PROFILE_PICTURE_CHOOSE_PHOTO))
        val canRemove = viewModel.isProfilePictureExists()
        if (canRemove) {
            labels.add(getString(R.string.PROFILE_PICTURE_REMOVE_PHOTO))
        }
        AlertDialog.Builder(this)
            .setItems(labels.toTypedArray()) { _, which ->
                when (which) {
                    0 -> {
                        // The camera writes into the file made here, and the camera result later
                        // reads it back through viewModel.getUriFromFile, so this must happen
                        // before the capture starts.
                        val uri = viewModel.initFile(cacheDir)
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        startActivityForResult(intent, getIntResource(R.integer.REQUEST_CAMERA))
                    }
                    1 -> startActivityForResult(
                        Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                        getIntResource(R.integer.REQUEST_GALLERY)
                    )
                    else -> viewModel.removeProfilePicture()
                }
            }
            .show()
    }

    /**
     * A taken or picked picture goes to the crop screen, which uploads the cropped picture; when it
     * comes back the profile is read again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A cancelled capture or pick does nothing; a gallery result also needs a picked uri.
            getIntResource(R.integer.REQUEST_CAMERA) -> if (resultCode == Activity.RESULT_OK) {
                startCrop(Intent().setData(viewModel.getUriFromFile()))
            }
            getIntResource(R.integer.REQUEST_GALLERY) -> if (resultCode == Activity.RESULT_OK && data?.data != null) {
                startCrop(data)
            }
            // The crop screen returns with this code, and the profile is reloaded whatever its
            // result, even if the crop was cancelled.
            getIntResource(R.integer.REQUEST_UPDATE_PREFERENCES) -> viewModel.fetchPreferences()
            else -> supportFragmentManager.findFragmentByTag(ACCOUNT_TAG)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun startCrop(source: Intent) {
        val intent = Intent(this, ProfilePictureCropActivity::class.java)
            .putExtra("ProfileActivity.EXTRA_INPUT_URI", source.data)
            .putExtra("ProfileActivity.EXTRA_OUTPUT_URI", viewModel.createCroppedPicture(cacheDir))
        // Reusing REQUEST_UPDATE_PREFERENCES makes the crop's return reach
        // viewModel.fetchPreferences in onActivityResult.
        startActivityForResult(intent, getIntResource(R.integer.REQUEST_UPDATE_PREFERENCES))
    }

    companion object {
        /**
         * Used as the fragment tag and the back stack name when the account page is added, and to
         * find that page again when forwarding activity results.
         */
        private const val ACCOUNT_TAG = "ProfileActivity.ACCOUNT"
    }
}
