/*
 * Pairs each analytics category with a trackingKey that is the constant's name in lowercase, for
 * example PUSH_OPENED and "push_opened".
 */
package at.cyvovio.business.analytics.events

@Suppress("Stylecheck")
enum class AnalyticsCategory(val trackingKey: String) {
    SESSION_START("session_start"),
    SESSION_END("session_end"),
    DAILY_ACTIVE_USER("daily_active_user"),
    ONBOARDING_STARTED("onboarding_started"),
    ONBOARDING_COMPLETED("onboarding_completed"),
    ARTICLE_SHARED("article_shared"),
    CLIP_SHARED("clip_shared"),
    VIDEO_SHARED("video_shared"),
    FAVORITE_ADDED("favorite_added"),
    FAVORITE_REMOVED("favorite_removed"),
    FAVORITE_ADDED_ONBOARDING("favorite_added_onboarding"),
    PUSH_TOPIC_SUBSCRIBED("push_topic_subscribed"),
    PUSH_TOPIC_UNSUBSCRIBED("push_topic_unsubscribed"),
    PUSH_RECEIVED("push_received"),
    PUSH_OPENED("push_opened"),
    /**
     * A new category needs both a constant and its key; keep the key in the same lowercase
     * pattern.
     */
    WINZONE_WIDGET("winzone_widget");
}
