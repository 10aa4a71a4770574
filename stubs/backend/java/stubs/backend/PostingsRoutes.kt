// Stand-in for the postings API (https://api.sportportal.example/postings/api/v1/): answers computed from data/postings/.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.net.URLDecoder
import stubs.backend.Backend.Companion.file
import stubs.backend.Backend.Companion.json
import stubs.backend.Backend.Companion.status
import stubs.backend.Backend.Companion.text
import stubs.backend.Backend.Refusal

/**
 * Serves the postings API paths from the backend's postings/ tables. Each handler looks rows up
 * through the Postings helper and answers with deep copies shaped for output. Write handlers add
 * or remove rows in those same tables, or set fields on rows they looked up. Reaction counts,
 * comment counts and tag subtrees are recomputed from the tables on every call. List answers go
 * through page, which counts pages from 1.
 */
class PostingsRoutes : Routes {
    override fun register(backend: Backend) = with(Postings(backend)) {
        val api = "/postings/api/v1"
        backend.guard("$api/", 401)

        // the connectivity probe (https://www.google.com) and the health check; maintenance when the data set says so
        backend.get("/") { text("ok") }
        backend.get("$api/api/public/stats/health") { status(if (b.rows("postings/state").any { it["maintenance"].asBoolean }) 503 else 200) }
        backend.get("$api/style.css") { file(b.file("postings/style.css"), "text/css") }

        // home, live lane, media library, calendar
        backend.get("$api/home") { call -> json(data(homeFeed(ids(call.query("favourites"))))) }
        backend.get("$api/home/livelane") { call ->
            val favourites = ids(call.query("favourites"))
            val live = MatchCenterRoutes.matches(b).filter { it["status"].asString == "live" }
            json(data(JsonObject().apply { add("matches", array(live.sortedByDescending { MatchCenterRoutes.tagIds(it).any(favourites::contains) })) }))
        }
        backend.get("$api/home/tvthek") { call -> json(data(tvLane(ids(call.query("favourites")), call.query("filter")))) }
        backend.get("$api/calendar/{date}") { call ->
            json(JsonObject().apply {
                addProperty("date", call.param("date"))
                add("data", MatchCenterRoutes.day(b, call.param("date"), ids(call.query("favourites"))))
            })
        }

        // news
        backend.get("$api/news/{id}") { call -> json(data(newsOut(newsRow(call.param("id")), detail = true))) }
        backend.get("$api/news/{id}/related-news") { call ->
            val news = newsRow(call.param("id"))
            val related = sortedNews().filter { it != news && strings(it["tags"]).intersect(strings(news["tags"]).toSet()).isNotEmpty() }
            json(data(array(related.take(call.intQuery("limit", 6)).map { newsOut(it) })))
        }
        backend.get("$api/tags/{tagId}/news") { call ->
            val tagged = sortedNews().filter { tagTree(call.param("tagId")).intersect(strings(it["tags"]).toSet()).isNotEmpty() }
            json(data(PostingsRoutes.page(tagged.map { newsOut(it) }, call.intQuery("page", 1), call.intQuery("limit", 10))["data"]))
        }
        backend.get("$api/links") { call ->
            val news = b.rows("postings/news").firstOrNull { it["link"].asString == call.query("link") } ?: throw Refusal(404, "No post for the link")
            json(data(JsonObject().apply { add("id", news["id"]) }))
        }
        backend.get("$api/news") { call ->
            val term = call.query("search").orEmpty()
            val found = sortedNews().filter { it["title"].asString.contains(term, true) || it["description"].asString.contains(term, true) }
            json(PostingsRoutes.page(found.map { newsOut(it) }, call.intQuery("page", 1), call.intQuery("limit", 50)))
        }

        // tags
        backend.get("$api/tags/hierarchy/root") { json(data(array(b.rows("postings/tags").filter { it["parentId"].isJsonNull }.map(::tagOut)))) }
        backend.get("$api/tags/{tagId}/children") { call ->
            tagRow(call.param("tagId"))
            json(data(array(b.rows("postings/tags").filter { it["parentId"].asStringOrNull() == call.param("tagId") }.map(::tagOut))))
        }
        backend.get("$api/tag-links") { call ->
            val page = pageOf(call.query("link").orEmpty())
            json(data(tagOut(b.rows("postings/tags").firstOrNull { pageOf(it["link"].asString) == page } ?: throw Refusal(404, "No tag for the link"))))
        }
        backend.get("$api/tags/{id}") { call -> json(data(tagOut(tagRow(call.param("id"))))) }
        backend.get("$api/tags/search/{type}/{searchTerm}") { call ->
            val types = call.param("type").split(',')
            val found = b.rows("postings/tags").filter { it["type"].asString in types && it["name"].asString.contains(call.param("searchTerm"), true) }
            json(PostingsRoutes.page(found.map(::tagOut), call.intQuery("page", 1), call.intQuery("limit", 75)))
        }

        // favourites of the signed-in user
        backend.get("$api/favourites") { call ->
            val user = call.user()
            json(data(array(favourites(user).sortedByDescending { it["priority"].asInt }.map { favourite ->
                tagOut(tagRow(favourite["tagId"].asString)).apply {
                    val selected = strings(favourite["topics"])
                    get("topics")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { topic -> topic.asJsonObject.addProperty("selected", topic.asJsonObject["key"].asString in selected) }
                }
            })))
        }
        backend.post("$api/favourites/{tagId}") { call ->
            val user = call.user()
            tagRow(call.param("tagId"))
            if (favourites(user).none { it["tagId"].asString == call.param("tagId") }) {
                b.table("postings/favourites").add(JsonObject().apply {
                    addProperty("userId", user.toLong()); addProperty("tagId", call.param("tagId"))
                    addProperty("priority", (favourites(user).maxOfOrNull { it["priority"].asInt } ?: 0) + 1); add("topics", JsonArray())
                })
            }
            status(201)
        }
        backend.delete("$api/favourites/{tagId}") { call ->
            val user = call.user()
            if (!b.table("postings/favourites").removeAll { it.asJsonObject.isOf(user) && it.asJsonObject["tagId"].asString == call.param("tagId") }) {
                throw Refusal(404, "Not a favourite")
            }
            status(200)
        }
        backend.post("$api/favourites/{tagId}/topics") { call ->
            val favourite = favourites(call.user()).firstOrNull { it["tagId"].asString == call.param("tagId") } ?: throw Refusal(404, "Not a favourite")
            favourite.add("topics", call.body.asJsonObject["topics"].asJsonArray)
            status(200)
        }
        backend.post("$api/favourites/{tagIds}/sort") { call ->
            val user = call.user()
            val tagIds = call.param("tagIds").split(',')
            val priorities = call.body.asJsonObject["priorities"].asString.split(',').map { it.trim().toInt() }
            if (tagIds.size != priorities.size) throw Refusal(400, "One priority per tag")
            tagIds.zip(priorities).forEach { (tagId, priority) ->
                (favourites(user).firstOrNull { it["tagId"].asString == tagId } ?: throw Refusal(404, "Not a favourite: $tagId")).addProperty("priority", priority)
            }
            status(200)
        }

        // comments
        backend.get("$api/posts/{postId}/comments") { call ->
            val top = comments().filter { it["postId"].asString == call.param("postId") && it["parentId"].isJsonNull }
            val sorted = if (call.query("orderBy") == "priority") top.sortedWith(compareByDescending<JsonObject> { it["priority"].asDouble }.thenByDescending { it["createdAt"].asString })
            else top.sortedByDescending { it["createdAt"].asString }
            json(PostingsRoutes.page(sorted.map { commentOut(it, embedded = 1) }, call.intQuery("page", 1), call.intQuery("limit", 50)))
        }
        backend.get("$api/comments/{commentId}") { call -> json(data(commentOut(commentRow(call.param("commentId"))))) }
        backend.get("$api/me/comments") { call ->
            val user = call.user()
            val mine = comments().filter { it.isOf(user) && !it["isDeleted"].asBoolean }.sortedByDescending { it["createdAt"].asString }
            json(data(PostingsRoutes.page(mine.map { commentOut(it, children = false) }, call.intQuery("page", 1), call.intQuery("limit", 50))["data"]))
        }
        backend.post("$api/posts/{postId}/reply") { call -> json(data(commentOut(postComment(call, call.param("postId"), null)))) }
        backend.post("$api/comments/{commentId}/reply") { call ->
            val parent = commentRow(call.param("commentId"))
            json(data(commentOut(postComment(call, parent["postId"].asString, parent))))
        }
        backend.post("$api/comments/{commentId}/report") { call ->
            val comment = commentRow(call.param("commentId"))
            b.table("postings/reports").add(JsonObject().apply {
                addProperty("userId", call.user().toLong()); add("commentId", comment["id"]); add("reason", call.body)
            })
            if (b.rows("postings/reports").count { it["commentId"] == comment["id"] } >= REPORTS_TO_FLAG) comment.addProperty("isFlagged", true)
            status(200)
        }
        for (like in listOf(true, false)) {
            val kind = if (like) "like" else "dislike"
            backend.post("$api/comments/{commentId}/$kind") { call ->
                val comment = commentRow(call.param("commentId"))
                react(call.user(), "comment", comment["id"].asLong, like)
                json(data(counts("comment", comment["id"].asLong)))
            }
            backend.post("$api/posts/{postId}/$kind") { call ->
                val id = postRow(call.param("postId"))["id"].asLong
                react(call.user(), "post", id, like)
                json(data(counts("post", id)))
            }
            backend.delete("$api/posts/{postId}/$kind") { call ->
                val id = postRow(call.param("postId"))["id"].asLong
                val user = call.user()
                b.table("postings/reactions").removeAll { it.asJsonObject.let { r -> r.isOf(user) && r["target"].asString == "post" && r["id"].asLong == id && r["like"].asBoolean == like } }
                json(data(counts("post", id)))
            }
        }
        backend.delete("$api/comments/{commentId}") { call ->
            val comment = commentRow(call.param("commentId"))
            if (!comment.isOf(call.user())) throw Refusal(403, "Not your comment")
            comment.addProperty("isDeleted", true)
            json(JsonObject().apply { addProperty("success", true) })
        }

        // likes of the signed-in user, one page each
        backend.get("$api/me/likes") { call ->
            val mine = reactions(call.user(), "comment")
            json(JsonObject().apply {
                add("data", JsonObject().apply {
                    add("likedComments", array(mine.filter { it["like"].asBoolean }.map { it["id"] }))
                    add("dislikedComments", array(mine.filter { !it["like"].asBoolean }.map { it["id"] }))
                })
                addProperty("hasMorePages", false)
            })
        }
        backend.get("$api/me/post-likes") { call ->
            val mine = reactions(call.user(), "post")
            json(JsonObject().apply {
                add("data", JsonObject().apply {
                    add("likedPosts", array(mine.filter { it["like"].asBoolean }.map { it["id"] }))
                    add("dislikedPosts", array(mine.filter { !it["like"].asBoolean }.map { it["id"] }))
                })
                addProperty("hasMorePages", false)
            })
        }

        // videos
        backend.get("$api/videos/{id}") { call -> json(data(videoOut(videoRow(call.param("id"))))) }
        backend.get("$api/videos") { call ->
            json(PostingsRoutes.page(sortedVideos().map(::videoOut), call.intQuery("page", 1), call.intQuery("limit", 20)))
        }
        backend.get("$api/tags/{tagId}/videos") { call ->
            val tagged = sortedVideos().filter { tagTree(call.param("tagId")).intersect(strings(it["tags"]).toSet()).isNotEmpty() }
            json(PostingsRoutes.page(tagged.map(::videoOut), call.intQuery("page", 1), call.intQuery("limit", 20)))
        }

        // the signed-in user
        backend.get("$api/me/profile") { call -> json(userRow(call.user())) }
        backend.put("$api/me/username") { call ->
            val user = userRow(call.user())
            val username = call.body.asJsonObject["username"].asString.trim()
            if (username.length < 2) throw Refusal(400, "Username too short")
            if (b.rows("postings/users").any { it != user && it["username"].asStringOrNull().equals(username, true) }) throw Refusal(409, "Username taken")
            user.addProperty("username", username)
            status(200)
        }
        backend.delete("$api/me/profile") { call ->
            val user = call.user()
            b.table("postings/users").remove(userRow(user))
            b.table("postings/favourites").removeAll { it.asJsonObject.isOf(user) }
            b.table("postings/reactions").removeAll { it.asJsonObject.isOf(user) }
            status(200)
        }
        backend.post("$api/me/cleverpush") { call ->
            val user = call.user()
            b.table("postings/cleverpush").removeAll { it.asJsonObject.isOf(user) }
            b.table("postings/cleverpush").add(call.body.asJsonObject.deepCopy().apply { addProperty("userId", user.toLong()) })
            status(200)
        }
        backend.get("$api/api/app/user-session") { call ->
            val user = call.user()
            json(PostingsRoutes.page(b.rows("postings/sessions").filter { it["userId"].asString == user }, call.intQuery("page", 1), call.intQuery("size", 20)))
        }
        backend.post("$api/api/app/user-session") { call ->
            val user = call.user()
            val device = call.headers["X-device-id"] ?: throw Refusal(400, "x-device-id missing")
            b.table("postings/sessions").add(JsonObject().apply {
                addProperty("id", "${user}-${b.table("postings/sessions").size() + 1}"); addProperty("userId", user)
                addProperty("deviceId", device); add("data", call.body)
            })
            status(201)
        }

        // win zone
        backend.get("$api/winzone/contests") { call -> json(data(array(b.rows("postings/contests").map { contestOut(it, call.subject) }))) }
        backend.get("$api/winzone/contests/{id}") { call -> json(contestOut(b.row("postings/contests", call.param("id")), call.subject)) }
    }

