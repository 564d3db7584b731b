package app.model;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import N3.T_2;

import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;

/**
 * Extends TypeConstructor and CapturedTypeConstructorMarker and exposes its projection through getProjection().
 */
public interface ComponentHost extends TypeConstructor, CapturedTypeConstructorMarker {
    T_2 getProjection();
}
