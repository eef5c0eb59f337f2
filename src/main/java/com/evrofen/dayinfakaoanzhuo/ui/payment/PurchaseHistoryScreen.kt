/*
 * Lists the user's paid orders from PurchaseHistoryVM's state flow. The state is destructured into
 * a loading flag and a record list, and the screen picks a spinner, an empty placeholder or a card
 * list. Each card shows the product name, purchase date, and optional expiration date and order
 * number. Dates are cut to their first ten characters.
 */
package com.evrofen.dayinfakaoanzhuo.ui.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk

/** 购买记录：已付款的订单。 */
@Composable
fun PurchaseHistoryScreen(onBack: () -> Unit, vm: PurchaseHistoryVM = hiltViewModel()) {
    val state by vm.state.collectAsStateWithLifecycle()
    // Positional destructuring depends on the state's property order: loading first, records
    // second. Reordering those properties would swap the two values.
    val (loading, records) = state
    Scaffold(topBar = { DyTopBar("购买记录", onBack) }) { inner ->
        when {
            loading -> DyLoading(Modifier.padding(inner))
            // The empty placeholder appears only after loading ends with no records.
            records.isEmpty() -> Box(Modifier.padding(inner)) { DyEmpty("暂无购买记录", "购买课程或资料后会显示在这里") }
            else -> LazyColumn(
                Modifier.padding(inner),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // No key is given, so cards are keyed by position.
                items(records) { r ->
                    DySurfaceCard {
                        // A null product name shows as 商品.
                        Text(r.productName ?: "商品", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                        // take(10) keeps the date part of a timestamp. A null purchase date shows
                        // "—".
                        Text("购买日期：${r.purchaseDate?.take(10) ?: "—"}", style = MaterialTheme.typography.bodySmall, color = MutedInk)
                        // The expiration line is omitted when the date is null.
                        r.expirationDate?.let { Text("到期日期：${it.take(10)}", style = MaterialTheme.typography.bodySmall, color = MutedInk) }
                        // The order number line is omitted when the id is null.
                        r.id?.let { Text("订单号：$it", style = MaterialTheme.typography.labelSmall, color = MutedInk) }
                    }
                }
            }
        }
    }
}
