/*
 * Drives an AR scene controller borrowed from the hosting ArBaggageActivity by reacting to four
 * flags on an activity-scoped ArbaggageViewModel, toggling mesh, box, confidence and plane
 * renderers. An anchor is placed either when the user taps a detected plane or, if the activity
 * sets skipFloorTap, on the first tracked horizontal upward-facing plane. Separately, AR frames
 * from scene updates feed an Rx stream that filters and processes them on one background thread
 * and applies the result on the main thread. onViewCreated must run first, because it assigns the
 * viewModel that every observer and frame callback reads.
 */
package com.android.kayak.arbaggage

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.rx.SchedulerProvider
import com.google.ar.core.Frame
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.ux.ArFragment
import com.pelratra.android.core.util.Rx3Utils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.util.concurrent.Executors

@TargetApi(Build.VERSION_CODES.N)
class ArBaggageArFragment : ArFragment() {

    companion object

    private lateinit var viewModel: ArbaggageViewModel
    private var planeDetected = false

    private val schedulersProvider: SchedulerProvider by inject()

    /**
     * A single thread runs the frame pipeline, so point filtering and definition building for one
     * frame finish before the next frame starts. It is shut down in onDestroy.
     */
    private val backgroundExecutor = Executors.newSingleThreadExecutor()

    /**
     * Created lazily, on first use by the frame subscription.
     */
    private val backgroundThreadScheduler: Scheduler by lazy {
        Schedulers.from(backgroundExecutor)
    }
    /**
     * Resolved again on each access. It is null when the fragment is detached or the host is
     * another activity, and that turns the UI handlers into no-ops.
     */
    private val sceneController: BaggageSceneController?
        get() = (activity as? ArBaggageActivity)?.sceneRenderer

    /**
     * Only the first tap places an anchor. Later taps are ignored until
     * applyPlaneRendererVisibility(true) clears the anchor.
     */
    private fun onTapArPlane(hitResult: HitResult, plane: Plane, motionEvent: MotionEvent) {
        val sceneController = sceneController
        if (sceneController == null || sceneController.anchor != null) {
            return
        }
        // Create the Anchor.
        sceneController.anchor = hitResult.createAnchor()
        // Makes the same view model call that placeAnchorOnPlane makes after an automatic
        // placement.
        viewModel.onCancelClicked()
    }

    private fun observeOverlayVisibility(viewModel: ArbaggageViewModel) {
        viewModel.scanButtonVisible.observe(viewLifecycleOwner, Observer { overlayVisible ->
            applyOverlayVisibility(overlayVisible)
        })
    }

    /**
     * A null LiveData value is ignored. Nothing happens until the AR scene exists.
     */
    private fun applyOverlayVisibility(overlayVisible: Boolean?) {
        if (overlayVisible == null) {
            return
        }

        arSceneView?.scene?.let {
            sceneController?.toggleMeshRenderers(it, overlayVisible)
        }
    }

    private fun observeSceneTracking(viewModel: ArbaggageViewModel) {
        viewModel.resultDetailsVisible.observe(viewLifecycleOwner, Observer { resultVisible ->
            applySceneTracking(resultVisible)
        })
    }

    private fun applySceneTracking(resultVisible: Boolean?) {
        if (resultVisible == null) {
            return
        }
        arSceneView?.scene?.let {
            // showLogo falls back to false when no ArBaggageActivity is attached.
            val showLogo = (activity as ArBaggageActivity?)?.showLogo ?: false
            sceneController?.toggleBoxNode(it, resultVisible, showLogo)
        }
    }

    private fun observeCoachingState(viewModel: ArbaggageViewModel) {
        viewModel.debugOverlayVisible.observe(viewLifecycleOwner, Observer { isCoaching ->
            applyCoachingState(isCoaching)
        })
    }

    private fun applyCoachingState(isCoaching: Boolean?) {
        if (isCoaching == null) {
            return
        }
        arSceneView?.scene?.let {
            sceneController?.toggleConfidenceRenderers(it, isCoaching)
        }
    }

    private fun observePlaneRendererVisibility(viewModel: ArbaggageViewModel) {
        viewModel.focusHintVisible.observe(viewLifecycleOwner, Observer {
            applyPlaneRendererVisibility(it)
        })
    }

    private fun applyPlaneRendererVisibility(isFocusing: Boolean?) {
        if (isFocusing == null) {
            return
        }
        // The plane grid is visible exactly while the focus hint is shown.
        arSceneView?.planeRenderer?.isVisible = isFocusing

        // Showing the hint again drops the current anchor. planeDetected is not reset, so after
        // that only a tap can place a new anchor.
        if (isFocusing) {
            sceneController?.anchor = null
        }
    }

    override fun onUpdate(frameTime: FrameTime) {
        super.onUpdate(frameTime)
        // The plane search stops for good once planeDetected is set.
        if (!planeDetected) {
            arSceneView.arFrame?.let {
                detectHorizontalPlane(it)
            }
        }
    }

