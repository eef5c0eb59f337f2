/*
 * Adapts ChapterBookReaderViewModel's KeyModule.provide() to Factory<Boolean>. create() returns
 * the single holder instance, and both get() and the static provide() yield true.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader;

import dagger.internal.Factory;

public final class ChapterBookReaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChapterBookReaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChapterBookReaderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is made when create() first loads this holder class, and class initialisation
   * runs that once.
   */
  private static final class InstanceHolder {
    private static final ChapterBookReaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChapterBookReaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
