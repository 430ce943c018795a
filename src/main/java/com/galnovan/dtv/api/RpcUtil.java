package com.galnovan.dtv.api;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Semaphore;

import org.xmlrpc.android.XMLRPCClient;
import org.xmlrpc.android.XMLRPCException;

public class RpcUtil {
    private Object obj;

    private static final String rpcUrl = "http://127.0.0.1:9013/xmlrpc";

    /**
     * 在后台线程中调用本地XML-RPC服务并等待结果,失败时每100ms重试,直到超时.
     * 
     * @param callStr
     * @param params
     * @param timeout
     * @return 调用结果,失败时为null
     */
    public static Object execute(String callStr, Object[] params, int timeout) {
        // Created with one permit and taken at once, so the second acquire below blocks until the
        // worker thread releases.
        final Semaphore sem = new Semaphore(1);
        final RpcUtil util = new RpcUtil();
        final long deadline = System.currentTimeMillis() + timeout;
        sem.acquireUninterruptibly();
        new Thread(new Runnable() {

            int conTimes;

            // At most one attempt per 100 ms of the timeout, and none once the timeout has passed;
            // each attempt may wait only for the time left. Below 100 it is 0, so no call is made
            // and null is returned.
            int maxConTimes = timeout / 100;

            @Override
            public void run() {
                long left;
                while (conTimes < maxConTimes
                        && (left = deadline - System.currentTimeMillis()) > 0) {
                    try {
                        XMLRPCClient client = new XMLRPCClient(new URL(rpcUrl));
                        client.setConnectionTimeout((int) left);
                        client.setSoTimeOut((int) left);
                        // Written before release; the release/acquire pair makes it visible to the
                        // waiting caller.
                        util.obj = client.callEx(callStr, params);
                        sem.release();
                        return;
                    } catch (MalformedURLException e) {
                        try {
                            Thread.sleep(100);
                            conTimes++;
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    } catch (XMLRPCException e) {
                        try {
                            Thread.sleep(100);
                            conTimes++;
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                // All attempts failed; release anyway so the caller wakes and gets null.
                sem.release();
            }
        }).start();
        // 等待后台线程释放信号量
        sem.acquireUninterruptibly();
        return util.obj;
    }

}
