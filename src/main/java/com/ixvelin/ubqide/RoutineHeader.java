/*
 * Gives a routine a name, a list model of its commands and a display color. toString returns the
 * name, so list views show routines by name.
 */
package com.ixvelin.ubqide;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.DefaultListModel;

public class RoutineHeader implements Cloneable, Serializable {

    String name = "null command";

    public Color routineColor = Color.black;
    
    DefaultListModel routines = null;
	
	public RoutineHeader() {
		super();
		
		return;
	}

	public RoutineHeader(String routineName, DefaultListModel routineSet) {
		super();
		
		name = routineName;
		routines = routineSet;
		
		return;
	}
	
	public RoutineHeader(String routineName) {
		super();
		
		name = routineName;
		
		return;
	}

	public String getName() {
		return(name);
	}

	public void setName(String name) {
		this.name = name;
		
		return;
	}

	public void setRoutine(DefaultListModel routinelist) {
		routines = routinelist;
		return;
	}

	public DefaultListModel getRoutine() {
		return(routines);
	}

	/* Graphic colors */

	public void setColor(Color ocolor) {
	    this.routineColor = ocolor;
	    return;
	}

	public Color getColor() {
	    return(this.routineColor);
	}

	public String toString() {
	    return(name);
	}

	/**
	 * Makes a deep copy of the command list by cloning each element, and every element must be a
	 * CommandTemplate. A list must have been set first, because the name-only and no-argument
	 * constructors leave routines null. The color is not copied, so the copy starts black.
	 */
	public Object clone() {

		DefaultListModel copy = new DefaultListModel();
		
		for (int i = 0; i < routines.getSize(); i++) {
			copy.addElement( ((CommandTemplate)routines.getElementAt(i)).clone());
		}

		return(new RoutineHeader(name, copy));
	}

}
