/*
 * Turns book section blocks, chapter intro metadata and video records into complete standalone
 * HTML documents for a mobile web view. Each public page builder starts from head(), appends its
 * own body, and ends with tail(). head() supplies the doctype, a stylesheet themed by font size
 * and dark mode, an optional repeating watermark layer and an open content div; tail() closes
 * them, so the two must stay paired. Rich text fields go through md(), which escapes HTML first
 * and then applies a small markdown subset, while plain labels go through esc() only. Each video
 * becomes an embedded player, a native video tag, an external link or a locked purchase card,
 * depending on its fields and the showPaidVideos flag.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BookBlockDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BookChapterDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BookChapterMetaDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BookSectionDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BookVideoDto
import org.json.JSONArray
import org.json.JSONObject

/**
 * 电子书正文渲染器：把章节 block、章节导读与视频转为移动端 HTML 字符串。
 */
object BookHtmlRenderer {

    /** 章节页：正文 blocks + 视频 */
    fun sectionPage(section: BookSectionDto, fontSize: Int, isDark: Boolean, watermark: String, showPaidVideos: Boolean = true): String {
        // The buffer starts with head(), which leaves the dy-content div open for tail() to close
        // at the end.
        val sb = StringBuilder(head(fontSize, isDark, watermark))
        sb.append(sectionHeader(section))
        section.blocks.forEach { sb.append(renderBlock(it)) }
        // A section without videos gets nothing here. When paid videos are hidden, one locked card
        // replaces the whole list however many videos there are.
        if (section.videos.isNotEmpty()) {
            if (showPaidVideos) section.videos.forEach { sb.append(videoHtml(it)) }
            else sb.append(lockedVideoHtml())
        }
        sb.append(tail())
        return sb.toString()
    }

    /** 章节导读页：导读/考情/建议/知识图谱/分值 + 主视频 */
    fun metaPage(
        meta: BookChapterMetaDto?,
        chapter: BookChapterDto?,
        mainVideo: BookVideoDto?,
        fontSize: Int,
        isDark: Boolean,
        watermark: String,
        showPaidVideos: Boolean = true,
    ): String {
        val sb = StringBuilder(head(fontSize, isDark, watermark))
        // A field counts only when it is non-blank text, so a meta whose fields are all blank is
        // treated like a null meta when deciding on the placeholder below.
        val hasMeta = meta != null &&
            listOf(meta.intro_text, meta.exam_analysis, meta.study_tips, meta.knowledge_map, meta.avg_score, meta.total_score)
                .any { !it.isNullOrBlank() }
        sb.append("<div class=\"meta-card\">")
        // The chapter number and title sit inside the same meta card as the intro rows, above
        // them.
        if (chapter?.order_number != null) sb.append("<div class=\"chap-no\">第 ${chapter.order_number} 章</div>")
        chapter?.title?.let { sb.append("<div class=\"chap-title\">${esc(it)}</div>") }

        meta?.let { m ->
            if (!m.intro_text.isNullOrBlank()) sb.append(metaRow("本章导读", m.intro_text, "blue"))
            if (!m.exam_analysis.isNullOrBlank()) sb.append(metaRow("考情分析", m.exam_analysis, "orange"))
            if (!m.study_tips.isNullOrBlank()) sb.append(metaRow("学习建议", m.study_tips, "green"))
            if (!m.knowledge_map.isNullOrBlank()) {
                sb.append("<div class=\"km\"><div class=\"meta-h green\">知识图谱</div>")
                // knowledge_map is used directly as the image URL and only attribute-escaped,
                // unlike the text rows, which go through md.
                sb.append("<img src=\"${esc(m.knowledge_map)}\" alt=\"知识图谱\"/></div>")
            }
            // Scores arrive as strings and are parsed leniently. A non-numeric score is dropped
            // here, so a meta can count in hasMeta yet show no pill. Through fmt, "12.0" displays
            // as 12 and "12.5" stays 12.5.
            val avg = m.avg_score?.toDoubleOrNull()
            val total = m.total_score?.toDoubleOrNull()
            if (avg != null || total != null) {
                sb.append("<div class=\"stats\">")
                if (avg != null) sb.append("<div class=\"pill\"><span>历年均分</span><b>${fmt(avg)}</b></div>")
                if (total != null) sb.append("<div class=\"pill\"><span>分值</span><b>${fmt(total)}</b></div>")
                sb.append("</div>")
            }
        }
        // The placeholder appears only when there is no non-blank meta field and no main video. A
        // chapter that has only a title still gets it.
        if (!hasMeta && mainVideo == null) {
            sb.append("<div class=\"freq\">本章导读整理中，请从下方章节开始阅读。</div>")
        }
        sb.append("</div>")

        // The main video is placed after the meta card has closed, not inside it.
        if (mainVideo != null) sb.append(if (showPaidVideos) videoHtml(mainVideo) else lockedVideoHtml())

        sb.append(tail())
        return sb.toString()
    }

