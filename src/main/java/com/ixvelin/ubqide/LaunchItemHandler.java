/*
 * Forwards each mouse press, with its event, to the owning nexgen's LaunchItemMousePressed; other
 * mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LaunchItemHandler extends MouseAdapter {

    LaunchItemHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.LaunchItemMousePressed(evt);
    }

    private final nexgen owner;
}
