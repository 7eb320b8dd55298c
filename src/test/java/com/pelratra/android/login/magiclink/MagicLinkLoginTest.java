package com.pelratra.android.login.magiclink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.Splash;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.deeplink.MagicLinkDeeplinkHandler;
import com.pelratra.android.dialogs.ExpectedErrorDialog;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.magiclink.confirmation.MagicLinkConfirmationActivity;
import com.pelratra.android.login.magiclink.register.RegisterActivity;
import com.pelratra.android.login.magiclink.email.EnterEmailActivity;
import com.pelratra.android.login.magiclink.password.EnterPasswordActivity;
import com.pelratra.android.login.magiclink.sso.SSOActivity;
import com.pelratra.android.preferences.SiteAndCurrencyTest;
import com.pelratra.android.web.WebViewLoginActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #46: on a site with passwordless sign-in on, the sign-in screen's email button opens the email step; an address
 * without a domain gets the step's own error and nothing is sent; the sample traveller's address, an account
 * with a password, is sent to the server, whose answer opens the password step for it; its password signs in.
 * An account without a password gets the link-sent screen instead, whose poll signs in once the link is opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class MagicLinkLoginTest {

    /**
     * The front door's drawer → the United Kingdom site, whose switches turn passwordless sign-in on (the United
     * States site's leave it off) → sign in → the email button: the email step.
     */
    private static EnterEmailActivity openEmailStep() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SiteAndCurrencyTest.pickSite(frontDoor, "uk");
        AppOnThisMachine.waitFor(KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class)::Feature_Magic_Link);
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_sign_in_button);
        LoginSignupActivity login = Robolectric.buildActivity(LoginSignupActivity.class, started).setup().get();
        AppOnThisMachine.tapOnScreen(((ViewGroup) login.findViewById(R.id.mainLoginLayout)).getChildAt(2));
        return Robolectric.buildActivity(EnterEmailActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void emailStepAsksAnAccountWithAPasswordForIt() throws InterruptedException {
        EnterEmailActivity enterEmail = openEmailStep();

        KayakTextInputLayout email = enterEmail.findViewById(R.id.emailInput);
        View error = enterEmail.findViewById(R.id.error);
        assertEquals(View.GONE, error.getVisibility());
        email.getEditText().setText("traveller@");
        int sent = AppOnThisMachine.backend().requests().size();
        AppOnThisMachine.tapOnScreen(enterEmail.findViewById(R.id.continueButton));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, error.getVisibility());
        List<String> requests = AppOnThisMachine.backend().requests();
        assertTrue(requests.subList(sent, requests.size()).stream().noneMatch(r -> r.startsWith("POST /k/run/magiclink/")));

        email.getEditText().setText(SignedIn.EMAIL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, error.getVisibility());
        AppOnThisMachine.tapOnScreen(enterEmail.findViewById(R.id.continueButton));
        AppOnThisMachine.waitFor(enterEmail::isFinishing);
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /k/run/magiclink/startLogin"));
        Intent next = shadowOf(enterEmail).getNextStartedActivity();
        assertEquals(EnterPasswordActivity.class.getName(), next.getComponent().getClassName());
        EnterPasswordActivity enterPassword = Robolectric.buildActivity(EnterPasswordActivity.class, next).setup().get();
        assertEquals(enterPassword.getString(R.string.LOGIN_ENTER_PASSWORD_EXPLANATION, SignedIn.EMAIL),
                ((TextView) enterPassword.findViewById(R.id.explanation)).getText().toString());
        // the step's toolbar has an up control, which goes back to the email step
        EnterPasswordActivity back = Robolectric.buildActivity(EnterPasswordActivity.class, next).setup().get();
        AppOnThisMachine.tap(AppOnThisMachine.firstOf(back.findViewById(R.id.toolbar), ImageButton.class));
        assertTrue(back.isFinishing());
        assertEquals(EnterEmailActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());

        // The account's password signs the traveller in and closes the screen.
        ((KayakTextInputLayout) enterPassword.findViewById(R.id.passwordInput)).getEditText().setText("letmein1");
        AppOnThisMachine.tapOnScreen(enterPassword.findViewById(R.id.signInButton));
        AppOnThisMachine.waitFor(enterPassword::isFinishing);
        assertTrue(enterPassword.isFinishing());
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /k/run/auth/login"));
    }

    /** A new address gets the sign-up step, whose button creates the account and sends its link. */
    @Test
    public void newAddressSignsUpAndGetsItsLink() throws InterruptedException {
        EnterEmailActivity enterEmail = openEmailStep();
        String address = "new" + System.nanoTime() + "@example.com";
        ((KayakTextInputLayout) enterEmail.findViewById(R.id.emailInput)).getEditText().setText(address);
        AppOnThisMachine.tapOnScreen(enterEmail.findViewById(R.id.continueButton));
        AppOnThisMachine.waitFor(enterEmail::isFinishing);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(enterEmail).getNextStartedActivity()).setup().get();
        AppOnThisMachine.tapOnScreen(register.findViewById(R.id.button));
        AppOnThisMachine.waitFor(register::isFinishing);
        assertTrue(register.isFinishing());
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /k/run/magiclink/register"));
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MagicLinkConfirmationActivity.class.getName(), next.getComponent().getClassName());
        MagicLinkConfirmationActivity sent = Robolectric.buildActivity(MagicLinkConfirmationActivity.class, next).setup().get();
        assertTrue(AppOnThisMachine.texts(sent.getWindow().getDecorView()).stream().anyMatch(text -> text.contains(address)));
        // the link-sent screen's toolbar has an up control, which leaves it
        AppOnThisMachine.tap(AppOnThisMachine.firstOf(sent.findViewById(R.id.toolbar), ImageButton.class));
        assertTrue(sent.isFinishing());
    }

    /** A company's address gets the single sign-on step, which lists the company's option; declining it asks the password instead. */
    @Test
    public void singleSignOnStepListsItsOptionsAndDeclinesToThePassword() throws InterruptedException {
        EnterEmailActivity enterEmail = openEmailStep();
        ((KayakTextInputLayout) enterEmail.findViewById(R.id.emailInput)).getEditText().setText("employee@company.example");
        AppOnThisMachine.tapOnScreen(enterEmail.findViewById(R.id.continueButton));
        AppOnThisMachine.waitFor(enterEmail::isFinishing);
        SSOActivity sso = Robolectric.buildActivity(SSOActivity.class, shadowOf(enterEmail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = AppOnThisMachine.texts(sso.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Sample Company single sign-on"));

        // the second view of the step: "not with single sign-on"
        AppOnThisMachine.tapOnScreen(((ViewGroup) sso.getSupportFragmentManager().findFragmentById(R.id.fragment).getView()).getChildAt(1));
        AppOnThisMachine.waitFor(sso::isFinishing);
        assertTrue(sso.isFinishing());
        assertEquals(EnterPasswordActivity.class.getName(), shadowOf(sso).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A company's address signs in through the company's page: its option opens the page in the sign-in screen's web
     * view, which the page sends on to the app's address with a token; the screen exchanges it, with the code verifier
     * of the email step's challenge (32 random bytes), for the sign-in. A screen with another verifier is refused.
     */
    @Test
    public void singleSignOnSignsInThroughTheCompanysPage() throws Exception {
        EnterEmailActivity enterEmail = openEmailStep();
        ((KayakTextInputLayout) enterEmail.findViewById(R.id.emailInput)).getEditText().setText("employee@company.example");
        AppOnThisMachine.tap(enterEmail.findViewById(R.id.continueButton));
        AppOnThisMachine.waitFor(enterEmail::isFinishing);
        SSOActivity sso = Robolectric.buildActivity(SSOActivity.class, shadowOf(enterEmail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        AppOnThisMachine.tap(AppOnThisMachine.firstOf(sso.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
        Intent page = shadowOf(sso).getNextStartedActivity();
        LoginService login = KoinJavaComponent.get(LoginService.class);

        String verifierKey = "WebViewLoginActivity.EXTRA_CODE_VERIFIER";
        byte[] otherVerifier = page.getByteArrayExtra(verifierKey).clone();
        assertEquals(32, otherVerifier.length);
        otherVerifier[0]++;
        WebViewLoginActivity other = Robolectric.buildActivity(WebViewLoginActivity.class,
                new Intent(page).putExtra(verifierKey, otherVerifier)).setup().get();
        followThePage(other);
        AppOnThisMachine.waitFor(() -> other.getSupportFragmentManager().findFragmentByTag(ExpectedErrorDialog.TAG) != null);
        DialogFragment refused = (DialogFragment) other.getSupportFragmentManager().findFragmentByTag(ExpectedErrorDialog.TAG);
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /auth/mobile/login"));
        assertTrue(AppOnThisMachine.texts(refused.getDialog().getWindow().getDecorView()).contains(other.getString(R.string.LOGIN_GENERAL_ERROR)));
        assertFalse(login.isUserSignedIn());

        WebViewLoginActivity signIn = Robolectric.buildActivity(WebViewLoginActivity.class, page).setup().get();
        followThePage(signIn);
        AppOnThisMachine.waitFor(signIn::isFinishing);
        assertTrue(signIn.isFinishing());
        assertTrue(login.isUserSignedIn());
    }

    /** The web view's part: it loads the screen's page, which sends it on to an address that goes to the screen's client. */
    private static void followThePage(WebViewLoginActivity screen) throws IOException {
        WebView web = screen.findViewById(R.id.webview);
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Matcher next = Pattern.compile("http-equiv=\"refresh\" content=\"0; url=([^\"]+)\"").matcher(html);
            assertTrue(html, next.find());
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next.group(1).replace("&amp;", "&")));
        }
    }

    /**
     * An account without a password gets a link: the link-sent screen names the address and polls the server;
     * once the link is opened (the app's own link handler), the poll signs the traveller in and closes the screen.
     */
    @Test
    public void linkSentScreenSignsInOnceTheLinkIsOpened() throws InterruptedException {
        EnterEmailActivity enterEmail = openEmailStep();
        ((KayakTextInputLayout) enterEmail.findViewById(R.id.emailInput)).getEditText().setText(LINK_ONLY);
        AppOnThisMachine.tapOnScreen(enterEmail.findViewById(R.id.continueButton));
        AppOnThisMachine.waitFor(enterEmail::isFinishing);
        MagicLinkConfirmationActivity sent = Robolectric.buildActivity(MagicLinkConfirmationActivity.class,
                shadowOf(enterEmail).getNextStartedActivity()).setup().get();
        assertTrue(AppOnThisMachine.texts(sent.getWindow().getDecorView()).contains(
                sent.getString(R.string.LOGIN_MAGIC_LINK_SENT_EXPLANATION_EXISTING_USER, LINK_ONLY)));

        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("POST /k/run/magiclink/poll"));
        assertFalse(sent.isFinishing());
        Uri link = Uri.parse(AppOnThisMachine.backend().baseUrl() + "/login/m/" + sent.getRequestId());
        assertTrue(new MagicLinkDeeplinkHandler(sent).handles(link));
        AppOnThisMachine.waitFor(sent::isFinishing);
        assertTrue(sent.isFinishing());
        LoginService login = KoinJavaComponent.get(LoginService.class);
        assertTrue(login.isUserSignedIn());
    }

    /**
     * The link from the email, opened on the device, comes to Splash as a VIEW intent on the
     * selected server's site and opens the link-sent screen (above the search form), which signs in; the app
     * knows the site from its first start.
     */
    @Test
    public void linkFromTheEmailOpensTheMagicLinkSignIn() throws InterruptedException {
        EnterEmailActivity enterEmail = openEmailStep();
        ((KayakTextInputLayout) enterEmail.findViewById(R.id.emailInput)).getEditText().setText(LINK_ONLY);
        AppOnThisMachine.tapOnScreen(enterEmail.findViewById(R.id.continueButton));
        AppOnThisMachine.waitFor(enterEmail::isFinishing);
        // The link-sent screen keeps the sign-in attempt; the traveller leaves it for the mail app.
        Robolectric.buildActivity(MagicLinkConfirmationActivity.class,
                shadowOf(enterEmail).getNextStartedActivity()).setup().pause().stop();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;

        // the link of the server's e-mail, as the mail app opens it
        List<String> mails = AppOnThisMachine.backend().sentMails();
        Uri link = Uri.parse(mails.get(mails.size() - 1).substring((LINK_ONLY + ": ").length()));
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_VIEW, link)).setup();

        List<Intent> started = new ArrayList<>();
        AppOnThisMachine.waitFor(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                started.add(i);
            }
            return started.stream().anyMatch(i -> i.getComponent().getClassName().equals(MagicLinkConfirmationActivity.class.getName()));
        });
        Intent confirmation = started.stream().filter(i -> i.getComponent().getClassName()
                .equals(MagicLinkConfirmationActivity.class.getName())).findFirst().orElse(null);
        assertNotNull(started.toString(), confirmation);
        MagicLinkConfirmationActivity sent = Robolectric.buildActivity(MagicLinkConfirmationActivity.class, confirmation).setup().get();
        AppOnThisMachine.waitFor(sent::isFinishing);
        assertTrue(KoinJavaComponent.<LoginService>get(LoginService.class).isUserSignedIn());
    }

    private static final String LINK_ONLY = "linkonly@example.com";
}
