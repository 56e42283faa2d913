package com.ixvelin.ubqide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Each combo action starts a new OperandBoxThread for the operand box.
 */
class OperandBoxListener implements ActionListener {

    OperandBoxListener(nexgen n, JComboBox box) {
        owner = n;
        operand = box;
    }

    public void actionPerformed(ActionEvent evt) {
        (new OperandBoxThread(this, evt)).start();
    }

    final JComboBox operand;
    final nexgen owner;
}
