/*
 * Abstract source of product details for a list of product IDs, reported through a
 * ProductListListener, with create loading a subclass by name.
 */
package vng.com.gtsdk.gtpaymentkit.adapter;

import android.app.Activity;

import java.lang.reflect.Constructor;
import java.util.List;

import vng.com.gtsdk.gtpaymentkit.listener.ProductListListener;

public abstract class BaseProductListAdapter {
    public abstract void getProductList(Activity context, List<String> productIds, ProductListListener listener);
    /**
     * The class needs a public no-argument constructor; any failure returns null, so the result
     * must be checked.
     */
    public static BaseProductListAdapter create(String clsName)
    {
        try {
            Class<?> cls = Class.forName(clsName);
            Constructor<?> constructor = cls.getConstructor();
            constructor.setAccessible(true);
            return (BaseProductListAdapter) constructor.newInstance();
        }
        catch (Exception e){
            return null;
        }
    }

}
