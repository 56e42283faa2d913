package com.ixvelin.ubqide;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/*
 * The applet that loads platform and game design data from XML files
 * and fills the matrix tables and frames.
 */
public class nexgen extends JApplet
{
	protected JTable SwitchMatrixTable;
	protected JTable LampMatrixTable;
	protected JTable DisplayMatrixTable;
	protected JTable SolenoidTable;
	protected JTable SoundTable;
	protected JTable AnimationTable;
	public String GameDesigner = "Rook";
	public int Format = 2;
	File theFile;
	public ubqHeader current;
	int SaveToDate = 0;
	public int NVRAMused = 0;
	DefaultListModel PlatformRoutines = new DefaultListModel<>();
	DefaultListModel LabelList = new DefaultListModel<>();
	DefaultListModel PlatformTimers = new DefaultListModel<>();
	private JMenu AnimationMenu;
	private JInternalFrame AnimationTableFrame;
	private JInternalFrame DisplayFrame;
	private JInternalFrame LampMatrixFrame;
	private JComboBox MemBox;
	private JMenu MusicMenu;
	private JInternalFrame PlatformRoutinesFrame;
	private JInternalFrame PlatformTimerFrame;
	private JInternalFrame PlatformVariablesFrame;
	private JMenu PulsedSoundMenu;
	private JInternalFrame RoutineFrame;
	private JInternalFrame SolenoidTableFrame;
	private JInternalFrame SoundTableFrame;
	private JMenu SoundsMenu;
	private JTextField StatusBar;
	private JInternalFrame SwitchMatrixFrame;
	private JMenu VoicesMenu;
	private JMenuItem saveAsMenuItem;
	private JMenuItem saveMenuItem;

	/*
	 * Reads a table's column count, row count and row height, then its
	 * cells column by column (header first), and builds the JTable.
	 */
	public class ReadXMLTable implements Runnable
	  {
		 XMLDecoder decoder;
		 JTable ThisTable;
		
		 public ReadXMLTable(XMLDecoder ArgDecoder)
		    {super(); decoder = ArgDecoder;}
		
		 public void run()
		   {
			int col, row, rh;
			col = Integer.parseInt((String) decoder.readObject());
			row = Integer.parseInt((String) decoder.readObject());
			rh = Integer.parseInt((String) decoder.readObject());
			Object[] columnNames = new Object[col];
			Object[][] cellName = new Object[row][col];
			Object co;
			for( int i=0; i < col; i++ )
	           {
		        co = decoder.readObject();
		        columnNames[i] = co;
		        for( int j=0; j < row; j++)
		           {
			        co = decoder.readObject();
			        cellName[j][i] = co;
		           }
	           }
			ThisTable = PrepTable(cellName, columnNames);
			ThisTable.setRowHeight(rh);
		   };
		   public JTable getTable()
		     {return ThisTable;};
	  }

