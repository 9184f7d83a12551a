/*
 * Drives the download service through its binder interface and checks its effects on Robolectric's
 * DownloadManager, the record database, started activities and preferences. Completion and package
 * installs are simulated by broadcasts, each followed by idling the main looper so receivers have
 * run before asserting. The download helper enqueues, optionally places the bundled APK at the
 * record's file path, marks the request successful and broadcasts completion, in that order.
 */
package com.landatia.client.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.landatia.client.model.DownloadRecord;
import com.landatia.client.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * The download's jobs through the bound service. game.apk was made with aapt from a
 * manifest of package com.example.game alone.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /**
     * The space in the path checks URL encoding: the request must carry %20 while the record keeps
     * this text.
     */
    private static final String URL="http://example.com/apps/My Game.apk";
    /**
     * The package name inside the bundled game.apk, which completion and install checks read back.
     */
    private static final String GAME="com.example.game";

    private final Application app=RuntimeEnvironment.getApplication();
    private IBinder binder;
    private IServiceDownload service;

    @Before
    public void bind() throws Exception {
        // Each test gets a newly created and bound service.
        binder=AppDownloadServiceTest.createAndBind(app);
        service=DownloadServiceConnector.getService();
    }

    private DownloadRecord record(long id){
        // Records are keyed by the DownloadManager id as a string, e.g. 7 becomes "7".
        return AppDownloadService.downloader.database.findRecord(id+"");
    }

    private ShadowDownloadManager.ShadowRequest request(long id){
        // Robolectric's stored request for this id; setting its status or sizes here is what the
        // service's DownloadManager queries then see.
        return shadowOf(shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id));
    }

    private void broadcast(Intent intent){
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling runs the receivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void packageAdded(){
        // Same data form as a system install broadcast, "package:com.example.game".
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,Uri.parse("package:"+GAME)));
    }

    //enqueues the game, lands its APK where the download goes when landed, and completes it
    private long download(boolean landed) throws Exception {
        long id=service.enqueueDownload(URL,"My Game","game.apk");
        if(landed){
            // The file goes exactly where the record says the download lands, so completion can
            // find it.
            File file=new File(record(id).getFilePath());
            file.getParentFile().mkdirs();
            try (InputStream in=getClass().getResourceAsStream("/game.apk")) {
                Files.copy(in,file.toPath());
            }
        }
        // The status must be successful before the completion broadcast, since the service checks
        // it when handling that broadcast.
        request(id).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        complete(id);
        return id;
    }

    private void complete(long id){
        broadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID,id));
    }

    @Test
    public void enqueueRequestsTheEncodedUrlAndStoresTheRecord() throws Exception {
        long id=service.enqueueDownload(URL,"My Game","game.apk");
        ShadowDownloadManager.ShadowRequest request=request(id);
        // The space becomes %20, e.g. "My Game.apk" to "My%20Game.apk".
        assertEquals("http://example.com/apps/My%20Game.apk",request.getUri().toString());
        assertEquals("My Game",request.getTitle().toString());
        // The destination is the public Downloads directory plus the given file name, and the
        // record stores that same path.
        File file=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"game.apk");
        assertEquals(Uri.fromFile(file),request.getDestination());
        assertEquals(file.getPath(),record(id).getFilePath());
        assertEquals("DOWNLOADING",record(id).getStatus());
    }

    @Test
    public void enqueueKeepsThePortAndQuery() throws Exception {
        long id=service.enqueueDownload("http://example.com:8080/apps/My Game.apk?from=store","My Game","game.apk");
        // Encoding touches only the path: the port 8080 and the query "from=store" come through
        // unchanged.
        assertEquals("http://example.com:8080/apps/My%20Game.apk?from=store",request(id).getUri().toString());
    }

    @Test
    public void completionMarksSuccessAndStartsTheInstaller() throws Exception {
        long id=download(true);
        DownloadRecord r=record(id);
        assertEquals("SUCCESS",r.getStatus());
        // The title passed at enqueue, "My Game", is replaced on completion by the package name
        // read from the APK.
        assertEquals(GAME,r.getTitle());
        Intent installer=shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW,installer.getAction());
        assertEquals(Uri.fromFile(new File(r.getFilePath())),installer.getData());
        assertEquals("application/vnd.android.package-archive",installer.getType());
    }

    @Test
    public void completionWithoutTheFileStartsNoInstaller() throws Exception {
        // Completion still marks SUCCESS without a file, but no installer intent is sent.
        long id=download(false);
        assertEquals("SUCCESS",record(id).getStatus());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedDownloadIsNeitherSuccessNorInstalled() throws Exception {
        long id=service.enqueueDownload(URL,"My Game","game.apk");
        request(id).setStatus(DownloadManager.STATUS_FAILED);
        complete(id);
        // A failed download leaves the record at its enqueue status.
        assertEquals("DOWNLOADING",record(id).getStatus());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void packageAddedMarksOnlyAnInstalledPackage() throws Exception {
        long id=download(true);
        packageAdded();
        // The broadcast alone changes nothing while the package manager doesn't know the package.
        assertEquals("SUCCESS",record(id).getStatus());
        PackageInfo info=new PackageInfo();
        info.packageName=GAME;
        // Registers com.example.game with the shadow package manager, so the next broadcast finds
        // it installed.
        shadowOf(app.getPackageManager()).installPackage(info);
        packageAdded();
        assertEquals("INSTALLED",record(id).getStatus());
        // The install is saved in the "installs" preferences under the package name.
        assertTrue(app.getSharedPreferences("installs",Context.MODE_PRIVATE).contains(GAME));
    }

    @Test
    public void missingInstallerIsStartedAgainOnPackageAdded() throws Exception {
        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, which makes install set the pending flag.
        shadowOf(app).checkActivities(true);
        download(true);
        assertTrue(AppSettings.installerPending);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Turning checking off lets the next start succeed, so the package-added broadcast must
        // retry the install and clear the flag.
        shadowOf(app).checkActivities(false);
        packageAdded();
        assertEquals(Intent.ACTION_VIEW,shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(AppSettings.installerPending);
    }

    @Test
    public void statusAndProgressComeFromDownloadManager() throws Exception {
        long id=service.enqueueDownload(URL,"My Game","game.apk");
        request(id).setStatus(DownloadManager.STATUS_RUNNING);
        request(id).setBytesSoFar(50);
        request(id).setTotalSize(200);
        assertEquals(DownloadManager.STATUS_RUNNING,service.queryStatus(id+""));
        // Progress is a percentage of bytes so far over total size: 50 of 200 gives 25.
        assertEquals(25,service.queryProgress(id+""));
        // An id unknown to DownloadManager gives 0 for both status and progress.
        assertEquals(0,service.queryStatus("999"));
        assertEquals(0,service.queryProgress("999"));
    }

    @Test
    public void pauseAndResumeSetTheControlColumn() throws Exception {
        long id=service.enqueueDownload(URL,"My Game","game.apk");
        service.pauseDownload(id+"");
        service.resumeDownload(id+"");
        List<ShadowContentResolver.UpdateStatement> updates=shadowOf(app.getContentResolver()).getUpdateStatements();
        assertEquals(2,updates.size());
        assertEquals(Uri.parse("content://downloads/my_downloads/"+id),updates.get(0).getUri());
        assertEquals(1,(int) updates.get(0).getContentValues().getAsInteger("control"));
        assertEquals(0,(int) updates.get(1).getContentValues().getAsInteger("control"));
    }

    @Test
    public void callsFromAnotherProcessAreMarshalled() throws Exception {
        //a binder of another process: no local interface, transactions reach the service's binder
        IServiceDownload remote=ServiceDownloadStub.asInterface(new Binder(){
            @Override
            protected boolean onTransact(int code,Parcel data,Parcel reply,int flags) throws RemoteException {
                return binder.transact(code,data,reply,flags);
            }
        });
        assertTrue(remote instanceof ServiceDownloadProxy);
        long id=remote.enqueueDownload(URL,"My Game","game.apk");
        // The URL read back through the database is the unencoded one that was sent across the
        // binder.
        assertEquals(URL,record(id).getUrl());
        request(id).setStatus(DownloadManager.STATUS_RUNNING);
        assertEquals(DownloadManager.STATUS_RUNNING,remote.queryStatus(id+""));
    }
}
