/*
 * Runs the screen of an AR bag size check. It exposes LiveData fields for a view to observe and
 * maps each BaggageState held by an ArBaggageEstimator onto those fields. Each new state this
 * class sets goes through dispatchState, which stores the state in the estimator and then runs
 * applyState to update the controls, prompt, result panel and background. AR frame data reaches
 * the estimator through onFrameUpdated. evaluateBag then reads the ScanBag state, checks its point
 * count and height, sorts the box sides and picks either an oversize result or a success result.
 * Settings and the tracking manager come lazily from Koin, and the tracker and estimator are built
 * lazily from them.
 */
package com.android.kayak.arbaggage;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.ar.core.PointCloud;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Vector3;
import com.pelratra.android.arbaggage.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.tracking.analytics.TrackingManager;

import java.text.NumberFormat;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

/**
 * Implements KoinComponent so SettingsProvider and TrackingManagerProvider can resolve AppConfig
 * and TrackingManager through this instance.
 */
public final class ArbaggageViewModel extends AndroidViewModel implements KoinComponent {
	public static final Companion Companion = new Companion(null);
	/**
	 * Application context, kept to resolve strings and colors and to check the camera permission.
	 */
	private final Application appContext;
	/**
	 * Set once in the constructor from the camera permission check; nothing in this class updates
	 * it later.
	 */
	private final MutableLiveData<Boolean> arReady = new MutableLiveData<>();
	private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
	private final MutableLiveData<Boolean> promptVisible = new MutableLiveData<>();
	private final MutableLiveData<String> promptText = new MutableLiveData<>();
	private final MutableLiveData<Integer> promptIcon = new MutableLiveData<>();
	private final MutableLiveData<Boolean> buttonPressed = new MutableLiveData<>();
	private final MutableLiveData<Boolean> closeRequested = new MutableLiveData<>();
	private final MutableLiveData<Integer> backgroundColor = new MutableLiveData<>();
	private final MutableLiveData<Boolean> overlayVisible = new MutableLiveData<>();
	private final MutableLiveData<Boolean> resultVisible = new MutableLiveData<>();
	/**
	 * Written only by onViewResultClicked, with the dimensions of the current result state.
	 */
	private final MutableLiveData<MeasuredDimensionsMeters> selectedDimensions = new MutableLiveData<>();
	private final MutableLiveData<String> titleText = new MutableLiveData<>();
	private final MutableLiveData<String> subtitleText = new MutableLiveData<>();
	private final MutableLiveData<String> lengthText = new MutableLiveData<>();
	private final MutableLiveData<String> widthText = new MutableLiveData<>();
	private final MutableLiveData<String> heightText = new MutableLiveData<>();
	/**
	 * Set by updateResult; both callers pass true.
	 */
	private final MutableLiveData<Boolean> dimensionsMeasured = new MutableLiveData<>();
	private final MutableLiveData<Boolean> resultDetailsVisible = new MutableLiveData<>();
	private final MutableLiveData<Boolean> scanButtonVisible = new MutableLiveData<>();
	private final MutableLiveData<Boolean> debugOverlayVisible = new MutableLiveData<>();
	private final MutableLiveData<Boolean> focusHintVisible = new MutableLiveData<>();
	private final MutableLiveData<Boolean> bagCheckedVisible = new MutableLiveData<>();
	/**
	 * Each Lazy resolves on its first getValue. settings and trackingManager come from Koin, while
	 * tracker and stateMachine are built from those two.
	 */
	private final Lazy settings;
	private final Lazy trackingManager;
	private final Lazy tracker;
	private final Lazy stateMachine;

