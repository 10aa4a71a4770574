// Stand-in for the short-video SDK's hosts (its API under /api/sdk/, user management, the event audit under /api/eventaudit/): answers from data/shortvideo.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import stubs.backend.Backend.Companion.json
import stubs.backend.Backend.Companion.status

/**
 * Stories, moments and videos are chosen by label expression (`label`, `[and,a,b]`, `[or,a,b]`) or by ids,
 * ordered by the editors' position for the manual order and newest first otherwise, cut to
 * `maxItems`. User activity is kept per SDK user, the one the request's access token names (the SDK sends its token
 * with activity and likes, not with content reads): a page is read once that user's activity says it was viewed, and
 * a like count holds every user's like. Analytics events are recorded in shortvideo/events.
 */
class ShortVideoRoutes : Routes {
    override fun register(backend: Backend) = with(backend) {
        get("/api/sdk/v1/app-configurations") { json(rows("shortvideo/app-configurations").first()) }

        get("/api/sdk/v1/stories/by-labels") { call ->
            val stories = rows("shortvideo/stories").filter { matches(call.query("labelsExpression").orEmpty(), it) }
            json(listResponse(ordered(stories, call.query("orderType"), null, call.query("maxItems"))) { storyWithReadPages(it, call.subject) })
        }
        get("/api/sdk/v1/stories/by-ids") { call ->
            val ids = call.query("contentIds").orEmpty().split(',')
            json(listResponse(ordered(rows("shortvideo/stories").filter { it["id"].asString in ids }, call.query("orderType"), ids, null)) { storyWithReadPages(it, call.subject) })
        }
        get("/api/sdk/v1/moments/by-labels") { call ->
            val moments = rows("shortvideo/moments").filter { matches(call.query("labelsExpression").orEmpty(), it) }
            json(listResponse(ordered(moments, call.query("orderType"), null, call.query("maxItems"))) { momentWithActivity(it) })
        }
        get("/api/sdk/v1/moments/by-ids") { call ->
            val ids = call.query("contentIds").orEmpty().split(',')
            json(listResponse(ordered(rows("shortvideo/moments").filter { it["id"].asString in ids }, call.query("orderType"), ids, null)) { momentWithActivity(it) })
        }
        put("/api/sdk/v1/moments/{momentId}/like") { call ->
            val liked = call.query("isLiked").toBoolean()
            val likes = activity(call.user()).getAsJsonArray("likedMoments")
            val id = JsonPrimitive(call.param("momentId"))
            row("shortvideo/moments", call.param("momentId"))
            if (liked && id !in likes) likes.add(id) else if (!liked) likes.remove(id)
            status(200)
        }
        get("/api/sdk/v1/videos/by-labels") { call ->
            val videos = rows("shortvideo/videos").filter { matches(call.query("labelsExpression").orEmpty(), it) }
            json(listResponse(ordered(videos, call.query("orderType"), null, call.query("maxItems"))) { likedBy(it, "likedVideos") })
        }
        get("/api/sdk/v1/videos/by-ids") { call ->
            val ids = call.query("contentIds").orEmpty().split(',')
            json(listResponse(ordered(rows("shortvideo/videos").filter { it["id"].asString in ids }, call.query("orderType"), ids, null)) { likedBy(it, "likedVideos") })
        }
        put("/api/sdk/v1/videos/{videoId}/like") { call ->
            val likes = activity(call.user()).getAsJsonArray("likedVideos")
            val id = JsonPrimitive(call.param("videoId"))
            row("shortvideo/videos", call.param("videoId"))
            if (call.query("isLiked").toBoolean()) { if (id !in likes) likes.add(id) } else likes.remove(id)
            status(200)
        }
        get("/api/sdk/v1/user-activity") { call -> json(activity(call.user()).deepCopy().apply { remove("userId"); remove("likedMoments"); remove("likedVideos") }) }
        post("/api/sdk/v1/user-activity") { call ->
            val body = call.body.asJsonObject
            for (key in listOf("viewedMoments", "viewedPages")) {
                val seen = activity(call.user()).getAsJsonArray(key)
                body.getAsJsonArray(key)?.forEach { if (it !in seen) seen.add(it) }
            }
            status(204)
        }
        post("/api/sdk/v1/interactions/{interactionId}/answer") { call ->
            table("shortvideo/answers").add(call.body.asJsonObject.apply { addProperty("interactionId", call.param("interactionId")) })
            status(204)
        }
        post("/api/sdk/{version}/UserManagement") { call -> json(tokens(call.body.asJsonObject["externalUserId"]?.asString)) }
        put("/api/sdk/{version}/UserManagement") { call ->
            val body = call.body.asJsonObject
            val user = body.getAsJsonObject("tokenData")?.get("refreshToken")?.asString?.let { verifyToken(it) } ?: throw Backend.Refusal(401, "Refresh token invalid")
            // The external id the app names now (updateExternalUserId) becomes the tokens' user.
            json(tokens(body["externalId"]?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() } ?: user))
        }
        post("/api/eventaudit/v1/events") { call ->
            call.body.asJsonArray.forEach { table("shortvideo/events").add(it) }
            status(204)
        }
    }

    /**
     * The activity (viewed pages and moments, liked moments and videos) of the SDK user [user], a row of its own;
     * without a user (no valid access token), none.
     */
    private fun Backend.activity(user: String?): JsonObject {
        val empty = JsonObject().apply { listOf("viewedMoments", "viewedPages", "likedMoments", "likedVideos").forEach { add(it, JsonArray()) } }
        user ?: return empty
        return rows("shortvideo/user-activity").firstOrNull { it["userId"].asString == user }
            ?: empty.apply { addProperty("userId", user) }.also { table("shortvideo/user-activity").add(it) }
    }

    /** Tokens for the SDK user [user]; an empty or missing external id makes a new user. */
    private fun Backend.tokens(user: String?): JsonObject {
        val userId = user?.takeIf { it.isNotEmpty() } ?: "sdk-user-${table("shortvideo/user-activity").size() + 1}"
        activity(userId)
        return JsonObject().apply {
            addProperty("accessToken", issueToken(userId))
            addProperty("refreshToken", issueToken(userId, seconds = 30 * 24 * 3600L))
            addProperty("userId", userId)
        }
    }

    /** Whether the labels of [row] satisfy [expression]. */
    private fun matches(expression: String, row: JsonObject): Boolean {
        val labels = row.getAsJsonArray("labels").map { it.asString }.toSet()
        fun eval(expr: String): Boolean {
            if (!expr.startsWith("[")) return expr in labels
            val inner = expr.removePrefix("[").removeSuffix("]")
            val op = inner.substringBefore(',')
            val parts = split(inner.substringAfter(','))
            return if (op == "and") parts.all(::eval) else parts.any(::eval)
        }
        return expression.isNotEmpty() && eval(expression)
    }

    /** Splits a comma list at the top level only (nested `[...]` stay whole). */
    private fun split(list: String): List<String> {
        val parts = mutableListOf<String>()
        var depth = 0
        var start = 0
        list.forEachIndexed { i, c ->
            when (c) {
                '[' -> depth++
                ']' -> depth--
                ',' -> if (depth == 0) { parts += list.substring(start, i); start = i + 1 }
            }
        }
        parts += list.substring(start)
        return parts.filter { it.isNotEmpty() }
    }

    private fun ordered(rows: List<JsonObject>, orderType: String?, ids: List<String>?, maxItems: String?): List<JsonObject> {
        val sorted = when {
            orderType == "Manual" && ids != null -> rows.sortedBy { ids.indexOf(it["id"].asString) }
            orderType == "Manual" -> rows.sortedBy { it["position"].asInt }
            else -> rows.sortedByDescending { it["updateTime"].asString }
        }
        return maxItems?.toIntOrNull()?.let { sorted.take(it) } ?: sorted
    }

    private fun listResponse(rows: List<JsonObject>, shape: (JsonObject) -> JsonObject) = JsonObject().apply {
        addProperty("totalItems", rows.size)
        add("result", JsonArray().apply { rows.forEach { add(shape(it)) } })
    }

    private fun Backend.storyWithReadPages(story: JsonObject, user: String?): JsonObject = story.deepCopy().apply {
        val viewed = activity(user).getAsJsonArray("viewedPages")
        getAsJsonArray("pages").forEach { page -> page.asJsonObject.addProperty("isRead", page.asJsonObject["id"] in viewed) }
    }

    /** The moment with its like count, the users' likes included. */
    private fun Backend.momentWithActivity(moment: JsonObject): JsonObject = likedBy(moment, "likedMoments")

    /** The item with its like count: the data's count and one for each user who liked it (listed under [likedKey]). */
    private fun Backend.likedBy(item: JsonObject, likedKey: String): JsonObject = item.deepCopy().apply {
        val likes = rows("shortvideo/user-activity").count { this["id"] in it.getAsJsonArray(likedKey) }
        addProperty("likes", this["likes"].asInt + likes)
    }
}
