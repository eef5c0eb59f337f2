/*
 * Exposes KeyModule.provide() as a Dagger factory, shared through one lazily created instance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai;

import dagger.internal.Factory;

public final class AiChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide(), which is always true.
    return provide();
  }

  public static AiChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AiChatViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built the first time create() reads it, and JVM class initialization makes that
   * creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final AiChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AiChatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
