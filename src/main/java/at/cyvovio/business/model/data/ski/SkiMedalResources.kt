/*
 * Exposes the medal drawable resource IDs as static fields through @JvmField.
 */
package at.cyvovio.business.model.data.ski

import at.cyvovio.R

object SkiMedalResources {
    @JvmField
    val GOLD: Int = R.drawable.medal_gold
    @JvmField
    val SILVER: Int = R.drawable.medal_silver
    @JvmField
    val BRONZE: Int = R.drawable.medal_bronze
}
