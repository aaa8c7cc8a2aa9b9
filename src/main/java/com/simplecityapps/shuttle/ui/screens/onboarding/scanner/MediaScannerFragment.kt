/*
 * Onboarding page that asks for the media import once and shows the newest WorkInfo of the unique
 * import work as a progress bar and a status line. onViewCreated binds both views before onResume
 * can start observing, because show writes straight into them. The scanner is made with
 * useMediaStore set to false. handleClick passes control back to the parent onboarding fragment,
 * which moves to the next page.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.work.WorkInfo
import app.onboarding.PageFragment
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.mediaprovider.worker.MediaImportWorker
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingPage
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingParentFragment

// The last onboarding page: imports the songs from the chosen folders and shows how far it got.
class MediaScannerFragment : Hilt_MediaScannerFragment(), PageFragment {
    lateinit var scannerFactory: MediaScanner.Factory
    lateinit var progressBar: ProgressBar
    lateinit var statusText: TextView
    /**
     * Set on the first resume and never cleared. Coming back to this page therefore does not call
     * scan again, which would re-enqueue with REPLACE and restart a running import.
     */
    var scanStarted = false

    override val page = OnboardingPage.MediaScanner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_media_scanner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = ViewCompat.requireViewById(view, R.id.progressBar)
        statusText = ViewCompat.requireViewById(view, R.id.statusText)
    }

    // The pager resumes only the page in view, so the scan starts when this page is shown.
    override fun onResume() {
        super.onResume()
        if (scanStarted) return
        scanStarted = true
        // Only the last WorkInfo in the list is shown. An empty list, which scan emits while the
        // enqueue operation is in progress, shows nothing. Observing with viewLifecycleOwner stops
        // updates once the view is destroyed.
        scannerFactory.create(false).scan().observe(viewLifecycleOwner) { infos -> infos.lastOrNull()?.let(::show) }
    }

    private fun show(info: WorkInfo) {
        when (info.state) {
            WorkInfo.State.SUCCEEDED -> {
                // The bar is filled to whatever max the last progress update set. The song count
                // is read from the output data and is 0 when the key is absent.
                progressBar.progress = progressBar.max
                statusText.text = getString(R.string.media_import_complete, info.outputData.getInt(MediaImportWorker.KEY_SONGS, 0))
            }
            WorkInfo.State.FAILED -> statusText.setText(R.string.media_import_failed)
            else -> {
                // Any other state, such as enqueued or running, reads progress and total from the
                // progress data; both are 0 before the worker reports. For example, 40 of 200 sets
                // max to 200 and progress to 40.
                val progress = info.progress.getInt(MediaImportWorker.KEY_PROGRESS, 0)
                val total = info.progress.getInt(MediaImportWorker.KEY_TOTAL, 0)
                progressBar.max = total
                progressBar.progress = progress
                statusText.text = getString(R.string.media_import_progress, progress, total)
            }
        }
    }

    override fun handleClick() = (requireParentFragment() as OnboardingParentFragment).nextPage()
}
