package com.ixvelin.ubqide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each platform radio action starts a new nexgen$5 thread for the named platform.
 */
class nexgen$4 implements ActionListener {

    nexgen$4(nexgen n, String radioButtonString1) {
        owner = n;
        radioButtonString = radioButtonString1;
    }

    public void actionPerformed(ActionEvent evt) {
        (new nexgen$5(this, evt)).start();
    }

    final String radioButtonString;
    final nexgen owner;
}
