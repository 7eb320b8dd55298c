/*
 * Manages the Sceneform nodes behind an AR bag scan: three point-cloud nodes for confidence bands
 * while scanning, a point node and a hull-mesh node for the measured bag, and a transparent
 * bounding box with an optional spinning marker. Each frame, filterFramePoints pulls points from
 * ARCore, buildFilteredDefinitions turns them into RenderableDefinitions, and updateRenderables
 * pushes those into the nodes. The renderer fields are null until the matching toggle method is
 * called with visible true. Until then the frame methods produce nulls, and nothing is drawn until
 * an anchor is set.
 */
package com.android.kayak.arbaggage;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.android.kayak.arbaggage.geometry.HullMeshDefinitions;
import com.android.kayak.arbaggage.geometry.PointCloudNode;
import com.google.ar.core.Anchor;
import com.google.ar.core.Frame;
import com.google.ar.core.PointCloud;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.QuaternionEvaluator;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.Material;
import com.google.ar.sceneform.rendering.MaterialFactory;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.PlaneRenderer;
import com.google.ar.sceneform.rendering.Renderable;
import com.google.ar.sceneform.rendering.RenderableDefinition;
import com.google.ar.sceneform.rendering.ShapeFactory;
import com.google.ar.sceneform.rendering.Texture;
import com.pelratra.android.arbaggage.ArBaggageLayouts;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * Creates and controls the scene nodes behind the AR scanning interface
 */
public final class BaggageSceneController {

    public static final Companion Companion = new Companion(null);

    private final Context context;

    private final ArbaggageViewModel viewModel;

    /**
     * Replaced by a fresh node each time toggleMeshRenderers shows the mesh renderers.
     */
    private PointCloudNode pointsRenderer;
    private PointCloudNode meshRenderer;
    private PointCloudNode highConfidenceRenderer;
    /**
     * The three confidence nodes are created together by createConfidenceRenderers.
     */
    private PointCloudNode mediumConfidenceRenderer;
    private PointCloudNode lowConfidenceRenderer;
    /**
     * Box currently in the scene. It is kept so the next toggleBoxNode call can remove it.
     */
    private Node boxNode;
    private ModelRenderable modelRenderable;
    /**
     * Built on first use; later calls return the same CompletableFuture.
     */
    private final Lazy meshMaterial;
    private final Lazy boundingBoxColor;
    private Node spinNode;
    private ObjectAnimator spinAnimator;
    /**
     * Goes up on every toggleBoxNode call. An async material callback adds its box only if no
     * newer call has happened since.
     */
    private int boxGeneration;
    /**
     * filterFramePoints returns empty points while this is null or has no pose.
     */
    private Anchor anchor;

    /**
     * The lazy suppliers do not run here. They read the context only when the material or colour
     * is first requested.
     */
    public BaggageSceneController(Context context, ArbaggageViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        final class MeshMaterialSupplier extends Lambda<CompletableFuture<Material>> implements Function0<CompletableFuture<Material>> {
            @Override
            public final CompletableFuture<Material> invoke() {
                return MaterialFactory.makeTransparentWithColor(getContext(),
                        new Color(ContextCompat.getColor(getContext(), ArBaggageLayouts.Color2.ar_baggageMesh)));
            }

            MeshMaterialSupplier() {
                super(0);
            }
        }
        this.meshMaterial = LazyKt.lazy(new MeshMaterialSupplier());
        final class BoundingBoxColorSupplier extends Lambda<Color> implements Function0<Color> {
            @Override
            public final Color invoke() {
                return new Color(ContextCompat.getColor(getContext(), ArBaggageLayouts.Color2.ar_boundingBox));
            }

            BoundingBoxColorSupplier() {
                super(0);
            }
        }
        this.boundingBoxColor = LazyKt.lazy(new BoundingBoxColorSupplier());
    }

