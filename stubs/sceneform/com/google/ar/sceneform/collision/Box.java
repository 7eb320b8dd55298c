/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform.collision;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

/** An oriented box: size, centre and rotation. The getters return copies, as in Sceneform. */
public class Box extends CollisionShape {
    private final Vector3 size = Vector3.zero();
    private final Vector3 center = Vector3.zero();
    private Quaternion rotation = new Quaternion();

    public Box() {
    }

    public Box(Vector3 size, Vector3 center) {
        setSize(size);
        setCenter(center);
    }

    public void setSize(Vector3 size) {
        this.size.x = size.x;
        this.size.y = size.y;
        this.size.z = size.z;
    }

    public Vector3 getSize() {
        return new Vector3(size);
    }

    public void setCenter(Vector3 center) {
        this.center.x = center.x;
        this.center.y = center.y;
        this.center.z = center.z;
    }

    public Vector3 getCenter() {
        return new Vector3(center);
    }

    public void setRotation(Quaternion rotation) {
        this.rotation = new Quaternion(rotation.x, rotation.y, rotation.z, rotation.w);
    }

    public Quaternion getRotation() {
        return new Quaternion(rotation.x, rotation.y, rotation.z, rotation.w);
    }
}
