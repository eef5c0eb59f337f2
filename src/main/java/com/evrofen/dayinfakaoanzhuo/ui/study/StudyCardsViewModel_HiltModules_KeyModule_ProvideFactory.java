/*
 * Wraps the true key flag for StudyCardsViewModel in a Factory<Boolean>. create hands back one
 * shared instance with no state, and get forwards to the KeyModule provide method.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study;

import dagger.internal.Factory;

public final class StudyCardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StudyCardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StudyCardsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is built the first time create reads this class.
   */
  private static final class InstanceHolder {
    private static final StudyCardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudyCardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
