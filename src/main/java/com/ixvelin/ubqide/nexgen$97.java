package com.ixvelin.ubqide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Each combo action starts a new nexgen$98 thread for the operand box.
 */
class nexgen$97 implements ActionListener {

    nexgen$97(nexgen n, JComboBox operand1) {
        owner = n;
        operand = operand1;
    }

    public void actionPerformed(ActionEvent evt) {
        (new nexgen$98(this, evt)).start();
    }

    final JComboBox operand;
    final nexgen owner;
}
