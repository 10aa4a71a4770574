package at.cyvovio.ui.utils

/**
 * A class which can trigger recompositions for their elements.
 * Althought `remember` & `mutableStateOf` provide a way to trigger recompositions,
 * they don't provide a way to reset the value to the initial state.
 *
 * Consider using [LaunchedEffect] or [DisposableEffect] to handle side effects.
 */
class RecompositionTrigger(private val onTrigger: () -> Unit, private val onResetTrigger: () -> Unit, private val valueProvider: () -> Int) {

    /**
     * Provides a key to indicate the trigger state.
     */
    val key: Int
        get() = valueProvider()

    /**
     * Checks whether the trigger state is initial.
     */
    fun isInitialKey() = valueProvider() == 0

    /**
     * Triggers recomposition and updates the trigger state.
     */
    fun trigger() = onTrigger()

    /**
     * Resets the trigger state.
     */
    fun resetTrigger() = onResetTrigger()
}
