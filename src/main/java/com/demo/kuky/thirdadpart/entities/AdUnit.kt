/*
 * Describes one ad unit's settings and exposes its unit id as a number.
 */
package com.demo.kuky.thirdadpart.entities

data class AdUnit(val ad_app_id: String = "",
                  val ad_unit_id: String = "",
                  val platform: String = "",
                  val quantity: Int = 0,
                  val need_to_confirm: Int = 0,
                  val splash_bottom_space: Int? = 0) {

    /**
     * Parses ad_unit_id on each access, and an empty or non-numeric id yields 0 instead of
     * throwing.
     */
    val numPosId: Long
        get() {
            var result = 0L
            try {
                result = ad_unit_id.toLong()
            } catch (ignore: Exception) {
            }

            return result
        }
}
