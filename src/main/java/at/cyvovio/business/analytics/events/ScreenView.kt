/*
 * Names each app screen with a fixed path label. Most labels are German, so the label is not
 * always the constant's name.
 */
package at.cyvovio.business.analytics.events

enum class ScreenView(val path: String) {
    Home("Home"),
    Results("Ergebnisse"),
    Clips("Clips"),
    Account("Account"),
    Article("Artikel"),
    Video("Video"),
    FavoriteDetail("Favoriten Detail"),
    Favorites("Favoriten"),
    ResultDetail("Ergebnis Detail"),
    /**
     * The detail screen's tabs each get their own label: "Ergebnis Detail Tab" followed by the
     * tab's name, e.g. ResultDetailTabLineup gives "Ergebnis Detail Tab Aufstellung".
     */
    ResultDetailTabLiveticker("Ergebnis Detail Tab Liveticker"),
    ResultDetailTabHighlights("Ergebnis Detail Tab Highlights"),
    ResultDetailTabDetail("Ergebnis Detail Tab Detail"),
    ResultDetailTabLineup("Ergebnis Detail Tab Aufstellung"),
    ResultDetailTabTable("Ergebnis Detail Tab Tabelle"),
    ResultDetailTabResult("Ergebnis Detail Tab Ergebnis"),
    ResultDetailTabTournamentTree("Ergebnis Detail Tab Playoffbaum"),
    ResultDetailTabSkiLineup("Ergebnis Detail Tab Ski-Startliste"),
    ResultDetailTabSkiResults("Ergebnis Detail Tab Ski-Ergebnisse"),
    ResultDetailTabSkiWeltcup("Ergebnis Detail Tab Ski-Weltcup-stand"),
    Winzone("Winzone"),
    WinzoneDetail("Winzone Detail"),
    MediaLibrary("Mediathek"),
    VideoDetail("Video Detail"),
    ShowDetail("Show Detail"),
    VideoSearch("Video Search")
}
