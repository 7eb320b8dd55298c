/*
 * Hosts the chat conversation screen. It binds the layout to an activity-scoped
 * ChatConversationViewModel and turns that view model's events into Android actions: gallery and
 * camera intents, the image viewer, a delete dialog, notification settings and a survey web view.
 * Observers are registered in onCreateView. onActivityCreated then sets up the view model with the
 * trip event id from the activity intent and wires data binding. Camera, gallery and permission
 * results are routed back into the view model, while onStart and onStop start and stop the screen
 * ping.
 */
package com.pelratra.android.kayakhotels.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelratra.android.appbase.WebViewLauncher
import com.pelratra.android.common.PermissionHelper
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.uicomponents.BaseAlertDialog
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.kayakhotels.KayakHotelsResources
import com.pelratra.android.kayakhotels.KayakHotelsResources.RequestCodes
import com.pelratra.android.kayakhotels.chat.media.ChatImageViewerActivity
import com.pelratra.android.kayakhotels.databinding.FragmentHotelsChatBinding
import org.koin.android.ext.android.inject

class KayakHotelsChatFragment : BaseFragment() {
    /**
     * Assigned in onCreateView only when an activity is present; later callbacks read it without a
     * check.
     */
    private lateinit var viewModel: ChatConversationViewModel
    private lateinit var binding: FragmentHotelsChatBinding
    private val permissionsDelegate: PermissionHelper by inject()
    private val webViewLauncher: WebViewLauncher by inject()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The permission helper receives the activity as a BaseDrawerActivity, so this cast throws
        // under any other host activity type.
        permissionsDelegate.onRequestPermissionsResult(requireActivity() as BaseDrawerActivity, PermissionsRequestBundle({
            viewModel.onCameraRequestGranted()
        }, requestCode = requestCode, permissions = permissions, grantResults = grantResults))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHotelsChatBinding.inflate(inflater)
        activity?.let {
            // Scoped to the activity, so this ChatConversationViewModel instance outlives the
            // fragment's views; if activity is null no observers are registered.
            viewModel = ViewModelProvider(it).get(ChatConversationViewModel::class.java)

            // Every observer here is tied to viewLifecycleOwner, either through the local observe
            // extension or directly, so each one stops when the view is destroyed.
            viewModel.browseGalleryEvent.observe {
                choosePhotoFromGallery()
            }
            // The event carries the Uri that the camera app should write the photo into.
            viewModel.takePhotoEvent.observe {
                takePhotoFromCamera(it)
            }

            viewModel.scrollToPositionLiveEvent.observe { position ->
                binding.chatContent.layoutManager?.scrollToPosition(position)
            }

            viewModel.items.observe {
                viewModel.refreshChatItems(it)
            }
            viewModel.openImageSingleLiveEvent.observe { photo ->
                ChatImageViewerActivity.openImageViewer(requireContext(), photo)
            }

            // Only the positive button passes the queued message id to deleteQueuedMessage; cancel
            // just dismisses the dialog.
            viewModel.showDeleteMessageDialogLiveEvent.observe { queuedMessageId ->
                BaseAlertDialog.TitleFormattingDialogBuilder(requireContext())
                    .setTitle(KayakHotelsResources.Strings.KAYAK_HOTELS_OUTBOUND_DELETE_QUEUED_MESSAGE_TITLE)
                    .setMessage(KayakHotelsResources.Strings.KAYAK_HOTELS_OUTBOUND_DELETE_QUEUED_MESSAGE_BODY)
                    .setPositiveButton(KayakHotelsResources.Strings.DELETE) { _, _ ->
                        viewModel.deleteQueuedMessage(queuedMessageId)
                    }
                    .setNegativeButton(KayakHotelsResources.Strings.CANCEL) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }

            viewModel.showNotificationScreen.observe(viewLifecycleOwner) {
                val intent = Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // The "app_package" and "app_uid" extras are the keys older Android releases
                    // read, and EXTRA_APP_PACKAGE is the one newer releases read, so both are set.
                    putExtra("app_package", requireContext().packageName ?: "")
                    putExtra("app_uid", requireContext().applicationInfo?.uid)
                    putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName ?: "")
                }
                startActivity(intent)
            }

            viewModel.openSurvey.observe(viewLifecycleOwner) { url ->
                webViewLauncher.openWebView(requireContext(), null, url, false)
            }
        }
        return binding.root
    }

    private fun takePhotoFromCamera(fileUri: Uri) {
        // Without permission, only a request is made and no photo is taken here. The grant is
        // reported to the view model through onRequestPermissionsResult instead.
        when (permissionsDelegate.hasCameraPermission(requireActivity() as BaseDrawerActivity)) {
            true -> {
                takePhotoFromCameraWithPermission(fileUri)
            }
            else -> {
                permissionsDelegate.requestCameraPermission(this)
            }
        }
    }

    private fun takePhotoFromCameraWithPermission(fileUri: Uri) {
        val photoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        // Assignment replaces any other flags and lets the camera app write to fileUri.
        photoIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        // If no app handles the intent, the exception is logged and nothing else happens.
        try {
            startActivityForResult(photoIntent, getIntResource(RequestCodes.REQUEST_CAMERA))
        } catch (ex: Exception) {
            KayakLogger.crashlytics(ex)
        }
    }

    private fun choosePhotoFromGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            startActivityForResult(intent, getIntResource(RequestCodes.REQUEST_GALLERY))
        } catch (ex: Exception) {
            KayakLogger.crashlytics(ex)
        }
    }

    /**
     * Binding to viewLifecycleOwner means observers from an old view are removed and not
     * duplicated when the view is recreated.
     */
    private fun <T> LiveData<T>.observe(function: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer { t -> function(t) })
    }

    /**
     * Runs after onCreateView, so viewModel is already assigned if the activity was present there.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.setLifecycleOwner(viewLifecycleOwner)
        // If the activity intent lacks this literal key, setup is skipped.
        val tripEventId = requireActivity().intent.getStringExtra("KayakHotelsChatActivity.EXTRA_TRIP_EVENT_ID")
        tripEventId?.let {
            viewModel.setup(it)
        }
        // Lets binding expressions observe LiveData only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed results, for example a user backing out of the camera, are dropped.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when(requestCode) {
            getIntResource(RequestCodes.REQUEST_CAMERA) -> {
                // No intent data is read here, because the photo was written to the Uri given as
                // EXTRA_OUTPUT.
                viewModel.onPhotoTaken()
            }
            getIntResource(RequestCodes.REQUEST_GALLERY) -> {
               // The chosen image Uri comes back in the result data; if it is absent, nothing
               // happens.
               intent?.data?.let {
                   viewModel.onPhotoSelected(it)
               }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        permissionsDelegate.onResume()
        // Runs on every resume, including returns from the camera, the gallery or the settings
        // screen.
        viewModel.refreshChat()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopChatScreenPing in onStop, so the ping runs only while the fragment is
        // started.
        viewModel.startChatScreenPing()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopChatScreenPing()
    }


}
