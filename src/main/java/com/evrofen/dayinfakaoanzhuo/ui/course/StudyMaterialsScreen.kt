/*
 * Shows the fixed list of textbook packages inside PackagesScaffold and lets the user buy one of
 * them. The intro area adds a button that goes to the textbook screen. Each package card, when
 * tapped, sends its productId and price to the shared CourseDetailViewModel through payBook.
 * Payment needs the current Activity, so a purchase can start only when the composition's context
 * is one.
 */
package com.evrofen.dayinfakaoanzhuo.ui.course

import android.app.Activity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.evrofen.dayinfakaoanzhuo.ui.components.DyOutlinedButton

// 教材套餐：下单只传 productId，由服务器定价。
internal val bookPackages = listOf(
    BookPackage("book-juan1", "卷一 教材全套", 198.0, null, "卷一各科",
        listOf("卷一全部科目章节教材", "导读、考情分析与学习建议")),
    BookPackage("book-juan2", "卷二 教材全套", 198.0, null, "卷二各科",
        listOf("卷二全部科目章节教材", "导读、考情分析与学习建议")),
    BookPackage("book-all", "卷一 + 卷二 全套教材", 358.0, 396.0, "全科",
        listOf("全部科目章节教材", "课外拓展与真题链接")),
)

/**
 * 学习资料：教材套餐，购买一套，或去看教材（按科目）。
 */
@Composable
fun StudyMaterialsScreen(
    onBack: () -> Unit,
    onNavigateToBooks: () -> Unit,
    vm: CourseDetailViewModel = hiltViewModel(),
) {
    // The safe cast yields null when the current context is not an Activity. In that case the pay
    // step below does nothing.
    val activity = LocalContext.current as? Activity
    PackagesScaffold(
        "学习资料",
        "章节教材按科目整理，开通后可在「教材」中逐章阅读。",
        vm,
        onBack,
        introAction = {
            Spacer(Modifier.height(10.dp))
            DyOutlinedButton("查看教材", onClick = onNavigateToBooks)
        },
    ) {
        // Keying by productId ties each card to its package. Every productId in bookPackages must
        // stay distinct, because a lazy list throws on duplicate keys.
        items(bookPackages, key = { it.productId }) { b ->
            PackageCard(b.title, b.highlight, b.price, b.originalPrice, null, b.features, vm) {
                // With a null activity the tap is ignored. Otherwise the card's own price is
                // passed along with the id, for example 358.0 for book-all.
                activity?.let { vm.payBook(it, b.productId, b.price) }
            }
        }
    }
}
