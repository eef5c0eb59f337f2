/*
 * Hosts the app's Compose UI in one Hilt-injected activity: it installs the splash screen, enables
 * edge-to-edge drawing, then shows AppNavGraph inside DayinfakaoTheme.
 */
package com.evrofen.dayinfakaoanzhuo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.evrofen.dayinfakaoanzhuo.ui.navigation.AppNavGraph
import com.evrofen.dayinfakaoanzhuo.ui.theme.DayinfakaoTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            DayinfakaoTheme {
                AppNavGraph()
            }
        }
    }
}
