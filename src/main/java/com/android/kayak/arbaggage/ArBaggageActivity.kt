/*
 * Runs an AR baggage-measuring screen on top of ARCore/Sceneform and reflects a view model's
 * LiveData into the UI. onCreate first checks device support, then inflates a data-bound layout
 * and creates the view model. The observers then drive the AR fragment, scan button, result sheet,
 * dimension dialog, debug plot, toolbar and closing. User actions from the scan button and menu
 * flow back into the view model. The lazily built scene controller needs the view model, so it
 * must not be touched before onCreate assigns it.
 */
package com.android.kayak.arbaggage

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.kayak.arbaggage.views.BoundingBoxPlotView
import com.android.kayak.arbaggage.views.ProgressRingButton
import com.android.kayak.arbaggage.views.baggageinfo.BaggageInfoDialog
import com.google.ar.sceneform.rendering.ModelRenderable
import com.pelratra.android.arbaggage.R
import com.pelratra.android.arbaggage.databinding.ArbaggageActivityBinding
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.KayakLogger

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import org.koin.android.ext.android.get

internal class ArBaggageActivity : AppCompatActivity() {

    /**
     * The controller captures viewModel on first access, so reading sceneRenderer before onCreate
     * assigns the lateinit viewModel throws UninitializedPropertyAccessException.
     */
    private val sceneRendererLazy = lazy { BaggageSceneController(this, viewModel) }

    val sceneRenderer get() = sceneRendererLazy.value

