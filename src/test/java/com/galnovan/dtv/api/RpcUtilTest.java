/*
 * Tests RpcUtil.execute's retrying. It gives null when nothing ever answers, and it gives the
 * reply when the service starts while it is still retrying.
 */
package com.galnovan.dtv.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.galnovan.dtv.standin.DtvServiceStandIn;

public class RpcUtilTest {

    @Test(timeout = 5000)
    public void returnsNullOnceItsAttemptsAreSpentWithNothingListening() {
        assertNull(RpcUtil.execute("tvManager.getBoxId", new Object[0], 300));
    }

    @Test(timeout = 10000)
    public void retriesUntilTheServiceAnswers() throws Exception {
        DtvServiceStandIn service = new DtvServiceStandIn();
        ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor();
        // The service starts 500 ms later on another thread, so the first attempts fail. execute,
        // given 2000 as its limit, has to keep retrying until the service answers.
        ScheduledFuture<?> started = later.schedule(() -> {
            service.start();
            return null;
        }, 500, TimeUnit.MILLISECONDS);
        try {
            assertEquals(DtvServiceStandIn.BOX_ID,
                    RpcUtil.execute("tvManager.getBoxId", new Object[0], 2000));
        } finally {
            // Waiting here makes sure start has run before stop, and it rethrows any failure from
            // start.
            started.get();
            later.shutdown();
            service.stop();
        }
    }
}
