package com.pelratra.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.web.WebViewLoginActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job #45: the drawer's sign-in row opens the sign-in screen; its email form refuses an invalid email
 * with its own message, creates the account on the server, and the drawer then shows the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class LoginSignupActivityTest {

    @Test
    public void signUpWithEmailSignsTheUserIn() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // The site's settings come with the device session: this server signs in with a password, not a magic link.
        AppOnThisMachine.waitFor(() -> !FeatureManager.get().Feature_Magic_Link());
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_sign_in_button);
        LoginSignupActivity login = Robolectric.buildActivity(LoginSignupActivity.class, started).setup().get();

        // "Create account" opens the email form on its sign-up fields.
        AppOnThisMachine.tapOnScreen(((ViewGroup) login.findViewById(R.id.mainLoginLayout)).getChildAt(2));
        AppOnThisMachine.waitFor(() -> login.findViewById(R.id.loginSignupLayout).getVisibility() == View.VISIBLE);
        ViewGroup form = login.findViewById(R.id.loginSignupLayout);
        assertEquals(View.VISIBLE, form.getVisibility());
        TextView mainButton = (TextView) form.getChildAt(3);
        assertEquals(login.getString(R.string.CREATE_ACCOUNT_BUTTON), mainButton.getText().toString());

        // An address without a domain is refused by the form with its own message, and nothing is sent.
        ((EditText) login.findViewById(R.id.email)).setText("new.traveller@");
        ((EditText) login.findViewById(R.id.password)).setText("holiday7");
        int sent = AppOnThisMachine.backend().requests().size();
        AppOnThisMachine.tapOnScreen(mainButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppOnThisMachine.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(login.getString(R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL)));
        List<String> requests = AppOnThisMachine.backend().requests();
        assertTrue(requests.subList(sent, requests.size()).stream().noneMatch(r -> r.startsWith("POST /k/run/auth/")));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) login.findViewById(R.id.email)).setText("new.traveller@example.com");
        AppOnThisMachine.tapOnScreen(mainButton);
        AppOnThisMachine.waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /k/run/auth/register"));

        // The drawer now shows the account instead of the sign-in row.
        FrontDoorActivity after = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        assertEquals(View.GONE, after.findViewById(R.id.navigation_drawer_sign_in_button).getVisibility());
        assertEquals("new.traveller@example.com",
                ((TextView) after.findViewById(R.id.navigation_drawer_email_text)).getText().toString());
    }

    /** Naver's page ends on the site's redirect, whose fragment holds the token among other parameters. */
    @Test
    public void naverSignInPageReturnsTheTokenAlone() {
        Intent naver = WebViewLoginActivity.Companion.getNaverWebViewLoginActivityIntent(RuntimeEnvironment.getApplication());
        WebViewLoginActivity login = Robolectric.buildActivity(WebViewLoginActivity.class, naver).setup().get();
        WebView page = login.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                AppSettings.getKayakUrl() + "/signin-naver#access_token=nv7Token&state=s1&token_type=bearer&expires_in=3600"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("nv7Token", shadowOf(login).getResultIntent().getStringExtra(WebViewLoginActivity.NAVER_LOGIN_INTENT_KEY));
    }

    /** The booking.com page ends on the app's redirect, whose query holds the token among other parameters. */
    @Test
    public void bookingSignInPageReturnsTheTokenAlone() {
        Intent booking = WebViewLoginActivity.Companion.getBookingWebViewLoginActivityIntent(RuntimeEnvironment.getApplication());
        WebViewLoginActivity login = Robolectric.buildActivity(WebViewLoginActivity.class, booking).setup().get();
        WebView page = login.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "checkfelix://bookingauth?accessToken=bk3Token&state=s1"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("bk3Token", shadowOf(login).getResultIntent().getStringExtra(WebViewLoginActivity.BOOKING_LOGIN_INTENT_KEY));
    }
}
