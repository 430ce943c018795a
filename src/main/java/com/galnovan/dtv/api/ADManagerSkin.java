/*
 * Forwards advertising queries to the adManager object of a local XML-RPC service that connect
 * asks the dtvapp package to start. Each query blocks its caller for at most about two seconds and
 * yields the remote string, or null when no attempt succeeded in time.
 */
package com.galnovan.dtv.api;

import android.content.Context;
import android.content.Intent;

/**
 * 通过RPC访问广告模块
 */

public class ADManagerSkin {
    private static final String RPC_SERVER_ACTION = "com.galnovan.dtvapp.action.rpc";
    /**
     * Prefix joined with a dot to each method name, giving for example adManager.getCurrentADTime.
     */
    private static final String remoteRpc = "adManager";
    /** 超时时间2s */
    private static final int TIMEOUT = 2000;

    public synchronized void connect(Context context) {
        Intent intent = new Intent(RPC_SERVER_ACTION);
        intent.setPackage("com.galnovan.dtvapp");
        context.startService(intent);
    }

    public String getAdvertising(int spaceId, int tsId, int serviceId) {
        return (String) RpcUtil.execute(remoteRpc
                + ".getAdvertising", new Object[] { spaceId, tsId, serviceId },
                TIMEOUT);
    }

    public String getCurrentADTime() {
        return (String) RpcUtil.execute(remoteRpc
                + ".getCurrentADTime", new Object[0], TIMEOUT);
    }

    public String getAbsolutePath(int id) {
        return (String) RpcUtil.execute(remoteRpc
                + ".getAbsolutePath", new Object[] { id }, TIMEOUT);
    }
}
