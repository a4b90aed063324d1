package vng.com.sdk.internal.core.data.models;

import vng.com.sdk.internal.core.helper.gson.GsonUtils;

/**
 * The abstract DataStoreConfig class
 */
public abstract class DataStoreConfig<T> extends ModelInfoImpl {

    private long loadCount;

    /**
     * Sets the load count.
     *
     * @param loadCount The new load count.
     */
    public final void setLoadCount(long loadCount) {
        this.loadCount = loadCount;
    }

    /**
     * Returns the current load count.
     *
     * @return The current load count.
     */
    public final long getLoadCount() {
        return loadCount;
    }

    @Override
    public int hashCode() {
        // loadCount is part of the hash, so the hash value changes after every load().
        return (super.hashCode() * 31) + Long.hashCode(loadCount);
    }

    /**
     * Gets the model class.
     *
     * @return The model class.
     */
    public abstract Class<T> getModelClass();

    /**
     * Increases the load count and copies this config through a JSON round trip.
     *
     * @return The copy, or a new instance of the model class if the copy is null.
     */
    public final T load() {
        try {
            // The count is bumped before serialization, so the copy carries the new value wherever
            // the field is serialized, and it stays bumped even if the copy then throws.
            loadCount++;
            Object result = GsonUtils.INSTANCE.fromJson(GsonUtils.INSTANCE.toJson(this), getModelClass());

            if (result == null) {
                // This needs an accessible no-arg constructor on the model class; reflective
                // failures are rethrown unchecked below.
                return getModelClass().newInstance();
            }

            return (T) result;
        } catch (Throwable thrown) {
            // Written as a throw so the compiler sees that load never falls through without a
            // value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast is unchecked because of erasure, so the original throwable propagates
        // unchanged.
        throw (E) thrown;
    }
}
