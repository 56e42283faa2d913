/*
 * Describes a named game timer: how long until it expires, how often it repeats or whether it
 * loops endlessly, the RoutineHeader to run, and a numeric ID. The class supports cloning and a
 * custom serialized form in which the routine is written as a nested object. Renderers show the
 * timer by name through getName and toString.
 */
package com.ixvelin.ubqide;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/* Pinball Timer Structure
 *
 *
 *
 */

public final class timerStructure implements Externalizable, Serializable, AncestorListener {

    private String name = "<timer name>";
    /* Length of time before timer expire */

    private int expirationTime = 1000;

    /* Number of times to repeat timer */

    private int repeatCount = 1;

    /* If true repeat timer endlessly */

    private boolean endlessRepeat = false;
    
    /* Timer Action Routine */
    
    private RoutineHeader routine = null;
    
     /**
      * Stays 0 unless set by the six-argument constructor, setID or readExternal.
      */
     protected int timerID = 0;

    /**
     * Leaves timerID at 0, so the ID must be set separately with setID.
     */
    public timerStructure(String name, int time, int repeat, boolean endless, RoutineHeader routine)  {
	super();
	this.name = name;
	this.expirationTime = time;
	this.repeatCount = repeat;
	this.endlessRepeat = endless;
	this.routine = routine;
    } // timerStructure

      public timerStructure(String name, int time, int repeat, boolean endless, RoutineHeader routine, int ID)  {
	super();
	this.name = name;
	this.expirationTime = time;
	this.repeatCount = repeat;
	this.endlessRepeat = endless;
	this.routine = routine;
	this.timerID = ID;
    } // timerStructure
    
    /**
     * Externalizable reading calls this public no-argument constructor, so the field defaults
     * apply until readExternal overwrites them.
     */
    public timerStructure() {
	super();

	return;
    } // timerStructure

    public void setName(String name) {
	this.name = name;
	return;
    } // setName

     public void setTime(int time) {
	this.expirationTime = time;
	return;
    } // setTime

    public void setCount(int count) {
	this.repeatCount = count;
	return;
    } // setCount

     public void setLooping(boolean loop) {
	this.endlessRepeat = loop;
	return;
    } // setLooping
    
      public void setRoutine(RoutineHeader routine) {
	this.routine = routine;
	return;
    } // setRoutine
      
      public void setID(int ID) {
	this.timerID = ID;
	return;
    } // setID
      
     public String getName() {
	return(this.name);
    } // getName

     public int getTime() {
	return(this.expirationTime);
    } // getTime

    public int getCount() {
	return(this.repeatCount);
    } // getCount

    public boolean getLooping() {
	return(this.endlessRepeat);
    } // getLooping
    
    public RoutineHeader getRoutine() {
	return(this.routine);
    } // getRoutine

    public int getID() {
	return(this.timerID);
    } // getID
    
     /**
      * A shallow copy: the new timer refers to the same RoutineHeader object, so changes to that
      * routine's commands show in both timers.
      */
     protected Object clone() {
		
	return(new timerStructure(name, expirationTime, repeatCount, endlessRepeat, routine, timerID));
    }
	
     @Override
     protected void finalize() throws Throwable {
	 super.finalize();
     }
     
      @Override
     public int hashCode() {
	 // Identity hash, so two timers with equal fields still hash differently.
	 return super.hashCode();
     }
      
      @Override
      public String toString() {
	  return(this.name);

     }


      /**
       * Fields must be read in exactly the order writeExternal writes them: name, time, count,
       * loop flag, routine, then ID.
       */
      public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException{
		 this.name = in.readUTF();
		 this.expirationTime = in.readInt();
		 this.repeatCount = in.readInt();
		 this.endlessRepeat = in.readBoolean();
		 // The routine goes through standard object serialization, together with its name and
		 // command list model, and a null routine reads back as null.
		 this.routine = (RoutineHeader) in.readObject();
		 
		 this.timerID = in.readInt();
	   return;
     }

           public void writeExternal(ObjectOutput out) throws IOException {
	    out.writeUTF(this.name);
	    out.writeInt(this.expirationTime);
	    out.writeInt(this.repeatCount);
	    out.writeBoolean(this.endlessRepeat);
	    // The routine object is written between the loop flag and the ID, so the ID can be read
	    // only after the routine is fully read back.
	    out.writeObject(this.routine);
	    out.writeInt(this.timerID);
	    return;
     }


            /**
             * The AncestorListener callbacks do nothing.
             */
            public void ancestorAdded(AncestorEvent event) {}
	 public void ancestorMoved(AncestorEvent event) {}
         public void ancestorRemoved(AncestorEvent event) {}
        } // timerStructure
