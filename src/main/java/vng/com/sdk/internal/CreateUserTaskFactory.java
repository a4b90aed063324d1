/*
 * Wraps ExecutorModule.provideCreateUserTask as a Dagger Factory; no instance is cached here, so
 * each get calls the module again.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateUserTaskFactory implements Factory<CreateUserTask> {
    private final ExecutorModule executorModule;

    public CreateUserTaskFactory(ExecutorModule executorModule) {
        this.executorModule = executorModule;
    }

    @Override
    public CreateUserTask get() {
        return provideCreateUserTask(executorModule);
    }

    public static CreateUserTaskFactory create(ExecutorModule executorModule) {
        return new CreateUserTaskFactory(executorModule);
    }

    public static CreateUserTask provideCreateUserTask(ExecutorModule instance) {
        // checkNotNull turns a null from the module into a NullPointerException at the point of
        // provision rather than later at use.
        return Preconditions.checkNotNull(instance.provideCreateUserTask(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
