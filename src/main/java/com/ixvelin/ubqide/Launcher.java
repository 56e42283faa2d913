package com.ixvelin.ubqide;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Hosts the nexgen applet in its own window. The code base, whose host the upload connects to,
 * is the first argument or the property ubqide.codebase, and this machine by default.
 */
public class Launcher implements AppletStub {

    private final URL codeBase;

    Launcher(URL codeBase) {
        this.codeBase = codeBase;
    }

    public static void main(String[] args) throws Exception {
        final URL codeBase = new URL(args.length > 0 ? args[0]
                : System.getProperty("ubqide.codebase", "http://localhost/"));
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                nexgen applet = new nexgen();
                applet.setStub(new Launcher(codeBase));
                JFrame frame = new JFrame("Pinball IDE");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(applet);
                frame.setSize(1024, 768);
                frame.setVisible(true);
            }
        });
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return codeBase;
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
        return null;
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }
}
