package com.pelratra.android.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.models.ServerDomain;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.preferences.currency.ui.CurrenciesActivity;
import com.pelratra.android.preferences.site.SitesDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #53: the drawer's site row offers the server's country sites, and picking one takes its currency; the
 * currency row opens the server's currencies, and the one picked shows in the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class SiteAndCurrencyTest {

    @Test
    public void pickingAnotherSiteShowsItsCurrencyInTheDrawer() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        frontDoor.findViewById(R.id.navigation_drawer_site).performClick();
        AppOnThisMachine.waitFor(() -> frontDoor.getSupportFragmentManager().findFragmentByTag("SitesDialog.TAG") != null);
        SitesDialog sites = (SitesDialog) frontDoor.getSupportFragmentManager().findFragmentByTag("SitesDialog.TAG");
        ListView list = ((AlertDialog) sites.getDialog()).getListView();
        int switzerland = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if ("ch".equals(((ServerDomain) list.getItemAtPosition(i)).getCountryCode())) switzerland = i;
        }
        list.performItemClick(list.getAdapter().getView(switzerland, null, list), switzerland, switzerland);
        TextView currency = frontDoor.findViewById(R.id.currencyValue);
        AppOnThisMachine.waitFor(() -> currency.getText().toString().equals("CHF CHF"));
        assertEquals("CHF CHF", currency.getText().toString());
        // each site has its own domain on the local backend: the app moves to the Swiss one
        ServerDomain swiss = (ServerDomain) list.getItemAtPosition(switzerland);
        assertEquals(swiss.getDomain(), KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().getDomain());
        assertEquals("ch", KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().getCountryCode());
    }

    @Test
    public void currencyRowPicksAnotherCurrency() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_currency);
        CurrenciesActivity currencies = Robolectric.buildActivity(CurrenciesActivity.class, started).setup().get();
        ArrayList<View> rows = new ArrayList<>();
        AppOnThisMachine.waitFor(() -> {
            currencies.getWindow().getDecorView().findViewsWithText(rows, "British Pound", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        View row = rows.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currencies.isFinishing());

        shadowOf(frontDoor).receiveResult(started, Activity.RESULT_OK, shadowOf(currencies).getResultIntent());
        TextView currency = frontDoor.findViewById(R.id.currencyValue);
        AppOnThisMachine.waitFor(() -> currency.getText().toString().equals("£ GBP"));
        assertEquals("£ GBP", currency.getText().toString());
    }
}
