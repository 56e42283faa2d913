/*
 * Renders list cells with centered text, labelling pinballVariable and timerStructure entries by
 * getName and every other value by toString.
 */
package com.ixvelin.ubqide;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class VariableCellRenderer extends DefaultListCellRenderer {
	
	public VariableCellRenderer() {
		setOpaque(true);
	}

	/* Use the name as the label string */

	@Override
	public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus
	) {
		     // The superclass call sets the colors, font and border for the selection and focus
		     // state, and then the label text is replaced.
		     super.getListCellRendererComponent(list, value, index,
						       isSelected, cellHasFocus);

		     String text = null;
		     if (value instanceof pinballVariable)
			 text =  ((pinballVariable)value).getName();
		     
		     else if (value instanceof timerStructure)
			 text =  ((timerStructure) value).getName();
		     
		     else
			 text = value.toString();

		     setText(text);
		     setHorizontalAlignment(CENTER);

			return this;
	}
}