    /** The look-ups and projections the routes share. */
    private class Postings(val b: Backend) {
        fun data(value: JsonElement?) = JsonObject().apply { add("data", value) }
        fun array(items: List<JsonElement?>) = JsonArray().apply { items.forEach(::add) }
        fun strings(value: JsonElement?) = value?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        fun ids(value: String?) = value?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        fun JsonElement?.asStringOrNull() = this?.takeUnless { it.isJsonNull }?.asString
        fun JsonObject.isOf(user: String) = this["userId"].asString == user

        fun tagRow(id: String) = b.row("postings/tags", id)
        fun tagOut(row: JsonObject) = row.deepCopy().apply { remove("link") }
        /** The page a site link names: decoded, and without the tab word after `daten` (each tab is a view of the same page). */
        fun pageOf(link: String) = URLDecoder.decode(link, "UTF-8").replace(Regex("/daten/(tabelle|ergebnisse|videos|torschuetzen|news|kader)/"), "/daten/")
        /** The tag and every tag below it. */
        fun tagTree(id: String): Set<String> =
            setOf(id) + b.rows("postings/tags").filter { it["parentId"].asStringOrNull() == id }.flatMap { tagTree(it["id"].asString) }

        fun newsRow(id: String) = b.row("postings/news", id)
        fun sortedNews() = b.rows("postings/news").sortedByDescending { it["publishedAt"].asString }
        fun newsOut(row: JsonObject, detail: Boolean = false) = row.deepCopy().apply {
            remove("reads"); remove("hero")
            addProperty("commentCount", comments().count { it["postId"].asString == row["id"].asString && !it["isDeleted"].asBoolean })
            counts("post", row["id"].asLong).entrySet().forEach { (k, v) -> add(k, v) }
            if (detail) add("tags", array(strings(row["tags"]).map { tagOut(tagRow(it)) })) else { remove("tags"); remove("newsElements") }
        }
        fun homeFeed(favourites: List<String>): JsonObject {
            val news = sortedNews()
            val hero = news.filter { it["hero"].asBoolean }
            val top = (news - hero.toSet()).take(4)
            val wanted = favourites.flatMap(::tagTree).toSet()
            return JsonObject().apply {
                add("heroNews", array(hero.map { newsOut(it) }))
                add("topNews", array(top.map { newsOut(it) }))
                add("moreForYou", array(news.filter { strings(it["tags"]).any(wanted::contains) }.map { newsOut(it) }))
                add("mostRead", array(news.sortedByDescending { it["reads"].asInt }.take(4).map { newsOut(it) }))
                add("moreNews", array((news - hero.toSet() - top.toSet()).map { newsOut(it) }))
            }
        }

