package com.ixvelin.ubqide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;

/****************************************************************************
 * Key handler to be bound to the operand fields.
 * Handles the keyboard interaction such as "enter" or "space" being
 * pressed or anything else to be filtered.
 ***************************************************************************/
class OperandKeyHandler extends KeyAdapter
{
  private final nexgen parent;	// The parent app managing this handler
  private final JComboBox combo;	// The combo box to handle.
    
  /**
   * Creates the key handler for a given parent application
   * and the combo box to install it on.
   */
  OperandKeyHandler(nexgen parent,JComboBox combo)
  {
    this.parent = parent;
    this.combo = combo;
  }
    
  /**
   * The key pressed callback.  Filters out keys that either
   * abort the creation of the line (ESCAPE), submit the current
   * token (SPACE), or finish the line (ENTER).
   * Placeholder entries upgrade the box instead of being submitted.
   */
  @Override
  public void keyPressed(KeyEvent evt)
  {
    // Keys other than ESCAPE, SPACE and ENTER pass through unhandled.
    int key = evt.getKeyCode();
    if (key == KeyEvent.VK_ESCAPE)
      parent.AbortLine();
    else if(key == KeyEvent.VK_SPACE)
      {
	// The instanceof check keeps non-String items, such as other selected objects, out of the
	// placeholder comparison. The three placeholder texts make the box upgrade rather than submit
	// them as tokens.
	if(combo.getSelectedItem() instanceof String &&
	   (combo.getSelectedItem().equals("<enter literal>") ||
	    combo.getSelectedItem().equals("<new label>") ||
	    combo.getSelectedItem().equals("<enter bitmask>")))
	  parent.UpgradeBox(combo);
	else	
	  parent.SubmitLineToken(combo,false);
      }
    else if(key == KeyEvent.VK_ENTER)
      {
	// Same placeholder list as the SPACE branch; the two must stay in step. Only the true flag
	// distinguishes ENTER's submission from SPACE's.
	if(combo.getSelectedItem() instanceof String &&
	   (combo.getSelectedItem().equals("<enter literal>") ||
	    combo.getSelectedItem().equals("<new label>") ||
	    combo.getSelectedItem().equals("<enter bitmask>")))
	  parent.UpgradeBox(combo);
	else	
	  parent.SubmitLineToken(combo,true);
      }
  }
}
