/*
 * Lets the user pick adults (1 to 4), children (0 to 3) and each child's age, then returns them to
 * the caller as intent extras under the EXTRA_ keys with RESULT_OK. onCreate reads the starting
 * values from saved state or from the launching intent and wires the buttons. It turns off child
 * editing unless the selected server's static properties include a package search config. Each
 * increment or decrement changes a field and then calls updateUi, which redraws counts, button
 * states and the visible child rows from those fields; an age pick sets its field and text
 * directly. onSaveInstanceState writes the same fields under the KEY_ constants so a recreated
 * activity resumes with them.
 */
package com.pelratra.android.streamingsearch.params;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityOptionsCompat;

import com.pelratra.android.cart.ActivityTransitionHelper;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.serverproperties.ServerStaticProperties;
import com.pelratra.android.tracking.analytics2.PackageSearchParamsTracker;
import org.koin.java.KoinJavaComponent;

/**
 * View for choosing package search adults, children and age of children.
 * It will return an intent with the result for the parameters chosen, or will return RESULT_CANCELED.
 */
public class PackageSearchOptionsActivity extends BaseDrawerActivity {

    /**
     * Shared transition name that ties the caller's view to this screen; the same value goes to
     * makeSceneTransitionAnimation and to ActivityTransitionHelper.
     */
    public static final String SCENE_TRANSITION_NAME = "PackageSearchOptionsActivity.SCENE_TRANSITION";

    /**
     * Extras are read in onCreate and written back in setResultAndFinish, so callers use the same
     * keys in both directions.
     */
    public static final String EXTRA_ADULTS = "PackageSearchOptionsActivity.EXTRA_ADULTS";
    public static final String EXTRA_CHILDREN = "PackageSearchOptionsActivity.EXTRA_CHILDREN";
    public static final String EXTRA_CHILD1 = "PackageSearchOptionsActivity.EXTRA_CHILD1";
    public static final String EXTRA_CHILD2 = "PackageSearchOptionsActivity.EXTRA_CHILD2";
    public static final String EXTRA_CHILD3 = "PackageSearchOptionsActivity.EXTRA_CHILD3";
    public static final String EXTRA_USE_SCENE_TRANSITION = "PackageSearchOptionsActivity.EXTRA_USE_SCENE_TRANSITION";

    /**
     * Bundle keys for onSaveInstanceState, kept apart from the intent extras.
     */
    private static final String KEY_ADULTS = "PackageSearchOptionsActivity.KEY_ADULTS";
    private static final String KEY_CHILDREN = "PackageSearchOptionsActivity.KEY_CHILDREN";
    private static final String KEY_CHILD1 = "PackageSearchOptionsActivity.KEY_CHILD1";
    private static final String KEY_CHILD2 = "PackageSearchOptionsActivity.KEY_CHILD2";
    private static final String KEY_CHILD3 = "PackageSearchOptionsActivity.KEY_CHILD3";

    private final ServerSelectionStore serversRepository = KoinJavaComponent.get(ServerSelectionStore.class);

    // Values
    private Integer adults;
    private int children;
    /**
     * Ages are item ids from the age popup: 1 means under two, and 2 and up are years; when the
     * intent lacks them they start at 6.
     */
    private int child1Age;
    private int child2Age;
    private int child3Age;

    /**
     * Cleared in onCreate when the server gives no package search config; updateUi then keeps the
     * child buttons and age pickers disabled.
     */
    private boolean childrenEnabled = true;

    // Views
    private View applyButton, adultsIncrement, adultsDecrement, childrenIncrement, childrenDecrement;
    private View child1Block, child2Block, child3Block;
    private TextView adultsView, childrenView;
    private TextView child1AgeView, child2AgeView, child3AgeView;

    private ActivityTransitionHelper transitionsDelegate;

