package at.cyvovio.business.analytics

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Injectable view model containing [Analytics].
 */
@HiltViewModel
class AnalyticsViewModel @Inject constructor(val analytics: Analytics) : ViewModel()
