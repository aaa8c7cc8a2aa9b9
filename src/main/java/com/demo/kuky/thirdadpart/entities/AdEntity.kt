package com.demo.kuky.thirdadpart.entities

/**
 * Holds one ad position with its numeric limits and the ad units that may serve it.
 */
data class AdEntity(val position: String = "",
                    val max: Int = 0,
                    val units: List<AdUnit>,
                    val de: Int = 0)
