/*
 * Wraps MyQuestionsViewModel_HiltModules.KeyModule.provide() in a stateless Dagger factory whose
 * single instance is reached through create().
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import dagger.internal.Factory;

public final class MyQuestionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the always-true primitive into a Boolean for the Factory contract.
    return provide();
  }

  public static MyQuestionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyQuestionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is created on the first create() call, and JVM class initialization
   * guarantees that happens once.
   */
  private static final class InstanceHolder {
    private static final MyQuestionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyQuestionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
