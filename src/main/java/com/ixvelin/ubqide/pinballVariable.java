/*
 * Describes one game variable by name, type, persistence class, value range and initial value, and
 * works out how much memory it needs to store. Type names and persistence labels come from the
 * static varType and varMem tables. Only name, type, persistence, initial value and range are
 * serialized, while clone copies every field. The memory location is static, so it is shared by
 * every instance rather than stored per variable.
 */
package com.ixvelin.ubqide;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public final class pinballVariable implements Externalizable, Serializable, AncestorListener{
	Object parent = null;
	private String name = "<variable name>";
	private String variableType = "String";
	private String persistence = "reset every ball";
	private String initialValue = "null";
	
	/**
	 * The default range is -65532 to 0 until a constructor or setter replaces it.
	 */
	private long min = -65532;
	private long max = 0;
	/**
	 * Static, so a location set through any instance is the value every instance reports.
	 */
	public static long memloc = 0;
	
	/**
	 * Entries match varType by index, for example "Long" at index 2 needs 4.
	 */
	public static int[] varSize = {1, 2, 4, 1, 80}; // size for each entry of varType
	public static String[] varType = {"Boolean", "Integer", "Long", "Short", "String"};
	public static String[] varMem = {"reset every ball", "reset each game", "reset at power up", "saved in NVRAM"};
	
	protected int variableNumber = 0;
	
	public pinballVariable(String name, String type, String persistence, int varNumber) {
		super();
		this.name = name;
		this.variableType = type;
		this.persistence = persistence;
		this.variableNumber = varNumber;
		return;
	}
	
	public pinballVariable(Object parent, String name, String type, String persistence, long min, long max, String Ivalue, int varNumber) {
		super();
		this.parent = parent;
		this.name = name;
		this.variableType = type;
		this.persistence = persistence;
		this.min = min;
		this.max = max;
		this.initialValue = Ivalue;
		
		this.variableNumber = varNumber;

		return;
	}
	
	/**
	 * Externalizable reading calls this public no-argument constructor before readExternal fills
	 * in the fields.
	 */
	public pinballVariable() {
		super();

		return;
	}
	
	
	public void setParent(Object parent) {
		this.parent = parent;
		return;
	}

	public void setType(String type) {
		this.variableType = type;
		return;
	}
	
	public void setName(String name) {
		this.name = name;
		return;
	}

	public void setPersistence(String persistence) {
		this.persistence = persistence;
		return;
	}
	
	public void setMin(long min) {
		this.min = min;
		return;
	}
	
	public void setMax(long max) {
		this.max = max;
		return;
	}
	
	public void setInitialValue(String initialize) {
		this.initialValue = initialize;
		return;
	}
	
	public Object getParent() {
		return(parent);
	}
	
	public String getType() {
		return(this.variableType);
	}

	public String getPersistence() {
		return(persistence);
	}
	
	public String getName() {
		return(this.name);
	}

	public long getMin() {
		return(min);
	}	
	
	public long getMax() {
		return(max);
	}
	
	public String getInitialValue() {
		return(initialValue);
	}
	
	/* Determine the memory required to store the variable
	 *
	 */
	
	public int getMemoryAllocationSize()  {
	    if (variableType.equals("String"))
		return(name.length()+1);
	    else	
		for(int i = 0; i < varType.length; i++)
		    if (variableType.equals(varType[i]))
			return(varSize[i]);
	    
	    return(0);
	}
	
	/* Set the memory location
	 *
	 */
	
	public void setMemoryLocation(long address)  {
	    memloc = address;
	    
	    return;
	}
	
	/* Get the memory location
	 *
	 */
	
	
	public long getMemoryLocation()  {
	    return(memloc);
	}
	
	/**
	 * Unlike serialization, the copy keeps parent and variableNumber.
	 */
	public Object clone() {
		return(new pinballVariable(parent, name, variableType, persistence, min, max, initialValue, variableNumber));
	}
	
	 @Override
	protected void finalize() throws Throwable {
		 super.finalize();
	}
	
	 @Override
	public int hashCode() {
		 // Identity hash, as in Object, so two variables with equal fields still hash differently.
		 return super.hashCode();
	}
	
	
	@Override
	public String toString() {
		return(this.name);

	}

	 /**
	  * Fields must be read in the same order writeExternal writes them. Parent and variableNumber
	  * are not stored, so after reading they stay null and 0.
	  */
	 public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException{
	   this.name = in.readUTF();
	   this.variableType = in.readUTF();
	   this.persistence = in.readUTF();
	   this.initialValue = in.readUTF();
	   this.min = in.readLong();
	   this.max = in.readLong();
	      return;
	   }

	  public void writeExternal(ObjectOutput out) throws IOException {
	    out.writeUTF(this.name);
	    out.writeUTF(this.variableType);
	    out.writeUTF(this.persistence);
	    // writeUTF throws NullPointerException on a null string, so name, type, persistence and
	    // initial value must be non-null before writing.
	    out.writeUTF(this.initialValue);
	    out.writeLong(this.min);
	    out.writeLong(this.max);
	    return;
	    }

         /**
          * The AncestorListener callbacks do nothing.
          */
         public void ancestorAdded(AncestorEvent event) {}
         public void ancestorMoved(AncestorEvent event) {}
         public void ancestorRemoved(AncestorEvent event) {}
}
