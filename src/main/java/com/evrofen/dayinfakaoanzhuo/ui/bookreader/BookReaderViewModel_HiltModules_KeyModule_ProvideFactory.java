/*
 * Wraps BookReaderViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean>. create()
 * returns one shared instance, and get() boxes the constant true.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader;

import dagger.internal.Factory;

public final class BookReaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookReaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookReaderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds INSTANCE when create() is first used, and JVM class initialisation
   * runs that step once.
   */
  private static final class InstanceHolder {
    private static final BookReaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookReaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
