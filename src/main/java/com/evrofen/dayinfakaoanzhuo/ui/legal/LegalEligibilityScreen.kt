/*
 * Runs a six-question legal exam eligibility questionnaire on one screen and shows a verdict card
 * once the last question is answered. LegalEligibilityScreen holds the step index, the answer map,
 * a result flag and a policy toggle in saveable state. Each option tap writes into the map and
 * advances the step, and the final tap calls checkEligibility to set the flag. While the flag is
 * set, ResultCard runs checkEligibility again on the same map to get the reason and suggestions,
 * and offers navigation routes or a restart. PolicyInfo and PolicyBlock render a static,
 * collapsible summary of the entry rules.
 */
package com.evrofen.dayinfakaoanzhuo.ui.legal

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Lightbulb
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.correct
import com.evrofen.dayinfakaoanzhuo.ui.theme.divider
import com.evrofen.dayinfakaoanzhuo.ui.theme.wrong

/**
 * Question ids here are the map keys that checkEligibility reads, and the second element of each
 * option pair is the stored value; changing either side without the other makes that answer count
 * as a no. List order sets the step order, and the list size (six) sets the progress count.
 */
private val QUESTIONS = listOf(
    LegalQuestion("enrollmentDate", "您是否在 2018 年 4 月 28 日之前入学或取得本科学历？",
        listOf("是" to "yes", "否" to "no")),
    LegalQuestion("education", "您的学历类型是？",
        listOf(
            "全日制本科" to "fulltime_undergraduate",
            "全日制研究生" to "fulltime_graduate",
            "非全日制本科（自考/成考/函授/电大/网络教育）" to "parttime_undergraduate",
            "非全日制研究生" to "parttime_graduate",
            "大专" to "college"
        )),
    LegalQuestion("major", "您的专业是否为法学类专业？",
        listOf("是" to "yes", "否" to "no")),
    LegalQuestion("legalMaster", "您是否拥有法律硕士学位？",
        listOf("是" to "yes", "否" to "no")),
    LegalQuestion("experience", "您是否有三年以上法律工作经验？",
        listOf("是" to "yes", "否" to "no")),
    LegalQuestion("specialRegion", "您是否在报考条件放宽地区？",
        listOf("是" to "yes", "否" to "no"))
)

// Evaluates the collected answers (question id -> option value) against the exam entry rules.
private fun checkEligibility(answers: Map<String, String>): EligibilityResult {
    // A missing key reads as null, which never equals "yes", so an unanswered question counts as
    // no; an empty map falls through to the final ineligible result.
    val majorOk = answers["major"] == "yes"
    val ageOk = answers["enrollmentDate"] == "yes"
    val master = answers["legalMaster"] == "yes"
    val exp = answers["experience"] == "yes"
    val isCollege = answers["education"] == "college"
    val regionOk = answers["specialRegion"] == "yes"

    // Early enrollment is checked first and returns in every case, so the region and full-time
    // rules below apply only to later entrants. Inside this branch only the college value also
    // needs experience; e.g. enrollmentDate=yes, education=college, experience=no returns
    // ineligible with three suggestions.
    if (ageOk) {
        return if (isCollege) {
            if (exp) EligibilityResult(true,
                "您在 2018 年 4 月 28 日之前入学，虽为专科学历，但具有三年以上法律工作经验，符合报考资格。")
            else EligibilityResult(false,
                "您虽在 2018 年 4 月 28 日之前入学，但专科学历需要具备三年以上法律工作经验才符合报考资格。",
                listOf("积累法律工作经验至三年以上", "考取法律硕士学位", "咨询当地司法局确认具体情况"))
        } else EligibilityResult(true, "您在 2018 年 4 月 28 日之前入学且为本科及以上学历，符合报考资格。")
    }
    // Second priority: a yes here returns eligible without reading the education answer.
    if (regionOk) return EligibilityResult(true,
        "您所在地区目前处于报考条件放宽期，如果您具有本科学历，即可报考。请以当地司法局政策为准。")
    // Only the two full-time values count. The three rules below share this flag and are tried in
    // the order major, master, experience, so the first match picks the reason text.
    val fullTime = answers["education"] == "fulltime_undergraduate" || answers["education"] == "fulltime_graduate"
    if (fullTime && majorOk) return EligibilityResult(true,
        "您是全日制法学类专业本科及以上学历，符合\u201c新人新办法\u201d报考资格。")
    if (fullTime && master) return EligibilityResult(true,
        "您虽为非法学专业，但已取得法律硕士学位，符合\u201c新人新办法\u201d报考资格。")
    if (fullTime && exp) return EligibilityResult(true,
        "您虽为非法学专业，但具有三年以上法律工作经验，符合\u201c新人新办法\u201d报考资格。")
    // Part-time undergraduates and college holders qualify only with the master flag; e.g.
    // enrollmentDate=no, specialRegion=no, education=parttime_undergraduate, legalMaster=yes
    // returns eligible here.
    if ((answers["education"] == "parttime_undergraduate" || answers["education"] == "college") && master)
        return EligibilityResult(true,
            "您已取得法律硕士学位，符合\u201c新人新办法\u201d报考资格。")
    if (answers["education"] == "parttime_graduate" && master)
        return EligibilityResult(true,
            "您已取得非全日制法律硕士学位，符合\u201c新人新办法\u201d报考资格。非全日制法硕学历等同于全日制法硕学历。")
    // Reached when no rule above matched, including when no questions were answered.
    return EligibilityResult(false, "根据现有条件，您暂不符合法考报名资格。",
        listOf("考取法律硕士学位", "积累法律工作经验", "咨询当地司法局确认具体情况"))
}

