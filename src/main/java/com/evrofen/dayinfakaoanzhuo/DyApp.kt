package com.evrofen.dayinfakaoanzhuo

import dagger.hilt.android.HiltAndroidApp

/**
 * Application 入口（Hilt 启动）
 */
@HiltAndroidApp
class DyApp : Hilt_DyApp()
