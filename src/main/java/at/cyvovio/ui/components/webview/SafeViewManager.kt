/*
 * Wraps adding and removing Android views so that failures are logged and returned as false
 * instead of thrown. safeAddView first detaches the child through safeRemoveFromParent, then
 * checks again that no parent remains before it calls addView. safeManageView only delegates to
 * safeAddView, and isViewSafeToAdd reports the same condition without changing anything. The
 * context argument is used only as a label in log messages.
 */
package at.cyvovio.ui.components.webview

import android.view.View
import android.view.ViewGroup
import timber.log.Timber

/**
 * SafeViewManager ensures safe view removal and addition operations
 * when views already have parents
 * or when attempting operations on views without parents
 */
object SafeViewManager {
    
    /**
     * Safely remove a view from its current parent
     * @param view The view to remove from parent
     * @param context Context for logging
     * @return true if successful, false otherwise
     */
    fun safeRemoveFromParent(view: View?, context: String): Boolean {
        if (view == null) {
            Timber.w("Attempted to remove null view from parent in $context")
            return false
        }
        
        // A parent that is not a ViewGroup is treated as no parent, because only a ViewGroup
        // offers removeView. Such a view leaves this method as a success while still attached.
        val parent = view.parent as? ViewGroup
        if (parent == null) {
            Timber.d("View has no parent in $context - nothing to remove")
            return true // No parent to remove from, consider it success
        }
        
        return try {
            parent.removeView(view)
            Timber.d("Successfully removed view from parent in $context")
            true
        } catch (e: Exception) {
            Timber.e(e, "Failed to remove view from parent in $context")
            false
        }
    }
    
    /**
     * Safely add a view to a parent, ensuring it's first removed from any existing parent
     * @param parent The parent view group
     * @param child The child view to add
     * @param context Context for logging
     * @return true if successful, false otherwise
     */
    fun safeAddView(parent: ViewGroup, child: View?, context: String): Boolean {
        if (child == null) {
            Timber.w("Attempted to add null view to parent in $context")
            return false
        }
        
        // First, ensure child is removed from its current parent
        if (!safeRemoveFromParent(child, context)) {
            Timber.w("Failed to remove child from previous parent in $context - skipping add")
            return false
        }
        
        // Verify child no longer has a parent
        if (child.parent != null) {
            Timber.w("Child still has a parent after removal attempt in $context - skipping add")
            return false
        }
        
        return try {
            // Exceptions from addView, including the one thrown for a child that already has a
            // parent, are caught and reported as false.
            parent.addView(child)
            Timber.d("Successfully added view to parent in $context")
            true
        } catch (e: Exception) {
            Timber.e(e, "Failed to add view to parent in $context")
            false
        }
    }
    
    /**
     * Safely manage view hierarchy - remove from any parent then add to target parent
     * @param parent The target parent view group
     * @param child The child view to manage
     * @param context Context for logging
     * @return true if successful, false otherwise
     */
    fun safeManageView(parent: ViewGroup, child: View?, context: String): Boolean {
        return safeAddView(parent, child, context)
    }
    
    /**
     * Check if a view is safe to add to a parent (has no current parent)
     * @param view The view to check
     * @param context Context for logging
     * @return true if safe to add, false otherwise
     */
    fun isViewSafeToAdd(view: View?, context: String): Boolean {
        // Only inspects view.parent and neither detaches nor adds, so a true result can be out of
        // date if the hierarchy changes before the caller adds the view.
        if (view == null) {
            Timber.w("View is null in $context")
            return false
        }
        
        val hasParent = view.parent != null
        if (hasParent) {
            Timber.w("View already has a parent in $context - not safe to add")
        } else {
            Timber.d("View is safe to add in $context")
        }
        
        return !hasParent
    }
}
