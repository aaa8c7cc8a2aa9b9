/*
 * Reads the changesets once per view, lists them through rowsAdapter, and rebuilds every row
 * whenever a click toggles one in or out of the expanded set. Opening it records the installed
 * version name, and showOnLaunch compares against that value to decide whether to show it again.
 */
package com.simplecityapps.shuttle.ui.screens.changelog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.RecyclerAdapter
import com.simplecityapps.shuttle.ui.common.rowsAdapter
import com.squareup.moshi.Moshi
import prefs.GeneralPreferenceManager

// The app's changesets; a click shows or hides a changeset's entries.
class ChangelogDialogFragment : Hilt_ChangelogDialogFragment(), ChangesetBinder.Listener {
    lateinit var moshi: Moshi
    lateinit var preferenceManager: GeneralPreferenceManager
    private lateinit var adapter: RecyclerAdapter
    private lateinit var changesets: List<Changeset>
    /**
     * Changeset keeps the default equals, so membership goes by the very instances held in
     * changesets.
     */
    private var expanded = setOf<Changeset>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both changesets and adapter must be assigned before showChangesets, which reads them.
        changesets = Changeset.read(requireContext(), moshi)
        adapter = rowsAdapter(view)
        showChangesets()
        // The version is stored as soon as the view exists, so a later showOnLaunch for the same
        // version shows nothing.
        preferenceManager.lastViewedChangelogVersion = versionName(requireContext())
    }

    override fun onChangesetClick(position: Int, changeset: Changeset) {
        // A second click on the same changeset removes it again, collapsing its entries.
        expanded = if (changeset in expanded) expanded - changeset else expanded + changeset
        showChangesets()
    }

    /**
     * Every binder is rebuilt with its current flag, and because ChangesetBinder keys on the
     * version name, rows keep their identity.
     */
    private fun showChangesets() = adapter.update(changesets.map { ChangesetBinder(it, it in expanded, this) })

    companion object {
        private fun versionName(context: Context) = context.packageManager.getPackageInfo(context.packageName, 0).versionName

        /** Shows the changelog when this version's has not been shown yet, while the setting is on. */
        fun showOnLaunch(context: Context, preferenceManager: GeneralPreferenceManager, fragmentManager: FragmentManager) {
            // Both conditions must hold, so turning the setting off suppresses the dialog even
            // after an update.
            if (preferenceManager.showChangelogOnLaunch && preferenceManager.lastViewedChangelogVersion != versionName(context)) {
                ChangelogDialogFragment().show(fragmentManager, "changelog")
            }
        }
    }
}
