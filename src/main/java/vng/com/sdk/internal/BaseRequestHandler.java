/*
 * Base for request handlers that keeps an executed flag alongside an abstract suspending execute
 * and an abstract path.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.ARequest;

public abstract class BaseRequestHandler<O, I extends ARequest<?>> {
    private boolean executed;

    public abstract Object execute(I request, Continuation<? super Result2<? extends O>> continuation);

    public abstract String getPath();

    /**
     * Can also clear the flag, which markExecuted never does.
     */
    public final void setExecuted(boolean value) {
        this.executed = value;
    }

    public final boolean getExecuted() {
       return this.executed;
    }

    /**
     * The no-argument execute only sets the flag; it does not call the abstract execute.
     */
    public void execute() {
       markExecuted();
    }

    public void markExecuted() {
        this.executed = true;
    }

    /**
     * Drops what the handler holds; the base holds nothing.
     */
    public void release() {
    }
}
