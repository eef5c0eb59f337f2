/*
 * Provides QuestionnaireVM's true key flag as a Factory<Boolean>. create returns one shared
 * stateless instance, and get defers to KeyModule.provide.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study;

import dagger.internal.Factory;

public final class QuestionnaireVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuestionnaireVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuestionnaireVM_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final QuestionnaireVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuestionnaireVM_HiltModules_KeyModule_ProvideFactory();
  }
}
