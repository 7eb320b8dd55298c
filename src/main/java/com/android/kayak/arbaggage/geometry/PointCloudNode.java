/*
 * Turns ARCore point clouds into a Sceneform mesh drawn on this node. A caller passes a PointCloud
 * to extractNewPoints, which keeps only points whose fourth value lies in (minHeight, maxHeight]
 * and skips a cloud whose timestamp was already consumed. buildRenderableDefinition then expands
 * each kept point into a tiny tetrahedron. buildRenderable builds a model from that definition
 * asynchronously and attaches it to the node. The transparent material is requested once, at
 * construction, and the vertex and index arrays are reused across calls, growing only when needed.
 */
package com.android.kayak.arbaggage.geometry;

import android.content.Context;

import com.google.ar.core.PointCloud;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.Material;
import com.google.ar.sceneform.rendering.MaterialFactory;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.RenderableDefinition;
import com.google.ar.sceneform.rendering.Vertex;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PointCloudNode extends Node {

    public static final Companion Companion = new Companion(null);
    private final float minHeight;
    private final float maxHeight;
    /**
     * Timestamp of the last cloud that produced at least one kept point; it starts at 0.
     * filterPoints returns nothing for a cloud carrying this timestamp.
     */
    private long lastTimestamp;
    /**
     * Material creation is still pending until this future completes. buildRenderableDefinition
     * returns null until then.
     */
    private final CompletableFuture<Material> material;
    /**
     * The vertex and index arrays are always allocated together at 4 and 12 slots per point.
     * Because of that, the index array's length stays three times the vertex array's length.
     */
    private Vertex[] vertices;
    private int[] indexBuffer;
    public PointCloudNode(Context context, Color color, float minHeight, float maxHeight) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(color, "color");
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        CompletableFuture<Material> completable = MaterialFactory.makeTransparentWithColor(context, color);

        Intrinsics.checkNotNullExpressionValue(completable, "makeTransparentWithColor(context, color)");

        this.material = completable;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * Reads the buffer as groups of four floats: x, y, z and a fourth value handed to the
         * filter. A limit of 12 gives 3 points, read at offsets 0, 4 and 8. A limit of 10 gives 2
         * points, and the last two floats are ignored. Absolute get calls leave the buffer
         * position unchanged. A cloud whose timestamp equals latest yields an empty list.
         */
        public final List<Vector3> filterPoints(PointCloud forecast, long latest, Function2<? super Vector3, ? super Float, Boolean> filter) {
            Intrinsics.checkNotNullParameter(forecast, "cloud");
            Intrinsics.checkNotNullParameter(filter, "comparison");

            List<Vector3> filterdPCId = new ArrayList<>();
            if (latest != forecast.getTimestamp()) {
                FloatBuffer pc = forecast.getPoints();
                int numPoints = pc.limit() / 4;

                if (numPoints < 1) {
                    return filterdPCId;
                }

                if (numPoints > 0) {
                    int i = 0;

                    while (true) {
                        int i2 = i + 1;
                        Vector3 point = new Vector3();
                        int pi = i * 4;
                        point.x = pc.get(pi + 0);
                        point.y = pc.get(pi + 1);
                        point.z = pc.get(pi + 2);

                        // The filter sees the point and its fourth value; only points for which it
                        // returns true are kept, and they stay in buffer order.
                        if (filter.invoke(point, pc.get(pi + 3)).booleanValue()) {
                            filterdPCId.add(point);
                        }

                        if (i2 >= numPoints) {
                            break;
                        }
                        i = i2;
                    }
                }
            }
            return filterdPCId;

        }
    }


    /**
     * Shadow casting is turned off before the renderable is attached, so the point markers never
     * cast shadows.
     */
    private static final void onRenderableReady(PointCloudNode PointCloudNode, ModelRenderable renderable) {
        Intrinsics.checkNotNullParameter(PointCloudNode, "this$0");

        renderable.setShadowCaster(false);
        PointCloudNode.setRenderable(renderable);
    }

    private final Vertex createVertex(Vector3 point, Vertex.UvCoordinate textureCoordinate, Vector3 normal) {
        Vertex vertex = Vertex.builder().setPosition(point).setUvCoordinate(textureCoordinate).setNormal(normal).build();

        Intrinsics.checkNotNullExpressionValue(vertex, "builder().setPosition(position)\n            .setUvCoordinate(uvCoordinate)\n            .setNormal(normal)\n            .build()");

        return vertex;
    }


    private final void setVectorXyz(Vector3 point, float x, float y, float z) {
        point.x = x;
        point.y = y;
        point.z = z;
    }


    /**
     * Returns at once. The node's renderable is replaced only when the build future completes. If
     * the build fails, thenAccept does not run, and the previous renderable stays.
     */
    public final void buildRenderable(RenderableDefinition definition) {
        Intrinsics.checkNotNullParameter(definition, "def");

        PointCloudNode PointCloudNode = this;
        ModelRenderable.Builder builder = ModelRenderable.builder();

        CompletableFuture<ModelRenderable> modelRender = builder.setSource(definition).build();
        modelRender.thenAccept(it -> {
            onRenderableReady(PointCloudNode, it);
        });
    }

    public final List<Vector3> extractNewPoints(PointCloud forecast) {
        Intrinsics.checkNotNullParameter(forecast, "cloud");

        class HeightRangeFilter extends Lambda implements Function2 {
            HeightRangeFilter() {
                super(2);
            }

            /**
             * The lower bound is exclusive and the upper bound inclusive. With minHeight 0.1 and
             * maxHeight 1.0, a value of 0.1 is rejected and a value of 1.0 is kept.
             */
            public final boolean isInRange(Vector3 point, float relHeight) {
                Intrinsics.checkNotNullParameter(point, "$noName_0");
                return getMaxHeight(PointCloudNode.this) >= relHeight && relHeight > getMinHeight(PointCloudNode.this);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                // Unboxes the arguments from Function2's Object signature and boxes the boolean
                // result.
                return Boolean.valueOf(isInRange((Vector3) obj, ((Number) obj2).floatValue()));
            }
        }

        List<Vector3> points = Companion.filterPoints(forecast, lastTimestamp, new HeightRangeFilter());
        // The timestamp advances only when something was kept. A cloud with no in-range points
        // therefore does not block later reads of that timestamp.
        if (!points.isEmpty()) {
            lastTimestamp = forecast.getTimestamp();

        }
        return points;
    }


    public final RenderableDefinition buildRenderableDefinition(List<? extends Vector3> points) {
        Intrinsics.checkNotNullParameter(points, "vector3s");
        int pointsLen = points.size();

        // Returns null when the node is disabled, when the list is empty, or when the material has
        // not loaded yet. Callers must handle null before calling buildRenderable.
        if (!isEnabled() || pointsLen <= 0 || this.material.getNow(null) == null) {
            return null;
        }

        // For example, 10 points need 40 vertices and 120 indices. Existing arrays that are
        // already large enough are reused, and only their first 40 and 120 slots are filled.
        int vertexBufferLength = pointsLen * 4;
        int indexBufferLength = pointsLen * 12;
        if (this.vertices != null) {
            Vertex[] vertex = this.vertices;
            Intrinsics.checkNotNull(vertex);

            // Only the vertex length is checked; the paired allocation guarantees the index array
            // is large enough too.
            if (vertex.length < vertexBufferLength) {
                this.vertices = new Vertex[vertexBufferLength];
                this.indexBuffer = new int[indexBufferLength];
            }


        } else {
            this.vertices = new Vertex[vertexBufferLength];
            this.indexBuffer = new int[indexBufferLength];
        }


        // Four scratch vectors are overwritten for each point, one per tetrahedron corner.
        Vector3 vertex0Pos = new Vector3();

        Vector3 vertex1Pos = new Vector3();

        Vector3 vertex2Pos = new Vector3();

        Vector3 vertex3Pos = new Vector3();

        Vector3[] morphedPoints = new Vector3[]{vertex0Pos, vertex1Pos, vertex2Pos, vertex3Pos};

        // Every vertex shares one UV coordinate and one of four fixed normals. Only positions
        // differ from point to point.
        Vertex.UvCoordinate textlureCoordinate = new Vertex.UvCoordinate(0.0f, 0.0f);

        Vector3 vertex0Normal = new Vector3(0.0f, 0.0f, 1.0f);

        Vector3 vertex1Normal = new Vector3(0.7f, 0.0f, 0.7f);

        Vector3 vertex2Normal = new Vector3(-0.7f, 0.0f, 0.7f);

        Vector3 vertex3Normal = new Vector3(0.0f, 1.0f, 0.0f);

        // Each point becomes a small tetrahedron: four vertices and four triangles (12 indices).
        if (pointsLen > 0) {
            int i = 0;

            while (true) {
                int ptIndex = i + 1;

                Vector3 point0 = (Vector3) points.get(i);

                float pointXLen = point0.x;

                float pointYLen = point0.y;

                float pointZLen = point0.z;

                // The apex sits 0.003 above the point, and the three base corners lie in the
                // point's own y plane. For the point (1, 2, 3) the corners are (1, 2.003, 3),
                // (0.997, 2, 2.997), (1, 2, 3.003) and (1.003, 2, 2.997).
                setVectorXyz(morphedPoints[0], pointXLen, pointYLen + 0.003f, pointZLen);

                setVectorXyz(morphedPoints[1], pointXLen - 0.003f, pointYLen, pointZLen - 0.003f);

                setVectorXyz(morphedPoints[2], pointXLen, pointYLen, pointZLen + 0.003f);

                setVectorXyz(morphedPoints[3], pointXLen + 0.003f, pointYLen, pointZLen - 0.003f);

                // Each point owns four consecutive vertices starting at i * 4, so point 2 uses
                // vertices 8 to 11 and index slots 24 to 35.
                int bufIndx1 = i * 4;
                Vertex[] bufIndx1Vertex = this.vertices;
                if (bufIndx1Vertex != null) {
                    bufIndx1Vertex[bufIndx1 + 0] = createVertex(morphedPoints[0], textlureCoordinate, vertex0Normal);
                    bufIndx1Vertex[bufIndx1 + 1] = createVertex(morphedPoints[1], textlureCoordinate, vertex1Normal);
                    bufIndx1Vertex[bufIndx1 + 2] = createVertex(morphedPoints[2], textlureCoordinate, vertex2Normal);
                    bufIndx1Vertex[bufIndx1 + 3] = createVertex(morphedPoints[3], textlureCoordinate, vertex3Normal);

                }

                int indxBuf2 = i * 12;
                int[] indexBuffer2 = this.indexBuffer;
                if (indexBuffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
                    throw null;
                }
                // These twelve writes form four triangles: (b+1, b+2, b), (b, b+2, b+3), (b, b+3,
                // b+1) and (b+1, b+2, b+3), where b is the point's base vertex. Together they
                // cover every face of the tetrahedron. Slot 2 is written before slots 0 and 1, but
                // the first triangle ends up the same.
                indexBuffer2[indxBuf2 + 2] = bufIndx1;
                if (indexBuffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
                    throw null;
                }
                indexBuffer2[indxBuf2 + 0] = bufIndx1 + 1;
                if (indexBuffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
                    throw null;
                }
                indexBuffer2[indxBuf2 + 1] = bufIndx1 + 2;
                if (indexBuffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
                    throw null;
                }

                indexBuffer2[indxBuf2 + 3] = bufIndx1;
                if (indexBuffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
                    throw null;
                }

                indexBuffer2[indxBuf2 + 4] = bufIndx1 + 2;

                if (indexBuffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
                    throw null;
                }

                indexBuffer2[indxBuf2 + 5] = bufIndx1 + 3;

                if (indexBuffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
                    throw null;
                }

                indexBuffer2[indxBuf2 + 6] = bufIndx1;
                if (indexBuffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
                    throw null;

                }

                indexBuffer2[indxBuf2 + 7] = bufIndx1 + 3;

                if (indexBuffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
                    throw null;
                }

                indexBuffer2[indxBuf2 + 8] = bufIndx1 + 1;

                if (indexBuffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
                    throw null;
                }
                indexBuffer2[indxBuf2 + 9] = bufIndx1 + 1;

                if (indexBuffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
                    throw null;

                }

                indexBuffer2[indxBuf2 + 10] = bufIndx1 + 2;
                if (indexBuffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
                    throw null;
                }
                indexBuffer2[indxBuf2 + 11] = bufIndx1 + 3;

                // Stops after the last point is processed, since the loop has no other exit.
                if (ptIndex >= pointsLen) {
                    break;
                }
                i = ptIndex;
            }
        }

        // getNow is non-null here because the same check at the top would otherwise have returned
        // already.
        RenderableDefinition.Submesh.Builder submesh = RenderableDefinition.Submesh.builder().setName("pointCloud").setMaterial(this.material.getNow(null));
        int[] iArr4 = this.indexBuffer;
        if (iArr4 != null) {
            // take copies only the slots filled for this call, so leftover data from a larger
            // earlier call is never drawn.
            return RenderableDefinition.builder().setVertices(this.vertices != null ? ArraysKt.take(this.vertices, vertexBufferLength) : null).setSubmeshes(CollectionsKt.listOf(submesh.setTriangleIndices(ArraysKt.take(iArr4, indexBufferLength)).build())).build();
        }
        Intrinsics.throwUninitializedPropertyAccessException("indexBuffer");
        throw null;
    }

    public static final float getMinHeight(PointCloudNode $this) {
        return $this.minHeight;
    }

    public static final float getMaxHeight(PointCloudNode $this) {
        return $this.maxHeight;
    }
}
