/*
 * Shows a list of tappable rows over the current screen and returns which row was tapped. onCreate
 * reads the button labels from the intent extras. A type extra places the rows in a top or a
 * bottom container. An image extra switches to rows inflated from a separate layout, with optional
 * icons loaded from files. Every row's click listener calls goFinish, which returns the row
 * position as "index" with RESULT_OK and closes the activity. The back key and a tablet check in
 * onConfigurationChanged close it without setting a result.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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

import java.io.File;
import java.io.FileInputStream;

/**
 * This activity is used as a Transparent window to show a toast-like dialog over the main window with any Buttons that
 * we want on IT. The result of this activity when it finished will be the index of the dialog selected.
 */
public class TransparentDialog extends BaseActivity {
    /**
     * Extra keys read from the launching intent. TransparentDialogFragment repeats these values as
     * string literals, and TransparentMessageBox uses MESSAGE_PARAM, so changing a value here
     * means changing it there too.
     */
    public static String MESSAGE_PARAM = "ListOfButtons";
    public static String MESSAGE_PARAM_TYPE = "Listtype";
    public static String MESSAGE_IMAGES = "LIST_OF_IMAGES";
    public static String IS_BG_BLACK = "BG_BLACK";
    /**
     * Values for the MESSAGE_PARAM_TYPE extra. Only LAYOUT_TOP is ever tested, so LAYOUT_BOTTOM,
     * any other number or a missing extra all lead to the bottom layout.
     */
    public static int LAYOUT_BOTTOM = 1000;
    public static int LAYOUT_TOP = 2000;
    public static String PROGRESS_MESSAGE = "progress_message";

