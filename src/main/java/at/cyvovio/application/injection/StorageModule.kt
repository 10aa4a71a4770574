/*
 * Provides the single DataStore that keeps AppSettings in a file and falls back to defaults when
 * that file cannot be read.
 */
package at.cyvovio.application.injection

import android.content.Context
import androidx.datastore.dataStoreFile
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import at.cyvovio.AppSettings
import at.cyvovio.application.preferences.AppSettingsSerializer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class StorageModule {
    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<AppSettings> {
        // DataStore allows only one active instance per file in a process, which @Singleton
        // ensures. If the serializer reports corruption, the handler overwrites the file with the
        // default AppSettings. dataStoreFile places app.settings under the app's files directory.
        return DataStoreFactory.create(
            serializer = AppSettingsSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler { AppSettings.getDefaultInstance() },
            produceFile = { context.dataStoreFile("app.settings") }
        )
    }
}
