/*
 * Runtime-retained Dagger qualifier that tells apart bindings of the same type. Its Java and
 * Kotlin target lists let it mark fields, methods, parameters and Kotlin property getters and
 * setters.
 */
package vng.com.sdk.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Kotlin retention is also RUNTIME, so the marker stays visible to reflection from either
 * language.
 */
@Retention(RetentionPolicy.RUNTIME)
@javax.inject.Qualifier
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER}
)
@java.lang.annotation.Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface ApiQualifier2 {
}
