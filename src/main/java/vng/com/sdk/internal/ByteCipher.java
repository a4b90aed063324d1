/*
 * Contract for a cipher that encrypts a byte array into an output stream and decrypts an input
 * stream back into bytes.
 */
package vng.com.sdk.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public interface ByteCipher {
    byte[] decrypt(InputStream input);

    void encrypt(byte[] data, OutputStream output) throws IOException, GeneralSecurityException;
}