    /** 未开放视频时的占位卡片：引导购课 */
    private fun lockedVideoHtml(): String =
        "<div class=\"locked-video\">" +
        "<div class=\"lv-icon\">🔒</div>" +
        "<div class=\"lv-title\">精讲视频为课程内容</div>" +
        "<div class=\"lv-sub\">电子教材含图文讲义、真题与解析；精讲视频课程需购课后观看。</div>" +
        "<a class=\"lv-btn\" href=\"dyfk://purchase\">查看课程详情 ↗</a>" +
        "</div>"

    /** 课外推荐页 */
    fun extrasPage(extras: List<BookVideoDto>, fontSize: Int, isDark: Boolean, watermark: String): String {
        val sb = StringBuilder(head(fontSize, isDark, watermark))
        // An empty list still yields a full page with a centred notice, so the caller always gets
        // valid HTML.
        if (extras.isEmpty()) {
            sb.append("<div class=\"freq\" style=\"text-align:center;padding:40px 0;\">本章暂无课外推荐</div>")
        } else {
            sb.append("<div class=\"h3\">课外推荐</div>")
            sb.append("<div class=\"freq\">以下视频为我们从公开平台精选的免费教学内容，仅供学习参考，版权归原作者所有。</div>")
            extras.forEach { sb.append(videoHtml(it)) }
        }
        sb.append(tail())
        return sb.toString()
    }

    /**
     * The heading is escaped as plain text, while the body text may carry markdown through md.
     */
    private fun metaRow(title: String, text: String?, accent: String): String =
        "<div class=\"meta-row\"><div class=\"meta-h $accent\">${esc(title)}</div><div class=\"meta-b\">${md(text)}</div></div>"

    private fun sectionHeader(s: BookSectionDto): String {
        val sb = StringBuilder("<div class=\"sec-head\"><div class=\"sec-row\">")
        s.section_number?.let { sb.append("<span class=\"sec-no\">第 $it 节</span>") }
        sb.append("<span class=\"sec-title\">${esc(s.title ?: "")}</span>")
        // Stars are always drawn out of five. An importance of 3 gives ★★★☆☆, values above 5 give
        // five filled stars, and null or 0 draws no stars.
        val importance = s.importance ?: 0
        if (importance > 0) {
            sb.append("<span class=\"stars\">")
            for (i in 1..5) sb.append(if (i <= importance) "★" else "☆")
            sb.append("</span>")
        }
        sb.append("</div>")
        if (!s.subtitle.isNullOrBlank()) sb.append("<div class=\"sec-sub\">${esc(s.subtitle)}</div>")
        // Tags collect into a separate builder so the sec-tags wrapper is emitted only when at
        // least one tag exists.
        val tags = StringBuilder()
        if (!s.exam_tag.isNullOrBlank()) tags.append("<span class=\"tag-exam\">${esc(s.exam_tag)}</span>")
        // A zero or negative estimated time is hidden, the same as a missing one.
        s.estimated_min?.takeIf { it > 0 }?.let { tags.append("<span class=\"tag-min\">⏱ $it 分钟</span>") }
        if (!s.knowledge_level.isNullOrBlank()) tags.append("<span class=\"tag-lvl\">难度 ${esc(s.knowledge_level)}</span>")
        if (tags.isNotEmpty()) sb.append("<div class=\"sec-tags\">$tags</div>")
        sb.append("</div>")
        return sb.toString()
    }

