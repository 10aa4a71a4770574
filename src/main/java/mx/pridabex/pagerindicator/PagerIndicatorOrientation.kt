/*
 * Chooses whether an indicator's dots run left to right or top to bottom.
 */
package mx.pridabex.pagerindicator

/** The axis along which an indicator lays out its dots. */
public enum class PagerIndicatorOrientation {
    Horizontal,
    Vertical,
}
