/*
 * Renders the push-notification settings for one tag as a list of topic rows with a switch each,
 * and drives the notification-permission flow. The screen reads its state from
 * TagPushSettingsViewModel and sends every user action back as a UiEvent. A back press sends
 * SaveChanges instead of leaving directly; the screen navigates up only once the state reports
 * navigateBack. A permission request is triggered by the view model raising
 * requestNotificationPermissionCount. Whether it is granted at runtime or enabled in system
 * settings, the result comes back as OnNotificationPermissionGranted.
 */
package at.cyvovio.features.profile.push.tag

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import at.cyvovio.business.model.data.Topic
import at.cyvovio.extensions.cellBackground
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.permissions.GrantedPermissionState
import at.cyvovio.ui.components.permissions.PermissionResult
import at.cyvovio.ui.components.permissions.rememberPermissionHandler
import at.cyvovio.ui.components.switch_.AppSwitch
import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@Composable
fun TagPushSettingsScreen(navController: NavController) {
    // The view model comes from Hilt and is scoped to the current navigation back stack entry, so
    // it keeps its state across recompositions of this screen.
    val model = hiltViewModel<TagPushSettingsViewModel>()
    val uiState = model.uiState.collectAsState()
    Content(
        controller = navController,
        uiState = uiState.value,
        onEvent = model::onEvent
    )
    // Intercepts back so pending switch changes are saved first. Leaving the screen is left to the
    // effect below, once the view model sets navigateBack.
    BackHandler(onBack = { model.onEvent(TagPushSettingsViewModel.UiEvent.SaveChanges) })

    // Keyed on navigateBack, so it runs again whenever the flag flips. It only acts on true, so
    // the initial false value never pops the screen.
    LaunchedEffect(key1 = uiState.value.navigateBack) {
        if (uiState.value.navigateBack) navController.navigateUp()
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun Content(
    controller: NavController,
    uiState: TagPushSettingsViewModel.UiState,
    onEvent: (TagPushSettingsViewModel.UiEvent) -> Unit
) {
  val context = LocalContext.current
  // The settings activity's result code is ignored. Notification state is checked again on return,
  // and if notifications are still disabled no event is sent.
  val settingsLauncher = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.StartActivityForResult(),
    onResult = {
      if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
        onEvent(TagPushSettingsViewModel.UiEvent.OnNotificationPermissionGranted)
      }
    }
  )
  // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions
  // GrantedPermissionState is used, and the effect below goes straight to the settings screen. A
  // denied request also falls back to the app's notification settings page.
  val permissionHandler: PermissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    rememberPermissionHandler(
      permission = Manifest.permission.POST_NOTIFICATIONS,
      onResult = { permissionResult ->
        if (permissionResult == PermissionResult.Granted)
          onEvent(TagPushSettingsViewModel.UiEvent.OnNotificationPermissionGranted)
        else
          settingsLauncher.launch(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
              putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
          )
      }
    )
  } else GrantedPermissionState
  // Keyed on the request counter, so each increment starts a new request even though the previous
  // one has already finished. For example, going from 0 to 1 launches a request, and 1 to 2
  // launches another. Zero is the starting value and triggers nothing.
  LaunchedEffect(key1 = uiState.requestNotificationPermissionCount) {
    if (uiState.requestNotificationPermissionCount != 0)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        permissionHandler.launchPermissionRequest()
      else
        settingsLauncher.launch(
          Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
          }
        )
  }
  Scaffold(
    containerColor = MaterialTheme.colors.backgroundSecondary,
    topBar = {
      AppTopBarWithBackButton(title = uiState.tag.name)
    }
  ) { padding ->
    LazyColumn(
      modifier = Modifier
        .padding(top = padding.calculateTopPadding())
        .padding(horizontal = MaterialTheme.dimensions.spacingM)
    ) {
      item {
      }
      // A null topic list is treated as empty, so the list shows no rows.
      val items = uiState.tag.topics ?: emptyList()
      // Rows come from tag, but each switch's value is looked up by key in updatedTag and forced
      // off unless allPermissionsGranted. A key missing from updatedTag shows as off. The callback
      // is remembered per onEvent and item, so rows are not handed a new lambda on every
      // recomposition.
      itemsIndexed(items) { index, item ->
        PushSettingsCell(
          modifier = Modifier.cellBackground(
            currentIndex = index,
            lastIndex = (uiState.tag.topics ?: emptyList()).lastIndex
          ),
          topic = item,
          onCheckedChange = remember(onEvent, item) {
            { value -> onEvent(TagPushSettingsViewModel.UiEvent.OnCheckedChange(value, item.key)) }
          },
          checked = if (uiState.allPermissionsGranted) (uiState.updatedTag.topics?.find { topic -> topic.key == item.key }?.selected ?: false) else false
        )
        // Draws dividers only between rows. With three topics lastIndex is 2, so dividers follow
        // rows 0 and 1 only.
        if (index < (uiState.tag.topics ?: emptyList()).lastIndex)
          AppHorizontalDivider(
            modifier = Modifier
              .background(MaterialTheme.colors.backgroundGroupedSecondary)
              .padding(start = MaterialTheme.dimensions.spacingM),
            color = MaterialTheme.colors.dividerOnGrayBackground
          )
      }
      item {
      }
    }
  }
}

/**
 * Shows one topic row: a label that takes the remaining width, followed by a switch. The switch
 * state comes entirely from the caller.
 */
@Composable
private fun PushSettingsCell(
  topic: Topic,
  onCheckedChange: (Boolean) -> Unit,
  checked: Boolean,
  modifier: Modifier = Modifier
) {
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(vertical = MaterialTheme.dimensions.spacing3S, horizontal = MaterialTheme.dimensions.spacingM),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start
  ) {
    val bodyStyle = MaterialTheme.textStyle.bodySemiBold
    // Falls back to the topic key when there is no name. The text shrinks down to 10sp before it
    // gets an ellipsis.
    AutoSizeText(
      text = topic.name ?: topic.key,
      modifier = Modifier
        .weight(weight = 1f)
        .padding(end = MaterialTheme.dimensions.spacingM),
      color = MaterialTheme.colors.primary,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      minTextSize = 10.sp,
      maxTextSize = bodyStyle.fontSize,
      style = bodyStyle
    )
    AppSwitch(checked = checked, onCheckedChange = onCheckedChange)
  }
}

/**
 * Renders Content with a no-op event handler, so the switches and the permission flow do nothing
 * in the preview.
 */
@Preview
@Composable
private fun TagPushSettingsScreenPreview(
  @PreviewParameter(UiStateProvider::class) uiState: TagPushSettingsViewModel.UiState
) {
  Theme {
    Content(
      controller = rememberNavController(),
      uiState = uiState,
      onEvent = {}
    )
  }
}