    /**
     * Example: box centre y 0.3 and box height 0.4 give 0.3 + 0.2 + 0.05 = 0.55, which is 0.05
     * above the top face. If scene is null the marker is not attached, but the animator still
     * starts on it.
     */
    private final void addSpinningMarker(Scene scene, AnchorNode node, Vector3 translation) {
        float ht = (node.getWorldPosition().y + (translation.y / 2)) + 0.05f;
        Vector3 markerPosition = new Vector3(node.getWorldPosition().x, ht, node.getWorldPosition().z);
        AnchorNode spinMarker = new AnchorNode();
        spinMarker.setWorldPosition(markerPosition);
        spinMarker.setRenderable(getModelRenderable());
        Renderable renderable = spinMarker.getRenderable();
        if (renderable != null) {
            renderable.setShadowCaster(false);
        }
        // Shrinks the model to 0.08 of its size on all axes.
        spinMarker.setLocalScale(new Vector3(0.08f, 0.08f, 0.08f));
        spinNode = spinMarker;
        if (scene != null) {
            scene.addChild(spinMarker);
        }
        ObjectAnimator objectAnimator = createSpinAnimator();
        objectAnimator.setTarget(spinNode);
        // One full turn takes 5000 ms; the infinite repeat restarts it.
        objectAnimator.setDuration(5000);
        spinAnimator = objectAnimator;
        objectAnimator.start();
    }


    /**
     * Returns a new object animator that endlessly spins a node around the y axis
     */
    private ObjectAnimator createSpinAnimator() {
        // Angles are in degrees. Intermediate keyframes are needed because 0 and 360 degrees are
        // the same orientation, so animating only between those two would not turn the node at
        // all.
        Quaternion orientation1 = Quaternion.axisAngle(new Vector3(0.0f, 1.0f, 0.0f), 0);
        Quaternion orientation2 = Quaternion.axisAngle(new Vector3(0.0f, 1.0f, 0.0f), 120);
        Quaternion orientation3 = Quaternion.axisAngle(new Vector3(0.0f, 1.0f, 0.0f), 240);
        Quaternion orientation4 = Quaternion.axisAngle(new Vector3(0.0f, 1.0f, 0.0f), (float) 360);

        ObjectAnimator orbitAnimation = new ObjectAnimator();
        orbitAnimation.setObjectValues(orientation1, orientation2, orientation3, orientation4);
        // The animator calls setLocalRotation on the target node with each evaluated quaternion.
        orbitAnimation.setPropertyName("localRotation");
        orbitAnimation.setEvaluator(new QuaternionEvaluator());
        orbitAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        orbitAnimation.setRepeatMode(ObjectAnimator.RESTART);
        orbitAnimation.setInterpolator(new LinearInterpolator());
        // Starting another animator on the same target and property cancels this one
        // automatically.
        orbitAnimation.setAutoCancel(true);

        return orbitAnimation;
    }

    private Color getBoundingBoxColor() {
        return (Color) boundingBoxColor.getValue();
    }

    private CompletableFuture<Material> getMeshMaterial() {
        Object value = meshMaterial.getValue();
        return (CompletableFuture) value;
    }

    private void createPointRenderers() {
        Context context = this.context;
        // Both nodes are created with the same pair of values. Each call builds new nodes, so the
        // old nodes must be detached first, as toggleMeshRenderers does.
        pointsRenderer = new PointCloudNode(context, new Color(ContextCompat.getColor(context, ArBaggageLayouts.Color2.ar_baggagePoints)), 0.6f, 0.9f);

        Context context2 = this.context;
        meshRenderer = new PointCloudNode(context2, new Color(ContextCompat.getColor(context2, ArBaggageLayouts.Color2.ar_baggageMesh)), 0.6f, 0.9f);
    }

    private void createConfidenceRenderers() {
        Context context = this.context;
        // The value pairs of the three nodes meet end to end: 0.5–1.0, 0.2–0.5 and 0.0–0.2.
        this.highConfidenceRenderer = new PointCloudNode(context, new Color(ContextCompat.getColor(context, ArBaggageLayouts.Color2.ar_highConfidence)), 0.5f, 1.0f);

        Context context2 = this.context;
        this.mediumConfidenceRenderer = new PointCloudNode(context2, new Color(ContextCompat.getColor(context2, ArBaggageLayouts.Color2.ar_mediumConfidence)), 0.2f, 0.5f);

        Context context3 = this.context;
        this.lowConfidenceRenderer = new PointCloudNode(context3, new Color(ContextCompat.getColor(context3, ArBaggageLayouts.Color2.ar_lowConfidence)), 0.0f, 0.2f);
    }

