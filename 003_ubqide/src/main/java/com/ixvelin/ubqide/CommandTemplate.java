package com.ixvelin.ubqide;

import java.io.Serializable;

/**
 * A command is held as two doubly linked chains of Operatorand, one of operators and one of
 * operands; toString pairs the i-th operator with the i-th operand.
 */
public final class CommandTemplate implements Cloneable, Serializable {
	    static String[] commands = {"assign", "call", "display", "go to", "if", "label", "lamp", "rem",
                          "score", "solenoid", "sound", "timer"};
	
	static String[] timerCommands = {"add", "remove"};
	    static String[] mathOperators = {"+", "-", "/", "*", "mod",  "random"};
	    static String[] booleanOperators = {"or", "and"};  // binary boolean
	    static String[] logicalOperators = {"=","!=", "<",  "<=", ">", ">="};    // logical predicate
	    static String[] binaryCommands = {"off", "on"};   // on/off boolean-binary
	    static String[] booleanCommands = {"true", "false"}; // boolean
	    
	/* A command is a chain of operators interleaved with a chain of operands,
	 * both kept as linked lists of Operatorand.
	 */
	 
	Operatorand operator;
	Operatorand operand  = null;
	String Indent = "";
	
	int OperandCount = 0;
	/**
	 * OperatorCount starts at 1 because both constructors set a head operator, while OperandCount
	 * starts at 0 with no operand chain.
	 */
	int OperatorCount = 1;

	public CommandTemplate() {
		super();
		operator = new Operatorand();
		
		return;
	}

	public CommandTemplate(Operatorand operator) {
		super();
		
		this.operator = operator;
		
		return;
	}
	
	  /**
	   * Appends at the tail by walking the whole chain, so building n items costs O(n squared)
	   * steps. The count goes up even when the item becomes the head.
	   */
	  public void addOperator(Operatorand Operator) {
		Operatorand t = operator;
		if (t == null) {
		    operator = Operator;
		} else {
		    while(t.getNext() != null) // find last item
			t = t.getNext();
		    t.setNext(Operator);
		    Operator.setPrevious(t);
		}
		OperatorCount++;
		return;
	    }

	    public void addOperand(Operatorand Operand) {
		Operatorand t = operand;
		if (t == null) {
		    operand = Operand;
		} else {
		    while(t.getNext() != null) // find last item
			t = t.getNext();
		    t.setNext(Operand);
		    Operand.setPrevious(t);
		}
		OperandCount++;
		return;
	    }

	    /**
	     * Matches by reference, not equals, searching operators before operands. If nothing
	     * matches, both chains and counts stay unchanged.
	     */
	    public void Remove(Operatorand Operator) {
		Operatorand item = operator;
		
		while((item != null)) {
		    if (Operator == item) {
			(((Operatorand) (item)).getPrevious()).setNext(((Operatorand) (item)).getNext());
			(((Operatorand) (item)).getNext()).setPrevious(((Operatorand) (item)).getPrevious());
			OperatorCount--;
			return;
		    } else 
			item = ((Operatorand) (item)).getNext();
		}
		
		item = operand;
		while((item != null)) {
		    if (Operator == item) {
			(((Operatorand) (item)).getPrevious()).setNext(((Operatorand) (item)).getNext());
			(((Operatorand) (item)).getNext()).setPrevious(((Operatorand) (item)).getPrevious());
			OperandCount--;
			return;
		    } else 
			item = ((Operatorand) (item)).getNext();
		}
		
		return;
	    } // Remove

	    /**
	     * Replaces the head only; OperatorCount is left as it was, so callers keep it in step with
	     * setOperatorCount.
	     */
	    public void setOperator(Operatorand item) {
		this.operator = item;
		return;
	    } // setOperator

	    public void setOperand(Operatorand item) {
		this.operand = item;
		return;
	    } // setOperand

	    public void setIndent(String indent) {
		this.Indent = indent;
		return;
	    } // setIndent

	    public int getOperandCount() {
		return(OperandCount);
	    }

	    public int getOperatorCount() {
		return(OperatorCount);
	    }

	    public void setOperandCount(int OperandNumber) {
		this.OperandCount = OperandNumber;
		
		return;
	    }

	    public void setOperatorCount(int OperatorNumber) {
		this.OperatorCount = OperatorNumber;
		
		return;
	    }

	    public Operatorand getOperator() {
		return(this.operator);
	    }

	    public String getIndent() {
		return(this.Indent);
	    }

	    public Operatorand getOperator(int index) throws ArrayIndexOutOfBoundsException {
		int i;
		
		if ((index < 0) || (index > OperatorCount))
		    throw new ArrayIndexOutOfBoundsException();
		else {
		    Operatorand item = operator;
		    
		    for(i = 0; i < index; i++) {
			item = ((Operatorand) (item)).getNext();
		    }
		    
		    return(item);
		}
	    }

	    public Operatorand getOperand() {
		return(this.operand);
	    }

	    public Operatorand getOperand(int index) throws ArrayIndexOutOfBoundsException {
		int i;
		
		if ((index < 0) || (index > OperandCount))
		    throw new ArrayIndexOutOfBoundsException();
		else {
		    Operatorand item = operand;
		    
		    for(i = 0; i < index; i++) {
			item = ((Operatorand) (item)).getNext();
		    }
		    
		    return(item);
		}
	    }

	    /**
	     * Stops when the operators run out. Once the operands run out, the last operator is
	     * emitted alone. Example: operators "assign", "=" and operands "x", "5" give "assign x = 5
	     * ", with a trailing space.
	     */
	    private String parse(Operatorand operation, Operatorand target) {
		if(operation == null)
		    return ("");
		else {
		    if(target == null)
			return(((Operatorand) (operation)).getValue());
		    else
			return(((Operatorand) (operation)).getValue() + " " + ((Operatorand) (target)).getValue() + " " +
			       parse(((Operatorand) (operation)).getNext(), ((Operatorand) (target)).getNext())
			       );                              
		}
	    }

	    @Override
	    public String toString() {
		return(Indent + parse(operator, operand));
	    }

	    @Override
	public Object clone() {
		
		// Each node is cloned and relinked by the add calls, so the copy shares no links with this
		// command. The constructor already holds operator 0, so the operator loop starts at 1.
		CommandTemplate t = new CommandTemplate((Operatorand) getOperator().clone());
		for (int i = 0; i < OperandCount; i++)
			t.addOperand((Operatorand) getOperand(i).clone());
		for (int i = 1; i < OperatorCount; i++)
			t.addOperator((Operatorand) getOperator(i).clone());
		
		return(t);
	}

}
