/*
 * Dagger scope annotation, kept at runtime for both Java and Kotlin. Bindings marked with it share
 * one instance within a component that carries the same scope.
 */
package vng.com.sdk.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.RUNTIME)
@Scope
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface ActivityScope {
}
