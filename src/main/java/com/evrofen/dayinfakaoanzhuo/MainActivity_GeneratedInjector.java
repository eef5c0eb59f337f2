// Written by hand: no Hilt annotation processor runs in this build (see DyApp_HiltComponents).
package com.evrofen.dayinfakaoanzhuo;

/**
 * Members-injection entry point for MainActivity, implemented by DyApp_HiltComponents.ActivityC
 * and called once by Hilt_MainActivity when the activity's context becomes available.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
