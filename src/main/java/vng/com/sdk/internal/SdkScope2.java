/*
 * Dagger scope annotation. SOURCE retention keeps it only in the source, where Dagger's annotation
 * processing reads it, and it is absent from class files at runtime.
 */
package vng.com.sdk.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

import kotlin.annotation.AnnotationRetention;

@Scope
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
public @interface SdkScope2 {
}
