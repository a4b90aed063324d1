package vng.com.sdk.core.interfaces;

import java.util.List;

/**
 * Given the store products asked for; empty when none came back.
 */
public interface ProductListListener {
    void onFinished(List<?> products);
}
