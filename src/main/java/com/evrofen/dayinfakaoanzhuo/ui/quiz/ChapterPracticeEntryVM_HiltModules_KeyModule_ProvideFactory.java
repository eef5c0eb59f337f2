/*
 * Dagger factory for ChapterPracticeEntryVM's key flag. create hands out a single instance from a
 * lazily loaded holder, and get and provide both return KeyModule's true value.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import dagger.internal.Factory;

public final class ChapterPracticeEntryVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChapterPracticeEntryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChapterPracticeEntryVM_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single instance, which is built when the class first loads during the first create
   * call.
   */
  private static final class InstanceHolder {
    private static final ChapterPracticeEntryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChapterPracticeEntryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