	public ArbaggageViewModel(Application appContext) {
		super(appContext);
		this.appContext = appContext;
		KoinPlatformTools koinPlatformTools = KoinPlatformTools.INSTANCE;
		// The two Koin lookups use Koin's default lazy mode; the two factory-built fields use
		// LazyKt.lazy's default synchronized mode.
		LazyThreadSafetyMode lazyMode = koinPlatformTools.defaultLazyMode();
		this.settings = LazyKt.lazy(lazyMode, new SettingsProvider(this, null, null));
		this.trackingManager = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new TrackingManagerProvider(this, null, null));
		// Local Function0 that builds the tracker from the resolved TrackingManager, which it
		// reaches through the static accessor trackingManagerOf.
		final class TrackerFactory extends Lambda<BaggageTrackingLogger> implements Function0<BaggageTrackingLogger> {
			@Override
			public final BaggageTrackingLogger invoke() {
				return new BaggageTrackingLogger(trackingManagerOf(ArbaggageViewModel.this));
			}
			TrackerFactory() {
				super(0);
			}
		}
		this.tracker = LazyKt.lazy(new TrackerFactory());
		// Builds the estimator with the resolved AppConfig, so creating the estimator also
		// resolves settings.
		final class StateMachineFactory extends Lambda<ArBaggageEstimator> implements Function0<ArBaggageEstimator> {
			@Override
			public final ArBaggageEstimator invoke() {
				return new ArBaggageEstimator(settingsOf(ArbaggageViewModel.this));
			}
			StateMachineFactory() {
				super(0);
			}
		}
		this.stateMachine = LazyKt.lazy(new StateMachineFactory());
		Boolean bool = Boolean.TRUE;
		this.isLoading.setValue(bool);
		Boolean bool2 = Boolean.FALSE;
		this.promptVisible.setValue(bool2);
		this.buttonPressed.setValue(bool2);
		this.closeRequested.setValue(bool2);
		this.promptIcon.setValue(R.drawable.ic_camera_icon);
		this.resultVisible.setValue(bool2);
		this.scanButtonVisible.setValue(bool2);
		// First use of getSettings, so AppConfig is resolved from Koin here.
		this.debugOverlayVisible.setValue(getSettings().isDebugMode());
		this.focusHintVisible.setValue(bool);
		this.resultDetailsVisible.setValue(bool2);
		this.bagCheckedVisible.setValue(bool2);
		// Reading the progress LiveData creates the estimator, because the estimator owns that
		// LiveData; progress starts at 0.
		getScanProgress().setValue(0);
		// Applies whatever state the new estimator starts in, which may overwrite several of the
		// values set just above.
		applyState(getStateMachine().getState());
		// Set after applyState, so the black background and the visible overlay hold at start
		// whatever state the estimator began in.
		this.backgroundColor.setValue(ContextCompat.getColor(appContext, R.color.brand_black));
		this.overlayVisible.setValue(bool);
		// AR runs once the camera may be used.
		this.arReady.setValue(ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * Shows the result panel and fills the three dimension texts, each converted and formatted by
	 * formatDimension in the unit the settings select.
	 */
	private final void updateResult(boolean measured, MeasuredDimensionsMeters dimensions) {
		this.resultVisible.setValue(Boolean.TRUE);
		this.dimensionsMeasured.setValue(measured);
		boolean metric = getSettings().isMetric();
		this.widthText.setValue(formatDimension(dimensions.getWidth(), metric));
		this.lengthText.setValue(formatDimension(dimensions.getLength(), metric));
		this.heightText.setValue(formatDimension(dimensions.getHeight(), metric));
	}

	/**
	 * Hides the scan button and returns to PointAtBag through dispatchState, so every view follows
	 * the new state.
	 */
	private final void resetScan() {
		this.scanButtonVisible.setValue(Boolean.FALSE);
		dispatchState(new BaggageState.PointAtBag(0L, 1, null));
	}

	/**
	 * Sets the prompt text, icon and visibility, plus the loading flag, for one state. Onboarding
	 * shows loading with no prompt; states without a branch, such as the two result states, hide
	 * both.
	 */
	private final void updatePrompt(BaggageState baggageState) {
		if (baggageState instanceof BaggageState.Onboarding) {
			this.isLoading.setValue(Boolean.TRUE);
			this.promptVisible.setValue(Boolean.FALSE);
		} else if (baggageState instanceof BaggageState.Idle) {
			this.promptText.setValue(this.appContext.getString(R.string.ARBAGGAGE_SCAN_FLOOR_PROMPT));
			this.promptIcon.setValue(R.drawable.ic_camera_icon);
			this.promptVisible.setValue(Boolean.TRUE);
			this.isLoading.setValue(Boolean.FALSE);
		} else if (baggageState instanceof BaggageState.Finished) {
			this.promptText.setValue(this.appContext.getString(R.string.ARBAGGAGE_TAP_FLOOR_PROMPT));
			this.promptIcon.setValue(R.drawable.ic_camera_icon);
			this.promptVisible.setValue(Boolean.TRUE);
			this.isLoading.setValue(Boolean.FALSE);
		} else if (baggageState instanceof BaggageState.PointAtBag) {
			this.promptText.setValue(this.appContext.getString(R.string.ARBAGGAGE_FOCUS_BAG_PROMPT));
			this.promptIcon.setValue(R.drawable.ic_camera_icon);
			this.promptVisible.setValue(Boolean.TRUE);
			this.isLoading.setValue(Boolean.FALSE);
		} else if (baggageState instanceof BaggageState.ScanBag) {
			this.promptText.setValue(this.appContext.getString(R.string.ARBAGGAGE_SCAN_BAG_PROMPT));
			this.promptIcon.setValue(R.drawable.ic_bag_checked);
			this.promptVisible.setValue(Boolean.TRUE);
			this.isLoading.setValue(Boolean.FALSE);
		} else {
			this.isLoading.setValue(Boolean.FALSE);
			this.promptVisible.setValue(Boolean.FALSE);
		}
	}

	/**
	 * The four updaters write disjoint sets of LiveData, so their order only changes the order in
	 * which observers are notified.
	 */
	private final void applyState(BaggageState baggageState) {
		updateControlsVisibility(baggageState);
		updatePrompt(baggageState);
		updateResultState(baggageState);
		updateBackgroundColor(baggageState);
	}

	/**
	 * For either result state the AR overlay is hidden and the result panel is filled. Other
	 * states hide the panel but leave overlayVisible untouched, so it keeps its last value.
	 */
	private final void updateResultState(BaggageState baggageState) {
		if (baggageState instanceof BaggageState.ShowOversizeResult) {
			this.overlayVisible.setValue(Boolean.FALSE);
			updateResult(true, ((BaggageState.ShowOversizeResult) baggageState).getMeasuredDimensions());
			this.titleText.setValue(this.appContext.getString(R.string.ARBAGGAGE_RESULT_TITLE_LARGE));
			// The oversize subtitle takes its metric or imperial text from the same setting that
			// drives the dimension units.
			this.subtitleText.setValue(this.appContext.getString(getSettings().isMetric() ? R.string.ARBAGGAGE_RESULT_SUBTITLE_LARGE_METRIC : R.string.ARBAGGAGE_RESULT_SUBTITLE_LARGE_IMPERIAL));
			this.resultDetailsVisible.setValue(Boolean.TRUE);
		} else if (baggageState instanceof BaggageState.ShowSuccessResult) {
			this.overlayVisible.setValue(Boolean.FALSE);
			updateResult(true, ((BaggageState.ShowSuccessResult) baggageState).getMeasuredDimensions());
			this.titleText.setValue(this.appContext.getString(R.string.ARBAGGAGE_RESULT_TITLE_GOOD));
			this.subtitleText.setValue(this.appContext.getString(R.string.ARBAGGAGE_RESULT_SUBTITLE_GOOD));
			this.resultDetailsVisible.setValue(Boolean.TRUE);
		} else {
			this.resultVisible.setValue(Boolean.FALSE);
			this.resultDetailsVisible.setValue(Boolean.FALSE);
		}
	}

	/**
	 * Sets scan button, debug overlay, focus hint and bag-checked visibility for one state; any
	 * state without a branch hides all four.
	 */
	private final void updateControlsVisibility(BaggageState baggageState) {
		if ((baggageState instanceof BaggageState.Idle) || (baggageState instanceof BaggageState.Finished)) {
			this.scanButtonVisible.setValue(Boolean.FALSE);
			this.debugOverlayVisible.setValue(Boolean.FALSE);
			this.focusHintVisible.setValue(Boolean.TRUE);
			this.bagCheckedVisible.setValue(Boolean.FALSE);
		} else if (baggageState instanceof BaggageState.PointAtBag) {
			// Outside debug mode the debug overlay is left at its current value rather than set to
			// false.
			if (getSettings().isDebugMode()) {
				this.debugOverlayVisible.setValue(Boolean.TRUE);
			}
			this.scanButtonVisible.setValue(Boolean.FALSE);
			this.focusHintVisible.setValue(Boolean.FALSE);
			this.bagCheckedVisible.setValue(Boolean.TRUE);
		} else if (baggageState instanceof BaggageState.ScanBag) {
			this.scanButtonVisible.setValue(Boolean.TRUE);
			this.debugOverlayVisible.setValue(Boolean.FALSE);
			this.focusHintVisible.setValue(Boolean.FALSE);
			this.bagCheckedVisible.setValue(Boolean.TRUE);
		} else {
			this.scanButtonVisible.setValue(Boolean.FALSE);
			this.debugOverlayVisible.setValue(Boolean.FALSE);
			this.focusHintVisible.setValue(Boolean.FALSE);
			this.bagCheckedVisible.setValue(Boolean.FALSE);
		}
	}

	/**
	 * The state is stored before it is applied, so any getter an observer calls during applyState,
	 * such as isFocusingOrScanning, already reads the new state.
	 */
	private final void dispatchState(BaggageState baggageState) {
		getStateMachine().setState(baggageState);
		applyState(baggageState);
	}

	/**
	 * Static accessor that the local StateMachineFactory uses to reach the private getSettings.
	 */
	public static final AppConfig settingsOf(ArbaggageViewModel viewModel) {
		return viewModel.getSettings();
	}

	/**
	 * The background is black only during Onboarding and transparent in every other state.
	 */
	private final void updateBackgroundColor(BaggageState baggageState) {
		if (baggageState instanceof BaggageState.Onboarding) {
			this.backgroundColor.setValue(ContextCompat.getColor(this.appContext, R.color.brand_black));
		} else {
			this.backgroundColor.setValue(ContextCompat.getColor(this.appContext, R.color.transparent));
		}
	}

	private final TrackingManager getTrackingManager() {
		return (TrackingManager) this.trackingManager.getValue();
	}

	/**
	 * Static accessor that the local TrackerFactory uses to reach the private getTrackingManager.
	 */
	public static final TrackingManager trackingManagerOf(ArbaggageViewModel viewModel) {
		return viewModel.getTrackingManager();
	}

	/**
	 * Converts meters to text with one decimal in the default locale and inserts it into the unit
	 * string resource. Example: 0.5588 m gives 55.88, shown as 55.9 in metric; in imperial it
	 * gives about 22.0000, shown as 22.0.
	 */
	private final String formatDimension(float meters, boolean metric) {
		// A new formatter is made on each call, fixed to exactly one fraction digit.
		NumberFormat formatter = NumberFormat.getNumberInstance();
		formatter.setMinimumFractionDigits(1);
		formatter.setMaximumFractionDigits(1);

		// meters to centimeters or inches
		double valueConvertedToUnits = (double) meters * (metric ? 100.0d : 39.37007874);
		int valueStringId = metric ? R.string.ARBAGGAGE_RESULT_DIMENSION_METRIC : R.string.ARBAGGAGE_RESULT_DIMENSION_IMPERIAL;

		String format = formatter.format(valueConvertedToUnits);
		return this.appContext.getString(valueStringId, format);
	}

	/**
	 * Resolves AppConfig from Koin on the first call and returns that same instance afterwards.
	 */
	private final AppConfig getSettings() {
		return (AppConfig) this.settings.getValue();
	}

	private final ArBaggageEstimator getStateMachine() {
		return (ArBaggageEstimator) this.stateMachine.getValue();
	}

	private final BaggageTrackingLogger getTracker() {
		return (BaggageTrackingLogger) this.tracker.getValue();
	}

	public final MutableLiveData<String> getLengthText() { return this.lengthText; }

	public final MutableLiveData<String> getHeightText() { return this.heightText; }

	public final MutableLiveData<String> getSubtitleText() { return this.subtitleText; }

	public final MutableLiveData<String> getTitleText() { return this.titleText; }

	public final MutableLiveData<String> getWidthText() { return this.widthText; }

	/**
	 * Returns the estimator's own LiveData, so the first call creates the estimator.
	 */
	public final MutableLiveData<Integer> getScanProgress() { return getStateMachine().getProgress(); }

	public final MutableLiveData<MeasuredDimensionsMeters> getSelectedDimensions() { return this.selectedDimensions; }

	public final MutableLiveData<Boolean> getScanButtonVisible() { return this.scanButtonVisible; }

	public final MutableLiveData<Boolean> getResultDetailsVisible() { return this.resultDetailsVisible; }

	public final MutableLiveData<Boolean> getPromptVisible() { return this.promptVisible; }

	public final MutableLiveData<Boolean> getArReady() { return this.arReady; }

	/**
	 * Also the estimator's own LiveData, holding the bounding box plot data.
	 */
	public final MutableLiveData<BoundingBoxPlotData> getScanStatus() { return getStateMachine().getResult(); }

	public final MutableLiveData<Boolean> getLoading() { return this.isLoading; }

	public final MutableLiveData<Boolean> getFocusHintVisible() { return this.focusHintVisible; }

	public final MutableLiveData<Boolean> getDebugOverlayVisible() { return this.debugOverlayVisible; }

	public final MutableLiveData<Boolean> getResultVisible() { return this.resultVisible; }

	public final MutableLiveData<Boolean> getDimensionsMeasured() { return this.dimensionsMeasured; }

	public final MutableLiveData<Boolean> getBagCheckedVisible() { return this.bagCheckedVisible; }

	public final MutableLiveData<Boolean> getButtonPressed() { return this.buttonPressed; }

	public final MutableLiveData<Boolean> getOverlayVisible() { return this.overlayVisible; }

	public final MutableLiveData<Integer> getBackgroundColor() { return this.backgroundColor; }

	/**
	 * Replaces the current state with a new ScanBag built from zero and null arguments, then
	 * applies it like any other state change.
	 */
	public final void restartScan() {
		dispatchState(new BaggageState.ScanBag(false, 0L, null, 0.0F, 0.0F, 0.0F, 0, null, null, null, null, 2047, null));
	}

	/**
	 * True for any ScanBag state; both result states and all other states return false.
	 */
	public final boolean isScanComplete() { return getStateMachine().getState() instanceof BaggageState.ScanBag; }

	public final boolean isFocusingOrScanning() {
		BaggageState state = getStateMachine().getState();
		return (state instanceof BaggageState.PointAtBag) || (state instanceof BaggageState.ScanBag);
	}

	/**
	 * Must only be called in ScanBag; any other state throws IllegalStateException. A scan with
	 * fewer than 64 baggage points, or with zero height, goes back to PointAtBag and logs a
	 * failure. Only a scan that passes both checks produces a result.
	 */
	public final void evaluateBag() {
		if (!(getStateMachine().getState() instanceof BaggageState.ScanBag))
			throw new IllegalStateException("Check failed.".toString());
		BaggageState.ScanBag state = (BaggageState.ScanBag) getStateMachine().getState();
		// The number of collected baggage points decides the first check.
		int size = state.getBaggagePoints().size();
		// too few feature points to measure the bag
		if (size < 64) {
			resetScan();
			// Logs the point-count failure with false, while the zero-height branch below logs
			// with true, so the two causes stay apart in tracking.
			ArBaggageLogger.DefaultImpls.logScanBagFailed(getTracker(), size, false, 2, null);
		} else if ((state.getBoundingBoxHeight() == 0.0f ? 1 : 0) == 0) {
			// Sorts the three box sides in ascending order so each limit applies to a rank, not an
			// axis. Example: length 0.50, width 0.20 and height 0.30 sort to 0.20, 0.30, 0.50, all
			// within the limits, so the result is success. With width 0.25 instead, the shortest
			// side exceeds 0.2286 and the result is oversize.
			List list = CollectionsKt.sorted(CollectionsKt.listOf(new Float[]{Float.valueOf(state.getBoundingBoxLength()), Float.valueOf(state.getBoundingBoxWidth()), Float.valueOf(state.getBoundingBoxHeight())}));

			float shortest = ((Number) list.get(0)).floatValue();
			float middle = ((Number) list.get(1)).floatValue();
			float longest = ((Number) list.get(2)).floatValue();

			// sorted sides against limits of 9, 14 and 22 inches, in meters
			if (((double) middle > 0.35559999999999997d) || (((double) shortest > 0.2286d) || ((double) longest > 0.5588d))) {
				// The unsorted sides go into MeasuredDimensionsMeters in length, height, width
				// order. The bounding box is carried over so getBagBox still returns it in the
				// result state.
				dispatchState(new BaggageState.ShowOversizeResult(new MeasuredDimensionsMeters(state.getBoundingBoxLength(), state.getBoundingBoxHeight(), state.getBoundingBoxWidth()), state.getBoundingBox()));
				// The tracked flag is false for an oversize bag and true for one that fits.
				getTracker().trackBaggageScanned(false);
			} else {
				dispatchState(new BaggageState.ShowSuccessResult(new MeasuredDimensionsMeters(state.getBoundingBoxLength(), state.getBoundingBoxHeight(), state.getBoundingBoxWidth()), state.getBoundingBox()));
				getTracker().trackBaggageScanned(true);
			}
		} else {
			resetScan();
			getTracker().logScanBagFailed(state.getBaggagePoints().size(), true);
		}
	}

	/**
	 * Shows the AR overlay again without changing the state.
	 */
	public final void showOverlay() {
		this.overlayVisible.setValue(Boolean.TRUE);
	}

	/**
	 * Returns the global Koin instance. Because this class is not a KoinScopeComponent, both
	 * providers resolve from Koin's root scope.
	 */
	@Override
	public Koin getKoin() {
		return KoinComponent.DefaultImpls.getKoin(this);
	}

	/**
	 * Copies the dimensions of whichever result state is current into selectedDimensions; at most
	 * one of the two checks can match. In any other state nothing is set, but the info event is
	 * still tracked.
	 */
	public final void onViewResultClicked(View view) {
		BaggageState state = getStateMachine().getState();
		BaggageState.ShowSuccessResult success = (state instanceof BaggageState.ShowSuccessResult) ? (BaggageState.ShowSuccessResult) state : null;
		if (success != null) {
			getSelectedDimensions().setValue(success.getMeasuredDimensions());
		}

		BaggageState state1 = getStateMachine().getState();
		BaggageState.ShowOversizeResult oversize = state1 instanceof BaggageState.ShowOversizeResult ? (BaggageState.ShowOversizeResult) state1 : null;
		if (oversize != null) {
			getSelectedDimensions().setValue(oversize.getMeasuredDimensions());
		}

		getTracker().trackBaggageInfo();
	}

	/**
	 * Goes back to PointAtBag and tracks the floor-selected event.
	 */
	public final void onCancelClicked() {
		resetScan();
		getTracker().trackFloorSelected();
	}

	/**
	 * Moves to Finished, whose prompt asks the user to tap the floor, and tracks a reset.
	 */
	public final void onTapFloorRequested() {
		dispatchState(BaggageState.Finished.INSTANCE);
		getTracker().trackReset();
	}

	/**
	 * Marks the button as pressed. Only in Onboarding does it change the state: to Finished when
	 * the Onboarding flag says floor planes are available, and to Idle otherwise.
	 */
	public final void onFloorSelected(View view) {
		this.buttonPressed.setValue(Boolean.TRUE);
		BaggageState state = getStateMachine().getState();
		if (state instanceof BaggageState.Onboarding) {
			if (((BaggageState.Onboarding) state).getFloorPlanesAvailable()) {
				dispatchState(BaggageState.Finished.INSTANCE);
			} else {
				dispatchState(BaggageState.Idle.INSTANCE);
			}
		}

		// Set unconditionally, so the background turns transparent even when the state was not
		// Onboarding and no dispatch ran.
		this.backgroundColor.setValue(ContextCompat.getColor(this.appContext, R.color.transparent));
		getTracker().trackTutorialConfirmed();
	}

	public final void onDismissClicked(View view) {
		resetScan();
		getTracker().trackRescanBag();
		// Set after resetScan. PointAtBag leaves overlayVisible untouched in updateResultState, so
		// the overlay stays visible.
		this.overlayVisible.setValue(Boolean.TRUE);
	}

	public final void onFocusBagClicked() {
		// Enters a new Onboarding that keeps the current state as its last argument.
		dispatchState(new BaggageState.Onboarding(true, true, getStateMachine().getState()));
		getTracker().trackTutorialInfo();
	}

	/**
	 * Hands each frame's point cloud and the two poses to the estimator; no state is dispatched
	 * here.
	 */
	public final void onFrameUpdated(PointCloud pointCloud, Pose displayOrientedPose, Pose floorPose) {
		getStateMachine().collectFeaturePoints(pointCloud, displayOrientedPose, floorPose);
	}

	/**
	 * Only raises the flag; acting on it is left to the observer.
	 */
	public final void onCloseButtonClicked() {
		this.closeRequested.setValue(Boolean.TRUE);
	}

	/**
	 * Idle advances to Finished through dispatchState. In Onboarding, only the flag on the current
	 * object is set, with no LiveData update; it takes effect when onFloorSelected later reads it
	 * and picks Finished over Idle.
	 */
	public final void onPromptTapped() {
		BaggageState state = getStateMachine().getState();
		if (state instanceof BaggageState.Idle) {
			dispatchState(BaggageState.Finished.INSTANCE);
		} else if (state instanceof BaggageState.Onboarding) {
			((BaggageState.Onboarding) state).setFloorPlanesAvailable(true);
		}
	}

	/**
	 * Never returns null. Outside ScanBag the result is the list from CollectionsKt.emptyList().
	 */
	public final List<Vector3> getMeasuredPoints() {
		BaggageState state = getStateMachine().getState();
		BaggageState.ScanBag bag = state instanceof BaggageState.ScanBag ? (BaggageState.ScanBag) state : null;
		// Copies the values of the ScanBag point map into a new list.
		List list = bag != null ? CollectionsKt.toList(bag.getBaggagePoints().values()) : null;

		return list == null ? CollectionsKt.emptyList() : list;
	}

	/**
	 * Returns the ScanBag mesh list itself rather than a copy. Returns an empty list in other
	 * states or when the mesh is null.
	 */
	public final List<Vector3> getPointList() {
		BaggageState state = getStateMachine().getState();
		BaggageState.ScanBag bag = state instanceof BaggageState.ScanBag ? (BaggageState.ScanBag) state : null;
		List list = bag != null ? bag.getMesh() : null;

		return list == null ? CollectionsKt.emptyList() : list;
	}

	/**
	 * Returns the bounding box from ScanBag or from either result state, and null in Onboarding,
	 * Idle, Finished, PointAtBag or any other state.
	 */
	public final Box getBagBox() {
		BaggageState state = getStateMachine().getState();
		return state instanceof BaggageState.ScanBag ? ((BaggageState.ScanBag) state).getBoundingBox() :
				state instanceof BaggageState.ShowSuccessResult ? ((BaggageState.ShowSuccessResult) state).getBoundingBox() :
				state instanceof BaggageState.ShowOversizeResult ? ((BaggageState.ShowOversizeResult) state).getBoundingBox() :
				null;
	}

	public final MutableLiveData<Boolean> getCloseRequested() { return this.closeRequested; }

	public final MutableLiveData<Integer> getPromptIcon() { return this.promptIcon; }

	public final MutableLiveData<String> getPromptText() { return this.promptText; }

	/**
	 * Holds no members; the public constructor that takes the marker only delegates to the private
	 * one.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
