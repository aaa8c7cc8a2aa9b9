/*
 * Lists the folders held by the view model and rebuilds the list after each change. A folder is
 * added through the system folder picker, which is registered when the fragment is constructed. A
 * click on a row removes the folder at that position. Each change goes to the view model first,
 * and then showDirectories redraws from the view model's list.
 */
package com.simplecityapps.shuttle.ui.screens.onboarding.taglib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import com.mera.musicplayer.guonei3.R
import directories.DirectorySelectionViewModel

// The local provider's folders: adds one through the storage access framework, removes one on a click.
class DirectorySelectionFragment : Hilt_DirectorySelectionFragment() {
    lateinit var viewModel: DirectorySelectionViewModel
    lateinit var listView: ListView

    /**
     * This is a property initialiser, so the launcher is registered before the fragment is
     * created, as registerForActivityResult requires. A null uri means the picker was cancelled,
     * and nothing changes.
     */
    val openTree = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            viewModel.addDirectory(uri)
            showDirectories()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_directory_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listView = ViewCompat.requireViewById(view, R.id.directoryList)
        // The row position indexes getDirectories() directly. This relies on the adapter being
        // built from that same list, in the same order.
        listView.setOnItemClickListener { _, _, position, _ ->
            viewModel.removeDirectory(viewModel.getDirectories()[position])
            showDirectories()
        }
        ViewCompat.requireViewById<View>(view, R.id.addDirectoryButton).setOnClickListener { openTree.launch(null) }
        showDirectories()
    }

    private fun showDirectories() {
        // A new adapter is built on every call, showing each directory's path.
        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, viewModel.getDirectories().map { it.path })
    }
}
