/*
 * Shows one queued UI component at a time through a single attached observer. addToQueue files
 * components in a priority queue, and a newcomer that outranks the component on screen sends it
 * back to the queue and takes over. Each displayed component's dismiss callback starts
 * processNextUiComponent again after a pause. Nothing is polled until an observer is attached.
 */
package at.cyvovio.ui.manager.core

import androidx.lifecycle.Observer

import java.util.ArrayList
import java.util.PriorityQueue

import kotlin.comparisons.compareByDescending
import kotlin.comparisons.thenBy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate", "unused")
abstract class AppUiManager<T : AppUiComponent>(private val coroutineScope: CoroutineScope) {
    private var currentUiComponentWithOrder: UiComponentWithOrder? = null

    /**
     * Higher priority values come out first. Ties go to the lower order value, so components of
     * equal priority show in the order they were added.
     */
    private val componentsQueue =
        PriorityQueue<UiComponentWithOrder>(
            compareByDescending<UiComponentWithOrder> { it.uiComponent.priority.getValue() }
                .thenBy { it.order }
        )

    private var uiComponentOrder: Int = 0

    private var observer: Observer<T?>? = null

    val displaying: Boolean
        get() = currentUiComponentWithOrder != null

    @Synchronized
    fun addToQueue(newUiComponent: T) {
        val queueList = ArrayList<T>(componentsQueue.size)

        componentsQueue.forEach {
            queueList.add(it.uiComponent)
        }

        // Duplicates are found with equals, checked against both the queued entries and the
        // component on screen.
        if (queueList.contains(newUiComponent) || newUiComponent == currentUiComponentWithOrder?.uiComponent) {
            Timber.d(
                "AppUiComponent of type ${newUiComponent::class.simpleName} was not added" +
                    " to queue as it is already present."
            )
            return
        }

        Timber.d("Added AppUiComponent to queue: ${newUiComponent::class.simpleName}")
        componentsQueue.add(
            UiComponentWithOrder(
                uiComponent = newUiComponent,
                order = uiComponentOrder++
            )
        )

        val newComponentPriority = newUiComponent.priority.getValue()
        // With nothing on screen the current priority counts as 0, so any new component (lowest
        // value 1) starts display. For example, with MEDIUM (2) showing, adding HIGH (3) gives 3 >
        // 2 and HIGH takes over, while a component of equal priority waits.
        val currentComponentPriority =
            currentUiComponentWithOrder?.uiComponent?.priority?.getValue() ?: 0

        if (newComponentPriority > currentComponentPriority) {
            // Add current component to queue to continue later after newUiComponent displayed
            currentUiComponentWithOrder?.let {
                // The interrupted entry keeps its original order value, so it comes back ahead of
                // equal-priority items queued after it.
                componentsQueue.add(it)
            }

            processNextUiComponent()
        }
    }

    fun attachObserver(observer: Observer<T?>) {
        this.observer = observer

        // A component queued before any observer was attached is shown now; otherwise the new
        // observer just receives the current state.
        if (currentUiComponentWithOrder == null && componentsQueue.size > 0) {
            processNextUiComponent()
            return
        }

        observer.onChanged(currentUiComponentWithOrder?.uiComponent)
    }

    @Synchronized
    private fun processNextUiComponent(addDelay: Boolean = false) {
        // The observer is first given null, which clears the previous component before the next
        // one is polled.
        observer?.onChanged(null)

        val localObserver = observer

        if (localObserver == null) {
            return
        }

        // Get next component from queue
        currentUiComponentWithOrder = componentsQueue.poll()

        coroutineScope.launch {
            if (addDelay) {
                delay(DELAY_BETWEEN_COMPONENTS)
            }

            currentUiComponentWithOrder?.uiComponent?.setOnDismissComponent {
                processNextUiComponent(addDelay = true)
            }

            currentUiComponentWithOrder?.let {
                Timber.d("Displayed AppUiComponent: ${it.uiComponent::class.simpleName}")
            }

            localObserver.onChanged(currentUiComponentWithOrder?.uiComponent)
        }
    }

    private inner class UiComponentWithOrder(
        val uiComponent: T,
        val order: Int
    )

    companion object {
        /**
         * Pause in milliseconds between a dismissal and the next component.
         */
        private const val DELAY_BETWEEN_COMPONENTS = 500L
    }
}
