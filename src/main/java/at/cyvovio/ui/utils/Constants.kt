/*
 * Compile-time strings shared by the app: a deep-link prefix, the header name that carries a
 * device id, player script locations, legal and contact pages, a support mailbox and two IOL
 * settings.
 */
package at.cyvovio.ui.utils

object Constants {

    const val deepLinkPrefix = "https://deeplink.appstudio.example/"

    const val deviceIdHeaderKey = "x-device-id"

    /**
     * Two player script locations, the second for staging; nothing in this object picks between
     * them.
     */
    const val VIDEO_PLAYER_URL = "https://survey.sportportal.example/l1player/main.js"
    const val VIDEO_PLAYER_DEV_URL = "https://staging-survey.sportportal.example/l1player/main.js"

    const val PRIVACY_POLICY_URL = "https://www.sportportal.example/de/s/dsgvo/datenschutz-verteilseite/"
    const val TERMS_OF_USE_URL = "https://www.sportportal.example/de/footer/footermenue/unternehmen/agb/nutzungsbedingungen/"
    const val FEEDBACK_URL = "https://www.sportportal.example/de/footer/footermenue/unternehmen/kontakt/"
    const val supportEmail = "testing@appstudio.example"

    const val IOL_OFFER_IDENTIFIER = "YOUR_IOL_OFFER_IDENTIFIER"
    const val IOL_BASE_URL = "https://data-6bc4e31d56.apps.iocnt.de"
}
