/*
 * Stateless Dagger factory. create() returns one shared factory, while every get() or
 * newInstance() builds a new Scheduler.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class SchedulerFactory implements Factory<Scheduler> {
  private static final SchedulerFactory INSTANCE = new SchedulerFactory();

  @Override
  public Scheduler get() {
    return newInstance();
  }

  public static SchedulerFactory create() {
    return INSTANCE;
  }

  public static Scheduler newInstance() {
    return new Scheduler();
  }
}
