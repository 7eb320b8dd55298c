package com.android.kayak.arbaggage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.google.ar.core.Anchor;
import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.PointCloud;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.preferences.AppSettings;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #59's measuring rules: ARCore frames (point clouds of x, y, z, confidence) go through the scene controller into
 * the estimator, which keeps the points on the bag and measures their floor rectangle and height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class BagMeasureRulesTest {

    private static final float FLOOR = -1.2f, CX = 0.3f, CZ = -0.8f, TURN = (float) Math.toRadians(30);
    /** The points are exact, so the sides must come out to the millimetre the result panel shows. */
    private static final float MM = 0.001f;

    @Test
    public void aCarryOnStandingOnTheFloorIsMeasuredFromItsPointsAlone() {
        ArbaggageViewModel viewModel = new ArbaggageViewModel(RuntimeEnvironment.getApplication());
        BaggageSceneController controller = new BaggageSceneController(RuntimeEnvironment.getApplication(), viewModel);
        controller.setAnchor(floorAnchor());
        viewModel.restartScan(); // the scan button pressed

        // a 40 x 23 cm footprint turned 30 degrees, 55 cm tall: its top and its sides from 15 cm up
        List<float[]> bag = new ArrayList<>();
        for (int i = 0; i <= 8; i++) for (int j = 0; j <= 5; j++) bag.add(at(-0.20f + 0.05f * i, 0.55f, -0.115f + 0.046f * j, 0.9f));
        for (float h = 0.15f; h < 0.5f; h += 0.1f) {
            for (int i = 0; i <= 8; i++) { bag.add(at(-0.20f + 0.05f * i, h, -0.115f, 0.9f)); bag.add(at(-0.20f + 0.05f * i, h, 0.115f, 0.9f)); }
            for (int j = 0; j <= 5; j++) { bag.add(at(-0.20f, h, -0.115f + 0.046f * j, 0.9f)); bag.add(at(0.20f, h, -0.115f + 0.046f * j, 0.9f)); }
        }
        // what it must ignore: the floor around the bag, unsure points above it, a chair leg out of reach
        List<float[]> noise = Arrays.asList(at(-0.35f, 0.02f, 0.2f, 0.9f), at(0.35f, 0.05f, -0.2f, 0.9f),
                at(0.0f, 0.80f, 0.0f, 0.3f), at(0.1f, 0.30f, 0.3f, 0.5f), at(0.0f, 0.30f, 0.9f, 0.9f));
        List<float[]> first = new ArrayList<>(bag.subList(0, 100));
        first.addAll(noise);
        FilteredNodePoints seen = controller.filterFramePoints(frame(1001L, first));
        List<float[]> second = new ArrayList<>(bag.subList(100, bag.size()));
        second.addAll(noise);
        seen = controller.filterFramePoints(frame(1002L, second));
        for (Vector3 p : seen.getBaggagePoints()) assertTrue(p.y - FLOOR > 0.1f && p.y - FLOOR < 0.56f);
        assertTrue(seen.getBaggagePoints().size() >= 64);

        // the box drawn round the bag: 55 cm high, stands on the floor over the bag's middle, sides along the bag's
        Box box = viewModel.getBagBox();
        Vector3 size = box.getSize(), center = box.getCenter();
        assertEquals(0.55f, size.y, MM);
        float[] sides = {size.x, size.z};
        Arrays.sort(sides);
        assertEquals(0.23f, sides[0], MM);
        assertEquals(0.40f, sides[1], MM);
        assertEquals(CX, center.x, MM);
        assertEquals(FLOOR + 0.275f, center.y, MM);
        assertEquals(CZ, center.z, MM);
        Quaternion q = box.getRotation(); // the box's own x axis, turned into the world
        float ax = 1 - 2 * (q.y * q.y + q.z * q.z), az = 2 * (q.x * q.z - q.w * q.y);
        float alongLongSide = Math.abs(ax * (float) Math.cos(TURN) + az * (float) Math.sin(TURN));
        assertEquals(size.x > size.z ? 1f : 0f, alongLongSide, 0.01f);

        // the scan button released: 40 cm is over the 14 in limit, so the bag is too large; its sides are shown
        viewModel.evaluateBag();
        viewModel.onViewResultClicked(null);
        MeasuredDimensionsMeters measured = viewModel.getSelectedDimensions().getValue();
        assertEquals(0.55f, measured.getHeight(), MM);
        float[] footprint = {measured.getWidth(), measured.getLength()};
        Arrays.sort(footprint);
        assertEquals(0.23f, footprint[0], MM);
        assertEquals(0.40f, footprint[1], MM);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.pelratra.android.arbaggage.R.string.ARBAGGAGE_RESULT_TITLE_LARGE),
                viewModel.getTitleText().getValue());
        assertEquals(AppSettings.isMetricUnits() ? "55.0 cm" : "21.7 in", viewModel.getHeightText().getValue());
    }

    @Test
    public void aScanOfMostlyFloorPointsIsRefusedAndTheBagIsAskedForAgain() {
        ArbaggageViewModel viewModel = new ArbaggageViewModel(RuntimeEnvironment.getApplication());
        BaggageSceneController controller = new BaggageSceneController(RuntimeEnvironment.getApplication(), viewModel);
        controller.setAnchor(floorAnchor());
        viewModel.restartScan();
        // 100 points on the floor (1 cm up at most) and only 20 on the bag's top
        List<float[]> points = new ArrayList<>();
        for (int i = 0; i < 100; i++) points.add(at(-0.3f + 0.006f * i, 0.001f * (i % 11), 0.1f * (i % 3), 0.9f));
        for (int i = 0; i < 20; i++) points.add(at(-0.2f + 0.02f * i, 0.55f, 0.01f * (i % 5), 0.9f));
        assertEquals(20, controller.filterFramePoints(frame(2001L, points)).getBaggagePoints().size());

        viewModel.evaluateBag();
        assertFalse(viewModel.isScanComplete());
        assertTrue(viewModel.isFocusingOrScanning()); // back to pointing at the bag
        assertEquals(RuntimeEnvironment.getApplication().getString(com.pelratra.android.arbaggage.R.string.ARBAGGAGE_FOCUS_BAG_PROMPT),
                viewModel.getPromptText().getValue());
        viewModel.onViewResultClicked(null);
        assertNull(viewModel.getSelectedDimensions().getValue());
    }

    /** A point given in the bag's own axes (u along its long side, up from the floor, v across), with its confidence. */
    private static float[] at(float u, float up, float v, float confidence) {
        float cos = (float) Math.cos(TURN), sin = (float) Math.sin(TURN);
        return new float[]{CX + u * cos - v * sin, FLOOR + up, CZ + u * sin + v * cos, confidence};
    }

    /** The anchor placed where the user tapped the floor. */
    private static Anchor floorAnchor() {
        return new Anchor() {
            @Override public Pose getPose() { return Pose.makeTranslation(0.1f, FLOOR, -0.5f); }
            @Override protected void finalize() { }
        };
    }

    /** A camera frame held 1.4 m above the bag, with these feature points. */
    private static Frame frame(long timestamp, List<float[]> points) {
        FloatBuffer buffer = FloatBuffer.allocate(points.size() * 4);
        for (float[] p : points) buffer.put(p);
        buffer.flip();
        PointCloud cloud = new PointCloud() {
            @Override public FloatBuffer getPoints() { return buffer; }
            @Override public long getTimestamp() { return timestamp; }
            @Override public void release() { }
            @Override protected void finalize() { }
        };
        Camera camera = new Camera() {
            @Override public Pose getDisplayOrientedPose() { return Pose.makeTranslation(CX, FLOOR + 1.4f, CZ); }
            @Override protected void finalize() { }
        };
        return new Frame() {
            @Override public PointCloud acquirePointCloud() { return cloud; }
            @Override public Camera getCamera() { return camera; }
            @Override protected void finalize() { }
        };
    }
}