        fun videoRow(id: String) = b.row("postings/videos", id)
        fun sortedVideos() = b.rows("postings/videos").sortedByDescending { it["publishedAt"].asString }
        fun videoOut(row: JsonObject) = row.deepCopy().apply {
            add("tags", array(strings(row["tags"]).map { tagOut(tagRow(it)) }))
            addProperty("commentCount", comments().count { it["postId"].asString == row["id"].asString && !it["isDeleted"].asBoolean })
            counts("post", row["id"].asLong).entrySet().forEach { (k, v) -> add(k, v) }
        }
        /** A post is a news item, a video or a contest (`contest_<id>`, the key the app comments a contest under). */
        fun postRow(id: String) = (b.rows("postings/news") + b.rows("postings/videos")).firstOrNull { it["id"].asString == id }
            ?: b.rows("postings/contests").firstOrNull { "contest_${it["id"].asString}" == id }
            ?: throw Refusal(404, "No post $id")
        fun tvLane(favourites: List<String>, filter: String?): JsonObject {
            val sport = filter?.takeIf { it != "all" }
            val videos = sortedVideos().filter { sport == null || it["videoSport"].asStringOrNull() == sport }
            val wanted = favourites.flatMap(::tagTree).toSet()
            val sections = b.rows("postings/tvthek").mapNotNull { section ->
                val out = JsonObject().apply { add("title", section["title"]); add("type", section["type"]) }
                when (section["type"].asString) {
                    "tagSlider" -> out.add("tags", array(strings(section["tags"]).map { tagOut(tagRow(it)) }))
                    "wscClips", "wscStories" -> out.add("label", section["label"])
                    else -> {
                        val source = section["videos"].asString
                        val chosen = when {
                            source == "latest" -> videos
                            source == "favourites" -> videos.filter { strings(it["tags"]).any(wanted::contains) }
                            else -> videos.filter { it["videoCategory"].asString == source.removePrefix("category:") }
                        }.filter { video -> section["tag"]?.let { strings(video["tags"]).any(tagTree(it.asString)::contains) } ?: true }
                        if (chosen.isEmpty()) return@mapNotNull null
                        out.add("videos", array(chosen.map(::videoOut)))
                        section["tag"]?.let { out.add("tag", tagOut(tagRow(it.asString))) }
                    }
                }
                out
            }
            return JsonObject().apply {
                add("sections", array(sections))
                add("filters", array(b.rows("postings/tvfilters").map { it.deepCopy().apply { addProperty("isActive", it["type"].asString == (filter ?: "all")) } }))
            }
        }

