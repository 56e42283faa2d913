package com.ixvelin.ubqide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards each key press to the owner's TimerListKeyPressed handler.
 */
class nexgen$64 extends KeyAdapter {

    nexgen$64(nexgen n) {
        owner = n;
    }

    public void keyPressed(KeyEvent evt) {
        owner.TimerListKeyPressed(evt);
    }

    private final nexgen owner;
}
