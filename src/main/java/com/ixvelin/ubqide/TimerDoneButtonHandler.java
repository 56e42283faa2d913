/*
 * Forwards each mouse press, with its event, to the owning nexgen's TimerDoneButtonMousePressed;
 * other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TimerDoneButtonHandler extends MouseAdapter {

    TimerDoneButtonHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.TimerDoneButtonMousePressed(evt);
    }

    private final nexgen owner;
}