        fun userRow(id: String) = b.row("postings/users", id)
        fun favourites(user: String) = b.rows("postings/favourites").filter { it.isOf(user) }

        fun comments() = b.rows("postings/comments")
        fun commentRow(id: String) = b.row("postings/comments", id)
        /** A comment with its replies: all of them, or the first [embedded] (a thread list; the rest come with the comment's own answer). */
        fun commentOut(row: JsonObject, children: Boolean = true, embedded: Int = Int.MAX_VALUE): JsonObject = JsonObject().apply {
            listOf("id", "title", "text", "createdAt", "parentId", "priority", "isFlagged", "isDeleted").forEach { add(it, row[it]) }
            add("postId", row["postId"].takeIf { it.asString.toLongOrNull() != null } ?: JsonNull.INSTANCE)
            addProperty("isVisible", !row["isDeleted"].asBoolean && !row["isFlagged"].asBoolean)
            add("user", b.rows("postings/users").firstOrNull { it["id"].asString == row["userId"].asString }?.let { user ->
                JsonObject().apply { add("id", user["id"]); add("username", user["username"]); add("profile_image", JsonNull.INSTANCE) }
            })
            counts("comment", row["id"].asLong).entrySet().forEach { (k, v) -> add(k, v) }
            val replies = comments().filter { it["parentId"].asStringOrNull() == row["id"].asString }.sortedBy { it["createdAt"].asString }
            addProperty("childCount", replies.size)
            if (children) add("children", array(replies.take(embedded).map { commentOut(it, embedded = embedded) }))
        }
        /** A new comment of the signed-in user, who needs a username first. */
        fun postComment(call: Backend.Call, postId: String, parent: JsonObject?): JsonObject {
            val user = userRow(call.user())
            postRow(postId)
            if (user["username"].asStringOrNull().isNullOrBlank()) {
                throw Refusal(400, "Username missing", "NO_USERNAME")
            }
            val body = call.body.asJsonObject
            val comment = JsonObject().apply {
                addProperty("id", (comments().maxOfOrNull { it["id"].asLong } ?: 0) + 1)
                add("postId", postId.toLongOrNull()?.let(::JsonPrimitive) ?: JsonPrimitive(postId)); add("parentId", parent?.get("id") ?: JsonNull.INSTANCE)
                add("userId", user["id"]); add("title", body["title"]); add("text", body["text"])
                addProperty("createdAt", java.time.OffsetDateTime.now().withNano(0).toString()); addProperty("priority", 1.0)
                addProperty("isFlagged", false); addProperty("isDeleted", false)
            }
            b.table("postings/comments").add(comment)
            return comment
        }

