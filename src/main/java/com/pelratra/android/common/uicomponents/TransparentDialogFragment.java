/*
 * Fragment counterpart of TransparentDialog. It builds the same tappable rows, from its arguments
 * bundle, into the same layout id. showDialog stores the caller's request code in the arguments,
 * and onCreateView reads it back into requestCode before building the rows. Tapping a row calls
 * dispatchResultOK, and cancelling calls onCancel. Both go through dispatchResult, which sends the
 * result to a target fragment, to the host activity's onActivityResult, or to the activity's own
 * result, depending on how the fragment is shown.
 */
package com.pelratra.android.common.uicomponents;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.common.view.tab.BaseListActivity;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.io.File;
import java.io.FileInputStream;

/**
 * This fragment is used as a Transparent window to show a toast-like dialog over the main window with any Buttons that
 * we want on IT. The result of this fragment when it finished will be the index of the dialog selected.
 */
public class TransparentDialogFragment extends BaseDialogFragment {

    /**
     * The bundle must be non-null; it receives the request code under the key that onCreateView
     * reads. Display is delegated to the inherited showDialog with this class.
     */
    public static DialogFragment showDialog(FragmentManager fragmentManager, int requestCode, Bundle bundle) {
        bundle.putInt("transDlgFragmentRequestCode", requestCode);

        return showDialog(fragmentManager, TransparentDialogFragment.class, bundle);
    }

    /***************************************************************************
     * Parameters.
     ***************************************************************************/
    private int requestCode;


    /***************************************************************************
     * Methods related to setting up the fragment.
     ***************************************************************************/
    @Override
    public int getDialogThemeId() {
        // Returns the same theme and style ids as TransparentMessageBox.
        return 2131296423;
    }

