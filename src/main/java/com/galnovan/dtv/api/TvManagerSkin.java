/*
 * Wraps the tvManager object of a local XML-RPC service. Each method packs its arguments into an
 * Object array in the order the remote method takes them and calls RpcUtil.execute with a 2000 ms
 * timeout. Where a value is wanted, the method casts the result to String. Callers share the
 * instance from getInstance. connect only asks the dtvapp package to start the service and does
 * not wait, so early calls rely on the retries in RpcUtil. All instance methods are synchronized,
 * so calls from different threads run one at a time, and each may hold the lock until its RPC
 * finishes or times out.
 */
package com.galnovan.dtv.api;

import android.content.Context;
import android.content.Intent;

/**
 * 通过RPC访问播放模块
 */
public class TvManagerSkin {
    private static final String RPC_SERVER_ACTION = "com.galnovan.dtvapp.action.rpc";
    private static final String remoteRpc = "tvManager";
    private static TvManagerSkin tvManagerSkin;

    /** 超时时间2s */
    private static final int TIMEOUT = 2000;

    /**
     * Lazily creates the instance on the first call and returns that same object on each later
     * call.
     */
    public static TvManagerSkin getInstance() {
        if (tvManagerSkin == null) {
            tvManagerSkin = new TvManagerSkin();
        }
        return tvManagerSkin;
    }

    /**
     * 启动RPC服务
     */
    public synchronized void connect(Context context) {
        // The explicit package limits the intent to the dtvapp app; startService returns at once,
        // before the service is necessarily running.
        Intent intent = new Intent(RPC_SERVER_ACTION);
        intent.setPackage("com.galnovan.dtvapp");
        context.startService(intent);
    }

    /**
     * Returns the remote string, or null if every attempt failed or the 2000 ms ran out.
     */
    public synchronized String getPrograms() {
        final Object[] params = {};
        return (String) RpcUtil.execute(remoteRpc
                + ".getPrograms", params, TIMEOUT);
    }

    public synchronized void resourceInit() {
        final Object[] params = new Object[] {};
        // Void calls ignore the result, so a failure or timeout is not reported to the caller.
        RpcUtil.execute(remoteRpc + ".resourceInit", params, TIMEOUT);
    }

    public synchronized void play(int tsId, int serviceId) {
        final Object[] params = new Object[] { tsId, serviceId };
        RpcUtil.execute(remoteRpc + ".play", params, TIMEOUT);
    }

    public synchronized void playByServiceId(int serviceId) {
        final Object[] params = new Object[] { serviceId };
        RpcUtil.execute(remoteRpc + ".playByServiceId", params, TIMEOUT);

    }

    public synchronized void stopPlay() {
        final Object[] params = new Object[] {};
        RpcUtil.execute(remoteRpc + ".stopPlay", params, TIMEOUT);

    }

    public synchronized void playCurrentProgram() {
        final Object[] params = new Object[] {};
        RpcUtil.execute(remoteRpc + ".playCurrentProgram", params, TIMEOUT);
    }

    public synchronized void resourceTerm() {
        final Object[] params = new Object[] {};
        RpcUtil.execute(remoteRpc + ".resourceTerm", params, TIMEOUT);
    }

    public synchronized String getAreaCode() {
        final Object[] params = new Object[] {};
        return (String) RpcUtil.execute(remoteRpc + ".getAreaCode", params,
                TIMEOUT);
    }

    /**
     * 以(absX,absY)为左上角的坐标绘制一个宽为width,高为height的控件;
     * 
     * @param absX
     * @param absY
     * @param width
     * @param height
     */
    public synchronized void setVideoWindow(int absX, int absY, int width,
            int height) {
        // Order matters: the remote method receives x, y, width and height in these positions.
        Object[] params = new Object[] { absX, absY, width, height };
        RpcUtil.execute(remoteRpc + ".setVideoWindow", params, TIMEOUT);
    }

    /**
     * 开启解扰
     * 
     * @param locator
     */
    public synchronized void startDescrambling(String locator) {
        // The locator string is forwarded unchanged; no check for null or format is made here.
        final Object[] params = new Object[] { locator };
        RpcUtil
                .execute(remoteRpc + ".startDescrambling", params, TIMEOUT);
    }

    /**
     * 停止解扰
     */
    public synchronized void stopDescrambling() {
        final Object[] params = new Object[] {};
        RpcUtil.execute(remoteRpc + ".stopDescrambling", params, TIMEOUT);
    }

    /**
     * 获取智能卡卡号
     * 
     * @return :智能卡卡号
     */
    public synchronized String getCaNum() {
        final Object[] params = new Object[] {};
        return (String) RpcUtil.execute(remoteRpc + ".getCaNum", params,
                TIMEOUT);
    }

    /**
     * 获取机顶盒ID
     * 
     * @return :机顶盒ID
     */
    public synchronized String getBoxId() {
        Object[] params = new Object[] {};
        return (String) RpcUtil.execute(remoteRpc + ".getBoxId", params,
                TIMEOUT);
    }

    /**
     * 视频ui控制，关闭视频ui
     */
    public synchronized void destroyUi() {
        final Object[] params = new Object[] {};
        RpcUtil.execute(remoteRpc + ".destroyUi", params, TIMEOUT);
    }

    /**
     * 获取所有字幕广告
     */
    public synchronized String getAllCaptionAD() {
        final Object[] params = new Object[] {};
        return (String) RpcUtil.execute(remoteRpc
                + ".getAllCaptionAD", params, TIMEOUT);
    }


    public synchronized void setDtvBackStatus(int status) {
        final Object[] params = new Object[] { status };
        RpcUtil.execute(remoteRpc + ".setDtvBackStatus", params, TIMEOUT);
    }

    /**
     * Same call shape as getPrograms but for the remote getAllPrograms method; the result is a
     * string or null.
     */
    public synchronized String getAllPrograms() {
        final Object[] params = new Object[] {};
        return (String) RpcUtil.execute(remoteRpc
                + ".getAllPrograms", params, TIMEOUT);
    }
    
}
