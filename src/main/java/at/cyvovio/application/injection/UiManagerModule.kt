/*
 * Wires the popup and bottom sheet manager interfaces to their implementations in the singleton
 * Hilt component, so the whole app shares one instance of each. It also adds the app-start handler
 * to a map of popup event handlers keyed by AppEvent. Each @Binds parameter type must itself be
 * injectable for Dagger to build it.
 */
package at.cyvovio.application.injection

import at.cyvovio.ui.manager.bottomsheet.core.BottomSheetManager
import at.cyvovio.ui.manager.bottomsheet.core.BottomSheetManagerImpl
import at.cyvovio.ui.manager.popup.core.AppEvent
import at.cyvovio.ui.manager.popup.core.PopupEventHandler
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.core.PopupManagerImpl
import at.cyvovio.ui.manager.popup.handler.AppStartPopupEventHandler
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal interface UiManagerModule {

    @Singleton
    @Binds
    fun providePopupManager(
        popupManager: PopupManagerImpl,
    ): PopupManager

    /**
     * Same singleton scoping for BottomSheetManager.
     */
    @Singleton
    @Binds
    fun provideBottomSheetManager(
        bottomSheetManager: BottomSheetManagerImpl,
    ): BottomSheetManager

    /**
     * Contributed into the map of popup event handlers under the event it handles.
     */
    @Singleton
    @Binds
    @IntoMap
    @AppEventMapKey(AppEvent.APP_START)
    fun provideAppStartPopupEventHandler(
        appStartPopupEventHandler: AppStartPopupEventHandler,
    ): PopupEventHandler
}
