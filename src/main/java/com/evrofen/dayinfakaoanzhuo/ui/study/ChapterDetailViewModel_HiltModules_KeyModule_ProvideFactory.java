/*
 * Serves KeyModule's true flag for ChapterDetailViewModel as a Factory<Boolean>. Callers obtain
 * the factory from create, which always returns the same stateless instance. Its get simply
 * forwards to provide.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study;

import dagger.internal.Factory;

public final class ChapterDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChapterDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChapterDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is not created until create first reads this holder class.
   */
  private static final class InstanceHolder {
    private static final ChapterDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChapterDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
