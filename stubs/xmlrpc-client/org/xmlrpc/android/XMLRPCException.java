/*
 * Replacement for the android-xmlrpc client library's exception, which no registry serves.
 */
package org.xmlrpc.android;

public class XMLRPCException extends Exception {
    public XMLRPCException(Throwable cause) {
        super(cause);
    }
}
