/*
 * Qualifier annotation that tells apart same-typed bindings. It carries no members, only runtime
 * retention and limits on where it may be placed.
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
 * The Java targets list fields, methods and parameters, while the Kotlin list also admits property
 * getters and setters.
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
public @interface SdkQualifier2 {
}
