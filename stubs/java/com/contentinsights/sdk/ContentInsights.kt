// Stand-in for the Content Insights SDK (article read and attention tracking): records the calls it gets, sends nothing.
package com.contentinsights.sdk

object ContentInsights {
    private val tracking = Tracking()

    fun tracking(): Tracking = tracking

    class Tracking {
        private val calls = mutableListOf<String>()

        /** The calls recorded so far, e.g. "startArticleReadTracker <url> <id>". */
        val recorded: List<String> get() = synchronized(calls) { calls.toList() }

        private fun record(call: String) = synchronized(calls) { calls += call }

        fun startArticleReadTracker(articleUrl: String, externalId: String) = record("startArticleReadTracker $articleUrl $externalId")
        fun startAttentionTracker(articleUrl: String, externalId: String) = record("startAttentionTracker $articleUrl $externalId")
        fun startAttention() = record("startAttention")
        fun pauseAttention() = record("pauseAttention")
        fun flushArticle() = record("flushArticle")
        fun setNewScrollPosition(percent: Int) = record("setNewScrollPosition $percent")
    }
}
