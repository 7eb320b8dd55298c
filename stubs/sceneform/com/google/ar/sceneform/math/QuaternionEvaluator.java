/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform.math;

import android.animation.TypeEvaluator;

/** Animator evaluator that interpolates rotations by slerp. */
public class QuaternionEvaluator implements TypeEvaluator<Quaternion> {
    @Override
    public Quaternion evaluate(float fraction, Quaternion startValue, Quaternion endValue) {
        return Quaternion.slerp(startValue, endValue, fraction);
    }
}
