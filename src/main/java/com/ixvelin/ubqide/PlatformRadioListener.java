package com.ixvelin.ubqide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each platform radio action starts a new PlatformRadioThread for the named platform.
 */
class PlatformRadioListener implements ActionListener {

    PlatformRadioListener(nexgen n, String platform) {
        owner = n;
        radioButtonString = platform;
    }

    public void actionPerformed(ActionEvent evt) {
        (new PlatformRadioThread(this, evt)).start();
    }

    final String radioButtonString;
    final nexgen owner;
}
