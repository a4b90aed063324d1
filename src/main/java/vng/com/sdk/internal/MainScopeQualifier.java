/*
 * A javax.inject qualifier that picks one CoroutineScope binding among several of that type; the
 * Kotlin meta-annotations repeat the Java ones so Kotlin code can also put it on property getters
 * and setters.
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
 * Marks the SDK's main-thread CoroutineScope (SdkModule.provideMainScope), a child of the SDK scope.
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@Target({
        // Java targets are fields, methods such as provider methods, and parameters; types are not
        // allowed.
        ElementType.FIELD,
        ElementType.METHOD,
        ElementType.PARAMETER
})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER})
public @interface MainScopeQualifier {
}
