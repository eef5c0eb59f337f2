/*
 * Shows a scrollable page with two text-only cards and a button that starts a practice session.
 * The screen keeps no state of its own. The back action goes to onBack. The button builds a route
 * string with Screen.mcqPractice and passes it to onNavigate, so the caller does all the
 * navigating.
 */
package com.evrofen.dayinfakaoanzhuo.ui.prediction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen

@Composable
fun PredictionTestsScreen(onBack: () -> Unit, onNavigate: (String) -> Unit) {
    // Inner padding from the Scaffold is applied first so the content clears the top bar. The 16dp
    // padding comes after verticalScroll, so it is a margin inside the scrolling content.
    Scaffold(topBar = { DyTopBar("押题预测", onBack) }) { inner ->
        Column(
            Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Static text only: a title, an 8dp gap and a body in the muted onSurfaceVariant
            // color. Nothing in this card reads data.
            DySurfaceCard {
                Text("离线押题说明", style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
                Text(
                    "押题套卷会在系统维护时批量生成并在此列表展示。当前后端单题练习接口可基于 lowAccuracy / mistakes / frequent 等训练模块采用相同抽题逻辑（见题库页与设置页）。",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            DySurfaceCard {
                Text("渐进式演示", style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
                Text(
                    "本入口暂指向「低正确率题」模拟押题卷，与原版押题训练语义一致；上线前可替换为专用押题接口。",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The route string is all that reaches the practice screen. It asks for 30 questions
            // picked with the lowAccuracy preference, so changing these arguments changes which
            // questions load.
            DyPrimaryButton("开始押题练习") {
                onNavigate(Screen.mcqPractice("全部", preference = "lowAccuracy", count = 30))
            }
        }
    }
}
