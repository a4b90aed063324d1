/*
 * Callback interface that receives a country string when a check succeeds.
 */
package vn.com.quadeno.so6wallet;

public interface CheckIPListener {
    void onSucess(String country);
}
