/*
 * Sets up the download service as a host app would and checks that the connector ends up holding
 * the service's own binder. createAndBind is shared so every test begins with no kept controller
 * and a cleared pending-installer flag.
 */
package com.landatia.client.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.landatia.client.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadServiceTest {

    /**
     * Does the host's part: creates AppDownloadService afresh, registers its binder and binds it.
     */
    static IBinder createAndBind(Application app) throws Exception {
        //Robolectric keeps app statics between tests
        Field instance=DownloadController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null drops the controller left by an earlier test.
        instance.set(null,null);
        AppSettings.installerPending=false;
        AppDownloadService service=Robolectric.buildService(AppDownloadService.class).create().get();
        IBinder binder=service.onBind(new Intent(app,AppDownloadService.class));
        // Makes Robolectric hand this binder to bindService calls aimed at AppDownloadService,
        // since no real service process exists.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app,AppDownloadService.class),binder);
        DownloadServiceConnector.bind(app);
        // Bind callbacks are posted to the main looper; idling it delivers the connection before
        // the binder is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return binder;
    }

    @Test
    public void hostCreatesAndBindsTheService() throws Exception {
        Application app=RuntimeEnvironment.getApplication();
        // Preferences start empty here, so the flag reads true; creating and binding must turn it
        // false.
        assertTrue(AppSettings.isFirstRun(app));
        IBinder binder=createAndBind(app);
        assertSame(binder,DownloadServiceConnector.getService());
        assertFalse(AppSettings.isFirstRun(app));
    }
}