    /**
     * AppConfig is resolved from Koin only on first use, which is when a dimensions dialog is
     * first shown.
     */
    private val appSettingsLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppConfig>() }

    private val appSettings get() = appSettingsLazy.value

    private val disposables = CompositeDisposable()

    /**
     * Gives false when the extra is absent and null only when the activity has no intent.
     */
    val showLogo: Boolean? get() = intent?.getBooleanExtra(EXTRA_SHOW_LOGO, false)

    val skipFloorTap: Boolean? get() = intent?.getBooleanExtra(EXTRA_SKIP_FLOOR_TAP, false)

    private lateinit var viewModel: ArbaggageViewModel
    private lateinit var debugView: BoundingBoxPlotView

    private var arFragment: ArBaggageArFragment? = null


    /**
     * Subscriptions registered here are disposed together in onDestroy, and RxJava disposes
     * anything added after that straight away.
     */
    fun addDisposable(subscription: Disposable) {
        disposables.add(subscription)
    }

    @TargetApi(24)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the check fails it has already called finish, so returning here skips the layout,
        // view model and observers entirely.
        if (!isSceneformSupported(this)) {
            return
        }

        // Make sure it has full screen appearance.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LOW_PROFILE)

        // Initialize view model
        val binding = DataBindingUtil.setContentView<ArbaggageActivityBinding>(
            this,
            R.layout.arbaggage_activity
        )
        viewModel = ViewModelProviders.of(this).get(ArbaggageViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // If the camera permission is not granted yet, the AR fragment is shown later, when
        // arReady emits true.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showArFragment()
        }

        // LiveData delivers only once the activity is started, so debugView can be bound after its
        // observer is registered. viewModel must already be assigned because the scan button and
        // observers use it.
        setupToolbar()
        setupScanButton()
        observeViewModel(viewModel)
        bindDebugView()
        loadLogoModel()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_close)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupScanButton() {
        val touchArea = findViewById<ProgressRingButton>(R.id.arbaggage_scanButton).apply {
            // Pressing the button restarts the scan and releasing it asks the view model to
            // evaluate the bag, while a null value is ignored.
            getTouchEvents().observe(this@ArBaggageActivity, Observer { isPressed ->
                isPressed ?: return@Observer
                if (isPressed) {
                    viewModel.restartScan()
                } else {
                    viewModel.evaluateBag()
                }
            })
        }
        // Mirrors the view model's scan progress onto the button's ring.
        viewModel.scanProgress.observe(this, Observer { touchArea.setProgress(it ?: return@Observer) })
    }

    private fun observeViewModel(viewModel: ArbaggageViewModel) {
        observeArReady(viewModel)
        observeResults(viewModel)
        observePlotData(viewModel)
        observeCloseRequests(viewModel)
        observeToolbarVisibility(viewModel)
    }

    private fun observeArReady(viewModel: ArbaggageViewModel) {
        viewModel.arReady.observe(this, Observer { isReady ->
            if (isReady == true) {
                showArFragment()
            }
        })
    }

    private fun observePlotData(viewModel: ArbaggageViewModel) {
        viewModel.scanStatus.observe(this, Observer { plot ->
            debugView.setPlotData(plot ?: return@Observer)
        })
    }

    private fun bindDebugView() {
        debugView = findViewById(R.id.arDebugPlotView)
    }

    private fun observeResults(viewModel: ArbaggageViewModel) {
        viewModel.resultVisible.observe(this, Observer { isVisible ->
            isVisible ?: return@Observer
            // Each true emission shows a new bottom sheet under the result tag, and false
            // dismisses whichever sheet holds that tag, if any.
            if (isVisible) {
                ArBaggageBottomSheetFragment().show(supportFragmentManager, RESULT_FRAGMENT_TAG)
            } else {
                (supportFragmentManager.findFragmentByTag(RESULT_FRAGMENT_TAG) as ArBaggageBottomSheetFragment?)
                    ?.dismiss()
            }
        })

        viewModel.selectedDimensions.observe(this, Observer { data ->
            data ?: return@Observer
            // The dialog receives the unit preference from AppConfig along with the selected
            // width, length and height.
            BaggageInfoDialog.newInstance(
                appSettings.isMetric(),
                data.width,
                data.length,
                data.height
            ).show(supportFragmentManager, "BaggageInfoDialog")
        })
    }

    private fun observeCloseRequests(viewModel: ArbaggageViewModel) {
        viewModel.closeRequested.observe(this, Observer { shouldClose ->
            if (shouldClose == true) {
                // A close request reuses the back-navigation path rather than calling finish
                // directly.
                onBackPressed()
            }
        })
    }

    private fun observeToolbarVisibility(viewModel: ArbaggageViewModel) {
        viewModel.loading.observe(this, Observer { isLoadingVisible ->
            isLoadingVisible ?: return@Observer
            // The toolbar is removed from layout while loading and restored afterwards.
            findViewById<Toolbar>(R.id.toolbar).visibility = if (isLoadingVisible) View.GONE else View.VISIBLE
        })
    }

    private fun isSceneformSupported(activity: Activity): Boolean {
        // API 24 is Android 7.0, matching the @TargetApi(24) on onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val message = "Sceneform requires Android 7.0 or later"
            KayakLogger.error("ArBaggageActivity", message)
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            activity.finish()
            return false
        }
        // glEsVersion is a "major.minor" string, so "2.0" parses to 2.0, which is below 3.0 and
        // finishes the activity.
        val openGlVersionString =
            (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).deviceConfigurationInfo
                .glEsVersion
        if (openGlVersionString.toDouble() < 3.0) {
            KayakLogger.error("ArBaggageActivity", "Sceneform requires OpenGL ES 3.0 later")
            Toast.makeText(activity, "Sceneform requires OpenGL ES 3.0 or later", Toast.LENGTH_LONG).show()
            activity.finish()
            return false
        }
        return true
    }

    private fun showArFragment() {
        // Looking up by tag keeps a second AR fragment from being added when both the permission
        // path and arReady call this, or when the fragment manager restored it after recreation.
        val existingArFragment = supportFragmentManager.findFragmentByTag(ARFRAGMENT_TAG) as ArBaggageArFragment?
        if (existingArFragment == null) {
            // Turning fitsSystemWindows off lets the camera view draw under the hidden system
            // bars.
            findViewById<View>(R.id.rootLayout).fitsSystemWindows = false
            val newArFragment = ArBaggageArFragment()
            // commitNow adds the fragment synchronously, so a later tag lookup finds it, and the
            // allowing-state-loss variant does not throw if state was already saved.
            supportFragmentManager.beginTransaction()
                .add(R.id.ar_fragment_container, newArFragment, ARFRAGMENT_TAG)
                .commitNowAllowingStateLoss()
            arFragment = newArFragment
        }
    }

    private fun loadLogoModel() {
        // The model loads asynchronously, and on success it is handed to the scene controller,
        // which creates that controller if needed.
        ModelRenderable.builder()
            .setSource(this, R.raw.logo)
            .build()
            .thenAccept { model -> sceneRenderer.setModelRenderable(model) }
            .exceptionally {
                // A load failure is reported and the future completes with null, so no model is
                // set.
                KayakLogger.crashlytics(IllegalStateException("Could not load model", it))
                null
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled = when (item.itemId) {
            R.id.action_info -> {
                // The info action asks the view model to focus on the bag.
                viewModel.onFocusBagClicked()
                true
            }
            R.id.action_reset -> {
                // Reset clears the scene anchor before asking the view model to request a new
                // floor tap.
                sceneRenderer.setAnchor(null)
                viewModel.onTapFloorRequested()
                true
            }
            else -> false
        }
        // Items not handled here fall through to the default AppCompat handling.
        return if (handled) handled else super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's close icon is the up button, so it behaves like back.
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        // Subscriptions are dropped before the base teardown.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {

        private const val RESULT_FRAGMENT_TAG = "ArBaggageResultFragment"
        private const val ARFRAGMENT_TAG = "ArBaggageFragment"
        private const val EXTRA_SKIP_FLOOR_TAP = "ArBaggageActivity.EXTRA_SKIP_FLOOR_TAP"
        private const val EXTRA_SHOW_LOGO = "ArBaggageActivity.EXTRA_SHOW_LOGO"

        /**
         * Builds an explicit intent with both extras, and skipFloorTap defaults to false when
         * callers omit it.
         */
        fun start(context: Context, showLogo: Boolean, skipFloorTap: Boolean = false) {
            val intent = Intent(context, ArBaggageActivity::class.java)
                .apply {
                    putExtra(EXTRA_SHOW_LOGO, showLogo)
                    putExtra(EXTRA_SKIP_FLOOR_TAP, skipFloorTap)
                }
            context.startActivity(intent)
        }
    }
}
