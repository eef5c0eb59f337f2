/*
 * Supplies SessionEventBus objects through Dagger's Factory interface, and each get() or
 * newInstance() call builds a new bus.
 */
package com.evrofen.dayinfakaoanzhuo.core;

import dagger.internal.Factory;

public final class SessionEventBus_Factory implements Factory<SessionEventBus> {
  @Override
  public SessionEventBus get() {
    return newInstance();
  }

  public static SessionEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionEventBus newInstance() {
    return new SessionEventBus();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so all callers share one
   * factory.
   */
  private static final class InstanceHolder {
    private static final SessionEventBus_Factory INSTANCE = new SessionEventBus_Factory();
  }
}