    private static final void applyTexture(Material material, Texture texture) {
        // Parameter names are looked up by string in the plane material; a name that does not
        // match has no visible effect.
        material.setTexture("texture", texture);
        // Values of 2 scale the texture coordinates so the texture repeats more across the plane.
        material.setFloat2("uvScale", 2.0f, 2.0f);
    }

    /**
     * Static, so the material callback in toggleBoxNode can pass the controller explicitly.
     */
    private static final void addBoxNode(BaggageSceneController baggageSceneController, Box box, Scene scene, boolean showMarker, Material material) {
        AnchorNode node = new AnchorNode();
        // The cube is centred on the node's origin, so placing the node at the box centre lines
        // the cube up with the box.
        Renderable makeCube = ShapeFactory.makeCube(box.getSize(), Vector3.zero(), material);
        // Without a collision shape, taps and hit tests pass through the box.
        makeCube.setCollisionShape(null);
        makeCube.setShadowCaster(false);
        node.setRenderable(makeCube);
        node.setWorldPosition(box.getCenter());
        node.setLocalRotation(box.getRotation());
        scene.addChild(node);
        // The marker is added only when a model renderable has been supplied through
        // setModelRenderable.
        if (showMarker && baggageSceneController.getModelRenderable() != null) {
            Vector3 size = box.getSize();
            baggageSceneController.addSpinningMarker(scene, node, size);
        }
        // Recorded last, so the next toggle call can remove this box.
        baggageSceneController.boxNode = node;
    }

    public final Context getContext() {
        return this.context;
    }

    public final FilteredNodeDefs buildFilteredDefinitions(FilteredNodePoints filteredNodePoints) {
        // Stays null unless baggage points exist and the mesh material has finished loading.
        RenderableDefinition meshDef = null;
        List<Vector3> highConfidencePoints = filteredNodePoints.getHighConfidencePoints();
        // Each definition is null when its points are null or its renderer has not been created
        // yet.
        RenderableDefinition highDef = highConfidencePoints == null ? null : highConfidenceRenderer == null ? null : highConfidenceRenderer.buildRenderableDefinition(highConfidencePoints);
        List<Vector3> mediumConfidencePoints = filteredNodePoints.getMediumConfidencePoints();
        RenderableDefinition mediumDef = mediumConfidencePoints == null ? null : mediumConfidenceRenderer == null ? null : mediumConfidenceRenderer.buildRenderableDefinition(mediumConfidencePoints);
        List<Vector3> lowConfidencePoints = filteredNodePoints.getLowConfidencePoints();
        RenderableDefinition lowDef = lowConfidencePoints == null ? null : lowConfidenceRenderer == null ? null : lowConfidenceRenderer.buildRenderableDefinition(lowConfidencePoints);
        List<Vector3> baggagePoints = filteredNodePoints.getBaggagePoints();
        RenderableDefinition baggage = baggagePoints == null ? null : pointsRenderer == null ? null : pointsRenderer.buildRenderableDefinition(baggagePoints);
        // The baggage points only act as a switch here; the hull mesh is built from
        // viewModel.getPointList instead.
        List<Vector3> baggagePoints2 = filteredNodePoints.getBaggagePoints();

        // The mesh is only built once its material has finished loading
        if (baggagePoints2 != null) {
            // getNow returns null while the future is still pending, so the mesh is skipped for
            // this frame and appears on a later call. The first call here also starts building the
            // lazy material.
            Material material = getMeshMaterial().getNow(null);
            if (material != null) {
                meshDef = HullMeshDefinitions.Companion.createMeshDefinition(0.001f, viewModel.getPointList(), material);
            }
        }
        // updateRenderables leaves a node untouched when its definition is null.
        return new FilteredNodeDefs(highDef, mediumDef, lowDef, baggage, meshDef);
    }