	/*
	 * Loads the platform resources (variables, routines, display layout
	 * and timers) from a platform file reference.
	 */
	private void LoadPlatformResources(File SeriesFile)
	  {
		XMLDecoder decoder;
		Object element;
		boolean pooky = false;
		
		StatusBar.setText("Loading Platorm Resources...");
		StatusBar.validate();
		try {
		    decoder =
		     new XMLDecoder(new BufferedInputStream(
		         new FileInputStream(SeriesFile)));

		    while((element = decoder.readObject()) != null)
		      {
		    	if( element.equals("Platform Variables"))
		    	  {
		    		PlatformVariablesFrame.setVisible(true);
		    		PlatformVariablesFrame.setBounds( (Rectangle) decoder.readObject());
			    	if( pooky)
			    	  {
			    		try {
			    			PlatformVariablesFrame.setIcon( decoder.readObject().equals("true"));
				    		}
			    	  catch (PropertyVetoException pve){};
			    	  }
		    	  }
		    	else if( element.equals("Platform Routines"))
		    	  {
		    		PlatformRoutinesFrame.setBounds( (Rectangle) decoder.readObject());
		    		PlatformRoutinesFrame.setVisible(true);
			    	if( pooky)
			    	  {
			    		try {
			    			PlatformRoutinesFrame.setIcon( decoder.readObject().equals("true"));
				    		}
			    	  catch (PropertyVetoException pve){};
			    	  }
		    		RoutineFrame.setBounds( (Rectangle) decoder.readObject());
		    		PlatformRoutines.clear();
		    	  }
		    	else if( element.equals("Display Layout"))
		    	  {
		    		DisplayFrame.setBounds( (Rectangle) decoder.readObject());
			    	if( pooky)
			    	  {
			    		try {
			    			DisplayFrame.setIcon( decoder.readObject().equals("true"));
				    		}
			    	  catch (PropertyVetoException pve){};
			    	  }
			    	ReadXMLTable displayThread = new ReadXMLTable(decoder);
			    	displayThread.run();
			    	DisplayMatrixTable = displayThread.getTable();
		    		if (DisplayMatrixTable != null)
		    		  {
		    		   JScrollPane MatrixScroller = new JScrollPane();
		    		   MatrixScroller.setViewportView(DisplayMatrixTable);
		    		   DisplayFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);
		    		   DisplayFrame.setVisible(true);
		    		  }
		    	  }
		    	else if( element instanceof pinballVariable)
	    		  {
	    			AddPaneItem( PlatformVariablesFrame, (pinballVariable) element);
	    			if(((pinballVariable)element).getType().equals("saved in NVRAM"))
	    			  {NVRAMused += ((pinballVariable)element).getMemoryAllocationSize();}
    		      }
	    		else if (element instanceof RoutineHeader)
	    		  {
	    			DefaultListModel d = ((RoutineHeader) element).getRoutine();
	    			if( d != null)
	    			  {
	    				
	    				int i = d.getSize();
	    				d.clear();
	    			    for( int j = 0; j < i; j++)
	    			      d.addElement((CommandTemplate) decoder.readObject());
	    			    PrettyPrint(d);
	    			  }
	    			SortRoutineInto(PlatformRoutines, (RoutineHeader) element);
	    		  }
	    		else if( element.equals("Platform Timers"))
	    		   {
		    		PlatformTimerFrame.setBounds( (Rectangle) decoder.readObject());
			    	if( pooky)
			    	  {
			    		try {
			    			PlatformTimerFrame.setIcon( decoder.readObject().equals("true"));
				    		}
			    	  catch (PropertyVetoException pve){};
			    	  }
		    		PlatformTimerFrame.setVisible(true);
		    		PlatformTimers.clear();
	    		   }
	    		else if( element instanceof timerStructure)
	    		   {SortTimerInto(PlatformTimers, (timerStructure) element);}
	    		else if( element instanceof ubqHeader)
		          {
	    			if (((ubqHeader) element).getAuthor().equals("Rook"))
	    			  {
	    			    System.out.println("We have an older platform revision here.");
	    			    pooky = false;
	    			  }
	    			else pooky = true;
		          }
	           }
		    decoder.close();
		
	      }
	     catch (IOException ioe)
			 {System.out.println(
			    "I/O Error trying to open Platform reference"+ theFile.getName() + " for reading.");
			  Toolkit.getDefaultToolkit().beep(); }
		 catch (ClassCastException cce)
		   {
		    System.out.println("Caught a Class Cast Exception in XML file decode.");
		    cce.printStackTrace();}
		 catch (ArrayIndexOutOfBoundsException aie)
		   {System.out.println("Caught an out-of-bounds array Exception in XML file decode.");}
	SaveToDate = 0;
	StatusBar.setText("Done.");
	StatusBar.validate();
	  }

	/*
	 * This function contains the logic to read the platform
	 * file and load it into memory.  It just decodes the platform
	 * description file.
	 */
	private void LoadPlatformFile(File SeriesFile)
	  {
		XMLDecoder decoder;
		Object element;
		
		boolean reformat = false;
		NVRAMused = 0;
		StatusBar.setText("Loading Platorm Data...");
		StatusBar.validate();
		try {
		    decoder =
	         new XMLDecoder(new BufferedInputStream(
	             new FileInputStream(SeriesFile)));

	        current = (ubqHeader) decoder.readObject();
	    	if (current.getVersion() == 0)
	    	  {
	    		current.setVersion(Format);
	    		current.setAuthor(GameDesigner);
	    		current.setApproved("not yet reviewed");
	    		current.setTested("not yet tested");
	    		current.setDefinition("Platform Design");
	    		current.setTitle("Ubiquitous Pinball Design");
	    		reformat = true;
	    	  }
		    while((element = decoder.readObject()) != null)
		      {
	    		if( element.equals("Switch Matrix Table"))
		    	  {
	    		    SwitchMatrixFrame.setBounds( (Rectangle) decoder.readObject());
			    	if( !reformat)
			    	  {
			    		try {
				    		  SwitchMatrixFrame.setIcon( decoder.readObject().equals("true"));
			    		   } catch (PropertyVetoException pve){};
			          }
			    	ReadXMLTable switchThread = new ReadXMLTable(decoder);
			    	switchThread.run();
			    	SwitchMatrixTable = switchThread.getTable();
		    		if (SwitchMatrixTable != null)
		    		  {
		    		   JScrollPane MatrixScroller = new JScrollPane();
		    		   MatrixScroller.setViewportView(SwitchMatrixTable);
		    		   SwitchMatrixFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);
		    		   SwitchMatrixFrame.setVisible(true);
		    		   AddHandlers(SwitchMatrixTable);
		    		  }
		    	  }
	    		else if( element.equals("Lamp Matrix Table"))
		    	  {
	    		    LampMatrixFrame.setBounds( (Rectangle) decoder.readObject());
			    	if( !reformat)
			    	  {
			    		try {
			    			  LampMatrixFrame.setIcon( decoder.readObject().equals("true"));
			               } catch (PropertyVetoException pve){};
			    	  }
			    	ReadXMLTable lampThread = new ReadXMLTable(decoder);
			    	lampThread.run();
			    	LampMatrixTable = lampThread.getTable();
		    		if (LampMatrixTable != null)
		    		  {
		    		   JScrollPane MatrixScroller = new JScrollPane();
		    		   MatrixScroller.setViewportView(LampMatrixTable);
		    		   LampMatrixFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);
		    		   LampMatrixFrame.setVisible(true);
		    		  }
		    	  }
		    	else if( element.equals("Solenoid List"))
		    	  {
		    		SolenoidTableFrame.setBounds( (Rectangle) decoder.readObject());
		      		if( !reformat)
		      		  {
		      			try {
		      				SolenoidTableFrame.setIcon( decoder.readObject().equals("true"));
		      				} catch (PropertyVetoException pve){};
		      		  }
	                ReadXMLTable solThread = new ReadXMLTable(decoder);
	                solThread.run();
	                SolenoidTable = solThread.getTable();
	    		    if (SolenoidTable != null)
	    		      {
	    			   JScrollPane MatrixScroller = new JScrollPane();
	    			   MatrixScroller.setViewportView(SolenoidTable);
	    			   SolenoidTableFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);
	    			   SolenoidTableFrame.setVisible(true);
	    	          }
		    	  }
		    	else if( element.equals("Display Layout"))
		    	  {
		    		DisplayFrame.setBounds( (Rectangle) decoder.readObject());
			    	if( !reformat)
			    	  {
			    		try {
			    			DisplayFrame.setIcon( decoder.readObject().equals("true"));
				    		} catch (PropertyVetoException pve){};
			    	  }
			    	ReadXMLTable displayThread = new ReadXMLTable(decoder);
			    	displayThread.run();
			    	DisplayMatrixTable = displayThread.getTable();
		    		if (DisplayMatrixTable != null)
		    		  {
		    		   JScrollPane MatrixScroller = new JScrollPane();
		    		   MatrixScroller.setViewportView(DisplayMatrixTable);
		    		   DisplayFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);
		    		   DisplayFrame.setVisible(true);
		    		  }
		    	  }
		    	else if( element.equals("Sound List"))
		    	  {
		    		SoundTableFrame.setBounds( (Rectangle) decoder.readObject());
			    	if( !reformat)
			    	  {
			    		try {
			    			SoundTableFrame.setIcon( decoder.readObject().equals("true"));
				    		} catch (PropertyVetoException pve){};
			    	  }
			    	ReadXMLTable soundThread = new ReadXMLTable(decoder);
			    	soundThread.run();
			    	SoundTable = soundThread.getTable();
		    		if (SoundTable != null)
		    		  {
		    		   JScrollPane MatrixScroller = new JScrollPane();
		    		   MatrixScroller.setViewportView(SoundTable);
		    		   SoundTableFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);
		    		   SoundTableFrame.setVisible(true);
		    		  }
		    	  }
		    	else if( element.equals("Animation List"))
		    	  {
		    		AnimationTableFrame.setBounds( (Rectangle) decoder.readObject());
			    	if( !reformat)
			    	  {
			    		try {
			    			AnimationTableFrame.setIcon( decoder.readObject().equals("true"));
				    		}
			    	  catch (PropertyVetoException pve){};
			    	  }
			    	ReadXMLTable animThread = new ReadXMLTable(decoder);
			    	animThread.run();
			    	AnimationTable = animThread.getTable();
		    		if (AnimationTable != null)
		    		  {
		    		   JScrollPane MatrixScroller = new JScrollPane();
		    		   MatrixScroller.setViewportView(AnimationTable);
		    		   AnimationTableFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);
		    		   AnimationTableFrame.setVisible(true);
		    		  }
		    	  }
	    		else if( element.equals("Sound Disabled"))
	    		  {SoundsMenu.setEnabled(false);}
	    		else if( element.equals("Sounds Disabled"))
		    	  {PulsedSoundMenu.setEnabled(false);}
	    		else if( element.equals("Music Disabled"))
		    	  {MusicMenu.setEnabled(false);}
	    		else if( element.equals("Voice Disabled"))
	    		  {VoicesMenu.setEnabled(false);}
	    		else if( element.equals("Animation Disabled"))
	    		  {AnimationMenu.setEnabled(false);}
		    	else if( element.equals("Platform Variables"))
		    	  {
		    		PlatformVariablesFrame.setVisible(true);
		    		PlatformVariablesFrame.setBounds( (Rectangle) decoder.readObject());
			    	if( !reformat)
			    	  {
			    		try {
			    			PlatformVariablesFrame.setIcon( decoder.readObject().equals("true"));
				 	       } catch (PropertyVetoException pve){};
			    	  }
		    	  }
		    	else if( element.equals("Platform Routines"))
		    	  {
		    		PlatformRoutinesFrame.setBounds( (Rectangle) decoder.readObject());
			    	if( !reformat)
			    	  {
			    		try {
			    			PlatformRoutinesFrame.setIcon( decoder.readObject().equals("true"));
				    		}
			    	     catch (PropertyVetoException pve){};
			    	  }
		    		PlatformRoutinesFrame.setVisible(true);
		    		RoutineFrame.setBounds( (Rectangle) decoder.readObject());
		    		PlatformRoutines.clear();
		    	  }
		    	else if( element instanceof pinballVariable)
		    	  {
		    		AddPaneItem( PlatformVariablesFrame, (pinballVariable) element);
		    		if(MemBox.getSelectedItem().equals("saved in NVRAM"))
		    		  {NVRAMused += ((pinballVariable)element).getMemoryAllocationSize();}
		    	  }
		    	else if( element instanceof RoutineHeader)
		    	  {
		    		DefaultListModel d = ((RoutineHeader) element).getRoutine();
		    		if( d != null)
		    		  {
		    			int i = d.getSize();
		    			d.clear();
		    			for( int j = 0; j < i; j++)
		    			  d.addElement((CommandTemplate) decoder.readObject());
		    			PrettyPrint(d);
		    		  }
		    		SortRoutineInto(PlatformRoutines, (RoutineHeader) element);
		    	  }
		    	else if( element.equals("Platform Timers"))
		    	  {
		    		PlatformTimerFrame.setBounds( (Rectangle) decoder.readObject());
			    	if( !reformat)
			    	  {
			    	    try {
			    		    PlatformTimerFrame.setIcon( decoder.readObject().equals("true"));
				    	    }
			    	       catch (PropertyVetoException pve){};
			    	   }
		    		PlatformTimerFrame.setVisible(true);
		    		PlatformTimers.clear();
		    	  }
		    	else if( element instanceof timerStructure)
		    	  {PlatformTimers.addElement(element);}
		    	else if( element.equals("Platform Labels"))
		    	  {
		    	    LabelList.removeAllElements();
		    	    String k;
		    	    int j = Integer.parseInt((String) decoder.readObject());
		    	    for (int i = 0; i < j; i++)
		    	      {
		    		    k = (String) decoder.readObject();
		    		    if (!k.equals("<new label>"))
		    		    LabelList.addElement(k);
		    	      }
		    	  }
		      }
		   saveMenuItem.setEnabled(true);
		   saveAsMenuItem.setEnabled(true);
		   decoder.close();
		 }
		   catch (IOException ioe)
		     {System.out.println("I/O Error trying to open "+ theFile.getName() + " for reading.");
		      Toolkit.getDefaultToolkit().beep(); }
		   catch (ClassCastException cce)
		     {System.out.println("Caught a Class Cast Exception in XML file decode.");
			  cce.printStackTrace();}
		   catch (ArrayIndexOutOfBoundsException aie)
		     {System.out.println("Caught an out-of-bounds array Exception in XML file decode.");}
		StatusBar.setText("Done.");
		StatusBar.validate();
		SaveToDate = 0;
      }

	private void LoadGameFile( File GameFile)
	  {
		XMLDecoder decoder;
		StatusBar.setText("Loading Game file data...");
		StatusBar.validate();
		try {
		    decoder =
	         new XMLDecoder(new BufferedInputStream(
	             new FileInputStream(GameFile)));
		    current = (ubqHeader) decoder.readObject();
	        LoadGameResources(GameFile);
	        
	    	if (current.getVersion() == 0)
		     {
		    	current.setVersion(Format);
			    current.setAuthor(GameDesigner);
			    current.setApproved("not yet reviewed");
			    current.setTested("not yet tested");
			    current.setDefinition("Game Design");
				current.setTitle("Ubiquitous Pinball Design");
		     }
	    	saveMenuItem.setEnabled(true);
	    	saveAsMenuItem.setEnabled(true);
	    	decoder.close();

		} catch (IOException ioe) {
			System.out.println("I/O Error trying to open " + GameFile.getName()
					+ " for reading.");
			Toolkit.getDefaultToolkit().beep();
		} catch (ClassCastException cce) {
			System.out.println("Caught a Class Cast Exception in XML file decode.");
			cce.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException aie) 
		{
			System.out.println("Caught an out-of-bounds array Exception in XML file decode.");
		}
	    SaveToDate = 0;
        StatusBar.setText("Done.");
        StatusBar.validate();
	  }
  }
