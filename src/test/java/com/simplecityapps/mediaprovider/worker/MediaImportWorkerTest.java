package com.simplecityapps.mediaprovider.worker;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.di.AppComponent;

import com.simplecityapps.shuttle.ShuttleApplication;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaImportWorkerTest {
    @Test
    public void workManagerFactoryCreatesTheImportWorker() {
        ShuttleApplication app = ApplicationProvider.getApplicationContext();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null);
        ListenableWorker worker = app.getWorkManagerConfiguration().getWorkerFactory()
                .createWorker(app, MediaImportWorker.class.getName(), params);
        assertTrue(worker instanceof MediaImportWorker);
        assertSame(((AppComponent) app.generatedComponent()).mediaImporterProvider.get(),
                ((MediaImportWorker) worker).getMediaImporter());
    }
}
