/*
 * Forwards each key press to the owning nexgen's TimerListKeyPressed; typed and released keys do
 * nothing here.
 */
package com.ixvelin.ubqide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TimerListKeyHandler extends KeyAdapter {

    TimerListKeyHandler(nexgen n) {
        owner = n;
    }

    public void keyPressed(KeyEvent evt) {
        owner.TimerListKeyPressed(evt);
    }

    private final nexgen owner;
}
