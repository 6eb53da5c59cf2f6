/*
 * Builds request parameters by reflection: fields tagged with ParamName become map entries, first
 * those of the concrete class, then those of each superclass. JsonContentRequest serializes the
 * resulting map into its body.
 */
package com.zenvavik.ivy.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a request parameter object into the key/value pairs sent on the wire.
 */
public class ParamMapper {

    /** The wire key of a parameter field. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ParamName {
        /**
         * Runtime retention is required, because map reads the annotation with getAnnotation.
         */
        String name();
    }

    /**
     * Every @ParamName field of param and of its superclasses, keyed by the annotation's name, as
     * String.valueOf(value); fields holding null are left out. A null param gives an empty map.
     */
    public static Map<String, String> map(Object param) {
        Map<String, String> map = new LinkedHashMap<>();
        // Walking superclasses is what picks up UserRequestParam's accessToken and sessionId for
        // its subclasses. LinkedHashMap keeps insertion order, and a duplicate key in a superclass
        // overwrites the subclass value.
        for (Class<?> c = param == null ? null : param.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ParamName name = field.getAnnotation(ParamName.class);
                if (name == null) {
                    continue;
                }
                // Needed because the parameter fields are private.
                field.setAccessible(true);
                try {
                    Object value = field.get(param);
                    if (value != null) {
                        // Primitives are boxed and so are never null: an int 0 is sent as "0".
                        map.put(name.name(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }
}