    private fun detectHorizontalPlane(frame: Frame) {
        // Only trackables updated in this frame are checked, so a plane that stays unchanged is
        // seen again only when ARCore reports it as updated.
        for (trackable in frame.getUpdatedTrackables(Plane::class.java)) {
            val plane = trackable as Plane
            if (planeDetected) {
                return
            }
            if (plane.trackingState == TrackingState.TRACKING &&
                    plane.type == Plane.Type.HORIZONTAL_UPWARD_FACING) {
                placeAnchorOnPlane(plane)
                // The flag is set even when placeAnchorOnPlane returns without anchoring
                // (skipFloorTap off), so automatic detection happens at most once.
                planeDetected = true
            }
        }
    }

    private fun placeAnchorOnPlane(plane: Plane) {
        val activity = activity as? ArBaggageActivity
        val sceneController = sceneController

        // The prompt callback fires for the first qualifying plane whatever the value of
        // skipFloorTap.
        viewModel.onPromptTapped()
        // Auto-placement needs skipFloorTap to be exactly true. A null activity counts as false.
        if (activity?.skipFloorTap != true || sceneController == null) {
            return
        }

        // The anchor goes at the centre pose of the plane rather than at a tapped point.
        sceneController.anchor = plane.createAnchor(plane.centerPose)
        viewModel.onCancelClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so this is the same instance that
        // ArBaggageBottomSheetFragment binds.
        viewModel = ViewModelProviders.of(requireActivity()).get(ArbaggageViewModel::class.java)

        observePlaneRendererVisibility(viewModel)
        observeOverlayVisibility(viewModel)
        observeCoachingState(viewModel)
        observeSceneTracking(viewModel)
        registerTapListener()

        sceneController?.applyPlaneMaterial(arSceneView.planeRenderer)

        val scene = arSceneView.scene
        subscribeToSceneUpdates(scene)
    }

    override fun onDestroy() {
        backgroundExecutor.shutdown()
        super.onDestroy()
    }

    private fun subscribeToSceneUpdates(scene: Scene) {
        // Each subscription registers its own scene listener, and disposing the subscription
        // removes it.
        val sceneUpdateObservable = Observable.create<Frame> { emitter ->
            registerSceneUpdateListener(scene, emitter)
        }

        val activity = activity as ArBaggageActivity?

        activity?.apply {
            // The stream is built only when the host is ArBaggageActivity, which holds the
            // disposable. Because of subscribeOn, the listener registration runs on the background
            // thread. Any error goes to rx3LogExceptions and ends the stream, so processing does
            // not resume after a failure.
            sceneUpdateObservable
                .observeOn(backgroundThreadScheduler)
                .filter { frame -> shouldProcessFrame(frame) }
                .map { frame -> getFilteredNodes2(frame) }
                .map { filteredNodePoints ->
                    getFilteredDefs2(filteredNodePoints)
                }
                .subscribeOn(backgroundThreadScheduler)
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { filteredDefs ->
                        updateNodes2(filteredDefs)
                    },
                    Rx3Utils.rx3LogExceptions()
                )
                .let { subscription ->
                    activity.addDisposable(subscription)
                }
        }
    }

    private fun registerSceneUpdateListener(scene: Scene, emitter: ObservableEmitter<Frame>) {
        val listener = Scene.OnUpdateListener {
            emitArFrame(emitter, it)
        }
        scene.addOnUpdateListener(listener)
        // Disposing the subscription removes the listener, so the scene stops pushing frames.
        emitter.setCancellable { scene.removeOnUpdateListener(listener) }
    }

    private fun emitArFrame(emitter: ObservableEmitter<Frame>, it: FrameTime) {
        // A failure while reading arFrame is forwarded as an error, which terminates the stream.
        // When arFrame is null, the update is simply skipped.
        try {
            arSceneView.arFrame?.let {
                emitter.onNext(it)
            }
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    private fun shouldProcessFrame(frame: Frame): Boolean {
        // Frames arriving while not pointing at or scanning the bag are dropped before any filtering work.
        return viewModel.isFocusingOrScanning
    }

    private fun getFilteredNodes2(frame: Frame): FilteredNodePoints {
        // The !! throws if the controller is gone. Inside the stream that becomes an error, which
        // is logged and ends processing.
        return sceneController!!.filterFramePoints(frame)
    }

    private fun getFilteredDefs2(filteredNodes: FilteredNodePoints): FilteredNodeDefs {
        return sceneController!!.buildFilteredDefinitions(filteredNodes)
    }

    private fun updateNodes2(filteredDefs: FilteredNodeDefs) {
        sceneController!!.updateRenderables(filteredDefs)
    }

    private fun registerTapListener() {
        setOnTapArPlaneListener { hitResult, plane, motionEvent ->
            onTapArPlane(hitResult, plane, motionEvent)
        }
    }
}
