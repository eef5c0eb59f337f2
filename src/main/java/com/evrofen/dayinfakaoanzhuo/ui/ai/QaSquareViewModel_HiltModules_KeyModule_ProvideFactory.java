/*
 * Adapts QaSquareViewModel_HiltModules.KeyModule.provide() into a Dagger factory whose one
 * instance is shared through create().
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import dagger.internal.Factory;

public final class QaSquareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Returns the always-true primitive boxed as a Boolean.
    return provide();
  }

  public static QaSquareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QaSquareViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is made on the first create() call, and JVM class initialization ensures
   * that happens only once.
   */
  private static final class InstanceHolder {
    private static final QaSquareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QaSquareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
