/*
 * Hands KeyModule's true flag for SubjectiveRecallVM to the graph as a Factory<Boolean>. create
 * always returns the one shared instance, which holds no state.
 */
package com.evrofen.dayinfakaoanzhuo.ui.recall;

import dagger.internal.Factory;

public final class SubjectiveRecallVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubjectiveRecallVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubjectiveRecallVM_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds INSTANCE only when create first touches it, and the JVM runs that
   * initialization once.
   */
  private static final class InstanceHolder {
    private static final SubjectiveRecallVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubjectiveRecallVM_HiltModules_KeyModule_ProvideFactory();
  }
}
