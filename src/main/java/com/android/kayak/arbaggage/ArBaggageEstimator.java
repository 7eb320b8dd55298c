/*
 * Turns ARCore point clouds into an estimate of a bag's size. collectFeaturePoints is the entry
 * point: while the state is PointAtBag or ScanBag it filters the cloud's points with
 * FeaturePointFilter. In ScanBag state, processFeaturePoints then dedupes the points into the
 * state's maps, posts the scan progress, remeasures the footprint and height, and rebuilds the
 * hull mesh whenever a new mesh point arrives. All per-scan data lives in the current BaggageState
 * object, which callers replace through setState. Progress and debug plot data leave through two
 * LiveData fields.
 */
package com.android.kayak.arbaggage;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.android.kayak.arbaggage.BaggageState.Onboarding;
import com.android.kayak.arbaggage.BaggageState.PointAtBag;
import com.android.kayak.arbaggage.BaggageState.ScanBag;
import com.android.kayak.arbaggage.geometry.BaggageGeometry;
import com.android.kayak.arbaggage.geometry.FloatPoint2D;
import com.android.kayak.arbaggage.geometry.FloorRectangle;
import com.android.kayak.arbaggage.geometry.HorizontalSlicePoints;
import com.android.kayak.arbaggage.geometry.PointCloudNode;
import com.android.kayak.arbaggage.geometry.delaunay.HullFace;
import com.android.kayak.arbaggage.geometry.delaunay.HullMesh;
import com.android.kayak.arbaggage.geometry.delaunay.HullVertex;
import com.google.ar.core.PointCloud;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.pelratra.android.core.config.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({
        "PMD.FieldCanBeLocal",
        "PMD.SingularField",
        "PMD.AvoidFieldNameMatchingMethodName"
})
public final class ArBaggageEstimator {

    public static final Companion Companion = new Companion(null);

    private final AppConfig appSettings;

    // Scan progress in percent
    private final MutableLiveData<Integer> progress = new MutableLiveData<>();

    // Plot data posted in debug mode
    private final MutableLiveData<BoundingBoxPlotData> result = new MutableLiveData<>();
    // Starts in onboarding; the point methods below act only after setState moves the estimator to
    // PointAtBag or ScanBag.
    private BaggageState state = new Onboarding(false, false, null, 7, null);

    public ArBaggageEstimator(AppConfig appSettings) {
        this.appSettings = appSettings;
    }

    /**
     * Adds every point whose grid key is not yet among the mesh points to the mesh points
     * @param points Baggage points
     * @return True if a new point was added to the mesh points
     */
    private boolean addKeyedPoints(List<Vector3> points) {
        boolean contributed = false;
        // The cast assumes ScanBag state; the only caller, processFeaturePoints, checks that
        // first.
        BaggageState.ScanBag currentState = (BaggageState.ScanBag) this.state;
        Map<Integer, Vector3> baggagePoints = currentState.getBaggagePoints();
        for (Vector3 coords: points) {
            // The 2048 cap is checked against the baggage-point count, not against the mesh-point
            // count that this method fills.
            if (baggagePoints.size() < 2048) {
                int key = BaggageGeometry.hashCell(coords, 2048, 15.0F);
                Map<Integer, Vector3> allPoints = currentState.getMeshPoints();
                // A point is kept only if its cell key is new, so the first point seen in a cell
                // stays and later points in that cell are dropped.
                if (!allPoints.containsKey(key)) {
                    allPoints.put(key, coords);
                    currentState.addPoint(coords);
                    contributed = true;
                }
            }
        }
        return contributed;
    }

