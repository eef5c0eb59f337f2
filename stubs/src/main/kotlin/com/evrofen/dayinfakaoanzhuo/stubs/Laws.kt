// The law library: categories, the laws of a category, one law with its article text, and the whole
// list (with texts) that the app searches on its side over titles and article texts. Content comes
// from seed-laws.json (Content.lawCategories, Content.laws).
package com.evrofen.dayinfakaoanzhuo.stubs

class Laws(private val content: Content) {
    fun routes(r: Router) {
        r.get("api/law-categories") { _ ->
            envelope(content.lawCategories.map { cat ->
                mapOf("id" to cat.id, "name" to cat.name, "count" to content.laws.count { it.categoryId == cat.id })
            })
        }
        r.get("api/laws/{categoryId}") { c ->
            val id = c.pathInt("categoryId")
            if (content.lawCategories.none { it.id == id }) fail(404, "法律分类不存在")
            envelope(content.laws.filter { it.categoryId == id }.map { summary(it) })
        }
        r.get("api/law/{lawId}") { c ->
            val id = c.pathInt("lawId")
            val law = content.laws.firstOrNull { it.id == id } ?: fail(404, "法律不存在")
            envelope(summary(law) + ("content" to law.content))
        }
        r.get("api/all-laws") { _ ->
            envelope(content.laws.map { summary(it) + ("content" to it.content) })
        }
    }

    private fun summary(law: Law): Map<String, Any?> = mapOf(
        "id" to law.id, "categoryId" to law.categoryId, "title" to law.title, "source" to law.source,
    )
}
