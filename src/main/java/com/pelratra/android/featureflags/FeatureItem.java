/*
 * Exposes each annotated config accessor as a SettingItem for a feature-flag settings list.
 * getItems reflects over the methods BaseAppConfig declares and builds one item for each
 * annotation whose kind matches the method's return type. Each item keeps exactly one annotation
 * kind, and every getter branches on that kind. Values are read by invoking the accessor on the
 * proxied config from FeatureManager.get() and written back through the manager's add*Override
 * methods. The server default is captured from the manager once per item.
 */
package com.pelratra.android.featureflags;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.BaseAppConfig;
import com.pelratra.android.common.BooleanOverride;
import com.pelratra.android.common.IntOverride;
import com.pelratra.android.common.StringOverride;
import com.pelratra.android.core.SettingItem;
import com.pelratra.android.core.ValueType;
import com.pelratra.android.core.util.Comparators;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeatureItem implements SettingItem {

    public static List<FeatureItem> getItems() {
        List<FeatureItem> items = new ArrayList<>();
        for (Method m : BaseAppConfig.class.getDeclaredMethods()) {
            BooleanOverride booleanAnnotation = m.getAnnotation(BooleanOverride.class);
            // A method carrying several annotation kinds yields one item per kind whose return
            // type matches; an annotation on a method of the wrong type is skipped without notice.
            if (booleanAnnotation != null && m.getReturnType().equals(Boolean.TYPE)) {
                items.add(new FeatureItem(m, booleanAnnotation));
            }
            IntOverride intAnnotation = m.getAnnotation(IntOverride.class);
            // Both primitive int and boxed Integer accessors are accepted.
            if (intAnnotation != null && (m.getReturnType().equals(Integer.TYPE) || m.getReturnType().equals(Integer.class))) {
                items.add(new FeatureItem(m, intAnnotation));
            }
            StringOverride strAnnotation = m.getAnnotation(StringOverride.class);
            if (strAnnotation != null && m.getReturnType().equals(String.class)) {
                items.add(new FeatureItem(m, strAnnotation));
            }
        }
        // Items are ordered by override name, since getName returns overrideName for every kind.
        Collections.sort(items, Comparators.comparing(FeatureItem::getName));
        return items;
    }

    /**
     * Exactly one of these three is non-null, set by whichever constructor ran, and the getters
     * test strAnnotation first, then intAnnotation.
     */
    private final BooleanOverride annotation;
    private final IntOverride intAnnotation;
    private final StringOverride strAnnotation;
    /**
     * Snapshot of the manager's server default, taken at construction; a later updateFeatures call
     * does not refresh it, so getItems must run again to see new values.
     */
    private final Object matchedSessionProperty;
    private final Method method;

    private FeatureItem(Method method, BooleanOverride annotation) {
        this.method = method;
        this.annotation = annotation;
        this.intAnnotation = null;
        this.strAnnotation = null;
        this.matchedSessionProperty = FeatureManager.getInstance().getDefault(annotation.overrideName());
    }

    private FeatureItem(Method method, IntOverride annotation) {
        this.method = method;
        this.annotation = null;
        this.intAnnotation = annotation;
        this.strAnnotation = null;
        // Restored defaults come from Gson, which parses numbers as Double, so for example 3.0
        // becomes Integer 3 here.
        final Number matchedPropVal = (Number) FeatureManager.getInstance().getDefault(annotation.overrideName());
        this.matchedSessionProperty = matchedPropVal != null ? matchedPropVal.intValue() : null;
    }

    private FeatureItem(Method method, StringOverride annotation) {
        this.method = method;
        this.annotation = null;
        this.intAnnotation = null;
        this.strAnnotation = annotation;
        this.matchedSessionProperty = FeatureManager.getInstance().getDefault(annotation.overrideName());
    }

    public Object getDefaultValue() {
        if (strAnnotation != null) {
            // The "VOID" default is reported as null.
            return !"VOID".equals(strAnnotation.defaultValue()) ? strAnnotation.defaultValue() : null;
        } else if (intAnnotation != null) {
            // For example, a defaultValue of 5 gives 5, while -11111 gives null, which mirrors how
            // FeatureManager resolves int accessors.
            return intAnnotation.defaultValue() != -11111 ? intAnnotation.defaultValue() : null;
        } else {
            return annotation.defaultValue();
        }
    }

    @Override
    public String getDescription() {
        if (strAnnotation != null) {
            return strAnnotation.explanation();
        } else if (intAnnotation != null) {
            return intAnnotation.explanation();
        } else {
            return annotation.explanation();
        }
    }

    @Override
    public String getExtra() {
        // For example, with no server value and a false default this yields "matching KAPI prop:
        // does not exist, default value: false".
        return "matching KAPI prop: " + (matchedSessionProperty == null ? "does not exist" : matchedSessionProperty) + ", default value: " + getDefaultValue();
    }

    @Override
    public Integer getExtraColor() {
        return isBroken() ? R.color.text_red : R.color.text_darkgray;
    }

    @Override
    public String getName() {
        if (strAnnotation != null) {
            return strAnnotation.overrideName();
        } else if (intAnnotation != null) {
            return intAnnotation.overrideName();
        } else {
            return annotation.overrideName();
        }
    }

    @Override
    public Object getValue() {
        try {
            // Any reflective failure, including one thrown inside the proxy handler, is rethrown
            // unchecked.
            return method.invoke(FeatureManager.get());
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected", e);
        }
    }

    @Override
    public ValueType getValueType() {
        if (strAnnotation != null) {
            return ValueType.STRING;
        } else if (intAnnotation != null) {
            return ValueType.INT;
        } else {
            return ValueType.BOOL;
        }
    }

    @Override
    public boolean isBroken() {
        // Only boolean items can be reported as broken.
        if (intAnnotation != null || strAnnotation != null) {
            return false;
        }
        try {
            if (matchedSessionProperty == null) {
                // For example, requireMatchingProp=true, defaultValue=false and no server value
                // gives true, and the extra text then uses the red color.
                if (annotation != null && annotation.requireMatchingProp() && !annotation.defaultValue()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected", e);
        }
    }

    @Override
    public void setValue(Object value) {
        // The value must match the item's type, or the cast throws; for a boolean item a null
        // value also fails when it is unboxed for addOverride.
        if (intAnnotation != null) {
            FeatureManager.getInstance().addIntegerOverride(intAnnotation.overrideName(), (Integer) value);
        } else if (strAnnotation != null) {
            FeatureManager.getInstance().addStringOverride(strAnnotation.overrideName(), (String) value);
        } else {
            FeatureManager.getInstance().addOverride(annotation.overrideName(), (Boolean) value);
        }
    }

}
