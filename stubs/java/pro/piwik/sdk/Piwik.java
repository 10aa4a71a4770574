// Stand-in for the Piwik PRO SDK entry point: hands out trackers that keep what they are told.
package pro.piwik.sdk;

import android.content.Context;

public class Piwik {
    private static final Piwik INSTANCE = new Piwik();

    public static Piwik getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker newTracker(TrackerConfig config) {
        return new Tracker(config);
    }
}
