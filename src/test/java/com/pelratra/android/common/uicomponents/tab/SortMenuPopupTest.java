/*
 * Builds the results' sort popup directly, with no results screen, and checks three things: which
 * row's checkbox is selected after setChecked, the measured width of its rows against the popup's,
 * and where show() places the car detail menu's window. Each test first sets Utilities' context
 * before it builds a popup.
 */
package com.pelratra.android.common.uicomponents.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sort menu of the results lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class SortMenuPopupTest {

    @Test
    public void checkingTheStarSortMarksTheStarsRow() {
        Utilities.setContext(RuntimeEnvironment.getApplication());
        // A null first argument and a bare View as anchor are enough to build the hotel menu
        // outside any screen.
        SortMenuPopup popup = new SortMenuPopup(null, new View(RuntimeEnvironment.getApplication()), SortMenuPopup.TYPE.HOTEL, 3);

        // The loop below accepts only the Stars row as selected, so index 4 must be that row.
        popup.setChecked(4);

        ViewGroup rows = popup.rootView.findViewById(R.id.tab_sort_dropdown_menu_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String text = ((TextView) row.findViewById(R.id.tab_sort_dropdown_menu_item_desc)).getText().toString();
            // Asserts both ways: the Stars row's checkbox is selected and every other row's is
            // not; the row's text is the failure message.
            assertEquals(text, text.equals("Stars"), row.findViewById(R.id.tab_sort_dropdown_menu_item_checkbox).isSelected());
        }
    }

    @Test
    public void theMenuIsMeasuredAtThePopupsWidth() {
        Utilities.setContext(RuntimeEnvironment.getApplication());
        SortMenuPopup popup = new SortMenuPopup(null, new View(RuntimeEnvironment.getApplication()), SortMenuPopup.TYPE.HOTEL, 3);

        // the rows are laid out at the popup's own width, and their height is what show() places and caps
        View rows = popup.rootView.findViewById(R.id.tab_sort_dropdown_menu_rows);
        // The expected width is 238 passed through Utilities.scaleDipsToPixels, not a fixed pixel
        // count, so the check follows the test screen.
        assertEquals(Utilities.scaleDipsToPixels(RuntimeEnvironment.getApplication(), 238), popup.rootView.getMeasuredWidth());
        assertEquals(popup.rootView.getMeasuredWidth(), rows.getMeasuredWidth());
        // A zero height would mean the rows were never measured.
        assertTrue(rows.getMeasuredHeight() > 0 && rows.getMeasuredHeight() <= popup.rootView.getMeasuredHeight());
    }

    @Test
    public void theCarDetailMenuOpensRightAlignedWithItsHeaderButton() throws InterruptedException {
        // A set-up activity gives the button a window, so it lays out and has a screen position to
        // measure.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Utilities.setContext(host.getApplication());
        FrameLayout header = new FrameLayout(host);
        Button menuButton = new Button(host);
        // The button is 120 by 60 px at the header's top right, 40 px in from its right edge.
        FrameLayout.LayoutParams place = new FrameLayout.LayoutParams(120, 60, Gravity.TOP | Gravity.RIGHT);
        place.rightMargin = 40;
        header.addView(menuButton, place);
        host.setContentView(header);
        // Before the first layout pass the button's width is zero.
        AppOnThisMachine.waitFor(() -> menuButton.getWidth() > 0);
        // Confirms the layout params took, so the arithmetic below works with 120.
        assertEquals(120, menuButton.getWidth());

        // show() returns the popup whose window the test reads below.
        SortMenuPopup popup = new SortMenuPopup(null, menuButton, SortMenuPopup.TYPE.CAR_DETAIL, -1).show();

        // like the hotel detail menu, it hangs from the right edge of the button that opened it
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) popup.rootView.getRootView().getLayoutParams();
        int[] at = new int[2];
        menuButton.getLocationOnScreen(at);
        int screenWidth = host.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(Gravity.RIGHT, window.gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        // With right gravity, x is the gap from the screen's right edge to the button's right
        // edge: e.g. on a 720 px screen with the button at 560 and 120 wide, 720 - 680 = 40, the
        // right margin.
        assertEquals(screenWidth - (at[0] + menuButton.getWidth()), window.x);
    }
}
