/*
 * Shows a message box with a title, a body and a single button that dismisses it, all taken from
 * one string array. showDialog stores the array in the arguments. onCreateView fills the views
 * from it and plays the entrance animation. setAllListeners attaches the button's dismiss action
 * or clears it.
 */
package com.pelratra.android.common.uicomponents;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.R;
import com.pelratra.android.common.view.tab.BaseDialogFragment;

/**
 * This fragment is used as a Transparent window to show a message box with a title, a body and a single button that
 * dismisses it.
 */
public class TransparentMessageBox extends BaseDialogFragment {

    public static String MESSAGE_PARAM = "ListOfButtons";
    public static String PROGRESS_MESSAGE = "progress_message";


    /***************************************************************************
     * Factory methods.
     ***************************************************************************/
    public static DialogFragment showDialog(FragmentManager fragmentManager, String[] arr) {
        Bundle bundle = new Bundle();
        // TransparentDialog.MESSAGE_PARAM has the same value as this class's MESSAGE_PARAM, so
        // onCreateView finds the array under the key it reads.
        bundle.putStringArray(TransparentDialog.MESSAGE_PARAM, arr);
        return showDialog(fragmentManager, TransparentMessageBox.class, bundle);
    }

    @Override
    public int getDialogThemeId() {
        return 2131296423;
    }

    @Override
    public int getDialogStyleId() {
        return 2131296493;
    }

    /***************************************************************************
     * Fragment Events -- Lifecycle.
     ***************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(2130903514, null);

        //---------------- end boilerplate code, customize below this point ------------------------
        Bundle bundle = getArguments();
        // Without the array, the layout keeps its inflated texts and the entrance animation does
        // not play.
        if (bundle != null && bundle.containsKey(MESSAGE_PARAM)) {

            String[] btnList = bundle.getStringArray(MESSAGE_PARAM);

            LinearLayout layout = (LinearLayout) findViewById(R.id.layout_middle_button);
            TextView tittle = (TextView) findViewById(R.id.Messagebox_tittle);
            TextView body = (TextView) findViewById(R.id.Messagebox_text);
            Button btn = (Button) findViewById(R.id.Messagebox_Button);

            if (btnList != null) {

                // The array must have at least one element. Index 0 is the title, which is hidden
                // when null or empty. Index 1 is the body and index 2 is the button text. Each is
                // parsed as HTML, and any missing later entry keeps the layout's default text.
                if (btnList[0] != null && !btnList[0].equals("")) {
                    tittle.setText(Html.fromHtml(btnList[0]));
                } else {
                    tittle.setVisibility(View.GONE);
                }

                if (btnList.length > 1 && btnList[1] != null) {
                    body.setText(Html.fromHtml(btnList[1]));
                }

                if (btnList.length > 2 && btnList[2] != null) {
                    btn.setText(Html.fromHtml(btnList[2]));
                }
            }

            LinearLayout main_layout = (LinearLayout) findViewById(R.id.main_layout);
            Animation fsLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), 2130968580);
            main_layout.startAnimation(fsLeftAnim);
        }

        return mRootView;
    }

    @Override
    protected void setAllListeners(boolean isToNullify) {
        // Passing true clears the button's listener. Passing false makes the button dismiss the
        // dialog without reporting any result.
        setViewListener(findViewById(R.id.Messagebox_Button), (isToNullify == true) ? null : new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected Handler getHandler() {
        return null;
    }

    @Override
    protected void nullifier() {
    }


}
