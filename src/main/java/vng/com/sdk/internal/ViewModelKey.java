/*
 * Dagger map-key annotation for methods. Its Class value becomes the key of a multibound map
 * entry, which gives the Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>> shape that
 * ViewModelFactory2 takes.
 */
package vng.com.sdk.internal;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.MustBeDocumented;

@MapKey
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER})
public @interface ViewModelKey {
  // Only BaseViewModel subclasses are accepted. Two bindings with the same class would give
  // duplicate map keys.
  Class<? extends BaseViewModel> value();
}
