/*
 * Makes the shared TabBarManager available to screens through a Hilt-injected ViewModel.
 */
package at.cyvovio.ui.manager.tabbar.core

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TabBarManagerViewModel @Inject constructor(val tabBarManager: TabBarManager) : ViewModel()
