/*
 * Draws a table cell by handing the table the cell's value as the component to paint.
 */
package com.ixvelin.ubqide;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the JComponent that is the cell's value.
 */
public class JComponentCellRenderer implements TableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // The value must be a Component, or this cast throws ClassCastException.
        return (Component)value;
    }
}
