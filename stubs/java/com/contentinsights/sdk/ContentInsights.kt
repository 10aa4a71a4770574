// Stand-in for the Content Insights read/attention tracking SDK (an outside analytics service): keeps the tracked article and scroll position, sends nothing.
package com.contentinsights.sdk

object ContentInsights {
    private val tracking = Tracking()

    fun tracking(): Tracking = tracking

    class Tracking {
        var articleUrl: String? = null
            private set
        var articleId: String? = null
            private set
        var attentionRunning = false
            private set
        var scrollPosition = 0
            private set

        fun startArticleReadTracker(url: String, externalId: String) {
            articleUrl = url
            articleId = externalId
        }

        fun startAttentionTracker(url: String, externalId: String) = startArticleReadTracker(url, externalId)

        fun startAttention() {
            attentionRunning = true
        }

        fun pauseAttention() {
            attentionRunning = false
        }

        fun setNewScrollPosition(percent: Int) {
            scrollPosition = percent
        }

        fun flushArticle() {
            articleUrl = null
            articleId = null
            scrollPosition = 0
        }
    }
}
