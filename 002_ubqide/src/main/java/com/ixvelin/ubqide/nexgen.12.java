package com.ixvelin.ubqide;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;

public class nexgen extends JApplet {

    protected JTable SwitchMatrixTable;
    protected JTable LampMatrixTable;
    protected JTable DisplayMatrixTable;
    protected JTable SolenoidTable;
    protected JTable SoundTable;
    protected JTable AnimationTable;
    public String PlatformDirectory;
    public ubqHeader current;
    int SaveToDate = 0;
    public int NVRAMused = 0;
    DefaultListModel variableList = new DefaultListModel<>();
    DefaultListModel PlatformNVRAMVarList = new DefaultListModel<>();
    DefaultListModel PlatformPowerVarList = new DefaultListModel<>();
    DefaultListModel PlatformBallVarList = new DefaultListModel<>();
    DefaultListModel PlatformGameVarList = new DefaultListModel<>();
    DefaultListModel GameNVRAMVarList = new DefaultListModel<>();
    DefaultListModel GamePowerVarList = new DefaultListModel<>();
    DefaultListModel GameBallVarList = new DefaultListModel<>();
    DefaultListModel GameVarList = new DefaultListModel<>();
    DefaultListModel PlatformRoutines = new DefaultListModel<>();
    DefaultListModel GameRoutines = new DefaultListModel<>();
    DefaultListModel LabelList = new DefaultListModel<>();
    DefaultListModel GameTimers = new DefaultListModel<>();
    DefaultListModel PlatformTimers = new DefaultListModel<>();
    private JMenuItem AddVarItem;
    private JMenuItem AddVoiceItem;
    private JMenu AnimationMenu;
    private JSeparator AnimationMenuSeparator;
    private JInternalFrame AnimationTableFrame;
    private JMenuItem DefineSolenoidItem;
    private JMenuItem DefineSoundsItem;
    private JInternalFrame DisplayFrame;
    private JMenuItem DisplayStrobeItem;
    private ButtonGroup GameButtonGroup;
    private JMenu GameLayoutMenu;
    private JInternalFrame GameRoutinesFrame;
    private JMenu GameTemplates;
    private JInternalFrame GameTimerFrame;
    private JInternalFrame GameVariablesFrame;
    private JMenuItem LampDefineItem;
    private JInternalFrame LampMatrixFrame;
    private JComboBox MemBox;
    private JMenuItem MusicItem;
    private JMenu MusicMenu;
    private JSeparator MusicSoundSeparator;
    private JMenuItem NewAnimationItem;
    private JMenu PlatformMenu;
    private JInternalFrame PlatformRoutinesFrame;
    private JInternalFrame PlatformTimerFrame;
    private JInternalFrame PlatformVariablesFrame;
    private JMenu PulsedSoundMenu;
    private JSeparator PulsedSoundSeparator;
    private JInternalFrame RoutineFrame;
    private JInternalFrame SolenoidTableFrame;
    private JInternalFrame SoundTableFrame;
    private JMenu SoundsMenu;
    private JTextField StatusBar;
    private JInternalFrame SwitchMatrixFrame;
    private JMenuItem SwitchMatrixItem;
    private JSeparator VoiceSeparator;
    private JMenu VoicesMenu;
    private JMenuItem closeMenuitem;
    
    /* Set of functions used to install information from an XML character stream into the Data Structure
       for the Game specific information. In this, we will treat all resources as a set of strings.
       If the resources (such as sound samples etc.) are not valid, then we may have to parse through
       more work later.
    */
    
    //Runnable that loads one JTable from an XML decoder stream
    public class ReadXMLTable implements Runnable {
	//This is the internal version of the JTable
	JTable ThisTable;
	//Input stream
	XMLDecoder decoder;
	
	public ReadXMLTable(XMLDecoder ArgDecoder) {
	    decoder = ArgDecoder;
	}
	
	public void run() {
	    //from source stream, in order:
	    // # of columns
	    // # of rows
	    // height of a row
	    // then for each column: its name, followed by the values of its rows
	    int col = Integer.parseInt((String)decoder.readObject());
	    int row = Integer.parseInt((String)decoder.readObject());
	    int rh = Integer.parseInt((String)decoder.readObject());
	    Object[] columnNames = new Object[col];
	    Object[][] cellName = new Object[row][col];
	    Object co;
	    
	    for(int i=0;i<col;i++) {
		co = decoder.readObject();
		columnNames[i] = co;
		for(int j=0;j<row;j++) {
		    //grab the row/col data elements
		    co = decoder.readObject();
		    cellName[j][i]=co;
		}
	    }
	    ThisTable = PrepTable(cellName,columnNames);
	    ThisTable.setRowHeight(rh);
	}
	
