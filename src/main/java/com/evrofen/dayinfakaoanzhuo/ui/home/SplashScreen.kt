/*
 * Shows a full-screen brand gradient with two white text lines and a spinner while SplashViewModel
 * decides where to go, then invokes exactly one of the two navigation callbacks. The model's
 * nullable state is collected here, and null means the decision is still pending. A LaunchedEffect
 * keyed on that value runs the matching callback outside composition, so navigation is never
 * triggered while drawing the frame.
 */
package com.evrofen.dayinfakaoanzhuo.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlueDark

/**
 * The model defaults to the Hilt instance for the nearest ViewModelStoreOwner, so a recreated
 * screen gets the same decision instead of repeating the check.
 */
@Composable
fun SplashScreen(
    onLoggedIn: () -> Unit,
    onNotLoggedIn: () -> Unit,
    model: SplashViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED; because StateFlow keeps its latest
    // value, a decision made in the background is delivered on return.
    val nav by model.state.collectAsStateWithLifecycle()
    // The effect restarts whenever the value changes, and a fresh composition runs it again with
    // the value the model retained.
    LaunchedEffect(nav) {
        when (nav) {
            SplashViewModel.Nav.Main -> onLoggedIn()
            SplashViewModel.Nav.Login -> onNotLoggedIn()
            // Pending: keep showing the spinner and do nothing.
            null -> Unit
        }
    }

    // Brand hero band: vertical gradient from dark to regular brand blue
    Box(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(brandBlueDark, brandBlue))),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("大隐法考", color = Color.White, style = MaterialTheme.typography.displayMedium.copy(fontWeight = FontWeight.Medium))
            Spacer(Modifier.height(12.dp))
            Text(
                "沉心静气，法考上岸",
                color = Color.White.copy(alpha = 0.85f),
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(48.dp))
            CircularProgressIndicator(
                modifier = Modifier.height(28.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        }
    }
}
