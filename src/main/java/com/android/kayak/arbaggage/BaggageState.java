/*
 * Models the stages of a bag-measuring flow as one abstract base with nested state classes, each
 * reaching the base through super(null). Idle and Finished are stateless singletons. PointAtBag
 * holds one timestamp. ScanBag collects scanned points and grows a HullMesh from them.
 * ShowSuccessResult and ShowOversizeResult carry measured dimensions and a Box, and Onboarding
 * wraps an optional earlier state. The classes with data define value-based equals, hashCode and
 * toString over every field, so mutating a setter-backed field or a returned collection changes
 * both equality and hash.
 */
package com.android.kayak.arbaggage;

import com.android.kayak.arbaggage.geometry.delaunay.HullMesh;
import com.android.kayak.arbaggage.geometry.delaunay.HullVertex;
import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Vector3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The only constructor that subclasses can reach is the public one taking a marker; it ignores its
 * argument and delegates to the private no-arg constructor, so every nested class here passes
 * null.
 */
public abstract class BaggageState {
    private BaggageState() {
    }

    public BaggageState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends BaggageState {
        /**
         * Idle has no fields and does not override equals, so instances compare by identity; code
         * should test against INSTANCE.
         */
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }

    }

    public static final class PointAtBag extends BaggageState {
        /**
         * This field is mutable and is the only input to equals and hashCode, so changing it
         * through the setter alters the hash of an instance already stored in a hash-based
         * collection.
         */
        private long pointCloudTimeStamp;

        public PointAtBag() {
            // Mask 1 sets bit 0, so the timestamp argument is dropped and 0 is used, making this
            // the same as PointAtBag(0L).
            this(0L, 1, null);
        }

        public final long getPointCloudTimeStamp() {
            return this.pointCloudTimeStamp;
        }

        public final void setPointCloudTimeStamp(long j2) {
            this.pointCloudTimeStamp = j2;
        }

        public PointAtBag(long timeStamp) {
            super(null);
            this.pointCloudTimeStamp = timeStamp;
        }

        // Uses the default value for each parameter whose bit is set in mask.
        public PointAtBag(long capturedTimeStamp, int mask, DefaultConstructorMarker marker) {
            // For example, (1234L, 1, null) yields timestamp 0, while (1234L, 0, null) keeps 1234.
            this((mask & 1) != 0 ? 0L : capturedTimeStamp);
        }

        @NotNull
        public String toString() {
            return "PointAtBag(pointCloudTimeStamp=" + this.pointCloudTimeStamp + ")";
        }

        public int hashCode() {
            // Long.hashCode XORs the high and low 32 bits, so equal timestamps always give equal
            // hashes.
            return Long.hashCode(this.pointCloudTimeStamp);
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PointAtBag)) {
                return false;
            } else {
                PointAtBag otherState = (PointAtBag) other;
                return this.pointCloudTimeStamp == otherState.pointCloudTimeStamp;
            }
        }
    }

    public static final class ScanBag extends BaggageState {
        /**
         * No getter or setter is shown for this flag, so only a constructor sets it, yet it still
         * takes part in equals, hashCode and toString.
         */
        private boolean calculatingBoundingBox;
        private long pointCloudTimeStamp;
        @Nullable
        private Box boundingBox;
        private float boundingBoxWidth;
        private float boundingBoxLength;
        private float boundingBoxHeight;
        /**
         * Like the flag above, this counter is set only through a constructor but still takes part
         * in equality.
         */
        private int scanProgress;
        @NotNull
        private final Map<Integer, Vector3> baggagePoints;
        @NotNull
        private final Map<Integer, Vector3> meshPoints;
        @NotNull
        private final List<Vector3> mesh;
        @Nullable
        private HullMesh delaunayTriangulation;

        // Uses the default value for each parameter whose bit is set in mask.
        public ScanBag(boolean calculatingBoundingBox, long pointCloudTimeStamp, Box boundingBox, float boundingBoxWidth, float boundingBoxLength, float boundingBoxHeight, int scanProgress, Map baggagePoints, Map meshPoints, List mesh, HullMesh delaunayTriangulation, int mask, DefaultConstructorMarker marker) {
            // Each bit stands for one parameter in declaration order: 1 is the flag, 2 the
            // timestamp, 4 the box and so on, up to 1024 for the triangulation. For example, mask
            // 6 (2 + 4) gives timestamp 0 and a null box while taking every other value from the
            // arguments. Defaulted collections are new empty HashMap and ArrayList objects, so
            // instances built with defaults never share a collection.
            this((mask & 1) != 0 ? false : calculatingBoundingBox,
                    (mask & 2) != 0 ? 0L : pointCloudTimeStamp,
                    (mask & 4) != 0 ? null : boundingBox,
                    (mask & 8) != 0 ? 0.0F : boundingBoxWidth,
                    (mask & 16) != 0 ? 0.0F : boundingBoxLength,
                    (mask & 32) != 0 ? 0.0F : boundingBoxHeight,
                    (mask & 64) != 0 ? 0 : scanProgress,
                    (mask & 128) != 0 ? new HashMap() : baggagePoints,
                    (mask & 256) != 0 ? new HashMap() : meshPoints,
                    (mask & 512) != 0 ? new ArrayList() : mesh,
                    (mask & 1024) != 0 ? null : delaunayTriangulation);
        }

        @Nullable
        public final Box getBoundingBox() {
            return this.boundingBox;
        }

        public final void setBoundingBox(@Nullable Box boundingBox) {
            this.boundingBox = boundingBox;
        }

        public final float getBoundingBoxWidth() {
            return this.boundingBoxWidth;
        }

        public final void setBoundingBoxWidth(float boundingBoxWidth) {
            this.boundingBoxWidth = boundingBoxWidth;
        }

        public final float getBoundingBoxLength() {
            return this.boundingBoxLength;
        }

        public final void setBoundingBoxLength(float boundingBoxLength) {
            this.boundingBoxLength = boundingBoxLength;
        }

        public final float getBoundingBoxHeight() {
            return this.boundingBoxHeight;
        }

        public final void setBoundingBoxHeight(float boundingBoxHeight) {
            this.boundingBoxHeight = boundingBoxHeight;
        }

        @NotNull
        public final Map<Integer, Vector3> getBaggagePoints() {
            return this.baggagePoints;
        }

        @NotNull
        public final Map<Integer, Vector3> getMeshPoints() {
            return this.meshPoints;
        }

        @NotNull
        public final List<Vector3> getMesh() {
            return this.mesh;
        }

        @Nullable
        public final HullMesh getDelaunayTriangulation() {
            return this.delaunayTriangulation;
        }

        public final void setDelaunayTriangulation(@Nullable HullMesh triangulation) {
            this.delaunayTriangulation = triangulation;
        }

        // Extends the existing triangulation, or builds one from the mesh points once there are at least three.
        public final void addPoint(@NotNull Vector3 vector3) {
            // Fails at once on a null argument, before any state is read.
            Intrinsics.checkNotNullParameter(vector3, "vector3");
            HullMesh hullMesh = this.delaunayTriangulation;
            // Once a triangulation exists, the new point goes straight into it as a vertex;
            // meshPoints is not updated in this branch.
            if (hullMesh != null) {
                hullMesh.addVertex(new HullVertex(vector3.x, vector3.y, vector3.z));
            } else if (this.getMeshPoints().size() >= 3) {
                Iterable<Vector3> points = this.getMeshPoints().values();
                // The list is sized to the number of stored points, because values() is a
                // Collection; 10 is used only for a non-Collection iterable.
                List<HullVertex> vertices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
                // Vertices reach HullMesh in the map's iteration order, which for a HashMap does
                // not follow insertion order.
                for (Vector3 point : points) {
                    vertices.add(new HullVertex(point.x, point.y, point.z));
                }
                this.setDelaunayTriangulation(new HullMesh(vertices));
            }

        }

        public final long getPointCloudTimeStamp() {
            return this.pointCloudTimeStamp;
        }

        /**
         * Only the three collections are checked for null; the box and the triangulation may be
         * null. Every argument is stored by reference, so later changes the caller makes to the
         * passed map or list show up in this state.
         */
        public ScanBag(boolean calculatingBoundingBox, long pointCloudTimeStamp, @Nullable Box boundingBox, float boundingBoxWidth, float boundingBoxLength, float boundingBoxHeight, int scanProgress, @NotNull Map<Integer, Vector3> baggagePoints, @NotNull Map<Integer, Vector3> meshPoints, @NotNull List<Vector3> mesh, @Nullable HullMesh delaunayTriangulation) {
            super(null);
            Intrinsics.checkNotNullParameter(baggagePoints, "baggagePoints");
            Intrinsics.checkNotNullParameter(meshPoints, "meshPoints");
            Intrinsics.checkNotNullParameter(mesh, "mesh");
            this.calculatingBoundingBox = calculatingBoundingBox;
            this.pointCloudTimeStamp = pointCloudTimeStamp;
            this.boundingBox = boundingBox;
            this.boundingBoxWidth = boundingBoxWidth;
            this.boundingBoxLength = boundingBoxLength;
            this.boundingBoxHeight = boundingBoxHeight;
            this.scanProgress = scanProgress;
            this.baggagePoints = baggagePoints;
            this.meshPoints = meshPoints;
            this.mesh = mesh;
            this.delaunayTriangulation = delaunayTriangulation;
        }

        public ScanBag() {
            // 2047 is binary 11111111111, which sets all eleven default bits, so each null or zero
            // given here is replaced by its default, including fresh empty collections.
            this(false, 0L, null, 0.0F, 0.0F, 0.0F, 0, null, null, null, null, 2047, null);
        }

        /**
         * Compares all eleven fields in declaration order and returns false at the first
         * difference; areEqual accepts nulls on either side, and the collections and triangulation
         * are compared with their own equals.
         */
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ScanBag)) {
                return false;
            } else {
                ScanBag otherState = (ScanBag) other;
                if (this.calculatingBoundingBox != otherState.calculatingBoundingBox) {
                    return false;
                } else if (this.pointCloudTimeStamp != otherState.pointCloudTimeStamp) {
                    return false;
                } else if (!Intrinsics.areEqual(this.boundingBox, otherState.boundingBox)) {
                    return false;
                } else if (Float.compare(this.boundingBoxWidth, otherState.boundingBoxWidth) != 0) {
                    return false;
                } else if (Float.compare(this.boundingBoxLength, otherState.boundingBoxLength) != 0) {
                    return false;
                } else if (Float.compare(this.boundingBoxHeight, otherState.boundingBoxHeight) != 0) {
                    return false;
                } else if (this.scanProgress != otherState.scanProgress) {
                    return false;
                } else if (!Intrinsics.areEqual(this.baggagePoints, otherState.baggagePoints)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.meshPoints, otherState.meshPoints)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.mesh, otherState.mesh)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.delaunayTriangulation, otherState.delaunayTriangulation);
                }
            }
        }

        public int hashCode() {
            // Folds the fields in the same order as equals with the factor 31; floatToIntBits
            // matches the Float.compare rule above, so objects that are equal always hash alike.
            int result = this.calculatingBoundingBox ? 1 : 0;
            result = result * 31 + Long.hashCode(this.pointCloudTimeStamp);
            result = result * 31 + (this.boundingBox == null ? 0 : this.boundingBox.hashCode());
            result = result * 31 + Float.floatToIntBits(this.boundingBoxWidth);
            result = result * 31 + Float.floatToIntBits(this.boundingBoxLength);
            result = result * 31 + Float.floatToIntBits(this.boundingBoxHeight);
            result = result * 31 + this.scanProgress;
            result = result * 31 + this.baggagePoints.hashCode();
            result = result * 31 + this.meshPoints.hashCode();
            result = result * 31 + this.mesh.hashCode();
            return result * 31 + (this.delaunayTriangulation == null ? 0 : this.delaunayTriangulation.hashCode());
        }

        @NotNull
        public String toString() {
            return "ScanBag(calculatingBoundingBox=" + this.calculatingBoundingBox + ", pointCloudTimeStamp=" + this.pointCloudTimeStamp
                    + ", boundingBox=" + this.boundingBox + ", boundingBoxWidth=" + this.boundingBoxWidth
                    + ", boundingBoxLength=" + this.boundingBoxLength + ", boundingBoxHeight=" + this.boundingBoxHeight
                    + ", scanProgress=" + this.scanProgress + ", baggagePoints=" + this.baggagePoints
                    + ", meshPoints=" + this.meshPoints + ", mesh=" + this.mesh
                    + ", delaunayTriangulation=" + this.delaunayTriangulation + ")";
        }
    }

    public static final class ShowSuccessResult extends BaggageState {
        @NotNull
        private final MeasuredDimensionsMeters measuredDimensions;
        /**
         * Not final, but no setter is shown, so it is set only by the constructor; it is not
         * null-checked and may be null.
         */
        private Box boundingBox;

        /**
         * Only the dimensions are null-checked; a null box is stored as given and handled by
         * equals and hashCode.
         */
        public ShowSuccessResult(@NotNull MeasuredDimensionsMeters measuredDimensions, Box boundingBox) {
            super(null);
            Intrinsics.checkNotNullParameter(measuredDimensions, "measuredDimensions");
            this.measuredDimensions = measuredDimensions;
            this.boundingBox = boundingBox;
        }

        public final Box getBoundingBox() {
            return this.boundingBox;
        }

        @NotNull
        public final MeasuredDimensionsMeters getMeasuredDimensions() {
            return this.measuredDimensions;
        }

        /**
         * Equal only to another ShowSuccessResult; an oversize result with the same values is a
         * different class and never matches.
         */
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ShowSuccessResult)) {
                return false;
            } else {
                ShowSuccessResult otherState = (ShowSuccessResult) other;
                if (!Intrinsics.areEqual(this.measuredDimensions, otherState.measuredDimensions)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.boundingBox, otherState.boundingBox);
                }
            }
        }

        public int hashCode() {
            int result = this.measuredDimensions.hashCode();
            // A null box adds 0, so a missing box still gives a stable hash.
            return result * 31 + (this.boundingBox == null ? 0 : this.boundingBox.hashCode());
        }

        @NotNull
        public String toString() {
            return "ShowSuccessResult(measuredDimensions=" + this.measuredDimensions + ", boundingBox=" + this.boundingBox + ")";
        }
    }

    public static final class ShowOversizeResult extends BaggageState {
        @NotNull
        private final MeasuredDimensionsMeters measuredDimensions;
        /**
         * Set only at construction and may be null, as in ShowSuccessResult.
         */
        private Box boundingBox;

        public ShowOversizeResult(@NotNull MeasuredDimensionsMeters measuredDimensions, Box boundingBox) {
            super(null);
            Intrinsics.checkNotNullParameter(measuredDimensions, "measuredDimensions");
            this.measuredDimensions = measuredDimensions;
            this.boundingBox = boundingBox;
        }

        public final Box getBoundingBox() {
            return this.boundingBox;
        }

        @NotNull
        public final MeasuredDimensionsMeters getMeasuredDimensions() {
            return this.measuredDimensions;
        }

        /**
         * Same rule as the success result: both the dimensions and the box must match, and the
         * class must be ShowOversizeResult.
         */
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ShowOversizeResult)) {
                return false;
            } else {
                ShowOversizeResult otherState = (ShowOversizeResult) other;
                if (!Intrinsics.areEqual(this.measuredDimensions, otherState.measuredDimensions)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.boundingBox, otherState.boundingBox);
                }
            }
        }

        public int hashCode() {
            int result = this.measuredDimensions.hashCode();
            return result * 31 + (this.boundingBox == null ? 0 : this.boundingBox.hashCode());
        }

        @NotNull
        public String toString() {
            return "ShowOversizeResult(measuredDimensions=" + this.measuredDimensions + ", boundingBox=" + this.boundingBox + ")";
        }
    }

    public static final class Finished extends BaggageState {
        /**
         * Singleton with no fields and no equals override, so it is compared by identity like
         * Idle.
         */
        public static final com.android.kayak.arbaggage.BaggageState.Finished INSTANCE = new com.android.kayak.arbaggage.BaggageState.Finished();

        private Finished() {
            super(null);
        }

    }

    public static final class Onboarding extends BaggageState {
        @NotNull
        public String toString() {
            // Reads the three fields into locals and appends them in declaration order; the
            // previous state is printed through its own toString, so a nested Onboarding prints
            // recursively.
            boolean floorPlanes = this.floorPlanesAvailable;
            boolean showDialog = this.showOnboardingDialog;
            BaggageState previous = this.previousState;
            StringBuilder builder = (new StringBuilder()).append("Onboarding(floorPlanesAvailable=");
            StringBuilder withFloorPlanes = builder.append(floorPlanes).append(", showOnboardingDialog=");
            return withFloorPlanes.append(showDialog).append(", previousState=").append(previous).append(")").toString();
        }

        /**
         * The only mutable field here, and it takes part in equals and hashCode, so setting it
         * changes the hash of a stored instance.
         */
        private boolean floorPlanesAvailable;
        private final boolean showOnboardingDialog;
        @Nullable
        private final BaggageState previousState;

        public int hashCode() {
            int result = this.floorPlanesAvailable ? 1 : 0;
            result = result * 31 + (this.showOnboardingDialog ? 1 : 0);
            BaggageState previous = this.previousState;
            // The running result is multiplied before the previous state's hash is added, giving
            // flags*31 plus previous, with a null previous state adding 0.
            result = result * 31;
            int previousHash;
            if (previous == null) {
                previousHash = 0;
            } else {
                previousHash = previous.hashCode();
            }

            return result + previousHash;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Onboarding)) {
                return false;
            } else {
                Onboarding otherState = (Onboarding) other;
                if (this.floorPlanesAvailable != otherState.floorPlanesAvailable) {
                    return false;
                } else if (this.showOnboardingDialog != otherState.showOnboardingDialog) {
                    return false;
                } else {
                    // areEqual treats two null previous states as equal and otherwise delegates to
                    // that state's own equals.
                    return Intrinsics.areEqual(this.previousState, otherState.previousState);
                }
            }
        }

        public final boolean getFloorPlanesAvailable() {
            return this.floorPlanesAvailable;
        }

        public final void setFloorPlanesAvailable(boolean isEnabled) {
            this.floorPlanesAvailable = isEnabled;
        }

        public Onboarding(boolean floorPlanesAvailable, boolean showOnboardingDialog, @Nullable BaggageState previousState) {
            super(null);
            this.floorPlanesAvailable = floorPlanesAvailable;
            this.showOnboardingDialog = showOnboardingDialog;
            this.previousState = previousState;
        }

        public Onboarding() {
            // 7 is binary 111, so all three parameters take their defaults: false, false and null.
            this(false, false, null, 7, null);
        }

        // Uses the default value for each parameter whose bit is set in mask.
        public Onboarding(boolean floorPlanesAvailable, boolean showOnboardingDialog, BaggageState previousState, int mask, DefaultConstructorMarker marker) {
            // For example, (true, true, someState, 4, null) keeps both flags true but drops the
            // state to null, since only bit 4 is set.
            this((mask & 1) != 0 ? false : floorPlanesAvailable,
                    (mask & 2) != 0 ? false : showOnboardingDialog,
                    (mask & 4) != 0 ? null : previousState);
        }
    }
}
