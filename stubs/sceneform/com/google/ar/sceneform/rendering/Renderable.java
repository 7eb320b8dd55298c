/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.collision.CollisionShape;

/** Something a node can show: geometry (a RenderableDefinition, if any) and flags. */
public abstract class Renderable {
    private final RenderableDefinition definition;
    private boolean shadowCaster = true;
    private CollisionShape collisionShape;

    Renderable(RenderableDefinition definition) {
        this.definition = definition;
    }

    public RenderableDefinition getDefinition() {
        return definition;
    }

    public boolean isShadowCaster() {
        return shadowCaster;
    }

    public void setShadowCaster(boolean shadowCaster) {
        this.shadowCaster = shadowCaster;
    }

    public CollisionShape getCollisionShape() {
        return collisionShape;
    }

    public void setCollisionShape(CollisionShape collisionShape) {
        this.collisionShape = collisionShape;
    }
}
