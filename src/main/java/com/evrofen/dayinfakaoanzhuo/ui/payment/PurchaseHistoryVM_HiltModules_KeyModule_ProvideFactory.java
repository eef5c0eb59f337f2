/*
 * Provides the PurchaseHistoryVM KeyModule map value through a Dagger Factory: get and the static
 * provide both forward to KeyModule.provide and so give true.
 */
package com.evrofen.dayinfakaoanzhuo.ui.payment;

import dagger.internal.Factory;

public final class PurchaseHistoryVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PurchaseHistoryVM_HiltModules_KeyModule_ProvideFactory create() {
    // One instance is kept in a nested holder class, created lazily and once under JVM class
    // initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PurchaseHistoryVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PurchaseHistoryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseHistoryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