    @Override
    public int getDialogStyleId() {
        return 2131296493;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //set the root view using the passed inflater
        mRootView = (ViewGroup) inflater.inflate(2130903513, null);

        //---------------- end boilerplate code, customize below this point ------------------------
        Bundle b = getArguments();
        if (b != null) {
            // Bundle.getInt returns 0 when the key is absent, so a fragment not created through
            // showDialog reports request code 0.
            requestCode = b.getInt("transDlgFragmentRequestCode");

            // These literal keys and the value 2000 below must match TransparentDialog's
            // MESSAGE_PARAM, MESSAGE_PARAM_TYPE, MESSAGE_IMAGES, IS_BG_BLACK and LAYOUT_TOP, so
            // callers can build one bundle for either class.
            if (b.containsKey("ListOfButtons")) {

                String[] btnList = b.getStringArray("ListOfButtons");

                LinearLayout layout = null;

                LinearLayout layout_transparent = (LinearLayout) findViewById(R.id.transparentdialoglayout);
                LinearLayout layout_bottom = (LinearLayout) findViewById(R.id.transparentdialoglayout_bottom);
                LinearLayout layout_top = (LinearLayout) findViewById(R.id.transparentdialoglayout_top);
                LinearLayout layout_top_outerBorder = (LinearLayout) findViewById(R.id.transparentdialoglayout_top_border);
                LinearLayout layoutForButtonsWithImage = (LinearLayout) findViewById(R.id.transparentdialoglayout_img);

                if (b.containsKey("Listtype")) {
                    int type = b.getInt("Listtype");

                    if (type == 2000) {
                        layout_transparent.setGravity(Gravity.CENTER);
                        layout = layout_top;
                        layout_bottom.setVisibility(View.GONE);
                    }

                }

                // Bottom is the fallback for a missing or different type. It hides the top border
                // and the image container, which image mode makes visible again.
                if (layout == null) {
                    layout = layout_bottom;
                    layout_top_outerBorder.setVisibility(View.GONE);
                    layoutForButtonsWithImage.setVisibility(View.GONE);
                }

                // Image mode reads logoList[count] only for rows before the last, so the path
                // array needs at least btnList.length - 1 entries.
                if (b.containsKey("LIST_OF_IMAGES")) {
                    String[] logoList = b.getStringArray("LIST_OF_IMAGES");
                    int total = btnList.length;
                    for (int count = 0; count < total; count++) {

                        // Views in this class are built with the application context, not the host
                        // activity.
                        LayoutInflater buttonInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View layoutView = buttonInflater.inflate(2130903516, null);

                        ImageView leftImage = (ImageView) layoutView.findViewById(R.id.transparentdialoglayout_button_img_left);
                        TextView buttonTitle = (TextView) layoutView.findViewById(R.id.transparentdialoglayout_button_title);
                        ImageView rightImage = (ImageView) layoutView.findViewById(R.id.transparentdialoglayout_button_img_right);

                        buttonTitle.setText(btnList[count]);

                        // Rows before the last get an optional file icon. A loaded icon
                        // left-aligns the title with 5dp of padding. A failed load removes the
                        // left image and centres the title. The last row has both images removed.
                        if (count < total - 1) {
                            Bitmap logo = null;
                            logo = loadLogoImage(logoList[count], logo);
                            if (logo != null) {
                                leftImage.setImageBitmap(logo);
                                buttonTitle.setGravity(Gravity.LEFT);
                                buttonTitle.setPadding(Utilities.scaleDipsToPixels(getApplicationContext(), 5), buttonTitle.getPaddingTop(), buttonTitle.getPaddingRight(), buttonTitle.getPaddingBottom());
                            } else {
                                leftImage.setVisibility(View.GONE);
                                buttonTitle.setGravity(Gravity.CENTER);
                            }
                        } else {
                            rightImage.setVisibility(View.GONE);
                            leftImage.setVisibility(View.GONE);
                        }

                        // Each listener captures its own row position and reports it through
                        // dispatchResultOK.
                        final int index = count;
                        layoutView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dispatchResultOK(index);

                            }
                        });
                        layoutForButtonsWithImage.addView(layoutView);

                        // A 10dp invisible spacer goes between rows only, never after the last
                        // one.
                        final LinearLayout temp = new LinearLayout(getApplicationContext());
                        temp.setVisibility(View.INVISIBLE);
                        temp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Utilities.scaleDipsToPixels(getApplicationContext(), 10)));
                        if (count < total - 1) {
                            layoutForButtonsWithImage.addView(temp);
                        }
                        // Repeated on each iteration: the image container ends up shown, black if
                        // BG_BLACK is present, and the plain containers are hidden.
                        layoutForButtonsWithImage.setVisibility(View.VISIBLE);

                        if (b.containsKey("BG_BLACK")) {
                            layoutForButtonsWithImage.setBackgroundColor(Color.BLACK);
                        }

