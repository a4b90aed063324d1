/*
 * Dagger factory for LogFlowRuid with one shared INSTANCE. Each get call still constructs a new
 * LogFlowRuid through newInstance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class RemoteDataSourceFactory implements Factory<LogFlowRuid> {

    private static final RemoteDataSourceFactory INSTANCE = new RemoteDataSourceFactory();

    public static RemoteDataSourceFactory getInstance() {
        return INSTANCE;
    }

    public static LogFlowRuid newInstance() {
        return new LogFlowRuid();
    }

    @Override
    public LogFlowRuid get() {
        return newInstance();
    }
}
