// Stand-in for the Piwik PRO SDK's tracker configuration (server URL and site id).
package pro.piwik.sdk;

public class TrackerConfig {
    public final String apiUrl;
    public final String siteId;

    private TrackerConfig(String apiUrl, String siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public static TrackerConfig createDefault(String apiUrl, String siteId) {
        return new TrackerConfig(apiUrl, siteId);
    }
}