@Composable
fun LegalEligibilityScreen(
    onBack: () -> Unit,
    onNavigate: (String) -> Unit = {}
) {
    // step indexes QUESTIONS and stays within 0..5 while the user is answering. rememberSaveable
    // keeps it, the answers and the flags across configuration changes and saved-state
    // restoration.
    var step by rememberSaveable { mutableStateOf(0) }
    // A snapshot state map is not saveable as it is, so mapSaver copies it to a plain map on save
    // and rebuilds an observable map on restore; the String cast holds because only String values
    // are ever put in.
    val answers = rememberSaveable(
        saver = mapSaver(
            save = { it.toMap() },
            restore = { restored ->
                mutableStateMapOf<String, String>().apply {
                    restored.forEach { (key, value) -> put(key, value as String) }
                }
            }
        )
    ) {
        mutableStateMapOf<String, String>()
    }
    // null means the questionnaire is still in progress, and any non-null value switches to the
    // result view. The verdict shown is computed again from answers, so this value only selects
    // the view.
    var result by rememberSaveable(stateSaver = autoSaver()) { mutableStateOf<Boolean?>(null) }
    var showPolicy by rememberSaveable { mutableStateOf(false) }

    // Returns to the first question and discards all answers and the result.
    fun restart() {
        step = 0
        answers.clear()
        result = null
    }

    Scaffold(
        topBar = {
            DyTopBar("法考资格检测", {
                // From the result view, back restarts instead of leaving. Within the questions it
                // steps back one, and it calls onBack only on the first question.
                if (result != null) restart()
                else if (step > 0) step = step - 1 else onBack()
            })
        }
    ) { inner ->
        Column(Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)) {

            // Tapping anywhere on the card toggles the policy text, which is shown in both the
            // question view and the result view.
            DySurfaceCard(Modifier.clickable { showPolicy = !showPolicy }) {
                Text("法考报考条件说明",
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                if (showPolicy) PolicyInfo()
            }

            if (result != null) {
                // Rebuilds the full result from the saved answers, so reason and suggestions need
                // no saved state of their own; passing ::restart lets the retry button clear the
                // same state the back arrow clears.
                ResultCard(checkEligibility(answers), ::restart, onNavigate)
            } else {
                // Indexing stays in range because step moves only within 0..size-1: increments
                // stop at the last question and decrements require step > 0.
                val q = QUESTIONS[step]
                Text("第 ${step + 1} / ${QUESTIONS.size} 题", style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Progress counts the current question as done; e.g. step 2 of 6 gives (2+1)/6 =
                // 0.5.
                LinearProgressIndicator(
                    progress = { (step + 1f) / QUESTIONS.size },
                    modifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)),
                    color = brandBlue)
                Text(q.text, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
                q.options.forEach { (label, value) ->
                    OptionRow(label, answers[q.id] == value) {
                        answers[q.id] = value
                        // On earlier questions an answer only advances the step. On the last
                        // question (step 5) the verdict is computed and stored, which switches the
                        // view. Answers kept after stepping back are overwritten as the user
                        // answers each later question again.
                        if (step < QUESTIONS.size - 1) step++ else result = checkEligibility(answers).eligible
                    }
                }
                // Going back keeps the recorded answers; only restart clears them.
                if (step > 0) TextButton(onClick = { step-- }) { Text("上一题") }
            }
        }
    }
}

/**
 * Renders one answer choice. A selected row gets a tinted fill, a thicker brandBlue border and
 * brandBlue text and arrow, and the whole row handles the click.
 */