    private fun renderBlock(b: BookBlockDto): String {
        // A missing block_type is treated as a paragraph. Unknown types also reach the final else
        // branch and render as paragraphs.
        val type = b.block_type ?: "paragraph"
        // Indent is clamped to the four .indent-N CSS classes. For example, indent_level 7 becomes
        // indent-4, and -1 adds no class.
        val indent = (b.indent_level ?: 0).coerceIn(0, 4)
        val cls = if (indent > 0) " indent-$indent" else ""
        // body is computed for every type, including comparison_table, whose content is JSON and
        // is rendered by renderTable instead.
        val body = md(b.content)
        return when (type) {
            "heading" -> {
                // A level outside 1..6 is clamped onto the .h1–.h6 classes; a missing level
                // becomes h3.
                val lv = (b.heading_level ?: 3).coerceIn(1, 6)
                "<div class=\"blk h$lv$cls\">${md(b.content)}</div>"
            }
            "paragraph" -> "<div class=\"blk para$cls\">$body</div>"
            "list_item" -> "<div class=\"blk li$cls\">$body</div>"
            "answer" -> {
                // metadata.correct 为正确答案，非空时显示在「解析」标签之后
                val correct = b.metadata?.get("correct")?.let { metaStr(it) }.orEmpty()
                // metaStr turns a numeric answer such as 2.0 into "2" before it is escaped into
                // the label.
                val correctLine = if (correct.isNotBlank())
                    "<span class=\"ans-correct\">正确答案：${esc(correct)}</span>" else ""
                "<div class=\"blk answer$cls\"><span class=\"tag\">解析</span>$correctLine<div>$body</div></div>"
            }
            "law_article" -> {
                // metadata 中的 law_name 与 article（缺省时取 article_no）拼成标签，如「【法条】刑法 第三十四条」
                val lawName = b.metadata?.get("law_name")?.let { metaStr(it) }.orEmpty()
                // The fallback to article_no happens only when the article key is absent or null.
                // An article value that is present but empty yields "" and suppresses the
                // fallback.
                val article = b.metadata?.get("article")?.let { metaStr(it) }
                    ?: b.metadata?.get("article_no")?.let { metaStr(it) }.orEmpty()
                // Blank parts are filtered out so missing pieces leave no double spaces. With
                // neither name nor article, the tag is just 【法条】.
                val tag = listOf("【法条】", lawName, article)
                    .filter { it.isNotBlank() }
                    .joinToString(" ")
                "<div class=\"blk law$cls\"><span class=\"tag\">${esc(tag)}</span><div>$body</div></div>"
            }
            "key_point" -> {
                // Custom titles go through md, so markdown in titles works here, unlike the
                // escaped-only titles of real_exam and comparison_table.
                val t = if (!b.title.isNullOrBlank()) md(b.title) else "重点提示"
                "<div class=\"blk key$cls\"><span class=\"tag\">★ $t</span><div>$body</div></div>"
            }
            "mnemonic" -> {
                val t = if (!b.title.isNullOrBlank()) md(b.title) else "记忆口诀"
                "<div class=\"blk mnemonic$cls\"><span class=\"tag\">✦ $t</span><div>$body</div></div>"
            }
            "example" -> {
                val t = if (!b.title.isNullOrBlank()) md(b.title) else "例题"
                "<div class=\"blk example$cls\"><span class=\"tag\">$t</span><div>$body</div></div>"
            }
            "definition" -> {
                val head = if (!b.title.isNullOrBlank()) "<span class=\"term\">${md(b.title)}</span>" else ""
                "<div class=\"blk definition$cls\">$head<div>$body</div></div>"
            }
            "note" -> "<div class=\"blk note$cls\">$body</div>"
            "real_exam" -> {
                // The title is used as the exam source label beside the 真题 badge and is shown only
                // when non-blank.
                val exam = b.title
                val meta = if (!exam.isNullOrBlank()) "<span class=\"meta\">${esc(exam)}</span>" else ""
                "<div class=\"blk realexam$cls\"><span class=\"badge\">真题</span>$meta<div>$body</div></div>"
            }
            "section_intro" -> "<div class=\"blk sec-intro$cls\"><span class=\"mini-tag\">本节导读</span><div>$body</div></div>"
            "section_summary" -> "<div class=\"blk sec-summary$cls\"><span class=\"mini-tag\">本节小结</span><div>$body</div></div>"
            "exam_frequency" -> "<div class=\"blk freq$cls\"><span class=\"mini-tag\">📊 考频</span><span>$body</span></div>"
            "comparison_table" -> {
                // The caption is escaped text, and the table itself is built from the block's JSON
                // content rather than its markdown body.
                val title = if (!b.title.isNullOrBlank()) "<div class=\"tbl-cap\">${esc(b.title)}</div>" else ""
                "<div class=\"blk tblwrap$cls\">$title${renderTable(b.content)}</div>"
            }
            else -> "<div class=\"blk para$cls\">$body</div>"
        }
    }

