/*
 * Pairs a version name with its list of feature lines, and read builds these from a JSON asset.
 */
package com.simplecityapps.shuttle.ui.screens.changelog

import android.content.Context
import com.squareup.moshi.Moshi

// One release's entry in the changelog.
class Changeset(val versionName: String, val features: List<String>) {
    companion object {
        /** The changesets of assets/changelog.json, newest first. */
        @Suppress("UNCHECKED_CAST")
        fun read(context: Context, moshi: Moshi): List<Changeset> {
            val json = context.assets.open("changelog.json").bufferedReader().use { it.readText() }
            // Moshi parses the JSON into untyped maps, and the casts assume each entry has a
            // string versionName and a list of strings under features.
            val entries = moshi.adapter(List::class.java).fromJson(json) as List<Map<String, Any?>>
            // A missing versionName makes the String cast throw, and entries keep their JSON
            // order.
            return entries.map { Changeset(it["versionName"] as String, it["features"] as List<String>) }
        }
    }
}
