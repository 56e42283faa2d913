/*
 * Holds one operand of an expression, either a text literal or a pinballVariable, plus a display
 * color, a validity flag and next/previous links to neighbouring operands. Once a variable is set
 * it takes precedence over the literal in getValue, getVariable and toString. The literal stays
 * stored but is ignored until the variable is set back to null.
 */
package com.ixvelin.ubqide;

import java.awt.Color;
import java.io.Serializable;

public class Operatorand implements Cloneable, Serializable {		   
	public String literal = "nil";
	public Color operandColor = Color.black;
        
        public pinballVariable operand = null;

	public boolean validOperand = true;
	
	Operatorand next = null;
	Operatorand previous = null;
	
	public Operatorand(){
		super();
		
		return;
	}
	
	public Operatorand(String literal){
	    super();
	    
	    this.literal = literal;
	    
	    return;
	}
	
	public Operatorand(pinballVariable variable){
	    super();
	    
	    operand = variable;
	    
	    return;
	}

	public void setValue(String literal){
	    this.literal = literal;
	    
	    return;
	}

        public void setValue(pinballVariable operand){
	    this.operand = operand;
	    
	    return;
	}

        public Object getVariable(){
	    // Callers get the String literal or the pinballVariable object itself and must check the
	    // type, unlike getValue, which always yields text.
	    if (operand  == null)
		return(literal);
	    else
		return(operand);
	}

	public String getValue(){
	    if (operand  == null)
		return(literal);
	    else
		return(operand.getName());
	}

	public void setColor(Color ocolor) {
	    this.operandColor = ocolor;
	    return;
	}

	public Color getColor() {
	    return(this.operandColor);
	}
	
	@Override
	public String toString() {
	    return(this.getValue());
	}
	
	public void setNext(Operatorand next){
	    this.next = next;
	    
	    return;
	}
	
	public void setPrevious(Operatorand previous){
	    this.previous = previous;
	    
	    return;
	}
	
	
	public Operatorand getNext(){
	    return(this.next);
	}
	
	public Operatorand getPrevious(){
		
		return(this.previous);
	}
	
	public Object clone() {
	    // Copies only the displayed text, so a variable operand comes back as a literal holding
	    // the variable's name. Color, validity flag and both links return to their defaults.
	    return(new Operatorand(getValue()));
	}

}
