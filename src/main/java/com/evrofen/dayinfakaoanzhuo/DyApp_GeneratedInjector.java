// Written by hand: no Hilt annotation processor runs in this build (see DyApp_HiltComponents).
package com.evrofen.dayinfakaoanzhuo;

/**
 * Members-injection entry point for DyApp, implemented by DyApp_HiltComponents.SingletonC and
 * called once by Hilt_DyApp.onCreate().
 */
public interface DyApp_GeneratedInjector {
  void injectDyApp(DyApp dyApp);
}
