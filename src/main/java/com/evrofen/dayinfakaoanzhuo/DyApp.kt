package com.evrofen.dayinfakaoanzhuo

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Application 入口（Hilt 启动）
 */
@HiltAndroidApp
class DyApp : Application()