	public JTable getTable() {
	    return ThisTable;
	}
    }
    
    private void LoadGameResources(File GameFile) {
	/* The following blocks are used to direct reads from XML files for each specific
	   element that might be needed to update the structure */
	Object element=null;
	
	StatusBar.setText("Loading Game resource data...");
	StatusBar.validate();	
	
	try {
	    BufferedInputStream bufferedInput = new BufferedInputStream(new FileInputStream(GameFile));
	    XMLDecoder decoder = new XMLDecoder(bufferedInput);
	    
	    while ((element=decoder.readObject())!=null) {
		//read in the no-longer completely-static information for the Matrix tables
		if (element.equals("Switch Matrix Table")) {
		    SwitchMatrixFrame.setBounds((Rectangle)decoder.readObject());
		    if (current.getVersion() > 1)
			try{SwitchMatrixFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
		    catch(java.beans.PropertyVetoException pve) {}
		    ReadXMLTable switchThread = new ReadXMLTable(decoder);
		    switchThread.run();
		    SwitchMatrixTable = switchThread.getTable();
		    if (SwitchMatrixTable != null) {
			JScrollPane MatrixScroller = new JScrollPane();
			MatrixScroller.setViewportView(SwitchMatrixTable);
			SwitchMatrixFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);			    		    
			SwitchMatrixFrame.setVisible(true);
			//add the handlers to that table
			AddHandlers(SwitchMatrixTable);
		    }
		} else
		    if (element.equals("Lamp Matrix Table")) {
			LampMatrixFrame.setBounds((Rectangle)decoder.readObject());	
			if (current.getVersion() > 1)
			    try{LampMatrixFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
			catch(java.beans.PropertyVetoException pve) {}
			ReadXMLTable lampThread = new ReadXMLTable(decoder);
			lampThread.run();
			LampMatrixTable = lampThread.getTable();
			if (LampMatrixTable != null) {
			    JScrollPane MatrixScroller = new JScrollPane();
			    MatrixScroller.setViewportView(LampMatrixTable);
			    LampMatrixFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);			    		    
			    LampMatrixFrame.setVisible(true);
			}			
		    } else 
			if (element.equals("Solenoid List")) {
			    SolenoidTableFrame.setBounds((Rectangle)decoder.readObject());	
			    if (current.getVersion() > 1) 
				try{SolenoidTableFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
			    catch (java.beans.PropertyVetoException pve) {}
			    ReadXMLTable solThread = new ReadXMLTable(decoder);
			    solThread.run();
			    SolenoidTable = solThread.getTable();
			    if (SolenoidTable != null) {
				JScrollPane MatrixScroller = new JScrollPane();
				MatrixScroller.setViewportView(SolenoidTable);
				SolenoidTableFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);			    		    
				SolenoidTableFrame.setVisible(true);
			    }
			} else 
			    if (element.equals("Sound List")) {
				SoundTableFrame.setBounds((Rectangle)decoder.readObject());	
				if (current.getVersion() > 1)
				    try{SoundTableFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
				catch (java.beans.PropertyVetoException pve) {}
				ReadXMLTable soundThread = new ReadXMLTable(decoder);
				soundThread.run();
				SoundTable = soundThread.getTable();
				if (SoundTable != null) {
				    JScrollPane MatrixScroller = new JScrollPane();
				    MatrixScroller.setViewportView(SoundTable);
				    SoundTableFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);			    		    
				    SoundTableFrame.setVisible(true);
				}
			    } else
				if (element.equals("Animation List")) {
				    AnimationTableFrame.setBounds((Rectangle)decoder.readObject());
				    if (current.getVersion() > 1) 
					try{AnimationTableFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
				    catch(java.beans.PropertyVetoException pve) {}
				    ReadXMLTable animThread = new ReadXMLTable(decoder);
				    animThread.run();
				    AnimationTable = animThread.getTable();
				    
				    if (AnimationTable != null) {
					JScrollPane MatrixScroller = new JScrollPane();
					MatrixScroller.setViewportView(AnimationTable);
					AnimationTableFrame.getContentPane().add(MatrixScroller,BorderLayout.CENTER);			    		    
					AnimationTableFrame.setVisible(true);
				    }		    
				} else
				    if (element.equals("Game Variables")) {
					/* The game variables frame; the variables themselves follow as pinballVariable elements */
					GameVariablesFrame.setVisible(true);
					GameVariablesFrame.setBounds((Rectangle)decoder.readObject());
					if (current.getVersion() > 1) 
					    try{GameVariablesFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
					catch (java.beans.PropertyVetoException pve) {}
				    } else
					if (element.equals("Game Routines")) {
					    /* The routine list frame... */
					    GameRoutinesFrame.setBounds((Rectangle)decoder.readObject());
					    GameRoutinesFrame.setVisible(true);
					    if (current.getVersion() > 1)
						try{GameRoutinesFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
					    catch(java.beans.PropertyVetoException pve){}
					    /* and the routine's Window frame */
					    RoutineFrame.setBounds((Rectangle)decoder.readObject());					    
					    if (current.getVersion() > 1)
						try{RoutineFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
					    catch (java.beans.PropertyVetoException pve) {}
					    GameRoutines.clear();
					} else
					    if (element.equals("Game Labels")) {
						LabelList.removeAllElements();
						int i=Integer.parseInt((String)decoder.readObject());
						for(int j=0; j<i;j++) {
						    String label=(String)decoder.readObject();
						    if (!label.equals("<new label>"))
							LabelList.addElement(label);
						}
					    } else
						if (element instanceof pinballVariable) {
						    AddPaneItem(GameVariablesFrame,(pinballVariable)element);
						    if (MemBox.getSelectedItem().equals("saved in NVRAM")) {
							NVRAMused += ((pinballVariable)element).getMemoryAllocationSize(); }	
						} else
						    if (element instanceof RoutineHeader) {
							DefaultListModel d;
							if ((d=((RoutineHeader)element).getRoutine()) != null) {
							    int i=d.getSize();
							    d.clear();
							    for(int j=0; j<i;j++) {
								//add each template into the linked list in the queue in sequential order...
								d.addElement(((CommandTemplate)decoder.readObject()));
							    }
							    //make the routine look ok...
							    PrettyPrint(d);
							}
							SortRoutineInto(GameRoutines,((RoutineHeader)element));
						    } else
							if (element.equals("Game Timers")) {
							    GameTimerFrame.setBounds((Rectangle)decoder.readObject());
							    GameTimerFrame.setVisible(true);
							    if (current.getVersion() > 1)
								try{GameTimerFrame.setIcon(decoder.readObject().equals("true") ? true : false);}
							    catch(java.beans.PropertyVetoException pve) {}
							    GameTimers.clear();
							} else
							    if (element instanceof timerStructure) {
								GameTimers.addElement(element);
							    }
	    }
	    
	    decoder.close();
	} 
	catch (IOException ioe) {
	    //something internal happened !!!
	    System.out.println("I/O Error trying to open "+GameFile.getName()+" for reading.");
	    Toolkit.getDefaultToolkit().beep();
	} 
	catch (ClassCastException cce) {
	    //some item couldn't be read correctly from the XML file in
	    System.out.println("Caught a Class Cast Exception in XML file decode.");
	    cce.printStackTrace();
	}	 
	catch (ArrayIndexOutOfBoundsException aie) {
	    //reading past the available data ends up here
	    System.out.print("Caught an out-of-bounds array Exception when reading the ");
	    if      (element.equals("Switch Matrix Table"))      {System.out.println("Switch Matrix Table");}
	    else if (element.equals("Lamp Matrix Table"))        {System.out.println("Lamp Matrix Table");}
	    else if (element.equals("Solenoid List"))            {System.out.println("Solenoid List");}
	    else if (element.equals("Sound List"))               {System.out.println("Sound List");} 
	    else if (element.equals("Animation List"))           {System.out.println("Animation List");}
	    else if (element.equals("Game Variables"))           {System.out.println("Game Variables");}
	    else if (element.equals("Game Routines"))            {System.out.println("Game Routines");}
	    else if (element.equals("Game Labels"))              {System.out.println("Game Labels");}
	    else if (element instanceof pinballVariable)         {System.out.println("pinball variables");}
	    else if (element instanceof RoutineHeader)	         {System.out.println("Routine Headers");}
	    else if (element.equals("Game Timers"))	         {System.out.println("Game Timers");}
	    else if (element instanceof timerStructure)	         {System.out.println("timer structure");}
	    else                                                 {System.out.println("something....");}
	}			
	
	StatusBar.setText("Done.");
	StatusBar.validate();
    }
    
    private void ScrubStructures()
    {
	NVRAMused=0;
	SaveToDate=0;
	DisableGameMenu();
	DisablePlatformMenu();
	/* Clear the Lamp Matrix */
	LampMatrixFrame.setVisible(false);
	LampMatrixTable = null;
	LampMatrixFrame.getContentPane().removeAll();

	/* Clear the I/O Switch Matrix...*/
	SwitchMatrixFrame.setVisible(false);
	SwitchMatrixTable = null;
	SwitchMatrixFrame.getContentPane().removeAll();

	SolenoidTableFrame.setVisible(false);
	SolenoidTable = null;
	SolenoidTableFrame.getContentPane().removeAll();

	/* Clear the Sounds Matrix */
	SoundTableFrame.setVisible(false);
	SoundTable = null;
	SoundTableFrame.getContentPane().removeAll();

	/* remove variables */
	PlatformVariablesFrame.setVisible(false);
	PlatformBallVarList.removeAllElements();
	PlatformGameVarList.removeAllElements();
	PlatformPowerVarList.removeAllElements();
	PlatformNVRAMVarList.removeAllElements();

	GameVariablesFrame.setVisible(false);
	GameNVRAMVarList.clear();
	GameBallVarList.clear();
	GameVarList.clear();
	GamePowerVarList.clear();

	variableList.removeAllElements();

	/* clear the routines */
	PlatformRoutinesFrame.setVisible(false);
	PlatformRoutines.removeAllElements();

	GameRoutinesFrame.setVisible(false);
	GameRoutines.removeAllElements();
	/* reset the game routine lists to "End Routines" */
	RoutineHeader ct=new RoutineHeader("End - Routines");
	GameRoutines.addElement(ct);
	PlatformRoutines.addElement(ct);
	RoutineFrame.setVisible(false);

	PlatformTimerFrame.setVisible(false);
	PlatformTimers.removeAllElements();
	GameTimerFrame.setVisible(false);
	GameTimers.removeAllElements();

	LabelList.removeAllElements();
	
	DisplayFrame.setVisible(false);
	DisplayFrame.getContentPane().removeAll();
	DisplayMatrixTable = null;
	closeMenuitem.setEnabled(false);
    }

    private void EnablePlatformMenu() {
	SoundsMenu.setEnabled(true);
	PulsedSoundMenu.setEnabled(true);
	MusicMenu.setEnabled(true);
	VoicesMenu.setEnabled(true);
	AnimationMenu.setEnabled(true);
	PlatformMenu.setVisible(true);
    }

    private void DisablePlatformMenu() {
	SoundsMenu.setEnabled(false);
	PulsedSoundMenu.setEnabled(false);
	MusicMenu.setEnabled(false);
	VoicesMenu.setEnabled(false);
	AnimationMenu.setEnabled(false);
	PlatformMenu.setVisible(false);
    }

    private void EnableGameMenu() {
	GameLayoutMenu.setVisible(true);
    }

    private void DisableGameMenu() {
	GameLayoutMenu.setVisible(false);		
    }

    //show the game editing frames
    private void EnableGameEditing() {
	GameRoutinesFrame.setVisible(true);
	RoutineFrame.setVisible(true);
	GameTimerFrame.setVisible(true);
	DisplayFrame.setVisible(true);
	GameVariablesFrame.setVisible(true);
    }

    //hide the game editing frames
    private void DisableGameEditing() {	
	GameRoutinesFrame.setVisible(false);
	RoutineFrame.setVisible(false);
	GameTimerFrame.setVisible(false);
	DisplayFrame.setVisible(false);
	DisableGameMenu();
    }

    //hide the platform editing menu items
    private void DisablePlatformEditing() {	
	DefineSoundsItem.setVisible(false);
	PulsedSoundSeparator.setVisible(false);
	MusicItem.setVisible(false);
	MusicSoundSeparator.setVisible(false);
	AddVoiceItem.setVisible(false);
	VoiceSeparator.setVisible(false);
	NewAnimationItem.setVisible(false);
	AnimationMenuSeparator.setVisible(false);
	LampDefineItem.setVisible(false);
	SwitchMatrixItem.setVisible(false);
	DefineSolenoidItem.setVisible(false);
	DisplayStrobeItem.setVisible(false);
	AddVarItem.setVisible(false);
	RoutineFrame.setVisible(false);
    }

    //activate the menu items
    private void EnablePlatformEditing() {
	DefineSoundsItem.setEnabled(true);
	DefineSoundsItem.setVisible(true);
	PulsedSoundSeparator.setVisible(true);
	PulsedSoundSeparator.setEnabled(true);
	MusicItem.setEnabled(true);
	MusicItem.setVisible(true);
	MusicSoundSeparator.setVisible(true);
	MusicSoundSeparator.setEnabled(true);
	AddVoiceItem.setEnabled(true);
	AddVoiceItem.setVisible(true);
	VoiceSeparator.setVisible(true);
	VoiceSeparator.setEnabled(true);
	NewAnimationItem.setEnabled(true);
	NewAnimationItem.setVisible(true);
	AnimationMenuSeparator.setEnabled(true);
	AnimationMenuSeparator.setVisible(true);
	LampDefineItem.setVisible(true);
	LampDefineItem.setEnabled(true);
	SwitchMatrixItem.setEnabled(true);
	SwitchMatrixItem.setVisible(true);
	DefineSolenoidItem.setEnabled(true);
	DefineSolenoidItem.setVisible(true);
	DisplayStrobeItem.setVisible(true);
	DisplayStrobeItem.setEnabled(true);
	AddVarItem.setVisible(true);
	AddVarItem.setEnabled(true);     	    
	EnablePlatformMenu();
    }
    
    /* index of the first unnamed component (separator) in the menu, or -1 if there is none */
    public int getSepCom(JMenu menu) {
	int sepCom = menu.getComponentCount();
	if (sepCom==0) return -1;
	for(int i=0;i<sepCom;i++) {
	    Component ct = menu.getComponent(i);
	    if (ct.getName()==null) return i; // its a separator...
	} 
	return -1;
    }
    
    /* list the templates found in the templates directory in the game templates menu */
    public void BuildPlatformChoices() {
	boolean platformSeparator=false;
	boolean goodStuff=false;
	boolean maybeStuff=false;
	JRadioButtonMenuItem newknob;
	File dir = new File(PlatformDirectory);
	//Does the directory even exist?
	if (!dir.exists())
	    try {
		dir.mkdirs();
	    } catch (SecurityException smke) {
		System.out.println("Security manager will not allow the directory to be created!");
	    }
	else
	    //Can we read the files out of the directory?
	    if (!dir.canRead())
		System.out.println("Security manager prevents reading from the directory, please update permissions with \"Policytool\".");
	    else {
		File[] flist = dir.listFiles();
		for(int i=0; i<flist.length; i++) {
		    System.out.println("Reading file - "+flist[i].getName());
		    if (verifyXMLubq(flist[i])) {
			boolean verified=XMLverified(flist[i]);
			if (platformSeparator) {
			    if (verified)
				AddSeriesRadio(GameButtonGroup,GameTemplates,getXMLname(flist[i]),getSepCom(GameTemplates));	   
			} else {
			    if (verified)
				goodStuff=true;
			    else
				maybeStuff=true;
			    if ((maybeStuff) & (goodStuff))  {
				if (verified) {
				    GameTemplates.add(new JSeparator(),0);
				    AddSeriesRadio(GameButtonGroup,GameTemplates,getXMLname(flist[i]),0);
				} else {
				    GameTemplates.add(new JSeparator());
				    AddSeriesRadio(GameButtonGroup,GameTemplates,getXMLname(flist[i]),-1);
				}
				platformSeparator=true;
			    } else 
				AddSeriesRadio(GameButtonGroup,GameTemplates,getXMLname(flist[i]),-1);
			}		
		    }
		}
		newknob = new JRadioButtonMenuItem();
		GameButtonGroup.add(newknob);
		GameTemplates.add(newknob);
		newknob.setSelected(true);
		newknob.setVisible(false);
	    }
	StatusBar.setText("Idle");
	StatusBar.validate();
    }

}
//end class
