/*
 * Shows an IMA ad full screen over the player that opened it. `launch` puts `PresenterArgs` into
 * the intent, and `args` reads them back lazily. `onCreate` copies the args into `ImaViewModel`,
 * then builds the player through the view model's `imaHandler` and attaches it to the layout's
 * player view. After that it collects the ad event and ad error flows while the activity is
 * started. The activity pauses and resumes the player with its own lifecycle, and every close path
 * uses the fade transition.
 */
package com.ixsafen.blazesdk.ads.ima.exo_player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.AdViewProvider
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.ads.ima.ImaViewModel
import com.ixsafen.blazesdk.ads.ima.models.BlazeIMAAdRequestData
import com.ixsafen.blazesdk.ads.ima.models.args.PresenterArgs
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.base_classes.FeatureFlags
import com.ixsafen.blazesdk.databinding.BlazeLayoutActivityImaPresenterBinding
import com.ixsafen.blazesdk.extentions.applyWindowInsetsPadding
import com.ixsafen.blazesdk.extentions.getVolume
import com.ixsafen.blazesdk.extentions.isNotNull
import com.ixsafen.blazesdk.extentions.isTablet
import com.ixsafen.blazesdk.extentions.setLightSystemBars
import com.ixsafen.blazesdk.players.models.ImaPlayerModel
import com.ixsafen.blazesdk.players.models.enums.PlayerAction
import com.ixsafen.blazesdk.players.ui.BasePlayerActivity
import com.ixsafen.blazesdk.utils.Settings
import kotlinx.coroutines.launch

internal class ImaPresenterActivity :
    BasePlayerActivity<BlazeLayoutActivityImaPresenterBinding>(BlazeLayoutActivityImaPresenterBinding::inflate) {
    private val viewModel: ImaViewModel by viewModels()

    /**
     * Lazy, so the intent is read on first use; null when the extra is missing or is not a
     * `PresenterArgs`, and callers then fall back to defaults.
     */
    private val args: PresenterArgs? by lazy { parseArgs(this) }

    override fun isDismissAction(action: PlayerAction): Boolean {
        // Every player action counts as a dismissal here, whatever its kind.
        return true
    }

    override fun finish() {
        super.finish()
        // Set after `super.finish()` so the fade replaces the default exit animation for every
        // close path, including back.
        overridePendingTransition(R.anim.blaze_anim_ima_fade_in, R.anim.blaze_anim_ima_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Recreated from saved state: close with the fade transition
        if (savedInstanceState.isNotNull()) {
            super.finish()
            overridePendingTransition(R.anim.blaze_anim_ima_fade_in, R.anim.blaze_anim_ima_fade_out)
        }

        // Phones are locked to portrait for ads, livestreams or missing args, while tablets follow
        // the user's rotation; any other content type keeps the orientation already set.
        when (args?.contentType) {
            null, ContentType.Ad, ContentType.Livestream -> {
                requestedOrientation = if (isTablet()) {
                    ActivityInfo.SCREEN_ORIENTATION_USER
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            else -> Unit
        }

        binding.root.applyWindowInsetsPadding()
        this.setLightSystemBars(true)

        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback())

        // Must run before `bindPlayer`, which reads `playerConfig` from the view model.
        populateViewModelFromArgs()

        bindPlayer()
        registerVolumeListener()

        observeViewModelFlows()
    }

    /** Back closes the ad, and the player goes on with its content. */
    private inner class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = finish()
    }

    companion object {
        /** Shows the ad of [args] over the player that started it. */
        fun launch(context: Context, args: PresenterArgs) {
            // The extra key must match the one `parseArgs` reads.
            context.startActivity(
                Intent(context, ImaPresenterActivity::class.java).putExtra("ima_presenter_activity_args", args)
            )
            (context as? Activity)?.overridePendingTransition(R.anim.blaze_anim_ima_fade_in, R.anim.blaze_anim_ima_fade_out)
        }

        private fun parseArgs(activity: ImaPresenterActivity): PresenterArgs? {
            val intent = activity.intent
            // Newer SDKs use the typed lookup; older ones use the untyped call plus a safe cast,
            // so a value of another type becomes null.
            val rawArgs = if (Build.VERSION.SDK_INT > 33) {
                intent.getParcelableExtra("ima_presenter_activity_args", PresenterArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("ima_presenter_activity_args") as? PresenterArgs
            }
            return rawArgs
        }

        private fun getPlayerView(binding: BlazeLayoutActivityImaPresenterBinding): ViewGroup {
            return binding.blazeImaPlayerView
        }

        // Mutes the player while the device volume is zero
        private fun updateVolume(activity: ImaPresenterActivity, isMuted: Boolean) {
            // Device volume 0 gives player volume 0f; any other level, such as 3, gives 1f.
            val shouldMute = activity.getVolume() == 0

            activity.binding.blazeImaPlayerView.player?.volume = if (shouldMute) 0f else 1f
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.player?.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.player?.play()
    }

    private fun populateViewModelFromArgs() {
        val args = args ?: return
        viewModel.apply {
            playerConfig = args.playerConfig
            entryId = args.entryId
            adUnitId = args.adUnitId
            sessionId = args.sessionId
            widgetType = args.widgetType
            placement = args.placement
            source = args.source
            screenName = args.screenName
            storyId = args.storyId
            userId = args.userId
            contentId = args.contentId
            contentType = args.contentType
            // Extras reach the view model only while the feature flag is on.
            extras = if (FeatureFlags.isExtrasEnabled) args.extras else null
        }
    }

    private fun bindPlayer() {
        // Ad request data is built only when the content is an `ImaPlayerModel` with an
        // `imaModel`. The last argument is the negation of the stored muted state, or true when
        // none is stored. If `imaHandler` is null, the player stays null and the pause and play
        // calls become no-ops.
        viewModel.player = viewModel.imaHandler?.createPlayer(
            this,
            AdViewProvider { getPlayerView(binding) },
            (viewModel.playerConfig?.content as? ImaPlayerModel)?.imaModel
                ?.let { model ->
                BlazeIMAAdRequestData(model.adTag, model.adUnitId)
            },
            Settings.mutedState.value?.not() ?: true,
        )

        // The view shows whatever the view model holds, including null.
        binding.blazeImaPlayerView.player =  viewModel.player
    }

    private fun registerVolumeListener() {
        // The listener stored in the base-class field re-checks device volume each time it is
        // called.
        volumeListener = { isMuted ->
            updateVolume(this, isMuted)
        }
    }

    private fun observeViewModelFlows() {
        lifecycleScope.launch {
            // The collectors are cancelled when the activity stops and relaunched on each start; a
            // null flow is simply not collected.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.adEvents?.collect(ImaAdStateCollector(this@ImaPresenterActivity))
                }

                launch {
                    // The error collector gets this inner coroutine scope as well as the activity.
                    viewModel.adErrorFlow?.collect(
                        AdErrorCollector(
                            this,
                            this@ImaPresenterActivity
                        )
                    )
                }
            }
        }
    }
}
