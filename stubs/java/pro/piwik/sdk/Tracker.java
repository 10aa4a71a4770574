// Stand-in for the Piwik PRO SDK's tracker: records each hit it is given while not opted out; sends nothing.
package pro.piwik.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {
    public final TrackerConfig config;
    private final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    private String userId;
    private boolean optOut;
    private boolean anonymized;

    Tracker(TrackerConfig config) {
        this.config = config;
    }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public boolean isOptOut() { return optOut; }

    public void setOptOut(boolean optOut) { this.optOut = optOut; }

    public boolean isAnonymized() { return anonymized; }

    public void setAnonymizationState(boolean anonymized) { this.anonymized = anonymized; }

    /** The hits recorded so far, e.g. "screen /home" or "event session_start use". */
    public List<String> getHits() {
        synchronized (hits) { return new ArrayList<>(hits); }
    }

    public void track(String hit) {
        if (!optOut) hits.add(hit);
    }
}
