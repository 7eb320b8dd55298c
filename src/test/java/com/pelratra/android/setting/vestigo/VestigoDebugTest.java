package com.pelratra.android.setting.vestigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.preferences.PreferencesClient;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job #68: in debug mode the drawer screens' Vestigo debug button opens the console of the session's events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class VestigoDebugTest {

    /** Debug mode as the app stores it (PreferencesClient's KEY_DEBUG_MODE), and the button's feature switch. */
    @Before
    public void debugMode() throws ReflectiveOperationException {
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesClient.NAME_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean("com.pelratra.android.preferences.KEY_DEBUG_MODE", true).commit();
        AppOnThisMachine.forgetPreferencesClient();
        FeatureManager.getInstance().addOverride("feature.vestigo-debug-fab", true);
    }

    /** The preferences client is a process-wide static: the next test's app reads its own preferences again. */
    @After
    public void leaveDebugMode() throws ReflectiveOperationException {
        FeatureManager.getInstance().clearOverrides();
        AppOnThisMachine.forgetPreferencesClient();
    }

    @Test
    public void debugButtonShowsTheSessionsEvents() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        ViewGroup container = frontDoor.findViewById(R.id.stubAndFabContainer);
        AppOnThisMachine.tapOnScreen(container.getChildAt(container.getChildCount() - 1));
        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(VestigoDebugActivity.class.getName(), started.getComponent().getClassName());

        VestigoDebugActivity console = Robolectric.buildActivity(VestigoDebugActivity.class, started).setup().get();
        // The events the app stored for its next batch (which ones depends on when the last batch went out).
        AppOnThisMachine.waitFor(() -> !AppOnThisMachine.texts(console.findViewById(R.id.productionEventList)).isEmpty());
        List<String> texts = AppOnThisMachine.texts(console.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.equals("VIEW") || t.equals("EVENT")));
    }
}
