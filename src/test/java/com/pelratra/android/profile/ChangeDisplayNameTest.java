package com.pelratra.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.profile.account.displayname.ChangeDisplayNameActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job #48: the profile's account page opens the display name editor; the saved name comes back from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class ChangeDisplayNameTest {

    @Test
    public void savedDisplayNameShowsOnTheAccountPage() throws InterruptedException {
        ProfileActivity profile = SignedIn.onTheProfileHub(R.id.account);
        profile.findViewById(R.id.dislayNameRowClickableView).performClick();
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChangeDisplayNameActivity.class.getName(), started.getComponent().getClassName());

        ChangeDisplayNameActivity editor = Robolectric.buildActivity(ChangeDisplayNameActivity.class, started).setup().get();
        EditText input = ((TextInputLayout) editor.findViewById(R.id.displayNameInput).findViewById(R.id.textInputLayout)).getEditText();
        input.setText("Alpine Explorer");
        editor.findViewById(R.id.save).performClick();
        AppOnThisMachine.waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /a/api/account/preferences/V1/publicname/update"));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alpine Explorer", ((TextView) profile.findViewById(R.id.displayNameRowDescription)).getText().toString());
    }
}
