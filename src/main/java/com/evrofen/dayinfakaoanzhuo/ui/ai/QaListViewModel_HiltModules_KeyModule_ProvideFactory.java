/*
 * Exposes QaListViewModel_HiltModules.KeyModule.provide() as a stateless Dagger factory reached
 * through a single shared instance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import dagger.internal.Factory;

public final class QaListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the always-true result for the Factory interface.
    return provide();
  }

  public static QaListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QaListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built the first time create() reads it, and JVM class initialization makes that
   * creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final QaListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QaListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
