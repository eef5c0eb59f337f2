/*
 * Shows a scrollable list of video entries from VideosViewModel's state flow, under a top bar
 * whose back action calls onBack. The state is checked in a fixed order: loading first, then an
 * error with a retry that calls model.load(), then an empty list, and only then the list itself.
 * Each entry is read from a loosely typed map, so a missing or wrongly typed field falls back to a
 * default instead of failing. Tapping a card passes the entry's integer id to onOpen.
 */
package com.evrofen.dayinfakaoanzhuo.ui.videos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.evrofen.dayinfakaoanzhuo.ui.components.DyCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyCover
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyStatusChip
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar

@Composable
fun VideosScreen(
    onBack: () -> Unit,
    onOpen: (Int) -> Unit,
    model: VideosViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen redraws from the latest state when it becomes visible again.
    val s by model.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { DyTopBar("讲师视频 · 直播", onBack) }) { p ->
        when {
            // Loading is checked before error and items, so existing items are hidden whenever
            // loading is true.
            s.loading -> DyLoading()
            // The !! relies on the null check in this branch's condition, because s is a delegated
            // property and cannot be smart-cast.
            s.error != null -> DyError(s.error!!) { model.load() }
            s.items.isEmpty() -> DyEmpty("暂无视频课")
            else -> LazyColumn(
                modifier = Modifier.padding(p).fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(s.items) { v ->
                    // Items are raw field maps from the API
                    val id = (v["id"] as? Number)?.toInt() ?: 0
                    // A null or blank cover selects the emoji placeholder below, and any other
                    // string is handed to Coil's AsyncImage as its model.
                    val cover = v["cover"]?.toString()
                    // The title falls back to an empty string, so Text always gets a non-null
                    // value, and it also serves as the image's content description.
                    val title = v["title"]?.toString().orEmpty()
                    val desc = v["desc"]?.toString()
                    val instructorName = v["instructorName"]?.toString()
                    // The id is 0 when "id" is missing or not a Number: a String "42" gives 0,
                    // while a Double 7.9 gives 7 through toInt.
                    DyCard(onClick = { onOpen(id) }) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Both branches use the same 128 by 84 dp size, so rows line up
                            // whether or not a cover exists, and the image branch is clipped to 14
                            // dp rounded corners.
                            if (cover.isNullOrBlank()) DyCover(
                                emoji = "🎥", bgLight = 0xFFFCE7F3, bgDark = 0xFF3F1230,
                                modifier = Modifier.size(width = 128.dp, height = 84.dp)
                            ) else AsyncImage(
                                model = cover, contentDescription = title,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.size(width = 128.dp, height = 84.dp)
                                    .clip(RoundedCornerShape(14.dp))
                            )
                            Spacer(Modifier.width(12.dp))
                            // weight(1f) lets the text column take the width left after the 128 dp
                            // image and the 12 dp spacer.
                            Column(Modifier.weight(1f)) {
                                // status is passed as a nullable string, so how a missing status
                                // appears is up to DyStatusChip.
                                DyStatusChip(v["status"]?.toString())
                                Spacer(Modifier.height(4.dp))
                                Text(title, style = MaterialTheme.typography.titleMedium, maxLines = 2)
                                // A null or blank description is skipped entirely instead of
                                // leaving an empty line.
                                desc?.takeIf { it.isNotBlank() }?.let {
                                    Text(it, style = MaterialTheme.typography.bodySmall, maxLines = 2)
                                }
                                // The instructor name follows the same rule, so a null or blank
                                // name adds no line.
                                instructorName?.takeIf { it.isNotBlank() }?.let {
                                    Text(it, style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
