/*
 * Shows an image in a uCrop view with a circular, square crop frame and lets the user scale and
 * rotate it. Saving crops the image to the output URI and hands the file to
 * ProfilePictureViewModel for upload. The input and output URIs arrive as intent extras. The
 * activity observes loadState and passes each value back to the view model's handleState, which
 * fires one of the commands observed in onCreate: finish, show progress, or show the error dialog.
 */
package com.pelratra.android.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.loading.LoadState
import com.pelratra.android.common.uicomponents.ProgressDialogFragment
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.KayakLogger
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File
import com.pelratra.android.R as AppR

/**
 * An activity that can crop image.
 */
class ProfilePictureCropActivity : BaseDrawerActivity() {

    private val viewModel by viewModel<ProfilePictureViewModel> { parametersOf(this) }

    /**
     * Both views are taken from the UCropView in setupViews, which must run before anything else
     * touches them.
     */
    private lateinit var gestureCropImageView: GestureCropImageView
    private lateinit var overlayView: OverlayView

    private val imageListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {
            // not used
        }

        override fun onScale(currentScale: Float) {
            // not used
        }

        // Fades the crop view to full opacity over 300 ms once the image has been decoded.
        override fun onLoadComplete() {
            findViewById<UCropView>(AppR.id.ucrop).animate().alpha(1f).setDuration(APPEARANCE_ANIMATION_DURATION)
                .setInterpolator(AccelerateInterpolator())
        }

        // A failed image load sets the crop error result, logs it and posts FAILED, which leads to
        // the error dialog path.
        override fun onLoadFailure(exception: Exception) {
            setResultError(exception)
            KayakLogger.crashlytics(exception)
            viewModel.postState(LoadState.FAILED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_picture_crop_activity)

        // setupViews assigns the lateinit views, so it must come first; setImageData then applies
        // the overlay options and loads the image.
        setupViews()
        setImageData(intent)
        setAllowedGestures()

        // Each state goes back to the view model, which turns it into one of the three commands
        // observed below.
        viewModel.loadState.observe(this, { state ->
            viewModel.handleState(state)
        })
        viewModel.finishActivityCommand.observe(this, { finish() })
        viewModel.showProgressDialogCommand.observe(this, { showProgressDialog() })
        viewModel.showUnexpectedErrorDialogCommand.observe(this, { loadFailedShowErrorDialog() })
    }

    override fun onStop() {
        super.onStop()
        // Stops any running zoom or wrap animation on the crop view when the activity is no longer
        // visible.
        gestureCropImageView.cancelAllAnimations()
    }

    private fun showProgressDialog() {
        addPendingAction {
            ProgressDialogFragment.show(
                getString(R.string.PROFILE_UPDATE_IMAGE_LOADING),
                false,
                supportFragmentManager
            )
        }
    }

    /**
     * Runs for FAILED and for any state other than RECEIVED or REFRESHING. It reloads the original
     * image so the user can try again. Its RESULT_CANCELED replaces any error or OK result set
     * earlier.
     */
    private fun loadFailedShowErrorDialog() {
        addPendingAction { ProgressDialogFragment.dismiss(supportFragmentManager) }
        showUnexpectedErrorDialog()
        setImageData(intent)
        setResult(Activity.RESULT_CANCELED)
    }

    private fun setupViews() {
        gestureCropImageView = findViewById<UCropView>(AppR.id.ucrop).cropImageView
        overlayView = findViewById<UCropView>(AppR.id.ucrop).overlayView
        gestureCropImageView.setTransformImageListener(imageListener)
        findViewById<Button>(AppR.id.saveButton).setOnClickListener { cropAndSaveImage() }
        findViewById<LinearLayout>(AppR.id.rotateLayout)
            .setOnClickListener { rotateByAngle() }
    }

    /**
     * REFRESHING is posted first, so the progress dialog shows while uCrop saves a JPEG at quality
     * 75. The upload result arrives later as RECEIVED or FAILED.
     */
    private fun cropAndSaveImage() {
        doIfOnline {
            viewModel.postState(LoadState.REFRESHING)
            gestureCropImageView.cropAndSaveImage(
                COMPRESS_FORMAT, COMPRESS_QUALITY, object : BitmapCropCallback {
                    override fun onBitmapCropped(
                        resultUri: Uri,
                        offsetX: Int,
                        offsetY: Int
                    ) {
                        // The OK result is set before the upload; if the upload fails, the error
                        // path later replaces it with RESULT_CANCELED.
                        setResultUri(resultUri)
                        viewModel.uploadProfilePicture(File(resultUri.path))
                    }

                    override fun onCropFailure(throwable: Throwable) {
                        setResultError(throwable)
                        viewModel.postState(LoadState.FAILED)
                    }
                }
            )
        }
    }

    private fun setAllowedGestures() {
        gestureCropImageView.isScaleEnabled = true
        gestureCropImageView.isRotateEnabled = true
    }

    /**
     * Each tap adds 90 degrees, so four taps bring the image back to where it started. The image
     * is then fitted again so that it still covers the crop frame.
     */
    private fun rotateByAngle() {
        gestureCropImageView.postRotate(ROTATE_ANGLE.toFloat())
        gestureCropImageView.setImageToWrapCropBounds()
    }

    private fun setResultUri(uri: Uri?) {
        // The result URI goes under the same extra key that the caller used to pass the output
        // URI.
        val intent = Intent().putExtra("ProfileActivity.EXTRA_OUTPUT_URI", uri)
        setResult(Activity.RESULT_OK, intent)
    }

    private fun setResultError(throwable: Throwable) {
        setResult(
            getIntResource(R.integer.RESULT_CROP_ERROR),
            Intent().putExtra("ProfileActivity.EXTRA_ERROR", throwable)
        )
    }

    /**
     * Both extras are required; if either one is missing, an error result is set and FAILED is
     * posted instead of loading the image.
     */
    private fun setImageData(intent: Intent) {
        val inputUri = intent.getParcelableExtra<Uri>("ProfileActivity.EXTRA_INPUT_URI")
        val outputUri = intent.getParcelableExtra<Uri>("ProfileActivity.EXTRA_OUTPUT_URI")
        processOptions()
        if (inputUri != null && outputUri != null) {
            gestureCropImageView.setImageUri(inputUri, outputUri)
        } else {
            setResultError(NullPointerException("Both input and output Uri must be specified"))
            viewModel.postState(LoadState.FAILED)
        }
    }

    private fun processOptions() {
        overlayView.setDimmedColor(
            ContextCompat.getColor(
                this@ProfilePictureCropActivity,
                R.color.colorDefaultDimmed
            )
        )
        overlayView.setCircleDimmedLayer(true)
        overlayView.setCropFrameStrokeWidth(
            resources.getDimensionPixelSize(R.dimen.profilePictureCropFrameStokeWidth)
        )
        overlayView.setShowCropGrid(false)

        // With a 1:1 ratio and both limits set to 372, the saved picture is at most 372 by 372
        // pixels.
        gestureCropImageView.targetAspectRatio = 1f
        gestureCropImageView.setMaxResultImageSizeX(MAX_RESULT_IMAGE_SIZE)
        gestureCropImageView.setMaxResultImageSizeY(MAX_RESULT_IMAGE_SIZE)
    }

    companion object {
        private val COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
        private const val COMPRESS_QUALITY = 75
        private const val MAX_RESULT_IMAGE_SIZE = 372
        private const val ROTATE_ANGLE = 90
        private const val APPEARANCE_ANIMATION_DURATION = 300L
    }
}
