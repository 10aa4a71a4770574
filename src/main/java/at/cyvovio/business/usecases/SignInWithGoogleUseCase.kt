/*
 * Runs the Credential Manager sign-in-with-Google flow and returns the resulting Google ID token
 * credential, or null. invoke builds a request from the app's web client id string resource and
 * suspends until the credential is returned. It then hands the response to handleSignIn, which
 * accepts only a custom credential of the Google ID token type and parses its data. Request errors
 * and parse failures are logged and become null.
 */
package at.cyvovio.business.usecases

import android.content.Context
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import at.cyvovio.R
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class SignInWithGoogleUseCase @Inject constructor(
    private val credentialManager: CredentialManager,
) {
    suspend operator fun invoke(@ApplicationContext context: Context): GoogleIdTokenCredential? {

        // This is passed as the server client id that the requested ID token is issued for.
        val serverClientId = context.getString(R.string.default_web_client_id)

        val signInWithGoogleOption = GetSignInWithGoogleOption
            .Builder(serverClientId)
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(signInWithGoogleOption)
            .build()

        val result = try {
            credentialManager.getCredential(
                context = context,
                request = request,
            )
        } catch (e: GetCredentialException) {
            // This catch covers user cancellation and having no available credential alike, so the
            // caller only ever sees null.
            Timber.e(e, "Error getting credential")
            return null
        }

        return try {
            return handleSignIn(result)
        } catch (e: GetCredentialException) {
            Timber.e(e, "Error getting credential")
            null
        }
    }

    private fun handleSignIn(result: GetCredentialResponse): GoogleIdTokenCredential? {

        val credential: Credential = result.credential
        // Any other credential type, or a token whose data fails to parse, falls through to the
        // null return.
        if (
            credential is CustomCredential &&
            credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
        ) {
            try {
                return GoogleIdTokenCredential.createFrom(credential.data)
            } catch (e: GoogleIdTokenParsingException) {
                Timber.e(e, "Received an invalid google id token response")
            }
        } else Timber.e("Unexpected type of credential")

        return null
    }
}
