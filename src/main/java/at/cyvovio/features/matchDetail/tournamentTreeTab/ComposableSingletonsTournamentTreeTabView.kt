/*
 * Supplies preview content that builds a TournamentTreeCustomWebView with an empty click callback,
 * loads a fixed bracket page once, and hands the view to TournamentTreeTabView with a UI state
 * holding the same address.
 */
package at.cyvovio.features.matchDetail.tournamentTreeTab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import at.cyvovio.features.matchDetail.MatchDetailViewModel

internal val tournamentTreeTabPreviewContent: @Composable () -> Unit = {
    val context = LocalContext.current
    val webView = remember {
        TournamentTreeCustomWebView(context = context) { }
    }

    LaunchedEffect(Unit) {
        webView.loadUrl("https://matchcenter.sports.example/Tennis/ATP/ATPGenfEinzelMaennerSchweiz/playoffs?navigation=false&widget=true&darkmode=false")
    }

    TournamentTreeTabView(
        uiState = MatchDetailViewModel.UiState(
            tournamentTreeWebViewUrl = "https://matchcenter.sports.example/Tennis/ATP/ATPGenfEinzelMaennerSchweiz/playoffs?navigation=false&widget=true&darkmode=false",
        ),
        webView = webView
    )
}