    /**
     * Adds every point whose grid key is not yet among the baggage points and posts the scan progress,
     * which is complete at 64 distinct points
     * @param points New ARCore detected feature points
     * @return True if a new point was added
     */
    private boolean addPointsWithProgress(List<Vector3> points) {
        boolean contributed = false;
        BaggageState.ScanBag currentState = (BaggageState.ScanBag) this.state;
        Map<Integer, Vector3> baggagePoints = currentState.getBaggagePoints();
        for (Vector3 coords: points) {
            if (baggagePoints.size() < 2048) {
                // Keys come from the default-argument form of hashCell, so they need not match the
                // mesh keys built with 15.0F in addKeyedPoints.
                int key = BaggageGeometry.hashCell$default(coords, 2048, 0.0F, 2, null);
                if (!baggagePoints.containsKey(key)) {
                    baggagePoints.put(key, coords);
                    contributed = true;
                }
                // Integer math gives the percentage: 10 points give 1000/64 = 15, and 64 or more
                // are clamped to 100. It is posted once per input point, duplicates included, and
                // postValue allows a call from off the main thread.
                getProgress().postValue(Math.min(100, baggagePoints.size() * 100 / 64));
            }
        }
        return contributed;
    }

    private Box createBoundingBox(FloorRectangle.RectangleCorners bounds, float width, float height, float length, Pose floorPose) {
        // The caller passes the bag height as length, so the box's vertical Y size is that height,
        // X is width, and Z takes the height argument, which holds the other floor extent.
        Vector3 size = new Vector3(width, length, height);

        // The center is the midpoint of corners D and C, with the 2D y mapped to world Z. Example:
        // floor ty 0.2 and length 0.5 give a center y of 0.45, so the bottom face sits at 0.2.
        Vector3 centerPoint = new Vector3(
                (bounds.getCornerD().getX() + bounds.getCornerC().getX()) / 2,
                // The box stands on the floor level
                floorPose.ty() + (length / 2),
                (bounds.getCornerD().getY() + bounds.getCornerC().getY()) / 2
        );
        float rotation = -bounds.getAngle();

        Box boundingBox = new Box();
        boundingBox.setSize(size);
        boundingBox.setCenter(centerPoint);
        boundingBox.setRotation(Quaternion.axisAngle(new Vector3(0f, 1f, 0f), rotation));
        return boundingBox;
    }

