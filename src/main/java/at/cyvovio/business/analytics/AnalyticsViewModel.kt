package at.cyvovio.business.analytics

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Injectable view model containing [Analytics].
 */
class AnalyticsViewModel @Inject constructor(val analytics: Analytics) : ViewModel()
