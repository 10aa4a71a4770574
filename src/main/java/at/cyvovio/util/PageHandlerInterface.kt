/*
 * Data source for PageHandler: loads the page number and page size it asks for, plus reload and
 * item-appear hooks.
 */
package at.cyvovio.util

interface PageHandlerInterface<Item> {
    suspend fun loadNewData(page: Int, pageSize: Int): Page<Item>
    suspend fun reloadAll(allowedToUpdateUiState: Boolean = true)
    suspend fun onItemAppear(index: Int)
}
