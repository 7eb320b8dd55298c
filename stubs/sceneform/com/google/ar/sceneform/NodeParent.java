/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

/** Holds child nodes; base of Scene and Node. */
public abstract class NodeParent {
    private final List<Node> children = new ArrayList<>();

    public final void addChild(Node child) {
        if (child == null || children.contains(child)) {
            return;
        }
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        children.add(child);
        child.parent = this;
    }

    public final void removeChild(Node child) {
        if (child != null && children.remove(child)) {
            child.parent = null;
        }
    }
}
