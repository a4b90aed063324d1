package vn.zg.py.zmpsdk.data.base;

/** Base of the SDK's singletons (one instance each, made by their getInstance). */
public abstract class SingletonBase {
    protected SingletonBase() {
    }
}