                        layout.setVisibility(View.GONE);
                        layout_bottom.setVisibility(View.GONE);
                        layout_top_outerBorder.setVisibility(View.GONE);

                    }

                } else {

                    // Plain mode: one full-width Button per label, each in a wrapper whose bottom
                    // padding separates it from the next.
                    for (int count = 0; count < btnList.length; count++) {

                        LinearLayout btnLayout = new LinearLayout(getApplicationContext());
                        ViewGroup.LayoutParams bvLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        btnLayout.setLayoutParams(bvLayoutParams);

                        Button btn = new Button(getApplicationContext());
                        btn.setText(btnList[count]);
                        btn.setGravity(Gravity.CENTER);
                        btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        btn.setTextAppearance(getApplicationContext(), R.style.Font16Bold);
                        btn.setTextColor(getResources().getColor(R.color.white));
                        btn.setBackgroundDrawable(getResources().getDrawable(com.pelratra.android.checkfelix.R.drawable.buttonselector));
                        btn.setPadding(0, Utilities.scaleDipsToPixels(getApplicationContext(), 15), 0, Utilities.scaleDipsToPixels(getApplicationContext(), 15));

                        btnLayout.addView(btn);

                        // we add a padding to the button for all except the last
                        // one.
                        if (count + 1 < btnList.length) {
                            btnLayout.setPadding(0, 0, 0, Utilities.scaleDipsToPixels(getApplicationContext(), 15));
                        }

                        layout.addView(btnLayout);

                        final int index = count;
                        btn.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dispatchResultOK(index);
                            }
                        });
                    }

                }

                // The entrance animation plays only on first creation, not when the fragment is
                // rebuilt from saved state.
                if (savedInstanceState == null) {
                    Animation fsLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), 2130968580);
                    layout_transparent.startAnimation(fsLeftAnim);
                }

            }
        }
        return mRootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On tablets, dismiss the dialog when its first entry matches the given string resource
        Bundle bundle = getIntent().getExtras();
        // The tablet check needs a non-empty list. dismiss() closes the dialog without going
        // through onCancel, so no result is dispatched from here.
        if (bundle != null && bundle.containsKey("ListOfButtons")) {
            String[] btnList = bundle.getStringArray("ListOfButtons");

            if (Utilities.amISpecialOrTablet(getApplicationContext()) && btnList != null && btnList.length > 0 &&
                    btnList[0].equalsIgnoreCase(getString(2131429053))) {
                dismiss();
            }
        }


    }

    /**
     * Returns null unless the file at path exists and decodes. Any exception is swallowed, so the
     * caller falls back to the no-icon row. The stream is closed before the bitmap goes to
     * Utilities.createRoundedBitmap.
     */
    private Bitmap loadLogoImage(String path, Bitmap bmp) {
        if (bmp == null) {
            try {
                File file = new File(path);
                if (file.exists()) {
                    FileInputStream is = new FileInputStream(file);
                    try {
                        bmp = BitmapFactory.decodeStream(is, null, Utilities.getBitmapOptions());
                    } finally {
                        is.close();
                    }
                    bmp = Utilities.createRoundedBitmap(bmp, 15, false);
                }
            } catch (Exception e) {
            }
        }
        return bmp;
    }

    /**
     * These hooks do nothing here because the row listeners are attached directly in onCreateView.
     */
    @Override
    protected void setAllListeners(boolean isToNullify) {
    }

    @Override
    protected Handler getHandler() {
        return null;
    }

    @Override
    protected void nullifier() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling reports RESULT_CANCELED with an intent that has no "index" extra. Dismissal
        // is left to the framework, since dispatchResult calls dismiss only for RESULT_OK.
        Intent tosend = new Intent().setAction(null);
        dispatchResult(Activity.RESULT_CANCELED, tosend);
        super.onCancel(dialog);
    }

    /**
     * The chosen row position travels as the "index" extra, the same key TransparentDialog uses,
     * so one onActivityResult handler can read either.
     */
    public void dispatchResultOK(int index) {
        Intent toSend = new Intent().setAction("");
        toSend.putExtra("index", index);
        dispatchResult(Activity.RESULT_OK, toSend);
    }

    public void dispatchResult(int resultCode, Intent data) {
        // check if we have to handle this event.
        if (!isVisible()) {
            // no need to react we are not visible.

        } else if (getTargetFragment() != null) {
            // A target fragment takes priority and receives the stored requestCode.
            getTargetFragment().onActivityResult(requestCode, resultCode, data);

        } else {
            Activity act = getActivity();
            if (getShowsDialog()) {
                // As a dialog, the result reaches the host's onActivityResult only if the host is
                // a BaseActivity, BaseListActivity or BaseFragmentActivity. Any other host
                // receives nothing.
                if (act instanceof BaseActivity) {
                    ((BaseActivity) act).onActivityResult(requestCode, resultCode, data);
                } else if(act instanceof BaseListActivity){
                    ((BaseListActivity) act).onActivityResult(requestCode, resultCode, data);
                } else if(act instanceof BaseFragmentActivity){
                    ((BaseFragmentActivity) act).onActivityResult(requestCode, resultCode, data);
                }
            } else {
                // When embedded rather than shown as a dialog, the result becomes the host
                // activity's own result, and the host activity is finished.
                act.setResult(resultCode, data);
                act.finish();
            }
        }

        // This runs even when nothing was delivered because the fragment was not visible. Only
        // RESULT_OK closes the dialog here.
        if (getShowsDialog() && resultCode == Activity.RESULT_OK) {
            dismiss();
        }
    }

}