    /**
     * Returns empty points until an anchor with a pose exists.
     */
    public final FilteredNodePoints filterFramePoints(Frame frame) {
        Anchor anchorRef = anchor;
        if (anchorRef != null) {
            Pose anchorPose = anchorRef.getPose();
            if (anchorPose != null) {
                // The acquired cloud must be released, which happens once all reads from it are
                // done.
                PointCloud pointCloud = frame.acquirePointCloud();
                FilteredNodePoints filteredNodes;
                // Once the view model reports the scan complete, the frame goes to the view model
                // and only its measured points are returned, as baggage points. Before that, each
                // confidence renderer pulls new points from the same cloud.
                if (viewModel.isScanComplete()) {
                    ArbaggageViewModel viewModel = this.viewModel;
                    Pose displayOrientedPose = frame.getCamera().getDisplayOrientedPose();
                    viewModel.onFrameUpdated(pointCloud, displayOrientedPose, anchorPose);
                    List<Vector3> measuredPoints = this.viewModel.getMeasuredPoints();
                    filteredNodes = new FilteredNodePoints(null, null, null, measuredPoints, 7, null);
                } else {
                    List<Vector3> highPoints;
                    List<Vector3> mediumPoints;
                    List<Vector3> lowPoints;
                    // A renderer that has not been created yet gives null points instead of
                    // failing.
                    PointCloudNode pointCloudNode = highConfidenceRenderer;
                    if (pointCloudNode != null) {
                        highPoints = pointCloudNode.extractNewPoints(pointCloud);
                    } else {
                        highPoints = null;
                    }
                    PointCloudNode pointCloudNode2 = mediumConfidenceRenderer;
                    if (pointCloudNode2 != null) {
                        mediumPoints = pointCloudNode2.extractNewPoints(pointCloud);
                    } else {
                        mediumPoints = null;
                    }
                    PointCloudNode pointCloudNode3 = lowConfidenceRenderer;
                    if (pointCloudNode3 != null) {
                        lowPoints = pointCloudNode3.extractNewPoints(pointCloud);
                    } else {
                        lowPoints = null;
                    }
                    filteredNodes = new FilteredNodePoints(highPoints, mediumPoints, lowPoints, null, 8, null);
                }
                // Released after every renderer and the view model have read the cloud.
                pointCloud.release();
                return filteredNodes;
            }
        }
        return new FilteredNodePoints(null, null, null, null, 14, null);
    }

    public final ModelRenderable getModelRenderable() {
        return this.modelRenderable;
    }

    public final Anchor getAnchor() {
        return this.anchor;
    }

    public final ArbaggageViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Builds a linear-filtered texture set to repeat. thenAcceptBoth applies it only after both
     * the plane material and the texture have loaded; if either future fails, nothing is applied.
     */
    public final void applyPlaneMaterial(PlaneRenderer planeRenderer) {
        CompletableFuture<Texture> future = Texture.builder().setSource(this.context, ArBaggageLayouts.Drawable2.plane_texture).setSampler(Texture.Sampler.builder().setMinFilter(Texture.Sampler.MinFilter.LINEAR).setMagFilter(Texture.Sampler.MagFilter.LINEAR).setWrapMode(Texture.Sampler.WrapMode.REPEAT).build()).build();
        planeRenderer.getMaterial().thenAcceptBoth(future, (material, texture) -> {
            applyTexture(material, texture);
        });
    }

    public final void setModelRenderable(ModelRenderable modelRenderable) {
        this.modelRenderable = modelRenderable;
    }

    public final void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public final void toggleMeshRenderers(Scene scene, boolean visible) {
        // Showing removes the old nodes and builds new ones, so whatever they displayed before is
        // dropped. Hiding only detaches them; the fields stay set, so updateRenderables keeps
        // building into the detached nodes.
        if (visible) {
            PointCloudNode pointCloudNode = pointsRenderer;
            if (pointCloudNode != null) {
                scene.removeChild(pointCloudNode);
            }
            PointCloudNode pointCloudNode2 = meshRenderer;
            if (pointCloudNode2 != null) {
                scene.removeChild(pointCloudNode2);
            }
            createPointRenderers();
            scene.addChild(pointsRenderer);
            scene.addChild(meshRenderer);
            return;
        }
        PointCloudNode pointCloudNode3 = pointsRenderer;
        if (pointCloudNode3 != null) {
            scene.removeChild(pointCloudNode3);
        }
        PointCloudNode pointCloudNode4 = meshRenderer;
        if (pointCloudNode4 != null) {
            scene.removeChild(pointCloudNode4);
        }
    }

