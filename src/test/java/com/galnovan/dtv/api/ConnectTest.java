/*
 * Checks under Robolectric that both skins' connect(app) start a service, and that each Intent
 * carries the DTV app's RPC action and package.
 */
package com.galnovan.dtv.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @Test
    public void connectAsksTheDtvAppToStartItsRpcService() {
        Application app = RuntimeEnvironment.getApplication();
        TvManagerSkin.getInstance().connect(app);
        new ADManagerSkin().connect(app);
        // Two started services are expected, one per connect call. getNextStartedService takes
        // them off the shadow's queue in order, so each pass checks the next one.
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(app).getNextStartedService();
            assertEquals("com.galnovan.dtvapp.action.rpc", intent.getAction());
            assertEquals("com.galnovan.dtvapp", intent.getPackage());
        }
    }
}
