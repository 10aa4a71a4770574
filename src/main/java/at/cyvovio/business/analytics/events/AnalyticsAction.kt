/*
 * Pairs each analytics action with the lowercase key string held in trackingKey.
 */
package at.cyvovio.business.analytics.events

@Suppress("Stylecheck")
enum class AnalyticsAction(val trackingKey: String) {
    VIEW("view"),
    USE("use"),
    SHARE("share"),
    ADD("add"),
    REMOVE("remove"),
    PUSH("push"),
    CLICK("click")
}
