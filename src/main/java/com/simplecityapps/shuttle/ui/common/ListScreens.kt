package com.simplecityapps.shuttle.ui.common

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.adapter.RecyclerAdapter
import com.simplecityapps.adapter.ViewBinder
import com.simplecityapps.adapter.ViewBinderAdapter
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.shuttle.model.Song
import com.simplecityapps.shuttle.ui.screens.library.songs.SongBinder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// What the list screens share: their RecyclerView, a detail screen's toolbar, and playing a listed song.

/** Sets up the view's recyclerView; returns its adapter. */
fun Fragment.rowsAdapter(view: View): RecyclerAdapter {
    val adapter = ViewBinderAdapter(viewLifecycleOwner.lifecycleScope)
    ViewCompat.requireViewById<RecyclerView>(view, R.id.recyclerView).let {
        it.layoutManager = LinearLayoutManager(it.context)
        it.adapter = adapter
    }
    return adapter
}

/** Shows each list the flow emits as rows, while the view exists. */
fun <T> Fragment.showRows(view: View, items: Flow<List<T>>, row: (T) -> ViewBinder): RecyclerAdapter {
    val adapter = rowsAdapter(view)
    viewLifecycleOwner.lifecycleScope.launch { items.collect { list -> adapter.update(list.map(row)) } }
    return adapter
}

fun detailToolbar(view: View, title: String?, back: View.OnClickListener) {
    ViewCompat.requireViewById<Toolbar>(view, R.id.toolbar).apply {
        this.title = title
        setNavigationOnClickListener(back)
    }
}

/** Makes the songs the adapter shows the queue, starting at the song, and plays it. */
fun PlaybackManager.playFrom(adapter: RecyclerAdapter, song: Song) {
    val songs = adapter.items.mapNotNull { (it as? SongBinder)?.song }
    load(songs, songs.indexOf(song)) { result -> result.onSuccess { play() } }
}
