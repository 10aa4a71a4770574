// Stand-in for the Piwik PRO SDK's TrackHelper: builds a screen, event or search hit and hands it to a tracker.
package pro.piwik.sdk.extra;

import pro.piwik.sdk.Tracker;

public class TrackHelper {
    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Hit screen(String path) {
        return new Hit("screen " + path);
    }

    public Hit event(String category, String action) {
        return new Hit("event " + category + " " + action);
    }

    public Hit search(String keyword) {
        return new Hit("search " + keyword);
    }

    public static class Hit {
        private final StringBuilder text;

        Hit(String text) {
            this.text = new StringBuilder(text);
        }

        public Hit name(String name) { text.append(" name=").append(name); return this; }

        public Hit value(Float value) { text.append(" value=").append(value); return this; }

        public Hit category(String category) { text.append(" category=").append(category); return this; }

        public Hit count(Integer count) { text.append(" count=").append(count); return this; }

        /**
         * The Piwik PRO SDK hands the tracker a tracking request to queue and send; this stub
         * gives it only a line of text, such as "event video play name=x".
         */
        public void with(Tracker tracker) {
            tracker.track(text.toString());
        }
    }
}
