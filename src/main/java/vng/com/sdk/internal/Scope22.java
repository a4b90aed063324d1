/*
 * A javax.inject scope annotation, kept at source retention for both Java and Kotlin.
 */
package vng.com.sdk.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@Scope
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface Scope22 {
}