    /**
     * Expects JSON like {"headers":["a","b"],"rows":[["1","2"]]}, with each cell passed through
     * md. Anything that fails to parse, such as plain prose, falls back to a markdown paragraph of
     * the raw content.
     */
    private fun renderTable(contentJson: String?): String {
        if (contentJson.isNullOrBlank()) return ""
        return try {
            val obj = JSONObject(contentJson)
            val headers = obj.optJSONArray("headers")
            val rows = obj.optJSONArray("rows")
            val sb = StringBuilder("<table>")
            // A header row is emitted only for a non-empty headers array; a table with rows but no
            // headers gets just a tbody.
            if (headers != null && headers.length() > 0) {
                sb.append("<thead><tr>")
                for (i in 0 until headers.length()) sb.append("<th>${md(headers.optString(i))}</th>")
                sb.append("</tr></thead>")
            }
            if (rows != null) {
                sb.append("<tbody>")
                for (r in 0 until rows.length()) {
                    // A row that is not an array is skipped instead of failing the whole table.
                    val row: JSONArray = rows.optJSONArray(r) ?: continue
                    sb.append("<tr>")
                    // Each row emits exactly its own cells, with no padding to the header count,
                    // so ragged rows stay ragged.
                    for (c in 0 until row.length()) sb.append("<td>${md(row.optString(c))}</td>")
                    sb.append("</tr>")
                }
                sb.append("</tbody>")
            }
            sb.append("</table>")
            sb.toString()
        } catch (e: Exception) {
            "<div class=\"para\">${md(contentJson)}</div>"
        }
    }

    /**
     * Sources are tried in order: the embed from bilibiliEmbed, then a share_url ending in a known
     * media extension, then any other share_url as a link.
     */
    private fun videoHtml(v: BookVideoDto): String {
        val title = esc(v.title ?: "视频")
        val embed = bilibiliEmbed(v)
        val body = when {
            embed != null -> "<div class=\"video-frame\">$embed</div>"
            // The extension test is case-sensitive and looks at the end of the whole URL, so
            // "a.mp4?t=1" falls through to the link branch.
            !v.share_url.isNullOrBlank() &&
                (v.share_url.endsWith(".mp4") || v.share_url.endsWith(".m3u8") || v.share_url.endsWith(".mov")) ->
                "<video controls playsinline preload=\"metadata\" src=\"${esc(v.share_url)}\"></video>"
            !v.share_url.isNullOrBlank() ->
                "<a class=\"video-link\" href=\"${esc(v.share_url)}\" target=\"_blank\">查看原视频 ↗</a>"
            else -> ""
        }
        // With no playable source, the whole card is omitted, including the badge and author line.
        if (body.isEmpty()) return ""
        // Roles other than main, supplement and extra get no badge; the v-badge classes map each
        // role to a colour in head().
        val badge = when (v.video_role) {
            "main" -> "<span class=\"v-badge main\">主讲</span>"
            "supplement" -> "<span class=\"v-badge sup\">补充</span>"
            "extra" -> "<span class=\"v-badge extra\">课外</span>"
            else -> ""
        }
        val author = v.author
        val authorHtml = if (!author.isNullOrBlank())
            "<div class=\"v-author\">原作者：${esc(author)}</div>" else ""
        return "<div class=\"video-card\"><div class=\"v-head\">$badge<span class=\"v-title\">$title</span></div>$body$authorHtml</div>"
    }

