/*
 * Predicate handed to PointCloudNode.filterPoints that keeps a point only when it is horizontally
 * close to the camera, raised above the floor and detected with high confidence.
 */
package com.android.kayak.arbaggage;

import com.android.kayak.arbaggage.geometry.BaggageGeometry;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.math.Vector3;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Filter detected points by distance from the camera, height above the floor and confidence
 */
final class FeaturePointFilter extends Lambda implements Function2 {

    final Vector3 cameraPosition;
    final Pose floorPose;

    public final boolean isValidFeaturePoint(Vector3 featurePoint, float pointConfidence) {
        Intrinsics.checkNotNullParameter(featurePoint, "featurePoint");

        double distance = BaggageGeometry.horizontalDistance(featurePoint, cameraPosition);
        float pointHeight = featurePoint.y - floorPose.ty();

        // Example with floor ty 0.2: a point at y 0.35 is 0.15 above and passes, while y 0.25
        // gives 0.05 and fails. A distance of exactly 0.5 passes; a height of exactly 0.1 fails.
        return distance <= 0.5 && pointHeight > 0.1f && pointConfidence > 0.6f;
    }

    FeaturePointFilter(Vector3 cameraPosition, Pose floorPose) {
        super(2);
        this.cameraPosition = cameraPosition;
        this.floorPose = floorPose;
    }

    @Override
    public Object invoke(Object featurePoint, Object pointConfidence) {
        // Adapts the generic two-argument call by casting to a point and a numeric confidence.
        return this.isValidFeaturePoint((Vector3) featurePoint, ((Number) pointConfidence).floatValue());
    }
}
