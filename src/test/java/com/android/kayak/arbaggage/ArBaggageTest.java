package com.android.kayak.arbaggage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.kayak.arbaggage.service.BaggageDimensionsService;
import com.android.kayak.arbaggage.views.ProgressRingButton;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.frontdoor.FrontDoorFragment;
import com.pelratra.android.frontdoor.FrontDoorViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #59: the front door's bag scanner opens the AR measuring screen; a measured bag (the AR session, the host's
 * camera, hands the screen its size) opens the airline list, which groups the server's carry-on limits into the
 * airlines that take the bag and those that don't.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class ArBaggageTest {

    @Test
    public void measuredBagIsListedAgainstTheAirlinesCarryOnLimits() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // The bag scanner tile shows only where ARCore (a host service) reports AR support; its tap runs this command.
        Fragment fragment = frontDoor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FrontDoorFragment).findFirst().get();
        new ViewModelProvider(fragment).get(FrontDoorViewModel.class).getOpenBagScannerCommand().call();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(ArBaggageActivity.class.getName(), started.getComponent().getClassName());

        // the host: a device with OpenGL ES 3.0 whose user allowed the camera
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x30000;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ArBaggageActivity screen = Robolectric.buildActivity(ArBaggageActivity.class, started).setup().get();
        assertTrue(!screen.isFinishing());
        // a press that the system takes away (a cancel) ends the press as a release does
        View overlay = screen.findViewById(com.pelratra.android.arbaggage.R.id.progressTouchOverlay);
        long now = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        ProgressRingButton scan = screen.findViewById(com.pelratra.android.arbaggage.R.id.arbaggage_scanButton);
        assertEquals(Boolean.FALSE, scan.getTouchEvents().getValue());
        // a finger presses and lets go of the scan button: with no bag in view yet, the scan starts over
        AppOnThisMachine.tap(overlay);
        assertTrue(!screen.isFinishing());

        // a carry-on of 54 x 38 x 22 cm measured
        new ViewModelProvider(screen).get(ArbaggageViewModel.class).getSelectedDimensions()
                .setValue(new MeasuredDimensionsMeters(0.38f, 0.54f, 0.22f));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BaggageInfoDialog");
        AppOnThisMachine.waitFor(() -> rows(dialog.getDialog().getWindow().getDecorView()).contains("Northwind Airways"));
        List<String> texts = rows(dialog.getDialog().getWindow().getDecorView());
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/bagDimensions/v1"));
        // 55 x 40 x 23 and a 115 cm sum take it, 50 x 35 x 20 doesn't: allowed ones first
        int alpen = texts.indexOf("Alpenflug"), bluecrest = texts.indexOf("Bluecrest Air"), north = texts.indexOf("Northwind Airways");
        assertTrue(texts + " " + AppOnThisMachine.backend().requests(), alpen >= 0 && bluecrest >= 0 && alpen < north && bluecrest < north);
    }

    @Test
    public void failedLoadOfTheCarryOnLimitsEndsTheLoadingState() throws InterruptedException {
        // the limits can't be fetched (no network): the list's spinner must not turn forever
        BaggageDimensionsService offline = imperial -> Single.error(new IOException("no network"));
        BaggageInfoViewModel list = new BaggageInfoViewModel(RuntimeEnvironment.getApplication());
        list.loadBaggageInfo(true, new BaggageLimitsFilter(new BaggageLimitsRepository(offline), new BaggageDimensions(0.38f, 0.54f, 0.22f), true));
        AppOnThisMachine.waitFor(() -> Boolean.FALSE.equals(list.getLoading().getValue()));
        assertEquals(Boolean.FALSE, list.getLoading().getValue());
        assertEquals(Boolean.FALSE, list.getLoaded().getValue());
    }

    /** The texts of the dialog's list rows, in order. */
    private static List<String> rows(View root) {
        RecyclerView list = root.findViewById(com.pelratra.android.arbaggage.R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) texts.addAll(AppOnThisMachine.texts(list.getChildAt(i)));
        return texts;
    }
}
