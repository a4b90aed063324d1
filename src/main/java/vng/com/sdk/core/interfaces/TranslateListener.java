package vng.com.sdk.core.interfaces;

/**
 * Given the translated text; empty when nothing came back.
 */
public interface TranslateListener {
    void onComplete(String text);
}