    /**
     * Once more than 64 baggage points are recorded, sets the bounding box height
     * to the height of the highest point above the floor
     * @param keyedPoints Baggage points from historical scans
     * @param floorPose Floor pose
     */
    private void adjustFloorLevel(ScanBag keyedPoints, Pose floorPose) {
        // With 64 points or fewer the stored height is left as it was. Example: a top point at y
        // 0.9 over a floor at ty 0.2 gives a height of 0.7.
        if (keyedPoints.getBaggagePoints().size() > 64) {
            List<Vector3> allPoints = CollectionsKt.toList(keyedPoints.getBaggagePoints().values());
            Collection<Float> heights = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allPoints, 10));
            for (Vector3 point : allPoints) {
                heights.add(point.y);
            }
            // maxOrNull is null only for an empty list, which the size check above rules out.
            Number maxComputed = CollectionsKt.maxOrNull(heights);
            if (maxComputed != null) {
                float recentFloor = maxComputed.floatValue();
                float height = recentFloor - floorPose.ty();
                keyedPoints.setBoundingBoxHeight(height);
            }
        }
    }

    @SuppressWarnings("PMD.GodClass")
    private void measureBag(Pose floorPose) {
        // Stays 0 outside ScanBag state.
        float height = 0;

        // Set our height to our bounding box height if in ScanBag state
        ScanBag scanState = state instanceof ScanBag ? (ScanBag)state : null;
        if (scanState != null) {
            // Runs before the height is read, so the box uses the newest maximum.
            adjustFloorLevel(scanState, floorPose);
            height = scanState.getBoundingBoxHeight();
        }

        float sliceHeight = floorPose.ty();
        ScanBag scanBagState = state instanceof ScanBag ? (ScanBag)state : null;
        List<Vector3> allPoints = scanBagState != null ? CollectionsKt.toList(scanBagState.getBaggagePoints().values()) : null;
        if (allPoints == null)
            allPoints = CollectionsKt.emptyList();

        // Slice the points at the floor height
        HorizontalSlicePoints result = BaggageGeometry.horizontalSlice(allPoints, sliceHeight);
        // With no slice there is nothing to measure, and the stored extents and box keep their old
        // values.
        if (result == null)
            return;

        List<FloatPoint2D> dataPoints = result.getXyPointList();
        FloorRectangle.RectangleCorners boundingRect = FloorRectangle.RectangleFactory.fromPoints(dataPoints);

        FloatPoint2D cornerB = boundingRect.getCornerB();

        FloatPoint2D cornerC = boundingRect.getCornerC();
        FloatPoint2D cornerD = boundingRect.getCornerD();
        FloatPoint2D cornerE = boundingRect.getCornerE();

        // The distances from corner E to C and from E to D are taken as the footprint's two
        // extents.
        float longestVerticalDist = (float)BaggageGeometry.distance2D(cornerE, cornerC);
        float longestHorizontalDist = (float)BaggageGeometry.distance2D(cornerE, cornerD);
        // Store the extents, the longer one as width
        this.setBagExtents(longestVerticalDist, longestHorizontalDist);

        if (scanState != null) {
            // Arguments in order: the vertical distance as width, the horizontal distance as
            // height, and the bag height as length.
            scanState.setBoundingBox(createBoundingBox(boundingRect, longestVerticalDist, longestHorizontalDist, height, floorPose));
        }

        if (appSettings.isDebugMode()) {
            // Four segments given as x,y pairs, B-D, D-E, E-C and C-B, which close the outline.
            float[] outlineBounds = new float[]{
                    cornerB.getX(), cornerB.getY(),
                    cornerD.getX(), cornerD.getY(),

                    cornerD.getX(), cornerD.getY(),
                    cornerE.getX(), cornerE.getY(),

                    cornerE.getX(), cornerE.getY(),
                    cornerC.getX(), cornerC.getY(),

                    cornerC.getX(), cornerC.getY(),
                    cornerB.getX(), cornerB.getY(),
            };

            // The plot bounds cover both the slice extents and the rectangle corners, so neither
            // is clipped. Corner y values pair with the slice's Z range.
            float xMax = Math.max(
                    Math.max(
                        Math.max(
                                Math.max(result.getMaxX(), cornerB.getX()),
                                cornerD.getX()
                        ),
                        cornerE.getX()
                    ),
                    cornerC.getX()
            );

            float zMax = Math.max(
                    Math.max(
                        Math.max(
                            Math.max(result.getMaxZ(), cornerB.getY()),
                            cornerD.getY()
                        ),
                        cornerE.getY()
                    ),
                    cornerC.getY()
            );

            float xMin = Math.min(
                    Math.min(
                        Math.min(
                            Math.min(result.getMinX(), cornerB.getX()),
                            cornerD.getX()
                        ),
                        cornerE.getX()
                    ),
                    cornerC.getX()
            );

            float zMin = Math.min(
                    Math.min(
                        Math.min(
                            Math.min(result.getMinZ(), cornerB.getY()),
                            cornerD.getY()
                        ),
                        cornerE.getY()
                    ),
                    cornerC.getY()
            );

            BoundingBoxPlotData output = new BoundingBoxPlotData(
                    boundingRect.getAngle(),
                    xMin, zMin,
                    xMax, zMax,
                    result.getXyPoints(),
                    result.getMaxHeight(), sliceHeight, outlineBounds,
                    longestVerticalDist, longestHorizontalDist
            );

            getResult().postValue(output);
        }
    }

    private void setBagExtents (float width, float length) {
        // Reached only from measureBag in ScanBag state; a call from any other state throws.
        if (!(state instanceof ScanBag)) {
            throw new IllegalStateException("Check failed.");
        }

        ScanBag scanState = (ScanBag)state;
        // The longer extent always becomes the width: 0.3 and 0.5 store width 0.5 and length 0.3.
        if (width > length) {
            scanState.setBoundingBoxWidth(width);
            scanState.setBoundingBoxLength(length);
        } else {
            scanState.setBoundingBoxWidth(length);
            scanState.setBoundingBoxLength(width);
        }
    }

    private void processFeaturePoints(List<Vector3> buffer, Pose floorPose) {
        boolean isInScanState = state instanceof ScanBag;
        if (!isInScanState) {
            return;
        }

        // When the baggage map gained nothing, the last measurement still holds, so measuring and
        // meshing are skipped.
        boolean isPointBufferComplete = addPointsWithProgress(buffer);
        if (!isPointBufferComplete) {
            return;
        }

        this.measureBag(floorPose);
        // The same buffer also feeds the mesh map, and the hull is rebuilt only when a new mesh
        // cell was filled.
        boolean isAddKeyedPoints = addKeyedPoints(buffer);
        if (!isAddKeyedPoints) {
            return;
        }

        this.rebuildHull();
    }

    @TargetApi(Build.VERSION_CODES.N)
    public final List<Vector3> collectFeaturePoints(PointCloud cloud, Pose cameraPose, Pose floorPose) {
        // Onboarding and any other state get an empty list, and no points are processed.
        boolean isInMeasuringState = state instanceof BaggageState.PointAtBag || state instanceof ScanBag;
        if (!isInMeasuringState) {
             return CollectionsKt.emptyList();
        }

        PointAtBag pointState = state instanceof BaggageState.PointAtBag ? (BaggageState.PointAtBag)state : null;
        Long stampVal = pointState != null ? pointState.getPointCloudTimeStamp() : null;

        // In PointAtBag state the stored stamp is read first and then advanced to this cloud's
        // stamp. In ScanBag state the stamp is read but not advanced here.
        long since = stampVal != null ?
                stampVal
                : (((ScanBag)state).getPointCloudTimeStamp());

        if (pointState != null) {
            pointState.setPointCloudTimeStamp(cloud.getTimestamp());
        }

        Vector3 cameraPosition = new Vector3(cameraPose.tx(), cameraPose.ty(), cameraPose.tz());
        FeaturePointFilter filter = new FeaturePointFilter(cameraPosition, floorPose);
        // The stamp read above is passed to filterPoints as its since argument, together with the
        // filter built from the camera position and the floor.
        List<Vector3> result = PointCloudNode.Companion.filterPoints(
                cloud,
                since,
                filter
        );

        // The filtered points are returned in PointAtBag state too, but processFeaturePoints adds
        // them to the scan only in ScanBag state.
        this.processFeaturePoints(result, floorPose);
        return result;
    }

    /**
     * Rebuild the mesh from the faces of the Delaunay triangulation
     */
    private void rebuildHull() {
        boolean isInScanState = state instanceof ScanBag;
        if (!isInScanState) {
            return;
        }

        ScanBag scanState = (ScanBag)state;
        // At least four mesh points are needed before a triangulation is read.
        if (scanState.getMeshPoints().size() <= 3) {
            return;
        }

        HullMesh polygon = scanState.getDelaunayTriangulation();
        if (polygon == null) {
            return;
        }

        // Flatten the faces into a list of vertex positions
        Iterable<HullFace> faces = polygon.getFaces();

        // Each face adds its A, B and C vertices, so the mesh is a flat triangle list of 3 × faces
        // entries, and shared vertices are repeated.
        ArrayList<HullVertex> vertices = new ArrayList<>();
        for (HullFace face : faces) {
            CollectionsKt.addAll(vertices, CollectionsKt.mutableListOf(new HullVertex[]{face.getVertexA(), face.getVertexB(), face.getVertexC()}));
        }

        Collection<Vector3> positions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(vertices, 10));
        for (HullVertex vertex : vertices) {
            // The hull's coordinates are narrowed to float for Sceneform's Vector3.
            positions.add(new Vector3((float)vertex.getX(), (float)vertex.getY(), (float)vertex.getZ()));
        }

        List<Vector3> triangleMeshData = CollectionsKt.toList(positions);

        // The list is cleared and refilled in place rather than reassigned.
        scanState.getMesh().clear();
        scanState.getMesh().addAll(triangleMeshData);
    }

    public final BaggageState getState() {
        return this.state;
    }

    public final MutableLiveData<Integer> getProgress() {
        return this.progress;
    }

    public final MutableLiveData<BoundingBoxPlotData> getResult() {
        return this.result;
    }

    public final void setState(BaggageState arBaggageState) {
        Intrinsics.checkNotNullParameter(arBaggageState, "arBaggageState");
        // setValue, unlike postValue, updates at once and must be called on the main thread.
        // Resetting here makes each PointAtBag phase start at 0 percent.
        if (arBaggageState instanceof PointAtBag) {
            progress.setValue(0);
        }

        this.state = arBaggageState;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
