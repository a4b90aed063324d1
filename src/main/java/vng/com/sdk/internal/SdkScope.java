package vng.com.sdk.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

import kotlin.annotation.AnnotationRetention;

/**
 * A scoping annotation to permit objects to be memorized in the appropriate component.
 */
@Scope
@Retention(value=RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface SdkScope {
}
