/*
 * Checks the email form's static validation and the stored sign-in with no screen built. validate
 * returns a string resource id for the first field that fails, checking the email before the
 * password, or 0 when both pass. The last test stores a login and reads the raw stored string back
 * to confirm the password is absent while the email survives a reload.
 */
package com.pelratra.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.login.model.UserLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The email form's checks, which decide whether a sign-in or sign-up is sent at all, and what a sign-in keeps stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class LoginFormRulesTest {

    @Test
    public void anAddressWithoutDomainOrWithSpacesIsRefused() {
        assertEquals(R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL, LoginSignupFormView.validate("new.traveller@", "holiday7"));
        assertEquals(R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL, LoginSignupFormView.validate("new traveller@example.com", "holiday7"));
        assertEquals(R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL, LoginSignupFormView.validate("", "holiday7"));
    }

    @Test
    public void theEmailIsCheckedBeforeThePassword() {
        // "traveller" fails as an email even though the password is also empty, so only the email
        // message is returned.
        assertEquals(R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL, LoginSignupFormView.validate("traveller", ""));
        assertEquals(R.string.login_missing_password, LoginSignupFormView.validate("traveller@example.com", ""));
        assertEquals(0, LoginSignupFormView.validate("traveller@example.com", "letmein1"));
    }

    @Test
    public void aStoredSignInKeepsTheAddressButNotThePassword() {
        Context context = RuntimeEnvironment.getApplication();
        UserLogin login = UserLogin.getUserLogin(context);
        login.setLoginEmail("traveller@example.com");
        login.setLoginPassword("letmein1");
        // persistSync writes the login before the raw value under "userlogin_json" is read back.
        login.persistSync(context);
        // Searches the raw stored string, so the password would be caught in any field it was
        // written to.
        assertFalse(Utilities.getPersistentObject(context, "userlogin_json").contains("letmein1"));
        assertEquals("traveller@example.com", UserLogin.loadString2Object(context).getLoginEmail());
    }
}
