package com.ixvelin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Sends an HTTP GET to one URL and hands back the reply's body.
 */
public class HttpMessage {

    private final URL servlet;

    public HttpMessage(URL servlet) {
        this.servlet = servlet;
    }

    public InputStream sendGetMessage() throws IOException {
        return servlet.openConnection().getInputStream();
    }
}
