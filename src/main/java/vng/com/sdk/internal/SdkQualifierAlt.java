/*
 * Qualifier annotation with the same shape as SdkQualifier2. Only the annotation type differs, so
 * the two mark separate bindings of the same type.
 */
package vng.com.sdk.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Runtime retention keeps it visible to reflection; the Kotlin targets also cover property getters
 * and setters.
 */
@Target(value = {
    ElementType.FIELD,
    ElementType.METHOD,
    ElementType.PARAMETER
})
@kotlin.annotation.Target(allowedTargets = {
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
})
@Qualifier
@Retention(value = RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(value = AnnotationRetention.RUNTIME)
public @interface SdkQualifierAlt {
}
