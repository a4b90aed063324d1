/*
 * Declares five String-returning operations for joining, transforming and normalizing strings.
 */
package vng.com.sdk.internal;

public interface StringCodec {

    String combineAll(String[] other);

    String combine(String str, String str2);

    String transform(String str);

    String getValue();

    String normalize(String str);
}
