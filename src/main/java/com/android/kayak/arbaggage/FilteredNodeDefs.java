/*
 * Groups five Sceneform renderable definitions into one value: three named by confidence level,
 * one for baggage points and one for baggage mesh points. Any of them may be null. equals,
 * hashCode and toString each handle the five in constructor order, with null treated as a value of
 * its own.
 */
package com.android.kayak.arbaggage;

import com.google.ar.sceneform.rendering.RenderableDefinition;

import kotlin.jvm.internal.Intrinsics;

public final class FilteredNodeDefs {
    private final RenderableDefinition baggageMeshPointsDef;
    private final RenderableDefinition baggagePointsDef;
    private final RenderableDefinition highConfidenceDef;
    private final RenderableDefinition lowConfidenceDef;
    private final RenderableDefinition mediumConfidenceDef;

    public FilteredNodeDefs(RenderableDefinition highConfidenceDef, RenderableDefinition mediumConfidenceDef, RenderableDefinition lowConfidenceDef, RenderableDefinition baggagePointsDef, RenderableDefinition baggageMeshPointsDef) {
        this.highConfidenceDef = highConfidenceDef;
        this.mediumConfidenceDef = mediumConfidenceDef;
        this.lowConfidenceDef = lowConfidenceDef;
        this.baggagePointsDef = baggagePointsDef;
        this.baggageMeshPointsDef = baggageMeshPointsDef;
    }

    public final RenderableDefinition getBaggageMeshPointsDef() {
        return this.baggageMeshPointsDef;
    }

    public final RenderableDefinition getBaggagePointsDef() {
        return this.baggagePointsDef;
    }

    public final RenderableDefinition getHighConfidenceDef() {
        return this.highConfidenceDef;
    }

    public final RenderableDefinition getLowConfidenceDef() {
        return this.lowConfidenceDef;
    }

    public final RenderableDefinition getMediumConfidenceDef() {
        return this.mediumConfidenceDef;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilteredNodeDefs)) {
            return false;
        }
        FilteredNodeDefs filteredNodeDefs = (FilteredNodeDefs) obj;
        // Intrinsics.areEqual treats two nulls as equal. Otherwise it calls equals on this side's
        // definition, so the result depends on RenderableDefinition's own equals.
        if (!Intrinsics.areEqual((Object) this.highConfidenceDef, (Object) filteredNodeDefs.highConfidenceDef)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.mediumConfidenceDef, (Object) filteredNodeDefs.mediumConfidenceDef)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.lowConfidenceDef, (Object) filteredNodeDefs.lowConfidenceDef)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.baggagePointsDef, (Object) filteredNodeDefs.baggagePointsDef)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.baggageMeshPointsDef, (Object) filteredNodeDefs.baggageMeshPointsDef);
    }

    @Override
    public int hashCode() {
        RenderableDefinition renderableDefinition = this.highConfidenceDef;
        int i = 0;
        // A null definition adds 0 before the multiply by 31, so an instance with all five null
        // hashes to 0.
        int hashCode = (((((((renderableDefinition == null ? 0 : renderableDefinition.hashCode()) * 31) + (this.mediumConfidenceDef == null ? 0 : this.mediumConfidenceDef.hashCode())) * 31) + (this.lowConfidenceDef == null ? 0 : this.lowConfidenceDef.hashCode())) * 31) + (this.baggagePointsDef == null ? 0 : this.baggagePointsDef.hashCode())) * 31;
        RenderableDefinition renderableDefinition2 = this.baggageMeshPointsDef;
        if (renderableDefinition2 != null) {
            i = renderableDefinition2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Each definition is printed through its own toString, or as "null".
        return "FilteredNodeDefs(highConfidenceDef=" + this.highConfidenceDef + ", mediumConfidenceDef=" + this.mediumConfidenceDef + ", lowConfidenceDef=" + this.lowConfidenceDef + ", baggagePointsDef=" + this.baggagePointsDef + ", baggageMeshPointsDef=" + this.baggageMeshPointsDef + ")";
    }
}
