/*
 * Every Context this module hands out is the application context, so nothing it builds holds on to
 * an activity. The @Singleton bindings are made once for the app; the rest are made anew on each
 * injection.
 */
package at.cyvovio.application.injection

import android.content.Context
import android.net.ConnectivityManager
import androidx.credentials.CredentialManager
import at.cyvovio.application.connectivity.ConnectivityManagerWrapper
import at.cyvovio.application.connectivity.ConnectivityManagerWrapperImpl
import com.google.firebase.messaging.FirebaseMessaging
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Provides the application-wide platform services and the coroutine scope that outlives screens.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    /**
     * An unqualified Context binding, so methods such as provideCredentialManager can ask for a
     * plain Context.
     */
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context

    @Provides
    @Singleton
    fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Provides
    @Singleton
    fun provideConnectivityManagerWrapper(connectivityManager: ConnectivityManager): ConnectivityManagerWrapper =
        ConnectivityManagerWrapperImpl(connectivityManager)

    /**
     * SupervisorJob keeps one failed child from cancelling the rest; nothing here ever cancels the
     * scope.
     */
    @Provides
    @Singleton
    fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Unscoped: each injection creates a new CredentialManager.
     */
    @Provides
    fun provideCredentialManager(context: Context): CredentialManager = CredentialManager.create(context)

    @Provides
    fun provideFirebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()
}
