/*
 * Wraps BuddyEditViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean>. create() returns
 * one shared instance, and get() boxes the constant true.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy;

import dagger.internal.Factory;

public final class BuddyEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuddyEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuddyEditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when create() first touches this holder, and class initialisation runs that
   * once.
   */
  private static final class InstanceHolder {
    private static final BuddyEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuddyEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
