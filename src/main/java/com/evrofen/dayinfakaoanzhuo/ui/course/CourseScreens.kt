/*
 * Shows course purchase pages. Three screens each pick a title, an intro and a fixed package list,
 * then share one page that lists packages and starts payment through a CourseDetailViewModel.
 * PackagesScaffold turns the view model's message and paid flows into snackbars and puts an intro
 * card above the items it is given. PackageCard draws one package with formatted prices and a buy
 * button.
 */
package com.evrofen.dayinfakaoanzhuo.ui.course

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.components.Pill
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandRed

// 课程套餐：价格仅作展示，下单只传 courseId，由服务器定价。
internal val sqe1Packages = listOf(
    CoursePackage(101, "客观 + 主观 全程班", 3980.0, null, "一次开通，两阶段全覆盖", "365 天",
        listOf("全部章节教材与讲义", "客观题、主观题智能练习", "学习计划与每日打卡", "讲师直播与回放")),
)

internal val objectivePackages = listOf(
    CoursePackage(201, "客观题 全程班", 1980.0, 2680.0, "卷一卷二系统精讲", "365 天",
        listOf("客观题全部章节教材", "章节练习与模考", "学习计划与每日打卡")),
    CoursePackage(202, "客观题 冲刺班", 980.0, null, "考前 90 天高频考点", "90 天",
        listOf("高频考点精讲", "真题模考")),
)

internal val subjectivePackages = listOf(
    CoursePackage(301, "主观题 全程班", 2280.0, 2680.0, "案例分析与文书写作", "365 天",
        listOf("主观题全部章节教材", "真题批改与范文", "学习计划与每日打卡")),
    CoursePackage(302, "主观题 冲刺班", 1680.0, null, "考前背诵与答题模板", "90 天",
        listOf("必背考点", "答题模板与真题演练")),
    CoursePackage(303, "主客一体 全程班", 3280.0, 4660.0, "客观题 + 主观题", "365 天",
        listOf("全部章节教材与讲义", "客观题、主观题智能练习", "真题批改与范文")),
)

/**
 * The three screens differ only in title, intro and package list. The layout, view model and
 * payment path are all shared through CoursePage.
 */
@Composable
fun Sqe1CourseScreen(onBack: () -> Unit) =
    CoursePage("智能学习课程", "全科课程：客观题与主观题一次开通，解锁全部章节教材与练习。", sqe1Packages, onBack)

@Composable
fun ObjectiveCourseScreen(onBack: () -> Unit) =
    CoursePage("客观题课程", "客观题（卷一、卷二）课程：开通后解锁客观题章节教材与练习。", objectivePackages, onBack)

@Composable
fun SubjectiveCourseScreen(onBack: () -> Unit) =
    CoursePage("主观题课程", "主观题课程：开通后解锁主观题章节教材、真题与批改。", subjectivePackages, onBack)

/**
 * vm defaults to hiltViewModel(), so one instance is scoped to the current navigation entry or
 * activity and shared by every card on the page.
 */
@Composable
private fun CoursePage(
    title: String,
    intro: String,
    packages: List<CoursePackage>,
    onBack: () -> Unit,
    vm: CourseDetailViewModel = hiltViewModel(),
) {
    // The context is cast with as?, so outside an Activity it is null and buy taps do nothing
    // instead of crashing.
    val activity = LocalContext.current as? Activity
    PackagesScaffold(title, intro, vm, onBack) {
        // courseId is the item key. Keys must be unique within one list, because LazyColumn throws
        // on duplicates. The note line is always built from duration here, so the null-note case
        // in PackageCard never occurs on this page.
        items(packages, key = { it.courseId }) { p ->
            PackageCard(p.title, p.highlight, p.price, p.originalPrice, "有效期 ${p.duration}", p.features, vm) {
                // The Activity, the course id and the displayed price are passed to payCourse
                // together.
                activity?.let { vm.payCourse(it, p.courseId, p.price) }
            }
        }
    }
}

/** A page of packages: the intro card (with an optional action), the package cards, and the messages of the purchase. */
@Composable
internal fun PackagesScaffold(
    title: String,
    intro: String,
    vm: CourseDetailViewModel,
    onBack: () -> Unit,
    introAction: @Composable () -> Unit = {},
    content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the screen is
    // below STARTED.
    val msg by vm.msg.collectAsStateWithLifecycle()
    val paid by vm.paid.collectAsStateWithLifecycle()
    // The host state is remembered, so it outlives recomposition.
    val snackbar = remember { SnackbarHostState() }
    // showSnackbar suspends until the snackbar is dismissed, so consume runs only after the
    // message has been shown. If msg changes first, the effect restarts with the new value and the
    // earlier consume call is skipped.
    LaunchedEffect(msg) { msg?.let { snackbar.showSnackbar(it); vm.consume() } }
    // Keyed on paid, this effect re-runs on each change but shows the success message only when
    // paid is true, and resets it after dismissal.
    LaunchedEffect(paid) { if (paid) { snackbar.showSnackbar("支付成功，已开通"); vm.consumePaid() } }
    Scaffold(topBar = { DyTopBar(title, onBack) }, snackbarHost = { SnackbarHost(snackbar) }) { inner ->
        LazyColumn(
            Modifier.padding(inner).fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The intro card is always the first list item, with introAction drawn under its text.
            // The caller's items follow it.
            item {
                DySurfaceCard {
                    Text(intro, style = MaterialTheme.typography.bodyMedium)
                    introAction()
                }
            }
            content()
        }
    }
}

@Composable
internal fun PackageCard(
    title: String,
    highlight: String,
    price: Double,
    originalPrice: Double?,
    note: String?,
    features: List<String>,
    vm: CourseDetailViewModel,
    onBuy: () -> Unit,
) {
    // loading is a single view-model flow, so one purchase in progress disables and spins every
    // buy button on the page.
    val loading by vm.loading.collectAsStateWithLifecycle()
    DySurfaceCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            Pill(highlight, brandGold)
        }
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            // The price is shown in brand red. yuan trims whole amounts, so 3980.0 shows as ¥3980.
            Text("¥${yuan(price)}", color = brandRed, style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold))
            // The struck-through original price appears only when it is non-null, 8 dp after the
            // main price.
            originalPrice?.let {
                Spacer(Modifier.width(8.dp))
                Text("¥${yuan(it)}", style = MaterialTheme.typography.bodySmall.copy(textDecoration = TextDecoration.LineThrough),
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        note?.let { Text(it, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        Spacer(Modifier.height(6.dp))
        // Each feature is its own bullet line. An empty list adds no lines, but the spacers around
        // it remain.
        features.forEach { Text("· $it", style = MaterialTheme.typography.bodySmall) }
        Spacer(Modifier.height(10.dp))
        DyPrimaryButton("立即购买", loading = loading, onClick = onBuy)
    }
}

/**
 * A value with no fractional part prints as an integer, so 1980.0 gives "1980". Any other value
 * gets two decimals, so 19.5 gives "19.50". toInt is exact only because the remainder was checked
 * to be zero.
 */
private fun yuan(v: Double): String = if (v % 1.0 == 0.0) v.toInt().toString() else "%.2f".format(v)
