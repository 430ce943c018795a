/*
 * Replacement for the android-xmlrpc client library, which no registry serves: only the members
 * RpcUtil calls, handing the calls on to the Apache XML-RPC client.
 */
package org.xmlrpc.android;

import java.net.URL;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;

public class XMLRPCClient {
    private final XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();

    public XMLRPCClient(URL url) {
        config.setServerURL(url);
    }

    /** In milliseconds. */
    public void setConnectionTimeout(int timeout) {
        config.setConnectionTimeout(timeout);
    }

    /** In milliseconds: how long to wait for the reply. */
    public void setSoTimeOut(int timeout) {
        config.setReplyTimeout(timeout);
    }

    /** Every failure (nothing listening, a timeout, a fault from the server) throws XMLRPCException. */
    public Object callEx(String method, Object[] params) throws XMLRPCException {
        try {
            return new XmlRpcClient().execute(config, method, params);
        } catch (XmlRpcException e) {
            throw new XMLRPCException(e);
        }
    }
}
