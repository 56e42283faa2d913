/*
 * Type-ahead selection for a combo box. Printable keys extend a typed prefix, backspace shortens
 * it, and any other key clears it and reports no match with -1. The model is then scanned for the
 * first item whose text starts with the prefix, ignoring case. The prefix and the last match
 * persist between calls.
 */
package com.ixvelin.ubqide;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class jcKeyManager implements JComboBox.KeySelectionManager {
    String keys = null;
    int currentSelection = 0;

	jcKeyManager() {
	}

	public int selectionForKey(char key, ComboBoxModel model) {
	    int count = model.getSize();
	    int patternLength = 1;
	    int selection = 0;
	    String item = null;
	    
	    // Printable means codes 33 to 126, so space and control keys fall through to the clearing
	    // branch. The first key is stored as typed and later ones are lowercased, which does not
	    // change matching because the compare ignores case.
	    if (((key) > 32) && ((key) <= 126)) {
		if (keys != null) {
		    keys = keys + new Character(Character.toLowerCase(key)).toString();
		    
		    patternLength = keys.length();
		}
		
		else   
		    keys = new Character(key).toString();
		
	    } else if  ((key) == '\b') {
		// Backspace with no prefix left changes nothing and keeps the current selection.
		if (keys != null && keys.length() > 0) {
		    keys = keys.substring(0, keys.length() - 1);
		    
		    patternLength = keys.length();
		} else
		    return (currentSelection);
	    }
	    
	    else {
	      			keys = null;
		return (-1);
	    }
	    
	    for (int pos = 0; pos < count; pos++) {
		Object element = model.getElementAt(pos);
		
		if (element instanceof String)
		    item = (String) element;
		else
		    item = element.toString();
		
		if (item.length() >= patternLength) {
		    if (item.substring(0, patternLength).compareToIgnoreCase(keys) ==  0) {
			
			selection = pos;
			currentSelection = pos;
			break;
		    }
		} else
		    selection = currentSelection;
	    }
	    
	    // Returns the last matched index, so a prefix that matches nothing keeps the old
	    // selection. For example, if "a" matched index 2 and no item starts with "ab", typing "b"
	    // still returns 2.
	    return (currentSelection);
	}
}