    /**
     * Builds the options bundle a caller passes when starting this activity, so the given view
     * animates in under SCENE_TRANSITION_NAME.
     */
    public static Bundle getSceneTransitionBundle(Activity activity, View transitionView) {
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, transitionView, SCENE_TRANSITION_NAME);
        return activityOptionsCompat.toBundle();
    }

    /**
     * Steps adults down but never below 1, and a null count becomes 1; for example 3 becomes 2,
     * and 1 stays 1.
     */
    private void decrementAdults() {
        PackageSearchParamsTracker.onHotelSearchOptionsDecrementNumAdultsTapped();
        if (adults == null) {
            adults = 1;
        } else if (adults > 1) {
            adults--;
        } else {// Minimum adults is 1
            adults = 1;
        }
        updateUi();
    }

    /**
     * Steps children down, clamped at 0; the age fields are kept, so raising the count again shows
     * the earlier age.
     */
    private void decrementChildren() {
        PackageSearchParamsTracker.onHotelSearchOptionsDecrementNumChildrenTapped();
        if (children <= 0) {// can't be < 0
            children = 0;
        } else {
            children--;
        }
        updateUi();
    }

    /**
     * Steps adults up to at most 4: a null count jumps to 3, 2 becomes 3, and 4 stays 4.
     */
    private void incrementAdults() {
        PackageSearchParamsTracker.onHotelSearchOptionsIncrementNumAdultsTapped();
        if (adults == null) {
            adults = 3;
        } else if (adults >= 4) {// Maximum adults are 4
            adults = 4;
        } else {
            adults++;
        }
        updateUi();
    }

    /**
     * Steps children up to at most 3, matching the three child rows; updateUi then reveals the
     * next row.
     */
    private void incrementChildren() {
        PackageSearchParamsTracker.onHotelSearchOptionsIncrementNumChildrenTapped();
        if (children >= 3) {// Maximum children are 3
            children = 3;
        } else {
            children++;
        }
        updateUi();
    }

    /**
     * Puts only the ages of the children in use, so with children = 2 the intent holds
     * EXTRA_CHILD1, EXTRA_CHILD2 and EXTRA_CHILDREN = 2 but no EXTRA_CHILD3. EXTRA_ADULTS is left
     * out when adults is null.
     */
    private void setResultAndFinish() {
        PackageSearchParamsTracker.onHotelSearchOptionsApplyTapped();
        Intent intent = new Intent();
        if (adults != null) {
            intent.putExtra(EXTRA_ADULTS, adults.intValue());
        }
        if (children > 0) {
            intent.putExtra(EXTRA_CHILD1, child1Age);
        }
        if (children > 1) {
            intent.putExtra(EXTRA_CHILD2, child2Age);
        }
        if (children > 2) {
            intent.putExtra(EXTRA_CHILD3, child3Age);
        }
        intent.putExtra(EXTRA_CHILDREN, children);

        setResult(RESULT_OK, intent);
        // The transition helper exists only when onCreate set up a scene transition, so it
        // finishes the screen then; otherwise finish() is called directly.
        if (transitionsDelegate != null) {
            transitionsDelegate.finishActivity();
        } else {
            finish();
        }
    }

    /**
     * Shows a popup menu for chosing the age of a child when it changes
     *
     * @param maxChildAge   the max age that the server supports for a child
     * @param textView      the age picker that triggers the pop up
     * @param ageSetCommand the command that is run when an age has been selected
     */
    private void showAgePopupMenu(int maxChildAge, TextView textView, final Action1<Integer> ageSetCommand) {
        final PopupMenu popupMenu = new PopupMenu(this, textView);
        Menu menu = popupMenu.getMenu();

        // One listener for all items
        MenuItem.OnMenuItemClickListener popupListener = item -> {
            // Each item's id is the age it stands for, so the age is read straight from the id: 1
            // for under two, otherwise the number of years.
            int age = item.getItemId();
            // The command writes the age into that child's field; updateUi is not called here, so
            // the picker text is set right after.
            ageSetCommand.call(age);
            // Update textview & field
            textView.setText(age > 1 ? StringUtils.formatIntForDisplay(age) : getString(R.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_SHORT));
            return true;
        };

        // Id 1 is the under-two entry, and the loop adds ids 2 through maxChildAge, so maxChildAge
        // 5 gives five items: under two, 2, 3, 4, 5. If maxChildAge is below 2, only the under-two
        // item appears.
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_YEARS)
                .setOnMenuItemClickListener(popupListener);
        for (int i = 2; i <= maxChildAge; i++) {
            menu.add(Menu.NONE, i, Menu.NONE, getString(R.string.PACKAGE_PARAMS_CHILD_AGE_YEARS_OTHER, i))
                    .setOnMenuItemClickListener(popupListener);
        }
        popupMenu.show();
    }

    /**
     * Redraws every control from the fields. Child buttons need both childrenEnabled and room
     * within 0 to 3. Adult buttons need room within 1 to 4. A child row shows only once children
     * reaches its position, so children = 2 shows rows 1 and 2 and hides row 3.
     */
    private void updateUi() {
        boolean enableChildrenDecrement = children > 0;
        childrenDecrement.setEnabled(childrenEnabled && enableChildrenDecrement);
        boolean enableChildrenIncrement = children < 3;
        childrenIncrement.setEnabled(childrenEnabled && enableChildrenIncrement);

        boolean enableAdultsIncrement = adults < 4;
        adultsIncrement.setEnabled(enableAdultsIncrement);
        boolean enableAdultsDecrement = adults > 1;
        adultsDecrement.setEnabled(enableAdultsDecrement);

        int numberOfAdults = adults == null ? 2 : adults;
        int numberOfChildren = children;

        adultsView.setText(StringUtils.formatIntForDisplay(numberOfAdults));
        childrenView.setText(StringUtils.formatIntForDisplay(numberOfChildren));
        // The children count looks disabled while there are no children.
        childrenView.setEnabled(numberOfChildren > 0);

        // The children blocks visibility depends on the number of children
        child1Block.setVisibility(children < 1 ? View.GONE : View.VISIBLE);
        child2Block.setVisibility(children < 2 ? View.GONE : View.VISIBLE);
        child3Block.setVisibility(children < 3 ? View.GONE : View.VISIBLE);

        child1AgeView.setEnabled(childrenEnabled);
        child2AgeView.setEnabled(childrenEnabled);
        child3AgeView.setEnabled(childrenEnabled);

        // Update the age pickers with the current ages
        child1AgeView.setText(child1Age > 1 ? StringUtils.formatIntForDisplay(child1Age) : getString(R.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_SHORT));
        child2AgeView.setText(child2Age > 1 ? StringUtils.formatIntForDisplay(child2Age) : getString(R.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_SHORT));
        child3AgeView.setText(child3Age > 1 ? StringUtils.formatIntForDisplay(child3Age) : getString(R.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_SHORT));
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED and no extras;
        // the transition helper is not used on this path.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_search_params_search_options_activity);

        // Scene Transition
        boolean useSceneTransition = getIntent().getBooleanExtra(EXTRA_USE_SCENE_TRANSITION, true);
        // Scene transition is on unless the caller passes EXTRA_USE_SCENE_TRANSITION as false;
        // only then does transitionsDelegate stay null.
        if (useSceneTransition) {
            transitionsDelegate = new ActivityTransitionHelper(this);
            transitionsDelegate.handleTransitionAnimations(savedInstanceState, SCENE_TRANSITION_NAME);
        }

        // Views
        applyButton = findViewById(R.id.applyButton);

        adultsView = (TextView) findViewById(R.id.adultsCount);
        adultsDecrement = findViewById(R.id.adultsDecrement);
        adultsIncrement = findViewById(R.id.adultsIncrement);
        childrenView = (TextView) findViewById(R.id.childrenCount);
        childrenDecrement = findViewById(R.id.childrenDecrement);
        childrenIncrement = findViewById(R.id.childrenIncrement);
        adultsDecrement.setOnClickListener(v -> decrementAdults());
        adultsIncrement.setOnClickListener(v -> incrementAdults());
        childrenDecrement.setOnClickListener(v -> decrementChildren());
        childrenIncrement.setOnClickListener(v -> incrementChildren());

        child1Block = findViewById(R.id.child1Block);
        child2Block = findViewById(R.id.child2Block);
        child3Block = findViewById(R.id.child3Block);
        child1AgeView = (TextView) findViewById(R.id.child1Age);
        child2AgeView = (TextView) findViewById(R.id.child2Age);
        child3AgeView = (TextView) findViewById(R.id.child3Age);

        // Add listeners
        applyButton.setOnClickListener(v -> setResultAndFinish());

        // Saved state takes priority over the intent, so recreation keeps the user's unsaved
        // choices. Missing intent extras default to 2 adults, 0 children and age 6 for each child.
        if (savedInstanceState != null) {
            // Restore states from bundle
            adults = (Integer) savedInstanceState.getSerializable(KEY_ADULTS);
            children = savedInstanceState.getInt(KEY_CHILDREN);
            child1Age = savedInstanceState.getInt(KEY_CHILD1);
            child2Age = savedInstanceState.getInt(KEY_CHILD2);
            child3Age = savedInstanceState.getInt(KEY_CHILD3);
        } else {
            adults = getIntent().getIntExtra(EXTRA_ADULTS, 2);
            children = getIntent().getIntExtra(EXTRA_CHILDREN, 0);
            child1Age = getIntent().getIntExtra(EXTRA_CHILD1, 6);
            child2Age = getIntent().getIntExtra(EXTRA_CHILD2, 6);
            child3Age = getIntent().getIntExtra(EXTRA_CHILD3, 6);
        }

        // Children can only be edited when the server provides a max child age
        ServerStaticProperties staticProperties = serversRepository.getSelectedServer().getStaticProperties();
        // Without a package search config there is no max child age for the popup, so the child
        // rows get no click listener and childrenEnabled goes false.
        boolean didServerSetInfoChildMaxAge = staticProperties != null && staticProperties.getPackageSearchConfig() != null;
        if (didServerSetInfoChildMaxAge) {
            // The max age is read once here and captured by all three listeners, so each popup
            // uses the same limit.
            int childMaxAge = staticProperties.getPackageSearchConfig().getChildMaxAge();
            // Each row passes its own field setter, so a pick changes only that child's age.
            child1Block.setOnClickListener(v -> showAgePopupMenu(childMaxAge, child1AgeView, age -> child1Age = age));
            child2Block.setOnClickListener(v -> showAgePopupMenu(childMaxAge, child2AgeView, age -> child2Age = age));
            child3Block.setOnClickListener(v -> showAgePopupMenu(childMaxAge, child3AgeView, age -> child3Age = age));
        } else {
            childrenEnabled = false;
        }
        // Runs after both the values and childrenEnabled are set, since updateUi reads all of
        // them.
        updateUi();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // adults is stored as a Serializable Integer so that a null survives recreation and is
        // read back with getSerializable.
        outState.putSerializable(KEY_ADULTS, adults);
        outState.putInt(KEY_CHILDREN, children);
        outState.putInt(KEY_CHILD1, child1Age);
        outState.putInt(KEY_CHILD2, child2Age);
        outState.putInt(KEY_CHILD3, child3Age);
    }
}
