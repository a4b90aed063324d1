package vng.com.sdk.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

import kotlin.annotation.AnnotationRetention;

/**
 * A Dagger @Scope annotation.
 */

@Retention(RetentionPolicy.SOURCE)
@Scope
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface SdkScope5 {
}