    private fun bilibiliEmbed(v: BookVideoDto): String? {
        v.embed_html?.takeIf { it.isNotBlank() }?.let { return it.replace(Regex("(?<!:)//player"), "https://player") }
        // Without embed_html, a player iframe is built from the bvid with autoplay off.
        v.bilibili_bvid?.takeIf { it.isNotBlank() }?.let { bvid ->
            return "<iframe src=\"https://player.bilibili.com/player.html?bvid=${esc(bvid)}&autoplay=0\" " +
                "scrolling=\"no\" border=\"0\" frameborder=\"no\" framespacing=\"0\" allowfullscreen=\"true\"></iframe>"
        }
        // Null tells videoHtml to try share_url instead.
        return null
    }

    /** 轻量 markdown -> html：**bold** __bold__ *italic* _italic_ `code` ---，换行转为 <br/>。 */
    private fun md(raw: String?): String {
        // Escaping comes first so the tags inserted below are the only real markup. The markdown
        // markers themselves are not escaped, so the patterns still match.
        var s = esc(raw ?: "")
        // Bold runs before italic so ** pairs are consumed first. For example, "**a** and *b*"
        // becomes <strong>a</strong> and <em>b</em>.
        s = s.replace(Regex("\\*\\*([^*\\n]+?)\\*\\*"), "<strong>$1</strong>")
        // The word-character lookarounds leave identifiers like a__b__c untouched.
        s = s.replace(Regex("(?<![A-Za-z0-9_])__([^_\\n]+?)__(?![A-Za-z0-9_])"), "<strong>$1</strong>")
        // The text must not start or end with a space and no star may sit next to the markers, so
        // "3 * 4 * 5" is left as is.
        s = s.replace(Regex("(?<!\\*)\\*(?!\\s)([^*\\n]+?)(?<!\\s)\\*(?!\\*)"), "<em>$1</em>")
        s = s.replace(Regex("(?<![A-Za-z0-9_])_(?!\\s)([^_\\n]+?)(?<!\\s)_(?![A-Za-z0-9_])"), "<em>$1</em>")
        // Code spans are converted after emphasis, so "`*x*`" ends up as <code><em>x</em></code>.
        s = s.replace(Regex("`([^`\\n]+?)`"), "<code>$1</code>")
        // A line made only of three or more dashes or stars becomes a rule. "***" survives the
        // emphasis passes because they need non-star content between markers.
        s = s.replace(Regex("^\\s*([-*]{3,})\\s*$", RegexOption.MULTILINE), "<hr/>")
        // Newlines become <br/> last, so the multiline rule match above can still see line
        // boundaries.
        return s.replace("\n", "<br/>")
    }

    /**
     * Metadata values are untyped. Doubles are trimmed through fmt, and every other non-null value
     * uses toString.
     */
    private fun metaStr(v: Any?): String = when (v) {
        null -> ""
        is Double -> fmt(v)
        else -> v.toString()
    }

    /**
     * Whole numbers drop the fractional part: 85.0 gives "85" and 85.5 gives "85.5".
     */
    private fun fmt(d: Double): String = if (d == d.toLong().toDouble()) d.toLong().toString() else d.toString()

