/*
 * Holds paged list state in a StateFlow and loads pages on demand through a PageHandlerInterface.
 * onItemAppear turns an item index into a page number, sets currentPage and isLoading, then calls
 * fetchData. fetchData loads that page once and merges its items into the list. reloadAll clears
 * page tracking and fetches page 1. loadedPages stops a page from being fetched twice, and
 * isLoading makes onItemAppear and reloadAll return early while a load is running.
 */
package at.cyvovio.util

import kotlinx.coroutines.flow.MutableStateFlow

open class PageHandler<T>(
    protected val pageHandlerInterface: PageHandlerInterface<T>,
    protected val initialPageSize: Int = 50,
    protected val initialCurrentPage: Int = 1,
    protected val isLoading: Boolean = true
) {
    data class UiState<T>(
        val isLoading: Boolean = true,
        val currentPage: Int = 1,
        val pageSize: Int = 50,
        val loadedPages: Set<Int> = emptySet(),
        val items: List<T>? = null,
        val hasMorePages: Boolean = false
    ) {
        /**
         * Stays true until the first fetch sets items; reloadAll uses an empty list rather than
         * null, so it does not count as an initial load.
         */
        val isInitialLoading: Boolean
            get() = items == null
    }

    protected val _uiState = MutableStateFlow(UiState<T>(isLoading = isLoading, currentPage = initialCurrentPage, pageSize = initialPageSize))
    val uiState = _uiState

    suspend fun fetchData(clearExistingItems: Boolean = false) {
        // When the current page is already loaded, the only change is clearing the loading flag.
        if (_uiState.value.loadedPages.contains(_uiState.value.currentPage)) {
            _uiState.value = _uiState.value.copy(isLoading = false)
            return
        }

        val pagedData = pageHandlerInterface.loadNewData(_uiState.value.currentPage, _uiState.value.pageSize)

        val newList = pagedData.data.orEmpty()

        // Converting to a set and back removes duplicates by equality and keeps the first
        // occurrence in order.
        val combinedList = (if (clearExistingItems) {
            newList
        } else {
            ((_uiState.value.items ?: emptyList<T>()) + newList)
        }).toSet().toList()

        _uiState.value = _uiState.value.copy(
            isLoading = false,
            loadedPages = _uiState.value.loadedPages + _uiState.value.currentPage,
            items = combinedList,
            hasMorePages = pagedData.hasMorePages ?: false
        )
    }

    /**
     * With page size 50, index 49 gives (50/50)+1 = 2, so page 2 loads when the fiftieth item
     * appears; index 48 gives page 1.
     */
    suspend fun onItemAppear(index: Int) {
        if (_uiState.value.isLoading || !_uiState.value.hasMorePages) return

        if (index == -1) return
        // A page size of zero would divide by zero below, so this branch only resets currentPage.
        if (_uiState.value.pageSize == 0) {
            _uiState.value = _uiState.value.copy(currentPage = 1)
            return
        }

        // Page (1-based) of the item after this one, so the next page
        // is requested once the last item of a page appears
        val targetPage = ((index + 1) / _uiState.value.pageSize) + 1

        // If target page already loaded, do nothing
        if (_uiState.value.loadedPages.contains(targetPage)) return

        // Load the specific page
        _uiState.value = _uiState.value.copy(isLoading = true, currentPage = targetPage)

        fetchData(false)
    }

    suspend fun reloadAll(clearCurrentItems: Boolean = true) {
        if (_uiState.value.isLoading) return

        _uiState.value = _uiState.value.copy(
            isLoading = true,
            currentPage = 1,
            loadedPages = emptySet(),
            items = if (clearCurrentItems) emptyList() else _uiState.value.items,
            hasMorePages = if (clearCurrentItems) false else _uiState.value.hasMorePages
        )
        // When items are kept, passing true makes fresh page 1 replace the old list; when items
        // were cleared, appending to the empty list gives the same result.
        fetchData(!clearCurrentItems)
    }
}