    /**
     * Holds the most recently created instance. onDestroy clears it only when it still points at
     * the instance being destroyed.
     */
    private static TransparentDialog activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130903513);
        activity = this;

        Bundle bundle = getIntent().getExtras();

        // Without a MESSAGE_PARAM extra the layout stays as inflated, with no rows and no entrance
        // animation.
        if (bundle != null && bundle.containsKey(MESSAGE_PARAM)) {

            String[] btnList = bundle.getStringArray(MESSAGE_PARAM);

            LinearLayout layout = null;

            LinearLayout layout_transparent = (LinearLayout) findViewById(R.id.transparentdialoglayout);
            LinearLayout layout_bottom = (LinearLayout) findViewById(R.id.transparentdialoglayout_bottom);
            LinearLayout layout_top = (LinearLayout) findViewById(R.id.transparentdialoglayout_top);
            LinearLayout layout_top_outerBorder = (LinearLayout) findViewById(R.id.transparentdialoglayout_top_border);
            LinearLayout layoutForButtonsWithImage = (LinearLayout) findViewById(R.id.transparentdialoglayout_img);

            if (bundle.containsKey(MESSAGE_PARAM_TYPE)) {
                int type = bundle.getInt(MESSAGE_PARAM_TYPE);

                // Top mode centres the overlay content, fills the top container and hides the
                // bottom one.
                if (type == LAYOUT_TOP) {
                    layout_transparent.setGravity(Gravity.CENTER);
                    layout = layout_top;
                    layout_bottom.setVisibility(View.GONE);
                }

            }

            // Bottom is the fallback whenever top mode was not selected. It also hides the top
            // border and the image container, although image mode below makes the image container
            // visible again.
            if (layout == null) {
                layout = layout_bottom;
                layout_top_outerBorder.setVisibility(View.GONE);
                layoutForButtonsWithImage.setVisibility(View.GONE);
            }

            // In image mode, MESSAGE_IMAGES must hold a path for every row except the last,
            // because logoList[count] is read only while count < total - 1. For example, three
            // labels need at least two paths.
            if (bundle.containsKey(MESSAGE_IMAGES)) {
                String[] logoList = bundle.getStringArray(MESSAGE_IMAGES);
                int total = btnList.length;
                for (int count = 0; count < total; count++) {

                    LayoutInflater buttonInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layoutView = buttonInflater.inflate(2130903516, null);

                    ImageView leftImage = (ImageView) layoutView.findViewById(R.id.transparentdialoglayout_button_img_left);
                    TextView buttonTitle = (TextView) layoutView.findViewById(R.id.transparentdialoglayout_button_title);
                    ImageView rightImage = (ImageView) layoutView.findViewById(R.id.transparentdialoglayout_button_img_right);

                    buttonTitle.setText(btnList[count]);

                    // Every row except the last tries to load an icon. With an icon, the title is
                    // left-aligned and gets 5dp of left padding. Without one, the left image is
                    // removed and the title is centred.
                    if (count < total - 1) {
                        Bitmap logo = null;
                        logo = loadLogoImage(logoList[count], logo);
                        if (logo != null) {
                            leftImage.setImageBitmap(logo);
                            buttonTitle.setGravity(Gravity.LEFT);
                            buttonTitle.setPadding(Utilities.scaleDipsToPixels(this, 5), buttonTitle.getPaddingTop(), buttonTitle.getPaddingRight(), buttonTitle.getPaddingBottom());
                        } else {
                            leftImage.setVisibility(View.GONE);
                            buttonTitle.setGravity(Gravity.CENTER);
                        }

                    } else {
                        // The last row shows neither image.
                        rightImage.setVisibility(View.GONE);
                        leftImage.setVisibility(View.GONE);
                    }

                    // A per-iteration final copy of the position is needed so that each listener
                    // reports its own row rather than the loop variable.
                    final int index = count;
                    layoutView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            goFinish(index);
                        }

                    });
                    layoutForButtonsWithImage.addView(layoutView);

                    // An invisible 10dp spacer is added after every row but the last. For example,
                    // three labels give row, spacer, row, spacer, row.
                    final LinearLayout temp = new LinearLayout(this);
                    temp.setVisibility(View.INVISIBLE);
                    temp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Utilities.scaleDipsToPixels(this, 10)));
                    if (count < total - 1) {
                        layoutForButtonsWithImage.addView(temp);
                    }
                    // These calls run on every iteration but act once. The image container ends up
                    // visible, with an optional black background, and the plain button containers
                    // are hidden.
                    layoutForButtonsWithImage.setVisibility(View.VISIBLE);

                    if (bundle.containsKey(IS_BG_BLACK)) {
                        layoutForButtonsWithImage.setBackgroundColor(Color.BLACK);
                    }

                    layout.setVisibility(View.GONE);
                    layout_bottom.setVisibility(View.GONE);
                    layout_top_outerBorder.setVisibility(View.GONE);

                }

            } else {

                // Plain mode: each label becomes a full-width Button wrapped in its own
                // LinearLayout, so the wrapper's bottom padding spaces the buttons apart.
                for (int count = 0; count < btnList.length; count++) {

                    LinearLayout btnLayout = new LinearLayout(this);
                    ViewGroup.LayoutParams bvLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    btnLayout.setLayoutParams(bvLayoutParams);

                    Button btn = new Button(this);
                    btn.setText(btnList[count]);
                    btn.setGravity(Gravity.CENTER);
                    btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    btn.setTextAppearance(this, R.style.Font16Bold);
                    btn.setTextColor(getResources().getColor(R.color.white));
                    btn.setBackgroundDrawable(getResources().getDrawable(com.pelratra.android.checkfelix.R.drawable.buttonselector));
                    btn.setPadding(0, Utilities.scaleDipsToPixels(this, 15), 0, Utilities.scaleDipsToPixels(this, 15));

                    btnLayout.addView(btn);

                    // we add a padding to the button for all except the last
                    // one.
                    if (count + 1 < btnList.length) {
                        btnLayout.setPadding(0, 0, 0, Utilities.scaleDipsToPixels(this, 15));
                    }

                    // layout is the top or bottom container picked above.
                    layout.addView(btnLayout);

                    final int index = count;
                    btn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            goFinish(index);
                        }
                    });
                }

            }

            // The entrance animation plays on the whole overlay in both modes.
            Animation fsLeftAnim = AnimationUtils.loadAnimation(this, 2130968580);
            layout_transparent.startAnimation(fsLeftAnim);

        }
    }

    /**
     * Sends the tapped position back to the caller's onActivityResult as the "index" extra with
     * RESULT_OK, then closes. For example, tapping the second of {"A","B","C"} returns index 1.
     */
    private void goFinish(int index) {
        Intent toSend = new Intent().setAction("");
        toSend.putExtra("index", index);

        setResult(RESULT_OK, toSend);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity without calling setResult, so the caller receives
        // RESULT_CANCELED and no index.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // eat the event because have already used it on key down.
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On tablets, close the dialog when its first entry matches the given string resource
        Bundle bundle = getIntent().getExtras();
        // The first label is compared case-insensitively. The check is skipped for a missing or
        // empty list, and finish() here returns no index.
        if (bundle != null && bundle.containsKey(MESSAGE_PARAM)) {
            String[] btnList = bundle.getStringArray(MESSAGE_PARAM);

            if (Utilities.amISpecialOrTablet(this) && btnList != null && btnList.length > 0 &&
                    btnList[0].equalsIgnoreCase(getString(2131429053))) {
                finish();
            }
        }


    }

    @Override
    protected void onDestroy() {
        // The identity check keeps an older instance's destruction from clearing a newer instance
        // that has already replaced it.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the bmp passed in unchanged when it is not null. Callers pass null, so a bitmap is
     * decoded only when the file exists. A missing file or any exception yields null, and the row
     * then shows no icon.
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
                        // The stream is closed before the bitmap goes to
                        // Utilities.createRoundedBitmap, including when decoding throws.
                        is.close();
                    }
                    bmp = Utilities.createRoundedBitmap(bmp, 15, false);
                }
            } catch (Exception e) {
            }
        }
        return bmp;
    }
}
