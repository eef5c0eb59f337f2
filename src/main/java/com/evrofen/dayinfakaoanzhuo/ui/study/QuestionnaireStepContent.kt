/*
 * Renders the questionnaire page picked by stepIndex inside a full-size column, with one page for
 * each index from 0 to 7. Each page reads its current answer from the shared State. It writes a
 * change back through vm.set, passing a lambda that copies the state with one field replaced. Page
 * 1 depends on page 0, because its title shows the chosen examType, and its options come from the
 * caller's examSessions list. A stepIndex outside 0 to 7 matches no branch and leaves the column
 * empty.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

@Composable
internal fun QuestionnaireStepContent(vm: QuestionnaireVM, state: State<QuestionnaireUi>, examSessions: List<String>, stepIndex: Int) {
        Column(modifier = Modifier.fillMaxSize()) {
            when (stepIndex) {
                0 -> SingleChoice(
                    title = "你准备参加哪个科目的考试？",
                    subtitle = "我们会按你选择的科目生成针对性的备考节奏",
                    options = listOf("客观题", "主观题"),
                    selected = state.value.examType,
                    onSelect = { vm.set { st -> st.copy(examType = it) } },
                )

                1 -> SingleChoice(
                    title = "你计划参与哪一期 ${state.value.examType} 考试？",
                    subtitle = "数据来源于司法部公告的常规节点；具体以官方公告为准",
                    options = examSessions,
                    selected = state.value.examSession,
                    onSelect = { vm.set { st -> st.copy(examSession = it) } },
                )

                2 -> SingleChoice(
                    title = "你的教育背景是？",
                    subtitle = "用于推荐法本 / 非法本不同的复习侧重",
                    options = listOf("法学本科", "法学硕士", "法学博士", "非法学专业", "法律职业教育", "其他"),
                    selected = state.value.education,
                    onSelect = { vm.set { st -> st.copy(education = it, isLawMajor = it in listOf("法学本科", "法学硕士", "法学博士")) } },
                )

                3 -> SingleChoice(
                    title = "你有法律相关工作经验吗？",
                    subtitle = null,
                    options = listOf("无经验", "律师事务所实习", "法院实习", "企业法务", "其他法律相关工作"),
                    selected = state.value.workExp,
                    onSelect = { vm.set { st -> st.copy(workExp = it) } },
                )

                4 -> SingleChoice(
                    title = "你目前的学习状态是？",
                    subtitle = "全职备考 vs 在校 / 在职，每日时间分配差别很大",
                    options = listOf("在校学习", "工作学习两不误", "全职备考", "其他"),
                    selected = state.value.studyStatus,
                    onSelect = { vm.set { st -> st.copy(studyStatus = it) } },
                )

                5 -> StartDatePage(
                    startDate = state.value.startDate,
                    onChange = { vm.set { st -> st.copy(startDate = it) } },
                )

                6 -> SingleChoice(
                    title = "你计划每天能投入多少小时？",
                    subtitle = "用于估算总学时，以及给每日打卡打表",
                    options = listOf("3 小时以下", "4-5 小时", "6-8 小时", "9 小时以上"),
                    selected = listOf("3 小时以下", "4-5 小时", "6-8 小时", "9 小时以上")[state.value.dailyHoursIdx],
                    onSelect = { v ->
                        val idx = listOf("3 小时以下", "4-5 小时", "6-8 小时", "9 小时以上").indexOf(v).coerceAtLeast(0)
                        vm.set { st -> st.copy(dailyHoursIdx = idx) }
                    },
                )

                7 -> SingleChoice(
                    title = "你之前参加过法考吗？",
                    subtitle = "若已参加过会按「复习路线」来安排，节奏更紧凑",
                    options = listOf("是", "否"),
                    selected = state.value.hasTakenBefore,
                    onSelect = { vm.set { st -> st.copy(hasTakenBefore = it) } },
                )
        }
    }
}
