/*
 * Stand-in for the Sceneform library (com.google.ar.sceneform), which no registry serves here; not the real one.
 * It keeps scene, node, shape and material data in plain objects so that the AR code runs, and draws nothing:
 * there is no renderer, no camera feed and no AR session behind it.
 */
package com.google.ar.sceneform.rendering;

import android.content.Context;

import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

/**
 * A model. From a RenderableDefinition it keeps that geometry. From a resource it only checks that the
 * resource can be opened (a failure completes the future exceptionally); the model file is not parsed.
 */
public class ModelRenderable extends Renderable {
    ModelRenderable(RenderableDefinition definition) {
        super(definition);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Context context;
        private int resourceId;
        private RenderableDefinition definition;

        Builder() {
        }

        public Builder setSource(Context context, int resourceId) {
            this.context = context;
            this.resourceId = resourceId;
            this.definition = null;
            return this;
        }

        public Builder setSource(RenderableDefinition definition) {
            this.definition = definition;
            this.context = null;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            if (definition != null) {
                return CompletableFuture.completedFuture(new ModelRenderable(definition));
            }
            CompletableFuture<ModelRenderable> result = new CompletableFuture<>();
            if (context == null) {
                result.completeExceptionally(new IllegalStateException("ModelRenderable source not set"));
                return result;
            }
            try (InputStream ignored = context.getResources().openRawResource(resourceId)) {
                result.complete(new ModelRenderable(null));
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
            return result;
        }
    }
}
