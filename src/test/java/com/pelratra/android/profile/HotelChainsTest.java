package com.pelratra.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.hotelchains.HotelChainsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job #51 (hotel chains): the preferences' hotel chains screen suggests the server's chains; a tap makes one preferred. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class HotelChainsTest {

    @Test
    public void serversChainsAreSuggestedAndATapMakesOnePreferred() throws InterruptedException {
        HotelChainsActivity chains = SignedIn.preferencesRowScreen(R.id.propertyChains, HotelChainsActivity.class);
        RecyclerView suggested = chains.findViewById(R.id.rvSuggestedHotelChains);
        RecyclerView preferred = chains.findViewById(R.id.rvPreferredHotelChains);
        // the chains of data.json, none of them picked yet
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(suggested).size() == 3);
        assertEquals(List.of("Alpina Hotels", "Riverside Inns", "Metro Suites"), AppOnThisMachine.texts(suggested));

        AppOnThisMachine.tapOnScreen(suggested.getChildAt(1));
        // the tap moves the chain at once and sends its request on another thread: wait for the request itself
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(preferred).contains("Riverside Inns")
                && AppOnThisMachine.backend().requests().contains("POST /i/api/account/preferences/v1/hotel_chain/preferred")
                && AppOnThisMachine.backend().allAnswered());
        assertEquals(List.of("Riverside Inns"), AppOnThisMachine.texts(preferred));
        assertEquals(List.of("Alpina Hotels", "Metro Suites"), AppOnThisMachine.texts(suggested));
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/account/preferences/v1/hotel_chain/preferred"));
    }
}