    /**
     * Example: show (generation 1), then hide (generation 2) before the material is ready. The
     * callback then sees 1 != 2 and adds nothing.
     */
    public final void toggleBoxNode(Scene scene, boolean visible, boolean showMarker) {
        int generation = ++boxGeneration;
        // The spinning marker is stopped on every call, whether the box is being shown or hidden.
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
        if (visible) {
            Node node = spinNode;
            if (node != null) {
                scene.removeChild(node);
            }
            Node node2 = boxNode;
            if (node2 != null) {
                scene.removeChild(node2);
            }
            boxNode = null;
            // With no bag box from the view model, showing only clears the old box and adds
            // nothing.
            Box it = viewModel.getBagBox();
            if (it != null) {
                BaggageSceneController baggageSceneController = this;
                // Each show builds a new transparent material in the bounding-box colour.
                MaterialFactory.makeTransparentWithColor(getContext(), getBoundingBoxColor()).thenAccept(material -> {
                    if (generation == boxGeneration) {
                        addBoxNode(baggageSceneController, it, scene, showMarker, material);
                    }
                });
                return;
            }
            return;
        }
        Node node3 = spinNode;
        if (node3 != null) {
            scene.removeChild(node3);
        }
        Node node4 = boxNode;
        if (node4 != null) {
            scene.removeChild(node4);
        }
        boxNode = null;
    }

    /**
     * Works like toggleMeshRenderers but for the three confidence nodes. Showing rebuilds them
     * empty, and hiding detaches them without clearing the fields.
     */
    public final void toggleConfidenceRenderers(Scene scene, boolean visible) {
        if (visible) {
            PointCloudNode highNode = highConfidenceRenderer;
            if (highNode != null) {
                scene.removeChild(highNode);
            }
            PointCloudNode mediumNode = mediumConfidenceRenderer;
            if (mediumNode != null) {
                scene.removeChild(mediumNode);
            }
            PointCloudNode lowNode = lowConfidenceRenderer;
            if (lowNode != null) {
                scene.removeChild(lowNode);
            }
            createConfidenceRenderers();
            scene.addChild(highConfidenceRenderer);
            scene.addChild(mediumConfidenceRenderer);
            scene.addChild(lowConfidenceRenderer);
            return;
        }
        PointCloudNode highNode = highConfidenceRenderer;
        if (highNode != null) {
            scene.removeChild(highNode);
        }
        PointCloudNode mediumNode = mediumConfidenceRenderer;
        if (mediumNode != null) {
            scene.removeChild(mediumNode);
        }
        PointCloudNode lowNode = lowConfidenceRenderer;
        if (lowNode != null) {
            scene.removeChild(lowNode);
        }
    }

    public final void updateRenderables(FilteredNodeDefs filteredNodeDefs) {
        // Each definition is pushed only when both it and its node exist. A missing one leaves
        // that node unchanged by this call.
        RenderableDefinition renderableDefinition = filteredNodeDefs.getHighConfidenceDef();
        if (renderableDefinition != null) {
            PointCloudNode pointCloudNode = highConfidenceRenderer;
            if (pointCloudNode != null) {
                pointCloudNode.buildRenderable(renderableDefinition);
            }
        }
        RenderableDefinition renderableDefinition2 = filteredNodeDefs.getMediumConfidenceDef();
        if (renderableDefinition2 != null) {
            PointCloudNode pointCloudNode2 = mediumConfidenceRenderer;
            if (pointCloudNode2 != null) {
                pointCloudNode2.buildRenderable(renderableDefinition2);
            }
        }
        RenderableDefinition renderableDefinition3 = filteredNodeDefs.getLowConfidenceDef();
        if (renderableDefinition3 != null) {
            PointCloudNode pointCloudNode3 = lowConfidenceRenderer;
            if (pointCloudNode3 != null) {
                pointCloudNode3.buildRenderable(renderableDefinition3);
            }
        }
        RenderableDefinition renderableDefinition4 = filteredNodeDefs.getBaggagePointsDef();
        if (renderableDefinition4 != null) {
            PointCloudNode pointCloudNode4 = pointsRenderer;
            if (pointCloudNode4 != null) {
                pointCloudNode4.buildRenderable(renderableDefinition4);
            }
        }

        // The mesh definition goes to meshRenderer, not to pointsRenderer.
        RenderableDefinition def = filteredNodeDefs.getBaggageMeshPointsDef();
        if (def != null) {
            PointCloudNode pointCloudNode4 = meshRenderer;
            if (pointCloudNode4 != null) {
                pointCloudNode4.buildRenderable(def);
            }
        }
    }

    /**
     * Has no members; the static Companion field is its only instance here.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