    /**
     * & is replaced first so the entities added by later replacements are not escaped again.
     * Single quotes are left as is, and every attribute in this file uses double quotes.
     */
    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /**
     * Each colour has a light and a dark value chosen by isDark. The colours are interpolated into
     * the stylesheet, and wmColor is shared with the watermark layer.
     */
    private fun head(fontSize: Int, isDark: Boolean, watermark: String): String {
        val gold = "#bf9b63"
        val bg = if (isDark) "#1a1c1e" else "#ffffff"
        val fg = if (isDark) "#e6e6e8" else "#1a1a1a"
        val muted = if (isDark) "#9a9a9e" else "#666666"
        val cardBg = if (isDark) "#26282b" else "#f7f7f8"
        val border = if (isDark) "#3a3c40" else "#e3e3e6"
        val wmColor = if (isDark) "rgba(255,255,255,0.045)" else "rgba(0,0,0,0.045)"
        // The returned string deliberately ends inside the open dy-content div, which page
        // builders fill and tail() closes.
        return """<!DOCTYPE html><html><head>
<meta charset="utf-8"/>
<meta name="viewport" content="width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no"/>
<style>
:root { --gold:$gold; }
* { -webkit-tap-highlight-color: transparent; }
html,body { margin:0; padding:0; background:$bg; color:$fg; }
body { font-size:${fontSize}px; line-height:1.78; font-family:-apple-system,"PingFang SC","Microsoft YaHei",sans-serif;
  padding:14px 16px 60px 16px; word-break:break-word; -webkit-text-size-adjust:100%; }
.dy-content { position:relative; z-index:1; }
strong { font-weight:700; }
em { font-style:italic; }
code { background:rgba(127,127,127,0.16); padding:1px 5px; border-radius:4px; font-size:0.92em; }
hr { border:none; border-top:1px solid $border; margin:14px 0; }
img { max-width:100%; height:auto; border-radius:6px; }
.blk { margin:0 0 13px 0; }
.indent-1{padding-left:14px} .indent-2{padding-left:28px} .indent-3{padding-left:42px} .indent-4{padding-left:56px}
.h1,.h2,.h3,.h4,.h5,.h6 { font-weight:700; border-left:3px solid var(--gold); padding-left:10px; }
.h1{font-size:1.4em;margin-top:22px} .h2{font-size:1.28em;margin-top:18px} .h3{font-size:1.16em;margin-top:16px}
.h4{font-size:1.07em;margin-top:13px} .h5{font-size:1.02em;margin-top:11px} .h6{font-size:1em;margin-top:10px}
.tag { font-weight:700; font-size:0.9em; margin-bottom:4px; display:inline-block; }
.mini-tag { display:inline-block; font-size:0.74em; font-weight:700; padding:1px 7px; border-radius:6px;
  background:rgba(191,155,99,0.18); color:var(--gold); margin-bottom:5px; margin-right:6px; }
.law { background:${cardBg}; border-left:3px solid #8a8a8a; padding:11px 12px; border-radius:6px; }
.law .tag { color:$muted; }
.key { background:rgba(255,150,0,0.08); border:1.4px solid rgba(255,130,0,0.5); padding:11px; border-radius:8px; }
.key .tag { color:#e07600; }
.example { background:rgba(0,122,255,0.06); padding:11px; border-radius:8px; }
.example .tag { color:#1577cc; }
.realexam { background:rgba(220,0,0,0.05); border:1px solid rgba(220,0,0,0.25); border-radius:8px; padding:11px; }
.realexam .badge { background:#c81f1f; color:#fff; padding:2px 8px; border-radius:4px; font-size:0.78em; font-weight:700; }
.realexam .meta { font-size:0.84em; color:$muted; margin-left:8px; }
.answer { background:rgba(40,170,90,0.08); border:1px dashed rgba(40,170,90,0.45); border-radius:8px; padding:11px; }
.answer .tag { color:#1f9d57; }
.answer .ans-correct { display:inline-block; margin-left:8px; font-weight:700; color:#1f9d57; }
.mnemonic { background:rgba(128,0,160,0.06); border:1.4px dashed rgba(128,0,160,0.45); padding:11px; border-radius:8px; }
.mnemonic .tag { color:#8e2bb0; }
.note { background:rgba(255,210,60,0.18); padding:10px 12px; border-radius:7px; border-left:3px solid #e6b800; }
.definition { background:$cardBg; border-radius:8px; padding:11px 12px; border-left:3px solid var(--gold); }
.definition .term { display:inline-block; font-weight:700; color:var(--gold); margin-bottom:4px; font-size:1.02em; }
.sec-intro { background:rgba(0,122,255,0.05); border-radius:8px; padding:11px 12px; }
.sec-summary { background:rgba(191,155,99,0.10); border-radius:8px; padding:11px 12px; }
.freq { font-size:0.9em; color:$muted; }
.li { padding-left:18px; position:relative; }
.li:before { content:"•"; position:absolute; left:4px; color:var(--gold); }
.tblwrap { overflow-x:auto; }
.tbl-cap { font-weight:700; margin-bottom:6px; }
table { width:100%; border-collapse:collapse; margin:4px 0; font-size:0.94em; }
th { background:rgba(191,155,99,0.16); font-weight:700; }
th,td { border:1px solid $border; padding:6px 8px; text-align:left; vertical-align:top; }
.meta-card { background:$cardBg; border:1px solid $border; border-radius:14px; padding:16px; }
.chap-no { font-size:0.78em; font-weight:700; color:var(--gold); }
.chap-title { font-size:1.4em; font-weight:700; margin:6px 0 12px; }
.meta-row { margin-bottom:14px; }
.meta-h { font-size:0.9em; font-weight:700; padding-left:8px; border-left:3px solid; margin-bottom:5px; }
.meta-h.blue{color:#1577cc;border-color:#1577cc} .meta-h.orange{color:#e07600;border-color:#e07600} .meta-h.green{color:#1f9d57;border-color:#1f9d57}
.km img { margin-top:6px; }
.stats { display:flex; gap:12px; margin-top:8px; }
.pill { background:rgba(191,155,99,0.12); border-radius:8px; padding:6px 10px; }
.pill span { display:block; font-size:0.72em; color:$muted; } .pill b { color:var(--gold); font-size:1.05em; }
.sec-head { margin-bottom:14px; padding-bottom:10px; border-bottom:1px solid $border; }
.sec-row { display:flex; align-items:center; flex-wrap:wrap; gap:8px; }
.sec-no { background:var(--gold); color:#fff; font-size:0.72em; font-weight:700; padding:2px 7px; border-radius:4px; }
.sec-title { font-size:1.22em; font-weight:700; }
.stars { color:#f0a500; letter-spacing:1px; font-size:0.85em; }
.sec-sub { color:$muted; font-size:0.92em; margin-top:5px; }
.sec-tags { margin-top:7px; display:flex; gap:8px; flex-wrap:wrap; }
.sec-tags span { font-size:0.76em; padding:2px 7px; border-radius:4px; }
.tag-exam { background:rgba(255,140,0,0.16); color:#e07600; } .tag-min,.tag-lvl { background:rgba(127,127,127,0.14); color:$muted; }
.video-card { margin:10px 0 14px; }
.v-head { display:flex; align-items:center; gap:6px; margin-bottom:6px; }
.v-title { font-weight:600; font-size:0.96em; }
.v-badge { font-size:0.72em; color:#fff; padding:1px 6px; border-radius:4px; }
.v-badge.main{background:var(--gold)} .v-badge.sup{background:#1577cc} .v-badge.extra{background:#e07600}
.locked-video { margin:14px 0; padding:22px 16px; text-align:center; border:1px solid $border; border-radius:12px; background:rgba(127,127,127,0.06); }
.locked-video .lv-icon { font-size:1.8em; }
.locked-video .lv-title { font-weight:700; font-size:1.02em; margin-top:6px; }
.locked-video .lv-sub { color:$muted; font-size:0.86em; margin:6px 12px 12px; line-height:1.5; }
.locked-video .lv-btn { display:inline-block; background:var(--gold); color:#fff; text-decoration:none; font-weight:600; font-size:0.9em; padding:8px 18px; border-radius:50px; }
.video-frame { position:relative; padding-top:56.25%; }
.video-frame iframe { position:absolute; top:0; left:0; width:100%; height:100%; border:0; border-radius:8px; }
video { width:100%; border-radius:8px; }
.video-link { display:inline-block; color:#1577cc; padding:6px 0; }
.v-author { font-size:0.82em; color:$muted; margin-top:4px; }
.dy-wm { position:fixed; inset:0; z-index:0; pointer-events:none; overflow:hidden;
  display:flex; flex-wrap:wrap; align-content:center; justify-content:center;
  transform:rotate(-24deg) scale(1.5); }
.dy-wm span { color:$wmColor; font-size:15px; white-space:nowrap; width:130px; text-align:center; margin:24px 14px; }
</style></head><body>${buildWatermark(watermark, wmColor)}<div class="dy-content">"""
    }

    /**
     * Closes the dy-content div, body and html opened by head(), in that order.
     */
    private fun tail() = "</div></body></html>"

    /**
     * Blank text produces no layer. Otherwise 80 copies fill a fixed, rotated flex layer that the
     * CSS places at z-index 0, below the content at z-index 1, with pointer-events off so taps
     * reach the page.
     */
    private fun buildWatermark(text: String, color: String): String {
        if (text.isBlank()) return ""
        val one = "<span>${esc(text)}</span>"
        return "<div class=\"dy-wm\">${one.repeat(80)}</div>"
    }
}
