/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform.math;

/** A rotation quaternion (x, y, z, w). */
public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1f;

    public Quaternion() {
    }

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** The rotation of angleDegrees about axis (normalised here). */
    public static Quaternion axisAngle(Vector3 axis, float angleDegrees) {
        double length = Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
        if (length == 0) {
            return new Quaternion();
        }
        double half = Math.toRadians(angleDegrees) / 2;
        double s = Math.sin(half) / length;
        return new Quaternion((float) (axis.x * s), (float) (axis.y * s), (float) (axis.z * s), (float) Math.cos(half));
    }

    /** Spherical interpolation from a to b, t in [0, 1]. */
    public static Quaternion slerp(Quaternion a, Quaternion b, float t) {
        double dot = a.x * b.x + a.y * b.y + a.z * b.z + a.w * b.w;
        float sign = 1f;
        if (dot < 0) {
            dot = -dot;
            sign = -1f;
        }
        double wa;
        double wb;
        if (dot > 0.9995) {
            wa = 1 - t;
            wb = t;
        } else {
            double theta = Math.acos(dot);
            double sin = Math.sin(theta);
            wa = Math.sin((1 - t) * theta) / sin;
            wb = Math.sin(t * theta) / sin;
        }
        wb *= sign;
        Quaternion q = new Quaternion((float) (wa * a.x + wb * b.x), (float) (wa * a.y + wb * b.y),
                (float) (wa * a.z + wb * b.z), (float) (wa * a.w + wb * b.w));
        double n = Math.sqrt(q.x * q.x + q.y * q.y + q.z * q.z + q.w * q.w);
        if (n > 0) {
            q.x /= n;
            q.y /= n;
            q.z /= n;
            q.w /= n;
        }
        return q;
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + "]";
    }
}