@Composable
private fun OptionRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        color = if (selected) brandBlue.copy(alpha = 0.1f) else MaterialTheme.colorScheme.surface,
        border = BorderStroke(if (selected) 1.4.dp else 0.8.dp,
            if (selected) brandBlue else divider)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
                color = if (selected) brandBlue else MaterialTheme.colorScheme.onSurface)
            Icon(Icons.AutoMirrored.Rounded.ArrowForward, null, modifier = Modifier.size(18.dp),
                tint = if (selected) brandBlue else MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * Colours the verdict with the correct or wrong theme colour. It then shows next-step links for an
 * eligible result or the suggestions list for an ineligible one, followed by a disclaimer and the
 * retry button. It emits several sibling elements and relies on the caller's Column for their
 * spacing.
 */
@Composable
private fun ResultCard(result: EligibilityResult, onRetry: () -> Unit, onNavigate: (String) -> Unit) {
    val color = if (result.eligible) correct else wrong
    Surface(shape = RoundedCornerShape(16.dp), color = color.copy(alpha = 0.1f),
        border = BorderStroke(0.8.dp, color)) {
        Column(Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(if (result.eligible) Icons.Rounded.CheckCircle else Icons.Rounded.Cancel, null,
                modifier = Modifier.size(56.dp), tint = color)
            Spacer(Modifier.height(10.dp))
            Text(
                if (result.eligible) "恭喜！您符合报考条件" else "暂不符合报考条件",
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                color = color)
            Spacer(Modifier.height(10.dp))
            Text(result.reason, style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface)
        }
    }
    // Eligible results never show suggestions, and an ineligible result with an empty suggestion
    // list shows neither block.
    if (result.eligible) {
        DySurfaceCard {
            Text("🎉 接下来您可以：", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            Spacer(Modifier.height(10.dp))
            // The route strings go to onNavigate. Its default in LegalEligibilityScreen does
            // nothing, so these rows have no effect unless the caller passes a handler.
            ActionRow("生成学习计划", "制定个性化备考方案") { onNavigate("study_plan") }
            Spacer(Modifier.height(8.dp))
            ActionRow("开始练习", "客观题智能训练") { onNavigate("practice_entry") }
        }
    } else if (result.suggestions.isNotEmpty()) {
        Surface(shape = RoundedCornerShape(16.dp), color = brandGold.copy(alpha = 0.1f),
            border = BorderStroke(0.8.dp, brandGold.copy(alpha = 0.5f))) {
            Column(Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Rounded.Lightbulb, null, tint = brandGold)
                    Spacer(Modifier.width(6.dp))
                    Text("获得报考资格的方式：", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                }
                Spacer(Modifier.height(8.dp))
                result.suggestions.forEach { s ->
                    Row(Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.Top) {
                        Icon(Icons.Rounded.CheckCircle, null, modifier = Modifier.size(18.dp), tint = brandGold)
                        Spacer(Modifier.width(8.dp))
                        Text(s, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
    }
    Text("注意：最终报考资格认定请以司法部官网公告及当地司法局要求为准。",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall)
    DyPrimaryButton("重新检测", onClick = onRetry)
}

/**
 * Renders a two-line tappable row; weight(1f) on the text column pushes the arrow to the right
 * edge.
 */
@Composable
private fun ActionRow(title: String, subtitle: String, onClick: () -> Unit) {
    Surface(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = brandBlue.copy(alpha = 0.06f),
        border = BorderStroke(0.8.dp, brandBlue.copy(alpha = 0.3f))) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                    color = brandBlue)
                Text(subtitle, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Icon(Icons.AutoMirrored.Rounded.ArrowForward, null, modifier = Modifier.size(18.dp), tint = brandBlue)
        }
    }
}

/**
 * Static content with no state; it is shown only while showPolicy is true.
 */
@Composable
private fun PolicyInfo() {
    Column(Modifier.padding(top = 10.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        PolicyBlock("法学类专业（学科代码 0301）：",
            listOf("法学、知识产权、监狱学、信用风险管理与法律防控、国际经贸规则、司法警察学、社区矫正"))
        PolicyBlock("法律工作范围：", listOf(
            "国家或地方的立法工作", "审判、检察工作", "公安、国家安全工作",
            "监狱管理、劳动教养管理工作（戒毒管理）", "律师工作", "法律教学和研究工作",
            "党的政法委员会工作", "政府部门中的法制工作"), bulleted = true)
        PolicyBlock("\u201c新人新办法\u201d（2018 年 4 月 28 日后入学）报考条件：", listOf(
            "全日制法学类本科（根正苗红类）",
            "全日制非法学本科 + 法律硕士（镀金类）",
            "全日制非法学本科 + 三年法律工作经验（实践类）",
            "大专 / 非全日制本科 + 非全日制法硕"), bulleted = true)
    }
}

/**
 * With bulleted set, each item gets a bullet Text prefix. The first block in PolicyInfo leaves
 * bulleted at false, so its single item shows as plain text.
 */
@Composable
private fun PolicyBlock(title: String, items: List<String>, bulleted: Boolean = false) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(title, style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
            color = brandBlue)
        Spacer(Modifier.height(4.dp))
        items.forEach { item ->
            Row(Modifier.padding(vertical = 1.dp), verticalAlignment = Alignment.Top) {
                if (bulleted) Text("• ", style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(item, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}
