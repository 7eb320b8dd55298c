/*
 * Shows an airport's terminal maps as a row of thumbnails and one full map that can be dragged,
 * pinch-zoomed, rotated and double-tap zoomed. The loader in AirportTerminalsType posts to one
 * handler: first the terminal array, which builds the thumbnails and selects one, then bitmaps
 * marked FULL or THUMB. Thumbnails load in a chain, each arrival requesting the next. Each
 * terminal keeps its own Matrix and last view size, which survive in instance state and are
 * refitted in onGlobalLayout. Bitmaps survive activity recreation in a retained target fragment,
 * and touch edits are clamped by scale and center.
 */
package com.pelratra.android.airport;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.airport.controller.AirportTerminalsType;
import com.pelratra.android.airport.tab.AirportAmenitiesFragment;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragment;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Set;

public class AirportTerminalsFragment extends BaseFragment implements GestureDetector.OnDoubleTapListener, View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Feature name passed to hasSystemFeature in the handler; a device without it gets a
     * GestureDetector so double-tap zoom is available.
     */
    private static final String FEATURE_TOUCHSCREEN_MULTITOUCH;

    static {
        String value = null;

        try {
            value = "android.hardware.touchscreen.multitouch";
        } catch (Throwable t) {
        }

        FEATURE_TOUCHSCREEN_MULTITOUCH = value;
    }

    /**
     * Headless helper linked as this fragment's target; setRetainInstance keeps it, and its
     * bitmaps, across activity recreation so a new view can show the map without reloading it.
     * thumbs holds one slot per terminal, indexed like terminals.
     */
    private static class RetainedFragment extends Fragment {
        private Bitmap terminalMap;
        private int terminalMapIndex;
        private Bitmap[] thumbs;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }
    }

    /**
     * Each start overload builds the same base arguments and adds the fragment under the tag that
     * getInstance looks up.
     */
    public static AirportTerminalsFragment start(FragmentManager fragmentManager, int containerViewId, AirportTerminalsType airportTerminalsType, String key) {
        return start(fragmentManager, containerViewId, createArguments(airportTerminalsType, key), null);
    }

    /**
     * The terminal name is read only in onCreate, where it is passed to startLoadingIfExists on
     * first creation.
     */
    public static AirportTerminalsFragment start(FragmentManager fragmentManager, int containerViewId, AirportTerminalsType airportTerminalsType, String key, String terminal, Fragment.SavedState savedState) {
        Bundle arguments = createArguments(airportTerminalsType, key);
        arguments.putString("terminal", terminal);
        return start(fragmentManager, containerViewId, arguments, savedState);
    }

    /**
     * This index is read in onCreateView only when there is saved state and no retained helper
     * survived; it then overrides the saved selection.
     */
    public static AirportTerminalsFragment start(FragmentManager fragmentManager, int containerViewId, AirportTerminalsType airportTerminalsType, String key, int terminalIndex, Fragment.SavedState savedState) {
        Bundle arguments = createArguments(airportTerminalsType, key);
        arguments.putInt("terminalSelection", terminalIndex);
        return start(fragmentManager, containerViewId, arguments, savedState);
    }

    /**
     * The transaction is committed, not executed, so the returned fragment has not yet run
     * onCreate or onCreateView. The initial saved state must be set before the add, as it is here.
     */
    private static AirportTerminalsFragment start(FragmentManager fragmentManager, int containerViewId, Bundle arguments, Fragment.SavedState savedState) {
        AirportTerminalsFragment fragment = new AirportTerminalsFragment();
        fragment.setArguments(arguments);
        fragment.setInitialSavedState(savedState);

        fragmentManager.beginTransaction()
                .add(containerViewId, fragment, "AirportTerminals")
                .commit();

        return fragment;
    }

    /**
     * The type is written by AirportTerminalsType.put and read back by AirportTerminalsType.get;
     * the capacity given to Bundle is only a size hint.
     */
    private static Bundle createArguments(AirportTerminalsType airportTerminalsType, String key) {
        Bundle arguments = new Bundle(1);
        airportTerminalsType.put(arguments);
        arguments.putString("code", key);
        return arguments;
    }

    public static AirportTerminalsFragment getInstance(FragmentManager fragmentManager) {
        return (AirportTerminalsFragment) fragmentManager.findFragmentByTag("AirportTerminals");
    }

    public int getSelection() {
        return terminalSelection;
    }

    /**
     * Returns null until the terminal list has arrived and a FULL bitmap has set imageSelection.
     */
    public String getMapPath() {
        return (terminals != null) && (imageSelection >= 0) ? terminals[imageSelection].getPath() : null;
    }

    /**
     * Goes through onClick so a programmatic choice highlights, loads and syncs amenities exactly
     * as a tap does. Child positions match terminal indexes because thumbnails are added in array
     * order.
     */
    public void setSelection(int selection) {
        if (thumbsContainer != null) {
            View thumbView = thumbsContainer.getChildAt(selection);

            onClick(thumbView);
        }
    }

    private void initRetainedFragment() {
        // A helper left by an earlier view of this fragment goes, so its bitmaps are not kept
        // beside the new one's.
        if (getTargetFragment() != null) {
            getFragmentManager().beginTransaction().remove(getTargetFragment()).commit();
        }

        // The new helper becomes the target fragment; it is added with no container and no tag, so
        // it is only reached through getTargetFragment.
        RetainedFragment fragment = new RetainedFragment();
        setTargetFragment(fragment, 0);

        getFragmentManager().beginTransaction()
                .add(fragment, null)
                .commit();
    }

    private enum TouchMode {
        NONE, DRAG, ZOOM_AND_ROTATE
    }

    /**
     * Index of the highlighted terminal; -1 means none, and onClick only clears a previous
     * highlight when this is 0 or more.
     */
    private int terminalSelection = -1;
    /**
     * View width and height last used to lay out each terminal's map, indexed like terminals;
     * onGlobalLayout compares them with the current size to rescale the matrix.
     */
    private int[] imageViewWidthArray;
    private int[] imageViewHeightArray;
    /**
     * Set when a FULL bitmap arrives or is restored; tells the next onGlobalLayout to recompute
     * the zoom limits, and is cleared at the end of that pass.
     */
    private boolean isNewMap;
    private boolean isSelectionChanged;
    /**
     * Index of the terminal whose full bitmap is shown. It can trail terminalSelection until the
     * requested map arrives, and all matrix work uses this index.
     */
    private int imageSelection = -1;
    private GestureDetector gestureDetector;
    /**
     * Pressure at the last accepted touch sample, used to skip moves where contact pressure drops
     * sharply.
     */
    private float oldPressure;
    private TouchMode touchMode;
    private PointF lastFocusPoint;
    private Button amenitiesButton;
    private float oldDist;
    private float oldRot;
    private PointF mid;
    /**
     * Zoom levels cycled by onDoubleTap, derived from the fit scale in onGlobalLayout.
     */
    private float scaleMin;
    private float scaleNormal;
    private float scaleMax;
    private float[] values;
    /**
     * srcPts holds the bitmap's four corners; dstPts, xPts and yPts are scratch arrays reused by
     * setCurrentRect.
     */
    private float[] srcPts;
    private float[] dstPts;
    private float[] xPts;
    private float[] yPts;
    private RectF currentRect;
    /**
     * One matrix per terminal; an entry stays null until that terminal's map has been shown.
     */
    private Matrix[] matrices;

    private AirportTerminalsType.AirportTerminalsController.AirportTerminal[] terminals;
    private ImageView imageView;
    private TextView statusTextView;
    private LinearLayout thumbsContainer;
    private View separator;

    private Handler handler;

    {
        // All loader results arrive here on the main thread. Nothing happens once mRootView is
        // null, so a late result after the view is gone is dropped. thumbLoadIndex is the next
        // thumbnail the chain will request.
        handler = new HandlerCustom() {
            private int thumbLoadIndex;

            @Override
            public void handleMessage(Message msg) {
                if (mRootView != null) {
                    // A non-null, non-Throwable object is a result; null or a Throwable goes to
                    // the error branch.
                    if ((msg.obj != null) && !(msg.obj instanceof Throwable)) {
                        Object obj = msg.obj;

                        if (obj instanceof AirportTerminalsType.AirportTerminalsController.AirportTerminal[]) {
                            Context context = getActivity();

                            if (context != null) {
                                AirportTerminalsType.AirportTerminalsController.AirportTerminal[] airportTerminalArray = (AirportTerminalsType.AirportTerminalsController.AirportTerminal[]) obj;

                                terminals = airportTerminalArray;

                                ((RetainedFragment) getTargetFragment()).thumbs = new Bitmap[terminals.length];

                                // onTouch lets this detector see events first, so double taps are
                                // only handled on devices that get one.
                                if (!context.getPackageManager().hasSystemFeature(FEATURE_TOUCHSCREEN_MULTITOUCH)) {
                                    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
                                    gestureDetector.setOnDoubleTapListener(AirportTerminalsFragment.this);
                                }

                                // Kept when already restored from saved state, so each terminal's
                                // zoom and pan survive recreation; created only the first time.
                                if (matrices == null) {
                                    matrices = new Matrix[AirportTerminalsFragment.this.terminals.length];

                                    imageViewWidthArray = new int[AirportTerminalsFragment.this.terminals.length];
                                    imageViewHeightArray = new int[AirportTerminalsFragment.this.terminals.length];
                                }

                                thumbsContainer.setVisibility(View.VISIBLE);

                                if (separator != null) {
                                    separator.setVisibility(View.VISIBLE);
                                }

                                LayoutInflater inflater = LayoutInflater.from(context);
                                // The chosen layout is inflated once per terminal and cast to
                                // ImageView as its thumbnail; isSpecialMod comes from
                                // BaseFragment.
                                int layoutId = isSpecialMod ? 2130903342 : 2130903080;

                                // Clearing first means a repeated terminal list replaces the
                                // thumbnails instead of adding more.
                                thumbsContainer.removeAllViews();

                                for (AirportTerminalsType.AirportTerminalsController.AirportTerminal terminal : terminals) {
                                    ImageView imageView = (ImageView) inflater.inflate(layoutId, thumbsContainer, false);
                                    thumbsContainer.addView(imageView);

                                    terminal.setThumbImageView(imageView);

                                    // onClick reads this tag back to know which terminal was
                                    // tapped.
                                    imageView.setTag(terminal);
                                    imageView.setOnClickListener(AirportTerminalsFragment.this);
                                }

                                // A selection restored from state or arguments wins; otherwise the
                                // loader's default index in arg1 is used.
                                if (terminalSelection < 0) {
                                    terminalSelection = msg.arg1;
                                }

                                // The selected terminal's thumbnail is requested first. Its
                                // arrival starts loadNextThumb, which walks from index 0 through
                                // every terminal, so the selected one is requested again when the
                                // chain reaches it.
                                loadThumb(terminalSelection);

                                View terminalView = thumbsContainer.getChildAt(terminalSelection);

                                // Asks the scrolling parent to bring the selected thumbnail into
                                // view.
                                thumbsContainer.getParent().requestChildFocus(thumbsContainer, terminalView);

                                // Requests the full map of the selected terminal, the same way as
                                // a tap.
                                onClick(terminalView);
                            }
                        } else if ((obj instanceof Bitmap) && (terminals != null)) {
                            Bitmap bitmap = (Bitmap) obj;

                            // msg.what carries the ordinal of LoadType, and arg1 the terminal
                            // index.
                            switch (AirportTerminalsType.LoadType.values()[msg.what]) {
                                case FULL:
                                    // The new bitmap makes the next onGlobalLayout fit it. The
                                    // touch listener that onClick removed is attached again only
                                    // now that a map is showing.
                                    isNewMap = true;
                                    imageSelection = msg.arg1;

                                    statusTextView.setText(null);

                                    imageView.setImageBitmap(bitmap);
                                    imageView.setOnTouchListener(AirportTerminalsFragment.this);

                                    touchMode = TouchMode.NONE;

                                    // Stored so a recreated view can show this bitmap straight
                                    // from the helper.
                                    RetainedFragment fragment = (RetainedFragment) getTargetFragment();
                                    fragment.terminalMap = bitmap;
                                    fragment.terminalMapIndex = imageSelection;
                                    break;
                                case THUMB:
                                    // Each finished thumbnail requests the next, keeping at most
                                    // one thumbnail load started per arrival.
                                    terminals[msg.arg1].showThumb();
                                    loadNextThumb();
                                    ((RetainedFragment) getTargetFragment()).thumbs[msg.arg1] = bitmap;
                                    break;
                            }
                        }
                    } else {
                        // Error path: with no terminal list the list itself failed; otherwise the
                        // failure belongs to a FULL or THUMB load.
                        int messageId = 0;

                        if (terminals == null) {
                            messageId = 2131427712;
                        } else {
                            switch (AirportTerminalsType.LoadType.values()[msg.what]) {
                                case FULL:
                                    messageId = 2131427713;
                                    break;
                                case THUMB:
                                    // A failed thumbnail just continues the chain, so one failure
                                    // does not stop the rest.
                                    loadNextThumb();
                                    return;
                            }
                        }

                        String message;
                        String messageSnippet = getString(messageId);

                        // A null object means nothing was returned. UnknownHostException is tested
                        // before IOException because it is a subclass of it and gets its own
                        // message.
                        if (msg.obj == null) {
                            message = getString(2131427707, messageSnippet);
                        } else {
                            if (msg.obj instanceof UnknownHostException) {
                                message = getString(2131427913);
                            } else if (msg.obj instanceof IOException) {
                                message = getString(2131427708, messageSnippet);
                            } else if (msg.obj instanceof InterruptedException) {
                                message = getString(2131427709, messageSnippet);
                            } else if (msg.obj instanceof OutOfMemoryError) {
                                message = getString(2131427710, messageSnippet);
                            } else {
                                message = getString(2131427711, messageSnippet);
                            }
                        }

                        statusTextView.setText(message);

                        // Clears any earlier map so the error text is not shown over a stale
                        // image.
                        imageView.setImageDrawable(null);
                    }
                }
            }

            private void loadThumb(int index) {
                // Indexes at or beyond the array length are ignored, which ends the chain after
                // the last terminal.
                if ((terminals != null) && (index < terminals.length)) {
                    terminals[index].loadMap(AirportTerminalsType.LoadType.THUMB);
                }
            }

            private void loadNextThumb() {
                if ((terminals != null) && (thumbLoadIndex < terminals.length)) {
                    loadThumb(thumbLoadIndex++);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loading starts only on first creation; after recreation onCreateView asks getResults for
        // the results again.
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();

            AirportTerminalsType airportTerminalsType = AirportTerminalsType.get(arguments);
            airportTerminalsType.startLoadingIfExists(null, arguments.getString("code"), arguments.getString("terminal"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(isSpecialMod ? 2130903341 : 2130903079, container, false);

        // With no container there is no view to fill; only the saved sizes and matrices are read
        // back, so onSaveInstanceState can write them out unchanged.
        if (container == null) {
            if (savedInstanceState.containsKey("matrixValues")) {
                restoreInstanceState(savedInstanceState);
            }

            return null;
        } else {
            amenitiesButton = (Button) findViewById(R.id.toggleAirportAmenities);

            statusTextView = (TextView) findViewById(R.id.statusTextView);
            imageView = (ImageView) findViewById(R.id.imageView);

            separator = findViewById(R.id.separator);
            thumbsContainer = (LinearLayout) findViewById(R.id.thumbsContainer);

            // Outside special mode the thumbnail row loses its padding and the separator borrows
            // the divider's background.
            if (!isSpecialMod) {
                thumbsContainer.setPadding(0, 0, 0, 0);

                if (separator != null) {
                    separator.setBackgroundDrawable(findViewById(R.id.divider).getBackground());
                }
            }

            // Scratch objects are made once per view so touch and layout handling do not allocate;
            // dstPts holds four x,y pairs and values the nine matrix entries.
            lastFocusPoint = new PointF();
            mid = new PointF();
            currentRect = new RectF();
            dstPts = new float[8];
            xPts = new float[4];
            yPts = new float[4];
            values = new float[9];

            Bundle arguments = getArguments();

            AirportTerminalsType airportTerminalsType = AirportTerminalsType.get(arguments);
            String code = arguments.getString("code");

            if (savedInstanceState == null) {
                initRetainedFragment();

                airportTerminalsType.getResults(handler, code);
            } else {
                // A surviving target means the retained helper and its bitmaps outlived the old
                // activity.
                boolean isTargetSet = getTargetFragment() != null;

                if (!isTargetSet) {
                    initRetainedFragment();
                }

                // matrixValues is present only if a map was showing when state was saved.
                if (savedInstanceState.containsKey("matrixValues")) {
                    if (isTargetSet) {
                        RetainedFragment fragment = (RetainedFragment) getTargetFragment();

                        imageView.setImageBitmap(fragment.terminalMap);
                        imageSelection = fragment.terminalMapIndex;

                        // With a restored matrix, onGlobalLayout takes its rescale path instead of
                        // fitting afresh.
                        isNewMap = true;
                    }

                    restoreInstanceState(savedInstanceState);
                }

                boolean isRestoringSelection = savedInstanceState.containsKey("terminalSelection");

                // If the helper was lost, a terminal index in the arguments overrides the saved
                // selection.
                if (!isTargetSet && arguments.containsKey("terminalSelection")) {
                    terminalSelection = arguments.getInt("terminalSelection");
                    isSelectionChanged = true;
                } else if (isRestoringSelection) {
                    terminalSelection = savedInstanceState.getInt("terminalSelection");
                }

                airportTerminalsType.getResults(handler, code);
            }
        }

        return mRootView;
    }

    /**
     * Keys are terminal indexes as strings, and the array is sized by the key count. Example:
     * three terminals with only terminal 1 ever shown save keys "0", "1" and "2", giving an array
     * of three with only entry 1 non-null.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        imageViewWidthArray = savedInstanceState.getIntArray("imageViewWidth");
        imageViewHeightArray = savedInstanceState.getIntArray("imageViewHeight");

        Bundle bundle = savedInstanceState.getBundle("matrixValues");
        Set<String> keys = bundle.keySet();

        matrices = new Matrix[keys.size()];

        for (String key : keys) {
            float[] values = bundle.getFloatArray(key);

            if (values != null) {
                matrices[Integer.parseInt(key)] = new Matrix();
                matrices[Integer.parseInt(key)].setValues(values);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            // Without a view the fields are still those read by restoreInstanceState, so they are
            // saved as they are.
            boolean isDummy = getView() == null;

            if (isDummy || (terminals != null)) {
                outState.putInt("terminalSelection", terminalSelection);

                // Sizes and matrices are saved only while a map is showing, which is what
                // onCreateView checks for through matrixValues.
                if (isDummy || (imageView.getDrawable() != null)) {
                    outState.putIntArray("imageViewWidth", imageViewWidthArray);
                    outState.putIntArray("imageViewHeight", imageViewHeightArray);

                    if (matrices != null) {
                        Bundle bundle = new Bundle(matrices.length);

                        for (int ii = 0; ii < matrices.length; ii++) {
                            float[] values = null;

                            if (matrices[ii] != null) {
                                values = new float[9];
                                matrices[ii].getValues(values);
                            }

                            // A null array is stored for a terminal never shown, so the key count
                            // still equals the terminal count that restoreInstanceState sizes its
                            // array by.
                            bundle.putFloatArray(Integer.toString(ii), values);
                        }

                        outState.putBundle("matrixValues", bundle);
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure is only logged, so state saving never throws out of this method.
            Utilities.print(t);
        }
    }

    @Override
    protected void setAllListeners(boolean nullify) {
        if (imageView != null) {
            ViewTreeObserver observer = imageView.getViewTreeObserver();

            if (!nullify) {
                observer.addOnGlobalLayoutListener(this);

                if (amenitiesButton != null) {
                    View.OnClickListener listener = null;
                    Activity activity = getActivity();

                    // The button's action depends on the host activity; under any other host no
                    // listener is made and the button is hidden.
                    if (activity instanceof AirportDetailsActivity) {
                        listener = new View.OnClickListener() {
                            private AirportDetailsActivity activity = (AirportDetailsActivity) getActivity();

                            @Override
                            public void onClick(View v) {
                                activity.switchType();
                            }
                        };
                    } else if (activity instanceof AirportAmenitiesActivity) {
                        listener = new View.OnClickListener() {
                            private AirportAmenitiesActivity activity = (AirportAmenitiesActivity) getActivity();

                            @Override
                            public void onClick(View v) {
                                activity.showAmenities();
                            }
                        };
                    }

                    if (listener != null) {
                        amenitiesButton.setOnClickListener(listener);
                    } else {
                        amenitiesButton.setVisibility(View.GONE);
                    }
                }
            } else {
                observer.removeGlobalOnLayoutListener(this);
                imageView.setOnTouchListener(null);

                int childCount = thumbsContainer.getChildCount();

                for (int ii = 0; ii < childCount; ii++) {
                    thumbsContainer.getChildAt(ii).setOnTouchListener(null);
                }

                if (amenitiesButton != null) {
                    amenitiesButton.setOnClickListener(null);
                }

                if (gestureDetector != null) {
                    gestureDetector.setOnDoubleTapListener(null);
                }
            }
        }
    }

    /**
     * The old highlight is cleared before terminalSelection is overwritten. Touch handling stays
     * off and a status text shows until the FULL bitmap arrives in the handler.
     */
    @Override
    public void onClick(View view) {
        if (terminalSelection >= 0) {
            thumbsContainer.getChildAt(terminalSelection).setSelected(false);
        }

        view.setSelected(true);

        imageView.setOnTouchListener(null);
        statusTextView.setText(getString(2131427921));

        AirportTerminalsType.AirportTerminalsController.AirportTerminal terminal = (AirportTerminalsType.AirportTerminalsController.AirportTerminal) view.getTag();
        terminal.loadMap(AirportTerminalsType.LoadType.FULL);

        terminalSelection = terminal.getIndex();

        // Keeps the amenities tab, when present, on the same terminal.
        AirportAmenitiesFragment amenitiesFragment = (AirportAmenitiesFragment) getFragmentManager().findFragmentByTag("airportamenitiesfragment");

        if (amenitiesFragment != null) {
            amenitiesFragment.setSelection(terminalSelection);
        }
    }

    /**
     * Runs on every layout pass but acts only while a map is set and visible. Example of a fresh
     * fit: a 1000×500 bitmap in a 500×500 view gives scale min(0.5, 1) = 0.5, so scaleMin 0.5,
     * scaleNormal 1, scaleMax 4, and a shift of (0, 125) that centres it vertically.
     */
    @Override
    public void onGlobalLayout() {
        if ((imageSelection >= 0) && (imageView != null) && imageView.isShown()) {
            int imageViewWidth = imageView.getWidth();
            int imageViewHeight = imageView.getHeight();

            Matrix matrix = null;

            if (matrices != null) {
                matrix = matrices[imageSelection];
            }

            boolean isRestoringState = matrix != null;

            if (isNewMap) {
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

                float bitmapWidth = bitmap.getWidth();
                float bitmapHeight = bitmap.getHeight();

                float scale = Math.min(imageViewWidth / bitmapWidth, imageViewHeight / bitmapHeight);

                // scaleMin never exceeds 4, scaleNormal is at least 1 (one bitmap pixel per screen
                // pixel) and scaleMax is at least 4.
                scaleMin = Math.min(4f, scale);
                scaleNormal = Math.max(scaleMin, 1f);
                scaleMax = Math.max(4f, scale);

                srcPts = new float[]{
                        0f, 0f, bitmapWidth, 0,
                        0f, bitmapHeight, bitmapWidth, bitmapHeight,
                };

                if (!isRestoringState) {
                    matrix = new Matrix();

                    matrices[imageSelection] = matrix;

                    matrix.postScale(scaleMin, scaleMin);
                    matrix.postTranslate((imageViewWidth - (scaleMin * bitmapWidth)) / 2, (imageViewHeight - (scaleMin * bitmapHeight)) / 2);

                    imageView.setImageMatrix(matrix);
                }
            }

            // A restored matrix or a later layout pass shifts by half the size change, then scales
            // by the ratio along the map's wider on-screen side. Example: a view growing from 480
            // to 800 wide around a wide map shifts by 160 and scales by about 1.67. With no size
            // change the shift is 0 and the factor 1.
            if ((isRestoringState || !isNewMap) && (srcPts != null)) {
                float previousImageViewWidth = imageViewWidthArray[imageSelection];
                float previousImageViewHeight = imageViewHeightArray[imageSelection];

                matrix.postTranslate((imageViewWidth - previousImageViewWidth) / 2, (imageViewHeight - previousImageViewHeight) / 2);

                setCurrentRect();

                float factor;
                if (currentRect.width() > currentRect.height()) {
                    factor = imageViewWidth / previousImageViewWidth;
                } else {
                    factor = imageViewHeight / previousImageViewHeight;
                }

                matrix.postScale(factor, factor);

                imageViewWidthArray[imageSelection] = imageViewWidth;
                imageViewHeightArray[imageSelection] = imageViewHeight;

                // A factor of 1 leaves the zoom alone unless the limits in scale demand a change,
                // after which center removes gaps.
                scale(1f, null);
                center();

                touchMode = TouchMode.NONE;

                imageView.setImageMatrix(matrix);
            } else {
                // On a fresh fit only the current size is recorded, for comparison on the next
                // pass.
                if ((matrices != null) && (imageSelection >= 0)) {
                    imageViewWidthArray[imageSelection] = imageViewWidth;
                    imageViewHeightArray[imageSelection] = imageViewHeight;
                }
            }

            // Cleared so later passes take the rescale path.
            isNewMap = false;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true for every event keeps the gesture stream coming to this view. A
        // two-finger gesture starts only when the fingers are at least 5 pixels apart.
        if ((gestureDetector == null) || !gestureDetector.onTouchEvent(event)) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    lastFocusPoint.set(event.getX(), event.getY());

                    oldPressure = event.getPressure(0);

                    touchMode = TouchMode.DRAG;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = getDistance(event);

                    if (oldDist >= 5f) {
                        mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        oldRot = getArcTangent(event);
                        oldPressure = event.getPressure(0) + event.getPressure(1);
                        touchMode = TouchMode.ZOOM_AND_ROTATE;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting any finger ends the gesture; the remaining finger does not resume
                    // dragging until a new down event.
                    touchMode = TouchMode.NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    Matrix matrix = matrices[imageSelection];

                    switch (touchMode) {
                        case DRAG:
                            float pressure = event.getPressure(0);

                            // A sample whose pressure falls below 67% of the last accepted one is
                            // skipped without moving the baseline. Example: baseline 0.6 and new
                            // 0.3 give 0.5, so it is skipped.
                            if (!((pressure / oldPressure) < 0.67f)) {
                                oldPressure = pressure;

                                float x = event.getX();
                                float y = event.getY();
                                float dx = x - lastFocusPoint.x;
                                float dy = y - lastFocusPoint.y;

                                // Moves under 5 pixels are skipped without updating
                                // lastFocusPoint, so small steps add up until they pass the
                                // threshold.
                                if (5f > Math.abs(FloatMath.sqrt((dx * dx) + (dy * dy)))) {
                                    break;
                                }

                                matrix.postTranslate(dx, dy);
                                center();

                                lastFocusPoint.set(x, y);

                                imageView.setImageMatrix(matrix);
                            }
                            break;
                        case ZOOM_AND_ROTATE:
                            pressure = event.getPressure(0) + event.getPressure(1);

                            if (!((pressure / oldPressure) < 0.67f)) {
                                oldPressure = pressure;

                                float newDist = getDistance(event);

                                // Rotation and zoom are skipped unless the finger distance changed
                                // by at least 5 pixels.
                                if ((newDist >= 5f) && (Math.abs(newDist - oldDist) >= 5f)) {
                                    float newRot = getArcTangent(event);

                                    // Both rotation and zoom pivot on the midpoint fixed at
                                    // pointer-down. Example: a distance going from 100 to 150 asks
                                    // scale for 1.5, which it may clamp.
                                    matrix.postRotate(newRot - oldRot, mid.x, mid.y);
                                    scale(newDist / oldDist, mid);
                                    center();

                                    oldDist = newDist;
                                    oldRot = newRot;

                                    imageView.setImageMatrix(matrix);
                                }
                            }
                            break;
                    }
                    break;
            }
        }

        return true;
    }

    // OnDoubleTapListener Methods

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Cycles min to normal, normal to max, max to min, picking the step by MSCALE_X. Example
        // with 0.5, 1 and 4: 0.5 multiplies by 2, 1 multiplies by 4, 4 multiplies by 0.125. After
        // a rotation MSCALE_X is the scale times the cosine of the angle.
        Matrix matrix = matrices[imageSelection];

        matrix.getValues(values);

        float scale = values[Matrix.MSCALE_X];

        if (scale < scaleNormal) {
            scale = scaleNormal / scaleMin;
        } else if (scale < scaleMax) {
            scale = scaleMax / scaleNormal;
        } else {
            scale = scaleMin / scaleMax;
        }

        matrix.postScale(scale, scale, event.getX(), event.getY());
        center();

        imageView.setImageMatrix(matrix);

        return true;
    }

    /**
     * Distance between the first two pointers, in view pixels.
     */
    private float getDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt((x * x) + (y * y));
    }

    /**
     * Angle of the line between the two pointers in degrees; the change between samples is the
     * rotation applied.
     */
    private float getArcTangent(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Maps the bitmap corners through the current matrix and takes their axis-aligned bounding
     * box, which stays valid after rotation.
     */
    private void setCurrentRect() {
        matrices[imageSelection].mapPoints(dstPts, srcPts);

        for (int ii = 0; ii < 8; ii += 2) {
            xPts[ii / 2] = dstPts[ii];
        }

        for (int ii = 1; ii < 8; ii += 2) {
            yPts[ii / 2] = dstPts[ii];
        }

        Arrays.sort(xPts);
        Arrays.sort(yPts);

        currentRect.set(xPts[0], yPts[0], xPts[3], yPts[3]);
    }

    /**
     * Clamps the requested factor before applying it. On the axis with less free room the map may
     * not shrink below the view. Example: view 500×500 and rect 500×250 use the width, so 0.8
     * becomes 1. It may also not grow past 4× the bitmap width, measured along its rotated top
     * edge.
     */
    private void scale(float scale, PointF point) {
        setCurrentRect();

        int imageViewWidth = imageViewWidthArray[imageSelection];
        int imageViewHeight = imageViewHeightArray[imageSelection];

        float rectWidth = currentRect.width();
        float rectHeight = currentRect.height();

        if ((imageViewWidth - rectWidth) < (imageViewHeight - rectHeight)) {
            if ((rectWidth * scale) < (imageViewWidth * 1f)) {
                scale = (imageViewWidth * 1f) / rectWidth;
            }
        } else {
            if ((rectHeight * scale) < (imageViewHeight * 1f)) {
                scale = (imageViewHeight * 1f) / rectHeight;
            }
        }

        float width = (float) Math.hypot(dstPts[2] - dstPts[0], dstPts[3] - dstPts[1]);
        float newSrcWidth = srcPts[2] * 4f;

        if ((width * scale) > newSrcWidth) {
            scale = newSrcWidth / width;
        }

        Matrix matrix = matrices[imageSelection];

        if (point == null) {
            matrix.postScale(scale, scale);
        } else {
            matrix.postScale(scale, scale, point.x, point.y);
        }
    }

    /**
     * Per axis: a map smaller than the view is centred. A larger one with a gap at the start is
     * moved to 0; otherwise any gap at the end is closed. Example: view 500, rect from −300 to 300
     * shifts right by 200.
     */
    private void center() {
        setCurrentRect();

        int imageViewWidth = imageViewWidthArray[imageSelection];
        int imageViewHeight = imageViewHeightArray[imageSelection];

        float widthDiff = imageViewWidth - currentRect.width();
        float heightDiff = imageViewHeight - currentRect.height();

        float x;

        if (widthDiff > 0) {
            x = (widthDiff / 2) - currentRect.left;
        } else if (currentRect.left > 0) {
            x = -currentRect.left;
        } else {
            x = Math.max(0, imageViewWidth - currentRect.right);
        }

        float y;

        if (heightDiff > 0) {
            y = (heightDiff / 2) - currentRect.top;
        } else if (currentRect.top > 0) {
            y = -currentRect.top;
        } else {
            y = Math.max(0, imageViewHeight - currentRect.bottom);
        }

        matrices[imageSelection].postTranslate(x, y);
    }

    @Override
    protected void nullifier() {
        // Unregisters the handler from the loader for this code, then drops view and scratch
        // references. The helper is removed only when the fragment itself is being removed, so its
        // bitmaps outlive a configuration change.
        Bundle arguments = getArguments();
        AirportTerminalsType.get(arguments).removeHandlerReference(arguments.getString("code"), handler);

        handler = null;
        terminals = null;
        mRootView = null;
        imageView = null;
        statusTextView = null;
        thumbsContainer = null;
        touchMode = null;
        mid = null;
        lastFocusPoint = null;
        currentRect = null;
        gestureDetector = null;

        values = null;
        yPts = null;
        xPts = null;
        dstPts = null;
        srcPts = null;

        // A fragment being removed releases its retained helper, and the bitmaps with it.
        if (isRemoving() && (getTargetFragment() != null)) {
            getFragmentManager().beginTransaction().remove(getTargetFragment()).commit();
            setTargetFragment(null, 0);
        }
    }

    @Override
    protected Handler getHandler() {
        // Returns null once nullifier has run.
        return handler;
    }

}