        fun reactions(user: String, target: String) = b.rows("postings/reactions").filter { it.isOf(user) && it["target"].asString == target }
        /** Sets the user's like or dislike of a comment or post, replacing the other one. */
        fun react(user: String, target: String, id: Long, like: Boolean) {
            b.table("postings/reactions").removeAll { it.asJsonObject.let { r -> r.isOf(user) && r["target"].asString == target && r["id"].asLong == id } }
            b.table("postings/reactions").add(JsonObject().apply {
                addProperty("userId", user.toLong()); addProperty("target", target); addProperty("id", id); addProperty("like", like)
            })
        }
        fun counts(target: String, id: Long) = JsonObject().apply {
            val all = b.rows("postings/reactions").filter { it["target"].asString == target && it["id"].asLong == id }
            addProperty("likes", all.count { it["like"].asBoolean })
            addProperty("dislikes", all.count { !it["like"].asBoolean })
        }

        fun contestOut(row: JsonObject, user: String?) = row.deepCopy().apply {
            addProperty("commentCount", comments().count { it["postId"].asString == "contest_${row["id"].asString}" && !it["isDeleted"].asBoolean })
            addProperty("hasParticipated", user != null && b.rows("postings/participations").any { it.isOf(user) && it["contestId"] == row["id"] })
        }
    }

    companion object {
        /** Reports after which a comment is flagged and hidden. */
        private const val REPORTS_TO_FLAG = 3

        /** One page of [rows] in the app's `Page` shape (pages count from 1). */
        fun page(rows: List<JsonElement>, page: Int, limit: Int): JsonObject = JsonObject().apply {
            add("data", JsonArray().apply { rows.drop((page - 1).coerceAtLeast(0) * limit).take(limit).forEach(::add) })
            addProperty("hasMorePages", page * limit < rows.size)
            addProperty("currentPage", page)
        }
    }
}
