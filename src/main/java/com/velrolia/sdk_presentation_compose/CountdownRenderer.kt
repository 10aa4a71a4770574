/*
 * Shows a full-screen image ad with a close button that appears only after a countdown. configure
 * reads the banner and close-button file entries and the countdown options from the ad response,
 * then loads both bitmaps into Compose state. RenderAd draws nothing until the banner bitmap is
 * present. renderInterstitial layers the banner over a black tappable background and places
 * renderCloseButton at the top end, where remembered states show either a number with a progress
 * ring or the clickable close image. runCountdown waits one second per step and reports each
 * remaining value before calling its finish callback.
 */
package com.velrolia.sdk_presentation_compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrolia.sdk_core.api.core.AdRendererEventHandler
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.response.AdMetadata
import com.velrolia.sdk_core.api.entities.response.AdResponse
import com.velrolia.sdk_core.api.entities.response.AdResponseBundle
import com.velrolia.sdk_presentation.R
import com.velrolia.sdk_presentation_compose.api.AdComposeRenderer

import kotlinx.coroutines.delay

internal class CountdownRenderer : AdComposeRenderer {
    private var closeButtonUrl: String? = null
    private var bannerUrl: String? = null
    /**
     * When true, the close button area sits lower, 36dp from the top instead of 15dp.
     */
    private var dsaButtonShown = false
    private lateinit var adResponse: AdResponse
    internal var bannerClickUrl: String? = null
    private var countdownColor: String = "#FFFFFF"
    /**
     * When false, the progress ring's target is always 0.
     */
    @JvmField internal var countdownEnabled = true
    /**
     * Starting value for both countdown states in renderCloseButton; it stays 0 unless the
     * response sets closeButtonAfter.
     */
    internal var closeButtonDelay: UInt = 0u
    /**
     * The delay as the countdown state holds it, boxed for the Java dispose hook.
     */
    fun boxedCloseButtonDelay(): Any = closeButtonDelay
    /**
     * Held in Compose state so that RenderAd, which reads it, recomposes once configure stores the
     * loaded bitmap.
     */
    private val bannerBitmap = mutableStateOf<ImageBitmap?>(null)
    private val closeButtonBitmap = mutableStateOf<ImageBitmap?>(null)
    /**
     * Cleared during the first composition of renderCloseButton, so only that first composition on
     * this renderer animates toward a full ring.
     */
    @JvmField internal var initialAnimation = true
    /**
     * Assigned in configure before bannerBitmap can be set, so RenderAd never reads it
     * uninitialised: it uses the handler only once bannerBitmap is non-null.
     */
    internal lateinit var advertisementHandler: AdRendererEventHandler

    override suspend fun configure(advertisement: AdRendererEventHandler, metadata: AdMetadata, bundle: AdResponseBundle): AdResult<Unit> {
        adResponse = bundle.adResponse
        advertisementHandler = advertisement

        // Only the first file named "banner" is used; if there is none, bannerUrl and
        // bannerClickUrl keep whatever they held before.
        val banner = adResponse.files.firstOrNull { it.name == "banner" }
        dsaButtonShown = metadata.isDSAButtonShown
        if (banner != null) {
            bannerClickUrl = banner.options?.clickUrl
            bannerUrl = banner.url
        }

        val closeButton = adResponse.files.firstOrNull { it.name == "close_button_image" }
        if (closeButton != null) {
            closeButtonUrl = closeButton.url
        }

        // Gather other parameters from the AdResponse that are related to the closing button.
        val closeButtonAfter = adResponse.options.closeButtonAfter
        // A null value leaves the delay unchanged, which is 0 on a fresh renderer.
        if (closeButtonAfter != null) {
            closeButtonDelay = closeButtonAfter
        }

        val responseCountdownColor = adResponse.options.countdownColor
        if (responseCountdownColor != null) {
            countdownColor = responseCountdownColor
        }

        // Load the button
        if (closeButtonUrl != null) {
            // The close image is loaded first, and a failure returns before the banner is loaded,
            // so bannerBitmap stays null and RenderAd draws nothing. With no close image URL this
            // step is skipped and the bundled drawable is used later.
            val loadCloseButtonResult = BitmapLoader.loadBitmap(advertisementHandler, closeButtonUrl)
            when (loadCloseButtonResult) {
                is AdResult.Success -> closeButtonBitmap.value = loadCloseButtonResult.result
                is AdResult.Error -> return AdResult.Error(loadCloseButtonResult.error)
            }
        }

        val loadAdImageResult = BitmapLoader.loadBitmap(advertisementHandler, bannerUrl)
        return when (loadAdImageResult) {
            is AdResult.Success -> {
                // Success is returned only after the banner bitmap is stored in state.
                bannerBitmap.value = loadAdImageResult.result
                AdResult.Success(Unit)
            }

            is AdResult.Error -> AdResult.Error(loadAdImageResult.error)
        }
    }

