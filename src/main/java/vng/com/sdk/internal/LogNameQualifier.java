/*
 * Declares a runtime-retained javax.inject qualifier, usable from Java and Kotlin, that marks
 * injected fields, methods and parameters to tell apart bindings of one type.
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
 * Runtime retention keeps the qualifier readable by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@Target({
        // The Kotlin targets below add property getters and setters.
        ElementType.FIELD,
        ElementType.METHOD,
        ElementType.PARAMETER
})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER})
public @interface LogNameQualifier {
}
