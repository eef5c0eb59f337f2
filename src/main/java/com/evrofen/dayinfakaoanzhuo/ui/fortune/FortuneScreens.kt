/*
 * Two Compose screens for an exam fortune feature. The first is a form: the user enters a name,
 * picks an exam type and types three numbers, and the form submits them through its ViewModel. It
 * then shows the returned hexagram result and a set of paid boost tiers. The second is a history
 * list of past predictions. Both screens collect the ViewModel state flow with lifecycle
 * awareness, render it, and send every user action back as a ViewModel method call. The history
 * screen reads each record as an untyped map, not as a DTO.
 */
package com.evrofen.dayinfakaoanzhuo.ui.fortune

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Casino
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FortunePredictData
import com.evrofen.dayinfakaoanzhuo.ui.components.DyChip
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyOutlinedButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.components.Pill
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.correct
import com.evrofen.dayinfakaoanzhuo.ui.theme.divider
import com.evrofen.dayinfakaoanzhuo.ui.theme.wrong

// ────────────────────────────────────────────────
// 周易预测
// ────────────────────────────────────────────────

@Composable
fun FortunePredictionScreen(
    onBack: () -> Unit,
    model: FortunePredictionViewModel = hiltViewModel(),
) {
    val state by model.state.collectAsStateWithLifecycle()
    // The safe cast yields null when the composition's context is not an Activity. In that case
    // the boost purchase callback further down does nothing when tapped.
    val activity = LocalContext.current as? Activity
    val snackbar = remember { SnackbarHostState() }
    // The effect is keyed on the error text, so it restarts whenever that text changes.
    // showSnackbar suspends until the snackbar is dismissed or times out, so consumeError runs
    // only after the message has been seen. If a different error arrives first, this coroutine is
    // cancelled before consuming and the new error is shown instead.
    LaunchedEffect(state.error) {
        state.error?.let {
            snackbar.showSnackbar(it)
            model.consumeError()
        }
    }

    Scaffold(
        topBar = { DyTopBar("周易预测", onBack) },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { inner ->
        Column(
            modifier = Modifier
                .padding(inner)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            DySurfaceCard {
                Text(
                    text = "心诚则灵：输入姓名与 3 个数字后起卦，平台会给出卦象、是否通过预测与分数区间。",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            OutlinedTextField(
                value = state.name,
                onValueChange = model::setName,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("姓名") },
                shape = RoundedCornerShape(12.dp),
            )

            // 考试类型：客观题 / 主观题
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A chip is selected by comparing state.examType with these exact strings. If
                // examType holds any other value, neither chip appears selected.
                listOf("客观题", "主观题").forEach { t ->
                    DyChip(label = t, selected = state.examType == t, onClick = { model.setExamType(t) })
                }
            }

            // 数字输入
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One field is drawn per entry in state.nums, so the field count follows the list
                // size, not a constant. Each edit sends its position and the raw text to setNum,
                // and the field shows whatever string the state holds afterwards.
                state.nums.forEachIndexed { index, value ->
                    OutlinedTextField(
                        value = value,
                        onValueChange = { model.setNum(index, it) },
                        modifier = Modifier.weight(1f),
                        label = { Text("${index + 1}") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        shape = RoundedCornerShape(12.dp),
                    )
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                DyOutlinedButton(
                    text = "随机抽数",
                    onClick = model::randomize,
                    modifier = Modifier.weight(1f),
                )
                // The button's spinner is driven by state.isLoading. Whether a second tap is
                // blocked while loading is left to DyPrimaryButton and submit.
                DyPrimaryButton(
                    text = "起卦预测",
                    modifier = Modifier.weight(1f),
                    loading = state.isLoading,
                    onClick = model::submit,
                )
            }

            // The result card and the boost tiers only appear once a prediction result exists.
            // Buying a boost is therefore only possible after a successful submit.
            state.result?.let { data ->
                ResultCard(data)
                // 考运加持 · 开运解读档位
                BoostSection(
                    boosting = state.boosting,
                    interpretation = state.boostInterpretation,
                    onBuy = { amount -> activity?.let { model.buyBoost(it, amount) } },
                )
            }
        }
    }
}

/**
 * Each tier holds, in order: the price charged, the larger value shown as "获得 N 权益", a name and a
 * one-line description. The 5.0 tier, for example, renders as "¥5" next to "获得 18 权益".
 */
private val BoostTiers = listOf(
    BoostTier(1.0, 6.0, "小幸运", "基础卦象分析 + 考试结果简评 + 基础吉运建议"),
    BoostTier(5.0, 18.0, "中幸运", "详细卦象剖析 + 深度考运分析 + 个性化学习建议"),
    BoostTier(10.0, 38.0, "大幸运", "全面卦象精解 + 完整考运预测 + 专属开运方案"),
)

/**
 * Renders the tier list, a progress row while a boost is in progress, and the interpretation text
 * once one is available. Purchases leave through onBuy with the tier's amount.
 */
@Composable
private fun BoostSection(
    boosting: Boolean,
    interpretation: String?,
    onBuy: (Double) -> Unit,
) {
    DySurfaceCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.AutoAwesome, null, Modifier.size(20.dp), tint = brandGold)
            Spacer(Modifier.width(6.dp))
            Text("考运加持 · 开运解读", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
        }
        Spacer(Modifier.height(8.dp))
        for (tier in BoostTiers) {
            // Taps are ignored while boosting, so a second purchase cannot start during one
            // already running. The rows still look and ripple as clickable.
            Surface(
                onClick = { if (!boosting) onBuy(tier.amount) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surface,
                border = BorderStroke(0.8.dp, divider),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // toInt truncates, so a fractional price such as 1.5 would display as
                            // "¥1". All current tiers are whole numbers.
                            Text(
                                "¥${tier.amount.toInt()}",
                                style = MaterialTheme.typography.titleMedium.copy(
                                    fontWeight = FontWeight.Bold, color = brandBlue),
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(
                                "获得 ${tier.original.toInt()} 权益",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        Text(
                            tier.name,
                            color = correct,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // Descriptions are cut to a single line, so longer tier text is clipped at
                        // the row's width.
                        Text(
                            tier.desc,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                            maxLines = 1,
                        )
                    }
                    Icon(Icons.Rounded.ChevronRight, null, Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
        // Shown for the whole purchase-plus-generation phase. The tier rows stay visible above it.
        if (boosting) {
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                CircularProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.size(20.dp))
                Spacer(Modifier.width(8.dp))
                Text("支付/解读生成中…", color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
            }
        }
        // isNullOrBlank carries a Kotlin contract, which lets interpretation be used as a non-null
        // String below. Blank text is treated the same as no interpretation.
        if (!interpretation.isNullOrBlank()) {
            Spacer(Modifier.height(10.dp))
            Text("开运解读", color = brandBlue,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            Spacer(Modifier.height(4.dp))
            Text(interpretation, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Renders one prediction: a title row with an optional pass badge, an optional score range, then
 * description, detailed interpretation and confidence. Each of the last three is shown only when
 * it is non-blank.
 */
@Composable
private fun ResultCard(data: FortunePredictData) {
    DySurfaceCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.Casino, null, Modifier.size(24.dp), tint = brandGold)
            Spacer(Modifier.width(6.dp))
            // The title falls back from the Chinese name to the hexagram code, and then to a
            // generic label when both are null.
            Text(
                text = data.chinese ?: data.hexagram ?: "卦象",
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = brandBlue,
            )
            Spacer(Modifier.weight(1f))
            // The pass/fail pill is omitted entirely when willPass is null, rather than being
            // shown as failed.
            data.willPass?.let { pass ->
                Pill(text = if (pass) "预测通过" else "预测未过", color = if (pass) correct else wrong)
            }
        }

        // The score row is gated only on the likely score. scoreMin or scoreMax may still be null
        // here and will display as 0.
        if (data.scoreLikely != null) {
            Spacer(Modifier.height(12.dp))
            Text("分数预测区间", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            Spacer(Modifier.height(6.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                ScoreBox(label = "最低", value = data.scoreMin, highlight = false, modifier = Modifier.weight(1f))
                ScoreBox(label = "最可能", value = data.scoreLikely, modifier = Modifier.weight(1f), highlight = true)
                ScoreBox(label = "最高", value = data.scoreMax, highlight = false, modifier = Modifier.weight(1f))
            }
        }

        // takeIf turns blank strings into null, so empty server text adds neither the text nor its
        // spacer.
        data.description?.takeIf { it.isNotBlank() }?.let {
            Spacer(Modifier.height(12.dp))
            Text(text = it, style = MaterialTheme.typography.bodyMedium)
        }

        data.interpretation?.takeIf { it.isNotBlank() }?.let {
            Spacer(Modifier.height(8.dp))
            Text(text = "详细解读", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            Spacer(Modifier.height(2.dp))
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Confidence is a free-form string shown inside a pill, not a number.
        data.confidence?.takeIf { it.isNotBlank() }?.let {
            Spacer(Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "信心指数：",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                Pill(text = it, color = brandGold)
            }
        }
    }
}

/**
 * A bordered tile holding one score and its label. The highlighted variant uses a tinted
 * background and border in the brand blue.
 */
@Composable
private fun ScoreBox(label: String, value: Int?, highlight: Boolean, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = if (highlight) brandBlue.copy(alpha = 0.10f) else MaterialTheme.colorScheme.surface,
        border = BorderStroke(0.8.dp, if (highlight) brandBlue.copy(alpha = 0.45f) else divider),
    ) {
        Column(
            modifier = Modifier.padding(vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null value renders as "0", which cannot be told apart from a real score of zero.
            Text(
                (value ?: 0).toString(),
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                color = if (highlight) brandBlue else MaterialTheme.colorScheme.onSurface,
            )
            Text(label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

// ────────────────────────────────────────────────
// 周易记录
// ────────────────────────────────────────────────

@Composable
fun FortuneRecordsScreen(
    onBack: () -> Unit,
    model: FortuneRecordsViewModel = hiltViewModel(),
) {
    val state by model.state.collectAsStateWithLifecycle()
    // The branch order sets priority: loading wins over an error, an error wins over an empty
    // list, and the list only shows when none of these apply. A retry from the error view calls
    // load again.
    Scaffold(topBar = { DyTopBar("周易记录", onBack) }) { inner ->
        when {
            state.loading -> DyLoading()
            state.error != null -> DyError(state.error!!, onRetry = model::load)
            state.items.isEmpty() -> DyEmpty(title = "还没有记录", subtitle = "去预测一卦看看")
            else -> LazyColumn(
                modifier = Modifier.padding(inner).fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Items are keyed by position, so inserting or removing records shifts composable
                // state between rows.
                items(state.items) { item ->
                    FortuneRecordCard(item)
                }
            }
        }
    }
}

/**
 * One row of the prediction history: what was asked (name, exam type, the three numbers, when) and
 * what came out (the hexagram, pass or not, the likely score). Keys are read defensively; JSON
 * numbers arrive as Double (123.0) and are shown as whole numbers.
 */
@Composable
private fun FortuneRecordCard(item: Map<String, Any?>) {
    // The likely score is read from the nested path result → score → likely. A value of 87.0
    // becomes 87. Any missing level or non-number gives null, and the score line is then skipped.
    val result = item["result"] as? Map<*, *>
    val likely = ((result?.get("score") as? Map<*, *>)?.get("likely") as? Number)?.toInt()
    val pass = result?.get("willPass") as? Boolean
    DySurfaceCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Whatever value is found is rendered with toString, so a non-string hexagram still
            // shows instead of failing the cast.
            Text(
                text = (result?.get("chinese") ?: result?.get("hexagram") ?: "卦象").toString(),
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = brandBlue,
            )
            Spacer(Modifier.weight(1f))
            pass?.let { Pill(text = if (it) "预测通过" else "预测未过", color = if (it) correct else wrong) }
        }
        // listOfNotNull drops absent name, type or numbers. For example, user_name "A", exam_type
        // "客观题" and numbers [3.0, 7.0, 12.0] produce "A · 客观题 · 3 7 12". Non-numeric list entries
        // print as they are. An empty numbers list still contributes an empty string, leaving a
        // trailing separator.
        Text(
            listOfNotNull(item["user_name"], item["exam_type"], (item["numbers"] as? List<*>)?.joinToString(" ") { (it as? Number)?.toInt()?.toString() ?: "$it" })
                .joinToString(" · "),
            style = MaterialTheme.typography.bodyMedium,
        )
        likely?.let { Text("最可能分数：$it", style = MaterialTheme.typography.bodyMedium) }
        (item["created_at"] as? String)?.let {
            Text(it, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
