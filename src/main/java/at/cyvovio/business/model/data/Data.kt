/*
 * Immutable record holding ids, names, image references, a priority, a type and two untyped Any
 * fields.
 */
package at.cyvovio.business.model.data

data class Data(val categorisation: Any, val entityId: String, val hasChildren: Boolean, val id: Int, val image: String, val imageDark: String, val name: String, val parentId: Any, val priority: Int, val type: String)
