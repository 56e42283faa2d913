package com.ixvelin.ubqide;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Enumeration;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class nexgen extends JApplet {
	public String TemplateDirectory, ProjectDirectory;
	public String GameDesigner = "Ace";

	public int Format = 2;

	String GameName = "";
	String SeriesName = null;
	String DesignMode = "";

	File GameFile; 	// current game file
	public ubqHeader current;

	private JMenuItem LaunchItem;
	private JTextField StatusBar;
	private JInternalFrame StringEntryDialog;

	/**
	 * Builds the command combo box; a mouse selection or the space key expands the
	 * chosen command, escape aborts the current line.
	 */
	public JComboBox initCommandMenu() {
		final JComboBox box = initComboArray(CommandTemplate.commands);
		box.setActionCommand("command");
		box.setName("command");
		box.setFocusable(true);
		// With no initial selection, the first pick is always a change and fires an action.
		box.setSelectedItem(null);
		box.setKeySelectionManager(new jcKeyManager());

		// Only a mouse pick expands, so browsing the list by keyboard triggers nothing until space
		// is pressed.
		box.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// 16 = selection made with mouse button 1
				if (evt.getModifiers() == 16 && !CommandExpansion(box)) {
					AbortLine();
				}
			}
		});

		box.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				int key = evt.getKeyCode();
				if (key == KeyEvent.VK_ESCAPE) {
					AbortLine();
				} else if (key == KeyEvent.VK_SPACE && !CommandExpansion(box)) {
					AbortLine();
				}
			}
		});

		return box;
	}

	public nexgen() {
		initSystem();

		// draw the screens
		initComponents();

		System.out.println("Next Generation Pinball compiler revision: 1.56");

		BuildPlatformChoices();

		// ask for info on first time system use
		File tfile = new File(ProjectDirectory + File.separatorChar + ".pinball");
		// A missing ".pinball" marker means first use, so the options dialog opens.
		if (!tfile.exists()) {
			OptionMenuItemMousePressed(null);
		}
	}

	/**
	 * Creates the base text attribute sets: plain, bold, italic, large and small.
	 * @param length number of attribute sets to allocate
	 */
	protected SimpleAttributeSet[] initAttributes(int length) {
		// Length must be at least 5 or the fixed slots below overflow; slots past 4 stay null.
		SimpleAttributeSet[] attrs = new SimpleAttributeSet[length];

		// first attribute is fundamental
		attrs[0] = new SimpleAttributeSet();
		StyleConstants.setFontFamily(attrs[0], "SansSerif");
		StyleConstants.setFontSize(attrs[0], 16);

		// second attribute is bolded
		attrs[1] = new SimpleAttributeSet(attrs[0]);
		StyleConstants.setBold(attrs[1], true);

		// Third attribute slots in as italicized
		attrs[2] = new SimpleAttributeSet(attrs[0]);
		StyleConstants.setItalic(attrs[2], true);

		// fourth set uses a larger font
		attrs[3] = new SimpleAttributeSet(attrs[0]);
		StyleConstants.setFontSize(attrs[3],20);

		// fifth set uses a smaller font
		attrs[4] = new SimpleAttributeSet(attrs[0]);
		StyleConstants.setFontSize(attrs[4],12);

		return attrs;
	}

	private ButtonGroup GameButtonGroup;


	/**
	 * A convenience method for adding a series radio button to a menu.
	 * @param ButtonGroup1 ButtonGroup::A button that will group the radios into a mutually
	 * exclusive set.
	 * @param JMenuTarget JMenu::The menu to add the radios to
	 * @param RadioButtonString String::the string for the button
	 * @param index int::The menu index to insert the item at
	 */
	public void AddSeriesRadio(ButtonGroup ButtonGroup1,JMenu JMenuTarget,String RadioButtonString,int index) {
		JRadioButtonMenuItem newknob = new JRadioButtonMenuItem();
		newknob.setText(RadioButtonString);
		newknob.setActionCommand(RadioButtonString);

		newknob.addActionListener(new ActionListener() {
			/** Handle series menu item selections */
			@Override
			public void actionPerformed(final ActionEvent evt) {
				// The platform search, name dialog and template load run on a separate thread, so
				// the menu action returns at once.
				new Thread() {
					@Override	
					public void run() {
						StatusBar.setText("Searching for " + evt.getActionCommand());
						StatusBar.validate();

						if (ChangePlatform(FindFile(evt.getActionCommand()))) {
							// everything was all right so we could switch over to design mode

							// adjust menu items
							DesignMode = "Game Design";
							DisablePlatformEditing();
							DisablePlatformMenu();
							EnableGameMenu();
							EnableGameEditing();

							GameName = (String)JOptionPane.showInputDialog(StringEntryDialog.getContentPane()
									,"Name of this game: "
									,"Game Name"
									,JOptionPane.PLAIN_MESSAGE
									,null
									, null
									,"new Game"
									);

							// Cancelling the name dialog returns null, so the game is named
							// "unnamed" and saved as "unnamed.nxg".
							if (GameName == null) GameName="unnamed";

							// create new ubqHeader block
							current = new ubqHeader(DesignMode, RadioButtonString, GameName, GameDesigner, Format);

							// load the game template if possible
							File newGame = new File(TemplateDirectory + File.separatorChar + RadioButtonString + " template.nxg");
							if (newGame.exists()) {
								LoadGameResources(newGame);
							}

							// refine the game file name
							GameFile = new File(ProjectDirectory + File.separatorChar + GameName + ".nxg");
							// Launching is enabled only after a platform switch succeeded.
							LaunchItem.setEnabled(true);
						} else {
							// reset the radio button to what it was before
							if (!getSelectedRadio(GameButtonGroup).equals(SeriesName)
								) {
								// return to what it was before
								for (Enumeration e = GameButtonGroup.getElements(); e.hasMoreElements();	) {
									JRadioButtonMenuItem item = (JRadioButtonMenuItem)e.nextElement();

									// Reselects the item matching the previous series; if none
									// matches, the group keeps the failed choice.
									if (item.getText().equals(SeriesName)) {
										// force menu item selection
										item.setSelected(true);
									}
								}
							}
						}
					}
				}.start();
			}
		 }	 // end ActionListener
		); // end addActionListener

		ButtonGroup1.add(newknob);
		JMenuTarget.add(newknob,index);
		// The newest radio becomes the group's selection; setSelected fires no action event, so no
		// platform search starts here.
		newknob.setSelected(true);
	}

}
