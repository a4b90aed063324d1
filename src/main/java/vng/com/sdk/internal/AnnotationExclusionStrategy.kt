package vng.com.sdk.internal

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Gson exclusion strategy that skips fields annotated with [FieldOnly].
 *
 * Implements the [ExclusionStrategy] interface to provide custom field exclusion
 * logic based on the [FieldOnly] annotation presence.
 */
internal class AnnotationExclusionStrategy(): ExclusionStrategy {

  /**
   * No class is ever skipped. Exclusion is decided only per field, by the FieldOnly annotation.
   */
  override fun shouldSkipClass(clazz: Class<*>?): Boolean {
    return false
  }

  override fun shouldSkipField(f: FieldAttributes): Boolean {
    return f.getAnnotation(FieldOnly::class.java) != null
  }
}
