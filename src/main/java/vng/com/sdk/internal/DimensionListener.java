package vng.com.sdk.internal;

/**
 * Sizes arrive as floats, so fractional values can be passed.
 */
public interface DimensionListener {
    /**
     * Size change.
     *
     * @param width  Width.
     * @param height Height.
     */
    void onResize(float width, float height);
}
