/*
 * Tests that the app's WorkManager configuration creates MediaImportWorker with the application's
 * shared importer, and how an import run behaves when a chosen folder disappears. Workers are
 * created through the configured factory with hand-built WorkerParameters, and doWork runs on a
 * background thread. The imported songs are then read back through the database the component
 * provides.
 */
package com.simplecityapps.mediaprovider.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.di.AppComponent;

import com.google.common.util.concurrent.Futures;
import com.simplecityapps.shuttle.ShuttleApplication;
import com.simplecityapps.shuttle.model.Song;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaImportWorkerTest {
    private final ShuttleApplication app = ApplicationProvider.getApplicationContext();
    /**
     * The application's component, used to reach the same providers the worker factory draws from.
     */
    private final AppComponent component = (AppComponent) app.generatedComponent();

    private ListenableWorker createWorker() {
        // A random id, empty input and a progress updater that completes at once; the remaining
        // slots are null, and the test calls doWork itself.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null,
                (context, id, data) -> Futures.<Void>immediateFuture(null), null);
        // Creates the worker through the configured factory by class name, so the factory's wiring
        // is what gets tested.
        return app.getWorkManagerConfiguration().getWorkerFactory()
                .createWorker(app, MediaImportWorker.class.getName(), params);
    }

    // Room refuses database work on the main thread, where Robolectric runs the test.
    private static <T> T background(Callable<T> block) throws Exception {
        // Waits on the future, so an exception from the block arrives wrapped in
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(block).get();
    }

    @Test
    public void workManagerFactoryCreatesTheImportWorker() {
        ListenableWorker worker = createWorker();
        assertTrue(worker instanceof MediaImportWorker);
        // assertSame shows that the provider hands out one shared importer and that the worker
        // holds that very instance.
        assertSame(component.mediaImporterProvider.get(), ((MediaImportWorker) worker).getMediaImporter());
    }

    // A file the tag library can't read is still a song; a chosen folder that is gone fails the import, and the songs
    // imported from it stay.
    @Test
    public void missingFolderFailsAndKeepsTheLibrary() throws Exception {
        File folder = new File(app.getCacheDir(), "Music");
        File song = new File(folder, "song.mp3");
        folder.mkdirs();
        // Three arbitrary bytes, not real MP3 data.
        Files.write(song.toPath(), new byte[] {1, 2, 3});
        // A persistable read permission on the folder's URI marks it as a chosen folder for the
        // import.
        app.getContentResolver().takePersistableUriPermission(Uri.fromFile(folder), Intent.FLAG_GRANT_READ_URI_PERMISSION);

        ListenableWorker.Result result = background(() -> ((MediaImportWorker) createWorker()).doWork());
        // KEY_SONGS reports 1, counting the unreadable file.
        assertEquals(1, ((ListenableWorker.Result.Success) result).getOutputData().getInt(MediaImportWorker.KEY_SONGS, 0));

        song.delete();
        folder.delete();
        assertEquals(ListenableWorker.Result.failure(), background(() -> ((MediaImportWorker) createWorker()).doWork()));
        List<Song> songs = background(() -> component.mediaDatabaseProvider.get().songDao().getAll());
        assertEquals(1, songs.size());
        // The song's name is the file name without its extension.
        assertEquals("song", songs.get(0).getName());
    }
}
