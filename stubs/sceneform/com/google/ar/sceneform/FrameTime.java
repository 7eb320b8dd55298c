/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform;

/** Timing of one rendered frame. The stand-in renders no frames, so none is ever made. */
public class FrameTime {
    FrameTime() {
    }
}