    @Composable
    override fun RenderAd(modifier: Modifier) {
        // Reading bannerBitmap.value here subscribes this composition to it; until configure
        // stores a bitmap, the let block is skipped and nothing is drawn.
        val bannerBitmapState = rememberUpdatedState(bannerBitmap.value)
        val closeButtonBitmapState = rememberUpdatedState(closeButtonBitmap.value)
        val bitmapState = bannerBitmapState.value
        bitmapState?.let {
            renderInterstitial(UnloadAdLambda(this@CountdownRenderer),
                modifier,
                advertisementHandler,
                it,
                closeButtonBitmapState.value)
        }
    }

    @Composable
    internal fun renderInterstitial(onDismissRequest: UnloadAdLambda,
                                   modifier: Modifier,
                                   advertisement: AdRendererEventHandler,
                                   bitmap: ImageBitmap,
                                   closeButtonBitmap: ImageBitmap?) {

        // The whole black background handles taps with TapUrlLambda. The close button's own
        // clickable sits deeper in the tree, so a tap on it is handled there instead.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(onClick = TapUrlLambda(this@CountdownRenderer, advertisement)), contentAlignment = Alignment.Center) {
            // The caller's modifier applies only to this inner box; the outer one always fills the
            // screen in black.
            Box(
                modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center
            ) {
                Image(
                    bitmap = bitmap,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                Box(modifier = Modifier.align(Alignment.TopEnd), contentAlignment = Alignment.TopStart) {
                    renderCloseButton(onDismissRequest, closeButtonBitmap)
                }
            }
        }
    }

    @Composable
    internal fun renderCloseButton(onDismissRequest: UnloadAdLambda, closeButtonBitmap: ImageBitmap?) {
        // These remembered states keep their values across recompositions but start again from
        // closeButtonDelay if the button leaves and re-enters composition.
        val showCloseButton = remember { mutableStateOf(false) }
        val countdownValue = remember { mutableStateOf(closeButtonDelay) }
        val remainingSeconds = remember { mutableStateOf(closeButtonDelay) }
        // Keyed on Unit, the effect starts once per entry into composition and is cancelled when
        // the button leaves it.
        LaunchedEffect(Unit) { CountdownSuspendLambda(this@CountdownRenderer,
            remainingSeconds,
            showCloseButton,
            countdownValue)(this) }

        val progress = if (countdownEnabled || remainingSeconds.value == countdownValue.value) {
            // Example: with countdownValue 5 and remainingSeconds 5, the target is (5 - 1) / 5 =
            // 0.8. When remainingSeconds is 0, the float division yields infinity or NaN instead
            // of throwing, and takeIf replaces it with 0.
            if (countdownEnabled) ((countdownValue.value.toFloat() - 1) / remainingSeconds.value.toFloat()).takeIf { remainingSeconds.value != 0u } ?: 0f
            else 0f
        } else 0f

        // The first composition targets 1 so the ring starts full. The flag is cleared at once, so
        // every later composition targets the computed progress.
        val initialProgress = if (initialAnimation) {
            initialAnimation = false
            1f
        } else {
            progress
        }

        // The one-second linear tween matches the one-second step of runCountdown, so the ring
        // moves evenly between ticks.
        val animatedProgress = animateFloatAsState(
            targetValue = initialProgress, animationSpec = tween(durationMillis = 1000, easing = LinearEasing), label = ""
        )

        DisposableEffect(Unit, DisposableEffectLambda(this@CountdownRenderer, countdownValue))

        Box(modifier = Modifier
            .padding(start = 0.dp, top = if (dsaButtonShown) 36.dp else 15.dp, end = 15.dp, bottom = 0.dp)
            .size(40.dp), contentAlignment = Alignment.Center) {
            if (showCloseButton.value) {
                // A downloaded close image takes precedence; without one, the bundled close
                // drawable is shown.
                val painter = if (closeButtonBitmap != null) {
                    BitmapPainter(closeButtonBitmap)
                } else {
                    painterResource(R.drawable.close)
                }
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = InvokeActionLambda(onDismissRequest))
                )
            } else {
                // Until the button appears, the current countdown number is drawn over the
                // progress ring, and both use the configured colour.
                Text(
                    text = countdownValue.value.toString(),
                    modifier = Modifier,
                    color = countdownComposeColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                CircularProgressIndicator(
                    progress = FloatStateLambda(animatedProgress),
                    modifier = Modifier,
                    color = countdownComposeColor(),
                    strokeWidth = 4.dp,
                    trackColor = Color.Black
                )
            }
        }
    }

    internal suspend fun runCountdown(seconds: UInt, onFinish: CloseLambda, onTick: LaunchSetStateLambda) {
        var remainingSeconds = seconds
        // Each pass waits one second, then reports the new remaining value. Example: seconds 3
        // gives ticks 2, 1, 0 over about three seconds, then onFinish; seconds 0 calls onFinish at
        // once with no tick. Checking for zero before decrementing keeps the unsigned counter from
        // wrapping below 0.
        while (remainingSeconds > 0u) {
            delay(1000)
            remainingSeconds--
            onTick(remainingSeconds)
        }
        onFinish()
    }

    /**
     * The countdown colour as a Compose colour, or white when the string cannot be parsed.
     */
    private fun countdownComposeColor(): Color =
        runCatching { Color(android.graphics.Color.parseColor(countdownColor)) }.getOrDefault(Color.White)
}
