package com.ixvelin.ubqide;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

/**
* Applet for designing pinball platforms and games: the platform hardware
* (switch matrix, lamp matrix, solenoids, sounds, displays) as well as the
* variables, routines and timers of the platform and of the game.
*/

public class nexgen extends JApplet  {

    /**
     * The file filters are created in initComponents and stay null until it has run.
     */
    protected PinFilters ubqFilter;
    protected PinFilters nxgFilter;
    protected PinFilters sctFilter;
    
	protected MenuSelectionManager MenuManager;

    /**
     * Directory the file chooser opens in; it has to be set before initComponents runs.
     */
    public String ProjectDirectory;

    /** NVRAM variables of the platform */
    DefaultListModel PlatformNVRAMVarList=new DefaultListModel();

    /** platform variables that are reset at power-up */
    DefaultListModel PlatformPowerVarList=new DefaultListModel();

    /** platform variables that are reset at the beginning of each ball */
    DefaultListModel PlatformBallVarList=new DefaultListModel();

    /** platform variables that are reset for each game */
    DefaultListModel PlatformGameVarList=new DefaultListModel();

    /** NVRAM variables of the game */
    DefaultListModel GameNVRAMVarList=new DefaultListModel();

    /** game variables that are reset at power-up */
    DefaultListModel GamePowerVarList=new DefaultListModel();
    
    /** game variables that are reset at the beginning of each ball */
    DefaultListModel GameBallVarList=new DefaultListModel();

    /** game variables that are reset for each game */
    DefaultListModel GameVarList=new DefaultListModel();

	/** List of the routines of the platform */
    DefaultListModel PlatformRoutines=new DefaultListModel();
    
        
    /** List of the routines of the game */
    DefaultListModel GameRoutines=new DefaultListModel();


    /** collection of timers for this game */
    DefaultListModel GameTimers=new DefaultListModel();

    /** collection of timers for this platform */
    DefaultListModel PlatformTimers=new DefaultListModel();

    /**  Model prototype cell value to setup the JList cells */
    pinballVariable variableModel= new pinballVariable("Maximum Variable Field Width","String","saved in NVRAM",0);



	/**
	 * Set only after the help set has loaded; it stays null until that point.
	 */
	HelpBroker hb;


    javax.swing.ButtonGroup GameButtonGroup;
    private javax.swing.JMenuItem AddRoutineItem;
    private javax.swing.JMenuItem AddTimerItem;
    private javax.swing.JMenuItem AddTimerItem1;
    private javax.swing.JMenuItem AddVarItem;
    private javax.swing.JMenuItem AddVoiceItem;
    private javax.swing.JMenu AnimationMenu;
    private javax.swing.JSeparator AnimationMenuSeparator;
    private javax.swing.JInternalFrame AnimationTableFrame;
    private javax.swing.JCheckBox AuxCheck;
    private javax.swing.JButton CancelButton;
    private javax.swing.JButton CancelButton1;
    private javax.swing.JButton CancelSoleniod;
    private javax.swing.JButton CancelSoundQuery;
    private javax.swing.JButton CancelTimerButton;
    /**
     * ConfirmPane is shown inside confirmFrame at the centre of its content pane.
     */
    javax.swing.JOptionPane ConfirmPane;
    private javax.swing.JCheckBox ContinuousCheck;
    private java.awt.MenuItem CopyRoutine;
    private java.awt.MenuItem CutRoutine;
    private javax.swing.JMenuItem DefineGameItem;
    private javax.swing.JMenuItem DefineSolenoidItem;
    private javax.swing.JMenuItem DefineSoundsItem;
    private java.awt.MenuItem DelRoutine;
    private javax.swing.JTextField DescriptionField;
    private javax.swing.JLabel DescriptionLabel;
    private java.awt.MenuItem DisableItem;
    private javax.swing.JInternalFrame DisplayFrame;
    private javax.swing.JMenuItem DisplayStrobeItem;
    private javax.swing.JButton DoneButton;
    private javax.swing.JButton DoneButton1;
    private javax.swing.JButton DonewSoundQuery;
    private java.awt.PopupMenu EditPopUp;
    private java.awt.MenuItem EnableItem;
    private javax.swing.JTextField ExpirationField;
    private javax.swing.JLabel ExpirationFieldLabel;
    private javax.swing.JList GRoutinesList;
    private javax.swing.JScrollPane GRoutinesPane;
    private javax.swing.JList GameBallList;
    private javax.swing.JMenu GameLayoutMenu;
    private javax.swing.JList GameList;
    private javax.swing.JList GameNVRAMList;
    private javax.swing.JScrollPane GamePane;
    private javax.swing.JList GamePowerList;
    private javax.swing.JInternalFrame GameRoutinesFrame;
    private javax.swing.JTabbedPane GameTabPanel;
    private javax.swing.JMenu GameTemplates;
    private javax.swing.JInternalFrame GameTimerFrame;
    private javax.swing.JList GameTimerList;
    private javax.swing.JScrollPane GameTimerPane;
    private javax.swing.JInternalFrame GameVariablesFrame;
    private javax.swing.JMenuItem GameVariablesItem;
    private java.awt.PopupMenu HardwareOption;
    private javax.swing.JComboBox IVBox;
    private javax.swing.JLabel IVlabel;
    private java.awt.MenuItem InsertRoutine;
    private javax.swing.JLabel Label;
    private javax.swing.JMenuItem LampDefineItem;
    private javax.swing.JInternalFrame LampMatrixFrame;
    javax.swing.JMenuItem LaunchItem;
    private javax.swing.JComboBox MemBox;
    private javax.swing.JLabel MemoryLabel;
    private javax.swing.JLabel MinLabel;
    private javax.swing.JMenuItem MusicItem;
    private javax.swing.JMenu MusicMenu;
    private javax.swing.JSeparator MusicSoundSeparator;
    private javax.swing.JInternalFrame MusicTableFrame;
    private javax.swing.JScrollPane NVRAMPane;
    private javax.swing.JInternalFrame NameEntryFrame;
    private javax.swing.JTextField NameField;
    private javax.swing.JLabel NameLabel;
    private javax.swing.JMenuItem NewAnimationItem;
    private javax.swing.JLabel NumSounds;
    private javax.swing.JTextField NumSoundsField;
    private javax.swing.JMenuItem OptionMenuItem;
    private javax.swing.JList PRoutinesList;
    private javax.swing.JScrollPane PRoutinesPane;
    private java.awt.MenuItem PasteRoutine;
    private javax.swing.JScrollPane PerBallPane;
    private javax.swing.JList PlatformBallList;
    private javax.swing.JList PlatformGameList;
    private javax.swing.JScrollPane PlatformGamePane;
    private javax.swing.JMenu PlatformMenu;
    private javax.swing.JList PlatformNVRAMList;
    private javax.swing.JScrollPane PlatformNVRAMPane;
    private javax.swing.JScrollPane PlatformPerBallPane;
    private javax.swing.JList PlatformPowerList;
    private javax.swing.JScrollPane PlatformPoweredPane;
    
    javax.swing.JInternalFrame PlatformRoutinesFrame;
    private javax.swing.JInternalFrame PlatformTimerFrame;
    private javax.swing.JList PlatformTimerList;
    private javax.swing.JScrollPane PlatformTimerPane;
    javax.swing.JInternalFrame PlatformVariablesFrame;
    private javax.swing.JScrollPane PoweredPane;
    
    
    /**
     * Status line at the bottom edge of the applet; it starts with the text "Idle".
     */
    JTextField StatusBar;
    

	/**
	 * Builds every internal frame inside desktopPane, hidden until shown elsewhere, wires each
	 * component to its handler method and installs the menu bar last. The list models are field
	 * initializers, so they already exist when this method builds the lists on them.
	 */
	private void initComponents()
	{
		
		// Every component except aboutMenuItem is constructed in this block before any of them is
		// configured, so the setup code below can refer to any of them in any order.
		GameButtonGroup = new javax.swing.ButtonGroup();
        HardwareOption = new java.awt.PopupMenu();
        EnableItem = new java.awt.MenuItem();
        DisableItem = new java.awt.MenuItem();
        EditPopUp = new java.awt.PopupMenu();
        InsertRoutine = new java.awt.MenuItem();
        DelRoutine = new java.awt.MenuItem();
        CopyRoutine = new java.awt.MenuItem();
        PasteRoutine = new java.awt.MenuItem();
        CutRoutine = new java.awt.MenuItem();
                           
        desktopPane = new javax.swing.JDesktopPane();
        fileChooserFrame = new javax.swing.JInternalFrame();
        fileChooser = new javax.swing.JFileChooser();
        QueryFrame = new javax.swing.JInternalFrame();
        StrobesLabel = new javax.swing.JLabel();
        StrobesField = new javax.swing.JTextField();
        ReturnsLabel = new javax.swing.JLabel();
        ReturnsField = new javax.swing.JTextField();
        DoneButton1 = new javax.swing.JButton();
        CancelButton1 = new javax.swing.JButton();
        QueryCheck = new javax.swing.JCheckBox();
        confirmFrame = new javax.swing.JInternalFrame();
        ConfirmPane = new javax.swing.JOptionPane();
        NameEntryFrame = new javax.swing.JInternalFrame();
        SwitchIDLabel = new javax.swing.JLabel();
        SwitchIDField = new javax.swing.JTextField();
        DescriptionLabel = new javax.swing.JLabel();
        DescriptionField = new javax.swing.JTextField();
        DoneButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        LampMatrixFrame = new javax.swing.JInternalFrame();
        SwitchMatrixFrame = new javax.swing.JInternalFrame();
        StringEntryDialog = new javax.swing.JInternalFrame();
        SolenoidTableFrame = new javax.swing.JInternalFrame();
        MusicTableFrame = new javax.swing.JInternalFrame();
        SolenoidDialogFrame = new javax.swing.JInternalFrame();
        SolenoidLabel = new javax.swing.JLabel();
        SolenoidField = new javax.swing.JTextField();
        SubmitSolenoid = new javax.swing.JButton();
        CancelSoleniod = new javax.swing.JButton();
        ContinuousCheck = new javax.swing.JCheckBox();
        AuxCheck = new javax.swing.JCheckBox();
        SoundTableFrame = new javax.swing.JInternalFrame();
        AnimationTableFrame = new javax.swing.JInternalFrame();
        VoiceTableFrame = new javax.swing.JInternalFrame();
        VariableDialogFrame = new javax.swing.JInternalFrame();
        NameLabel = new javax.swing.JLabel();
        TypeLabel = new javax.swing.JLabel();
        NameField = new javax.swing.JTextField();
        SubmitVariable = new javax.swing.JButton();
        VariableCancelButton = new javax.swing.JButton();
        MemoryLabel = new javax.swing.JLabel();
        Label = new javax.swing.JLabel();
        MinLabel = new javax.swing.JLabel();
        minimumField = new javax.swing.JTextField();
        maximumLabel = new javax.swing.JLabel();
        maximumField = new javax.swing.JTextField();
        IVlabel = new javax.swing.JLabel();
        TypeBox = new javax.swing.JComboBox();
        MemBox = new javax.swing.JComboBox();
        IVBox = new javax.swing.JComboBox();
        PlatformVariablesFrame = new javax.swing.JInternalFrame();
        VariableTabPanel = new javax.swing.JTabbedPane();
        PlatformGamePane = new javax.swing.JScrollPane();
        // Each JList is bound to the DefaultListModel field it is constructed with, so adding to
        // or removing from that model updates the list on screen. Assigning a new model object to
        // the field later would not rebind the list.
        PlatformGameList = new javax.swing.JList(PlatformGameVarList);
        PlatformPerBallPane = new javax.swing.JScrollPane();
        PlatformBallList = new javax.swing.JList(PlatformBallVarList);
        PlatformPoweredPane = new javax.swing.JScrollPane();
        PlatformPowerList = new javax.swing.JList(PlatformPowerVarList);
        PlatformNVRAMPane = new javax.swing.JScrollPane();
        PlatformNVRAMList = new javax.swing.JList(PlatformNVRAMVarList);
        GameVariablesFrame = new javax.swing.JInternalFrame();
        GameTabPanel = new javax.swing.JTabbedPane();
        GamePane = new javax.swing.JScrollPane();
        GameList = new javax.swing.JList(GameVarList);
        PerBallPane = new javax.swing.JScrollPane();
        GameBallList = new javax.swing.JList(GameBallVarList);
        PoweredPane = new javax.swing.JScrollPane();
        GamePowerList = new javax.swing.JList(GamePowerVarList);
        NVRAMPane = new javax.swing.JScrollPane();
        GameNVRAMList = new javax.swing.JList(GameNVRAMVarList);
        // Only GameNVRAMList is limited to single selection; every other list here keeps the JList
        // default of multiple-interval selection.
        GameNVRAMList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        DisplayFrame = new javax.swing.JInternalFrame();
        PlatformRoutinesFrame = new javax.swing.JInternalFrame();
        PRoutinesPane = new javax.swing.JScrollPane();
        PRoutinesList = new javax.swing.JList(PlatformRoutines);
        GameRoutinesFrame = new javax.swing.JInternalFrame();
        GRoutinesPane = new javax.swing.JScrollPane();
        GRoutinesList = new javax.swing.JList(GameRoutines);
        RoutineFrame = new javax.swing.JInternalFrame();
        RoutinePane = new javax.swing.JScrollPane();
        TimerFrame = new javax.swing.JInternalFrame();
        ExpirationFieldLabel = new javax.swing.JLabel();
        ExpirationField = new javax.swing.JTextField();
        ReturnsLabel1 = new javax.swing.JLabel();
        RepeatField = new javax.swing.JTextField();
        TimerDoneButton = new javax.swing.JButton();
        CancelTimerButton = new javax.swing.JButton();
        RepeatCheckbox = new javax.swing.JCheckBox();
        TimerName = new javax.swing.JLabel();
        TimerNameField = new javax.swing.JTextField();
        RoutineField = new javax.swing.JLabel();
        RoutineBox = new javax.swing.JComboBox<>();
        PlatformTimerFrame = new javax.swing.JInternalFrame();
        PlatformTimerPane = new javax.swing.JScrollPane();
        PlatformTimerList = new javax.swing.JList(PlatformTimers);
        GameTimerFrame = new javax.swing.JInternalFrame();
        GameTimerPane = new javax.swing.JScrollPane();
        GameTimerList = new javax.swing.JList(GameTimers);
        SoundQueryFrame = new javax.swing.JInternalFrame();
        NumSounds = new javax.swing.JLabel();
        NumSoundsField = new javax.swing.JTextField();
        DonewSoundQuery = new javax.swing.JButton();
        CancelSoundQuery = new javax.swing.JButton();
        StatusBar = new javax.swing.JTextField();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        openMenuItem = new javax.swing.JMenuItem();
        saveMenuItem = new javax.swing.JMenuItem();
        saveAsMenuItem = new javax.swing.JMenuItem();
        closeMenuitem = new javax.swing.JMenuItem();
        GameTemplates = new javax.swing.JMenu();
        DefineGameItem = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        OptionMenuItem = new javax.swing.JMenuItem();
        LaunchItem = new javax.swing.JMenuItem();
        exitMenuItem = new javax.swing.JMenuItem();
        GameLayoutMenu = new javax.swing.JMenu();
        GameVariablesItem = new javax.swing.JMenuItem();
        AddRoutineItem = new javax.swing.JMenuItem();
        AddTimerItem = new javax.swing.JMenuItem();
        PlatformMenu = new javax.swing.JMenu();
        Routine = new javax.swing.JMenuItem();
        AddVarItem = new javax.swing.JMenuItem();
        SoundsMenu = new javax.swing.JMenu();
        PulsedSoundMenu = new javax.swing.JMenu();
        DefineSoundsItem = new javax.swing.JMenuItem();
        PulsedSoundSeparator = new javax.swing.JSeparator();
        MusicMenu = new javax.swing.JMenu();
        MusicItem = new javax.swing.JMenuItem();
        MusicSoundSeparator = new javax.swing.JSeparator();
        VoicesMenu = new javax.swing.JMenu();
        AddVoiceItem = new javax.swing.JMenuItem();
        VoiceSeparator = new javax.swing.JSeparator();
        AnimationMenu = new javax.swing.JMenu();
        NewAnimationItem = new javax.swing.JMenuItem();
        AnimationMenuSeparator = new javax.swing.JSeparator();
        LampDefineItem = new javax.swing.JMenuItem();
        SwitchMatrixItem = new javax.swing.JMenuItem();
        DefineSolenoidItem = new javax.swing.JMenuItem();
        DisplayStrobeItem = new javax.swing.JMenuItem();
        AddTimerItem1 = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        contentMenuItem = new javax.swing.JMenuItem();

        /* Import the Help Set. Initialization of help facilities */
		String helpHS = "helpset.hs";
		// The help set is searched for with the class loader that loaded nexgen, so helpset.hs has
		// to be reachable from the same classpath as the applet's own classes.
		ClassLoader localClassLoader = nexgen.class.getClassLoader();
		HelpSet hs;
		try
		{
			URL url = HelpSet.findHelpSet(localClassLoader, helpHS);
			hs = new HelpSet(null, url);
		}
		catch (Exception ex)
		{
			System.out.println("HelpSet " + ex.getMessage());
			System.out.println("HelpSet " + helpHS + " not found.");
			// Returning from the catch block keeps hs definitely assigned for the compiler, so the
			// broker below can only be created from a help set that loaded; any exception from the
			// lookup or the parsing of the help set ends up here.
			return;
		}

		/* Declare a help broker application */
		hb = hs.createHelpBroker();
		/* Connect the help wiring elements. Connection to the help contents */
		contentMenuItem.addActionListener(new CSH.DisplayHelpFromSource(hb));

        // aboutMenuItem is the one component constructed after the help set has loaded rather than
        // in the block at the top.
        aboutMenuItem = new javax.swing.JMenuItem();
        // EnableItem and DisableItem both forward to HardwareOptionAction, so the action commands
        // "enable" and "disable" are what tell the two items apart. Keep these strings in step
        // with whatever the handler compares against.
        HardwareOption.setActionCommand("Hardware Popup");
        HardwareOption.setLabel("PopupMenu");
        EnableItem.setActionCommand("enable");
        EnableItem.setLabel("Hardware exists for this platform");
        EnableItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HardwareOptionAction(evt);
            }
        });

        HardwareOption.add(EnableItem);

        DisableItem.setActionCommand("disable");
        DisableItem.setLabel("Hardware does *NOT* exist for this platform");
        DisableItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HardwareOptionAction(evt);
            }
        });

        HardwareOption.add(DisableItem);

        EditPopUp.setLabel("PopupMenu");
        InsertRoutine.setLabel("Insert");
        InsertRoutine.setName("Insert routine");
        InsertRoutine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                InsertRoutineActionPerformed(evt);
            }
        });

        EditPopUp.add(InsertRoutine);

        DelRoutine.setLabel("Delete");
        DelRoutine.setName("Delete");
        DelRoutine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DelRoutineActionPerformed(evt);
            }
        });

        EditPopUp.add(DelRoutine);

        CopyRoutine.setLabel("Copy");
        CopyRoutine.setName("Copy");
        CopyRoutine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CopyRoutineActionPerformed(evt);
            }
        });

        EditPopUp.add(CopyRoutine);

        // Paste starts disabled, and nothing in this method enables it again.
        PasteRoutine.setEnabled(false);
        PasteRoutine.setLabel("Paste clipboard");
        PasteRoutine.setName("Paste");
        PasteRoutine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PasteRoutineActionPerformed(evt);
            }
        });

        EditPopUp.add(PasteRoutine);

        CutRoutine.setLabel("Cut");
        CutRoutine.setName("Cut");
        CutRoutine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CutRoutineActionPerformed(evt);
            }
        });

        EditPopUp.add(CutRoutine);

        // Style 0 is Font.PLAIN at size 10. "Default" is not a standard logical font name, so AWT
        // falls back to the Dialog font for it.
        setFont(new java.awt.Font("Default", 0, 10));
        setName("ubqstand"); // NOI18N
        // Only resizing of an ancestor is forwarded to a handler; ancestor moves are ignored.
        addHierarchyBoundsListener(new java.awt.event.HierarchyBoundsListener() {
            public void ancestorMoved(java.awt.event.HierarchyEvent evt) {
            }
            public void ancestorResized(java.awt.event.HierarchyEvent evt) {
                formAncestorResized(evt);
            }
        });

		// This is the single shared MenuSelectionManager, not an instance owned by this applet.
		MenuManager = MenuSelectionManager.defaultManager();


        // Showing and then hiding the frame leaves it hidden. A JInternalFrame is invisible by
        // default, so the frames below that have no setVisible call also start hidden until some
        // handler shows them.
        fileChooserFrame.setVisible(true);
        fileChooserFrame.setVisible(false);
        fileChooserFrame.getContentPane().setLayout(new java.awt.GridBagLayout());

        // ProjectDirectory must already hold a path when initComponents runs, because java.io.File
        // rejects a null path name with a NullPointerException. The field is only read here and is
        // not set anywhere in this method.
        fileChooser.setCurrentDirectory(new java.io.File(ProjectDirectory));
        fileChooser.setDialogTitle("Open Game Design");
        // Both files and directories can be chosen in the chooser.
        fileChooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_AND_DIRECTORIES);
        fileChooser.setMaximumSize(new java.awt.Dimension(800, 400));
        fileChooser.setMinimumSize(new java.awt.Dimension(300, 200));
        fileChooser.setPreferredSize(new java.awt.Dimension(400, 250));
        
        ubqFilter = new PinFilters("ubq","Ubiquitous Pinball Template Files"); // file filter
		nxgFilter = new PinFilters("nxg","Next Generation Pinball Files"); // file filter
		sctFilter = new PinFilters("sct","Next Generation Pinball Files"); // file filter

        fileChooser.addChoosableFileFilter(ubqFilter);
        fileChooser.addChoosableFileFilter(nxgFilter);
        // JFileChooser makes each newly added choosable filter the current one, so sctFilter,
        // added last, is the filter selected when the chooser first opens. The accept-all filter
        // stays in the list alongside these three.
        fileChooser.addChoosableFileFilter(sctFilter);
        fileChooser.setSize(400,200);
                
        fileChooser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileChooserActionPerformed(evt);
            }
        });

        // Negative internal padding shrinks the chooser below its preferred size. For example, the
        // preferred 400x250 becomes 370x220, which fits the 400x270 frame together with the
        // 10-pixel top and left insets.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -30;
        gridBagConstraints.ipady = -30;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 7, 0);
        fileChooserFrame.getContentPane().add(fileChooser, gridBagConstraints);

        fileChooserFrame.setBounds(370, 290, 400, 270);
        // Frames are added to desktopPane at DEFAULT_LAYER, so all of them compete in one layer
        // and the most recently selected frame ends up on top.
        desktopPane.add(fileChooserFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        QueryFrame.setResizable(true);
        QueryFrame.setTitle("Switch Matrix Definition");
        QueryFrame.setVisible(true);
        QueryFrame.setVisible(false);
        // For AbsoluteConstraints the arguments are x, y, width and height within the content
        // pane; a width or height of -1 means the component's preferred size is used for that
        // dimension.
        QueryFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        StrobesLabel.setText("Number of Strobes");
        QueryFrame.getContentPane().add(StrobesLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 10, -1, 21));

        StrobesField.setText("7");
        StrobesField.setPreferredSize(new java.awt.Dimension(50, 20));
        // The explicit width of 20 in the constraint overrides the preferred width of 50 set just
        // above. The preferred size only matters where the constraint passes -1.
        QueryFrame.getContentPane().add(StrobesField, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 10, 20, 21));

        ReturnsLabel.setText("Number of Returns");
        QueryFrame.getContentPane().add(ReturnsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 30, -1, 21));

        ReturnsField.setText("7");
        ReturnsField.setPreferredSize(new java.awt.Dimension(50, 20));
        QueryFrame.getContentPane().add(ReturnsField, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 30, 20, 20));

        DoneButton1.setText("Done");
        DoneButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DoneButton1ActionPerformed(evt);
            }
        });

        QueryFrame.getContentPane().add(DoneButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 80, 70, 23));

        CancelButton1.setText("Cancel");
        CancelButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButton1ActionPerformed(evt);
            }
        });

        QueryFrame.getContentPane().add(CancelButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 80, -1, 23));

        QueryCheck.setText("Dedicated (to ground) switches?");
        QueryFrame.getContentPane().add(QueryCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        QueryFrame.setBounds(80, 360, 270, 150);
        desktopPane.add(QueryFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        ConfirmPane.setBorder(BorderFactory.createEtchedBorder());
        confirmFrame.getContentPane().add(ConfirmPane, BorderLayout.CENTER);

        confirmFrame.setBounds(300, 240, 210, 90);
        desktopPane.add(confirmFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        NameEntryFrame.setResizable(true);
        NameEntryFrame.setTitle("Switch Identification");
        NameEntryFrame.setVisible(true);
        NameEntryFrame.setVisible(false);
        NameEntryFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        SwitchIDLabel.setText("Switch Vector ID");
        NameEntryFrame.getContentPane().add(SwitchIDLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, -1, -1));

        // The switch vector ID is shown but cannot be edited; "255" is only the text the field
        // starts with.
        SwitchIDField.setText("255");
        SwitchIDField.setEnabled(false);
        SwitchIDField.setPreferredSize(new java.awt.Dimension(50, 20));
        NameEntryFrame.getContentPane().add(SwitchIDField, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 16, 30, 20));

        DescriptionLabel.setText("Description");
        NameEntryFrame.getContentPane().add(DescriptionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 40, 94, -1));

        DescriptionField.setText("New Switch");
        DescriptionField.setPreferredSize(new java.awt.Dimension(200, 20));
        NameEntryFrame.getContentPane().add(DescriptionField, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 40, 190, 20));

        DoneButton.setText("Done");
        DoneButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DoneButtonActionPerformed(evt);
            }
        });

        NameEntryFrame.getContentPane().add(DoneButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(23, 75, 90, -1));

        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        NameEntryFrame.getContentPane().add(CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(212, 75, 90, -1));

        NameEntryFrame.setBounds(70, 20, 330, 150);
        desktopPane.add(NameEntryFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        LampMatrixFrame.setIconifiable(true);
        LampMatrixFrame.setResizable(true);
        LampMatrixFrame.setTitle("Lamp Matrix");
        LampMatrixFrame.setVisible(true);
        LampMatrixFrame.setVisible(false);
        LampMatrixFrame.setBounds(510, 20, 300, 150);
        desktopPane.add(LampMatrixFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        SwitchMatrixFrame.setIconifiable(true);
        SwitchMatrixFrame.setResizable(true);
        SwitchMatrixFrame.setTitle("Switch Matrix");
        SwitchMatrixFrame.setVisible(true);
        SwitchMatrixFrame.setVisible(false);
        SwitchMatrixFrame.setBounds(240, 10, 300, 180);
        desktopPane.add(SwitchMatrixFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        StringEntryDialog.setResizable(true);
        StringEntryDialog.setTitle("Series Description");
        StringEntryDialog.setVisible(true);
        StringEntryDialog.setVisible(false);
        StringEntryDialog.setBounds(210, 410, 320, 150);
        desktopPane.add(StringEntryDialog, javax.swing.JLayeredPane.DEFAULT_LAYER);

        SolenoidTableFrame.setIconifiable(true);
        SolenoidTableFrame.setResizable(true);
        SolenoidTableFrame.setTitle("Solenoid Table");
        SolenoidTableFrame.setAutoscrolls(true);
        SolenoidTableFrame.setVisible(true);
        SolenoidTableFrame.setVisible(false);
        SolenoidTableFrame.setBounds(440, 70, 210, 420);
        desktopPane.add(SolenoidTableFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        MusicTableFrame.setIconifiable(true);
        MusicTableFrame.setTitle("Music Tracks Available");
        MusicTableFrame.setVisible(true);
        MusicTableFrame.setVisible(false);
        MusicTableFrame.setBounds(550, 560, 170, 80);
        desktopPane.add(MusicTableFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        SolenoidDialogFrame.setVisible(true);
        SolenoidDialogFrame.setVisible(false);
        SolenoidDialogFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        SolenoidLabel.setText("Number of directly controlled solenoids");
        SolenoidDialogFrame.getContentPane().add(SolenoidLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 230, 20));

        SolenoidField.setText("7");
        SolenoidDialogFrame.getContentPane().add(SolenoidField, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 10, 20, -1));

        SubmitSolenoid.setText("Done");
        SubmitSolenoid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                SubmitSolenoidMouseClicked(evt);
            }
        });

        SolenoidDialogFrame.getContentPane().add(SubmitSolenoid, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 80, 70, 23));

        CancelSoleniod.setText("Cancel");
        CancelSoleniod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelSoleniodActionPerformed(evt);
            }
        });

        SolenoidDialogFrame.getContentPane().add(CancelSoleniod, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 80, -1, 23));

        ContinuousCheck.setText("Continuous (non-pulsed) solenoids?");
        SolenoidDialogFrame.getContentPane().add(ContinuousCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 30, 240, -1));

        AuxCheck.setText("Auxiliary Solenoid Select Line?");
        SolenoidDialogFrame.getContentPane().add(AuxCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 50, 220, -1));

        SolenoidDialogFrame.setBounds(80, 160, 320, 140);
        desktopPane.add(SolenoidDialogFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        SoundTableFrame.setIconifiable(true);
        SoundTableFrame.setResizable(true);
        SoundTableFrame.setTitle("Sound Table");
        SoundTableFrame.setVisible(true);
        SoundTableFrame.setVisible(false);
        SoundTableFrame.setBounds(270, 350, 290, 260);
        desktopPane.add(SoundTableFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        AnimationTableFrame.setIconifiable(true);
        AnimationTableFrame.setTitle("Animation Sequences");
        AnimationTableFrame.setVisible(true);
        AnimationTableFrame.setVisible(false);
        AnimationTableFrame.setBounds(680, 230, 230, 240);
        desktopPane.add(AnimationTableFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        VoiceTableFrame.setIconifiable(true);
        VoiceTableFrame.setTitle("Voice Track Available");
        VoiceTableFrame.setVisible(true);
        VoiceTableFrame.setVisible(false);
        VoiceTableFrame.setBounds(630, 440, 200, 90);
        desktopPane.add(VoiceTableFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        VariableDialogFrame.setTitle("Variable Definition");
        VariableDialogFrame.setVisible(true);
        VariableDialogFrame.setVisible(false);
        VariableDialogFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        NameLabel.setText("Name of variable");
        VariableDialogFrame.getContentPane().add(NameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 120, 20));

        TypeLabel.setText("Variable type");
        VariableDialogFrame.getContentPane().add(TypeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, 120, 20));

        NameField.setText("<variable name>");
        VariableDialogFrame.getContentPane().add(NameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 140, -1));

        SubmitVariable.setText("Done");
        SubmitVariable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                SubmitVariableMouseClicked(evt);
            }
        });

        VariableDialogFrame.getContentPane().add(SubmitVariable, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 150, 70, 23));

        VariableCancelButton.setText("Cancel");
        VariableCancelButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                VariableCancelButtonMouseClicked(evt);
            }
        });

        VariableDialogFrame.getContentPane().add(VariableCancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 150, -1, 23));

        MemoryLabel.setText("Memory persistence");
        VariableDialogFrame.getContentPane().add(MemoryLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, 20));

        Label.setText("Value bounds");
        Label.setEnabled(false);
        VariableDialogFrame.getContentPane().add(Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 80, 20));

        MinLabel.setText("minimum");
        MinLabel.setEnabled(false);
        VariableDialogFrame.getContentPane().add(MinLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 100, 60, 20));

        // The bounds fields and their labels start disabled. Their text is only the initial
        // content of the field; nothing in this method parses it.
        minimumField.setText("-65532");
        minimumField.setBorder(BorderFactory.createEtchedBorder());
        minimumField.setEnabled(false);
        VariableDialogFrame.getContentPane().add(minimumField, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 100, 110, 20));

        maximumLabel.setText("maximum");
        maximumLabel.setEnabled(false);
        VariableDialogFrame.getContentPane().add(maximumLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 120, -1, 20));

        maximumField.setText("0");
        maximumField.setBorder(BorderFactory.createEtchedBorder());
        maximumField.setEnabled(false);
        VariableDialogFrame.getContentPane().add(maximumField, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 120, 110, -1));

        IVlabel.setText("Initial Value");
        VariableDialogFrame.getContentPane().add(IVlabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 120, 20));

        // TypeBox is filled before its ItemListener is attached. Adding the first item to an empty
        // combo box selects it and fires an ItemEvent, so this order keeps TypeBoxItemStateChanged
        // from running while the dialog is still being built.
        for(int m=0;m<pinballVariable.varType.length;m++)
        	TypeBox.addItem(pinballVariable.varType[m]);

        TypeBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                TypeBoxItemStateChanged(evt);
            }
        });

        VariableDialogFrame.getContentPane().add(TypeBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 30, 140, 20));

	    // MemBox is filled from pinballVariable.varMem in array order and gets no listener, so
	    // changing it triggers nothing until its value is read elsewhere.
	    for(int m=0;m<pinballVariable.varMem.length;m++)
	    	MemBox.addItem(pinballVariable.varMem[m]);
        VariableDialogFrame.getContentPane().add(MemBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 50, 140, 20));

        // Because IVBox is editable, the user can enter an initial value that is not among the
        // items; the selected item is then the typed text.
        IVBox.setEditable(true);
        IVBox.setAutoscrolls(true);
        VariableDialogFrame.getContentPane().add(IVBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 140, 20));

        VariableDialogFrame.setBounds(270, 140, 320, 220);
        desktopPane.add(VariableDialogFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        PlatformVariablesFrame.setIconifiable(true);
        PlatformVariablesFrame.setResizable(true);
        PlatformVariablesFrame.setTitle("Platform Variables");
        PlatformVariablesFrame.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                PlatformVariablesFrameMouseClicked(evt);
            }
        });

        PlatformGamePane.setName("reset each game");
        PlatformGamePane.getViewport().setView(PlatformGameList);

       	PlatformGameList.setCellRenderer(new VariableCellRenderer());

        // Two separate MouseAdapters are registered on this list, one overriding mouseClicked and
        // one overriding mouseExited. Both stay registered and each receives only the events its
        // overridden method handles.
        PlatformGameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                PlatformGameListMouseClicked(evt);
            }
        });
        PlatformGameList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                PlatformGameListKeyPressed(evt);
            }
        });
        PlatformGameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                PlatformGameListMouseExited(evt);
            }
        });

        PlatformGamePane.setViewportView(PlatformGameList);

        VariableTabPanel.addTab("per Game variables", PlatformGamePane);
        PlatformPerBallPane.setName("reset every ball");
        PlatformPerBallPane.getViewport().setView(PlatformBallList);

        PlatformBallList.setCellRenderer(new VariableCellRenderer());

        PlatformBallList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                PlatformBallListMouseClicked(evt);
            }
        });
        PlatformBallList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                PlatformBallListKeyPressed(evt);
            }
        });
        PlatformBallList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                PlatformBallListMouseExited(evt);
            }
        });

        PlatformPerBallPane.setViewportView(PlatformBallList);

        VariableTabPanel.addTab("per Ball variables", PlatformPerBallPane);
        PlatformPoweredPane.setName("reset at power up");
        PlatformPoweredPane.getViewport().setView(PlatformPowerList);

        PlatformPowerList.setCellRenderer(new VariableCellRenderer());

        PlatformPowerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                PlatformPowerListMouseClicked(evt);
            }
        });
        PlatformPowerList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                PlatformPowerListKeyPressed(evt);
            }
        });
        PlatformPowerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                PlatformPowerListMouseExited(evt);
            }
        });

        PlatformPoweredPane.setViewportView(PlatformPowerList);

        VariableTabPanel.addTab("Power-up variables", PlatformPoweredPane);
        PlatformNVRAMPane.setName("saved in NVRAM");
        PlatformNVRAMPane.getViewport().setView(PlatformNVRAMList);

        PlatformNVRAMList.setCellRenderer(new VariableCellRenderer());
        // A prototype cell value makes the JList take one fixed cell width and height from the
        // rendered prototype instead of measuring every entry. Only the two NVRAM lists get this;
        // the other variable lists size each cell from its own content.
        PlatformNVRAMList.setPrototypeCellValue(variableModel);
        
        PlatformNVRAMList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                PlatformNVRAMListMouseClicked(evt);
            }
        });
        PlatformNVRAMList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                PlatformNVRAMListKeyPressed(evt);
            }
        });
        PlatformNVRAMList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                PlatformNVRAMListMouseExited(evt);
            }
        });

        PlatformNVRAMPane.setViewportView(PlatformNVRAMList);

        VariableTabPanel.addTab("NVRAM Variables", PlatformNVRAMPane);

        PlatformVariablesFrame.getContentPane().add(VariableTabPanel, BorderLayout.CENTER);

        PlatformVariablesFrame.setBounds(430, 80, 300, 300);
        desktopPane.add(PlatformVariablesFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        GameVariablesFrame.setIconifiable(true);
        GameVariablesFrame.setResizable(true);
        GameVariablesFrame.setTitle("Game Variables");
        // keyTyped reaches the tabbed pane only while the tabbed pane itself has keyboard focus,
        // not while one of its lists has it.
        GameTabPanel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                GameTabPanelKeyTyped(evt);
            }
        });

        GamePane.setName("reset each game");
        GamePane.getViewport().setView(GameList);

        GameList.setCellRenderer(new VariableCellRenderer());

        GameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GameListMouseClicked(evt);
            }
        });
        GameList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                GameListKeyPressed(evt);
            }
        });
        GameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                GameListMouseExited(evt);
            }
        });

        GamePane.setViewportView(GameList);

        GameTabPanel.addTab("per Game variables", GamePane);

        PerBallPane.setName("reset every ball");
        PerBallPane.getViewport().setView(GameBallList);

        GameBallList.setCellRenderer(new VariableCellRenderer());
        // GameBallList is the only list with dragging enabled. The list's default transfer handler
        // exports the selected entries when a drag starts.
        GameBallList.setDragEnabled(true);
        GameBallList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GameBallListMouseClicked(evt);
            }
        });
        GameBallList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                GameBallListKeyPressed(evt);
            }
        });
        GameBallList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                GameBallListMouseExited(evt);
            }
        });

        PerBallPane.setViewportView(GameBallList);

        GameTabPanel.addTab("per Ball variables", PerBallPane);

        PoweredPane.setName("reset at power up");
        PoweredPane.getViewport().setView(GamePowerList);

        GamePowerList.setCellRenderer(new VariableCellRenderer());

        GamePowerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GamePowerListMouseClicked(evt);
            }
        });
        GamePowerList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                GamePowerListKeyPressed(evt);
            }
        });
        GamePowerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                GamePowerListMouseExited(evt);
            }
        });

        PoweredPane.setViewportView(GamePowerList);

        GameTabPanel.addTab("Power-up variables", PoweredPane);

        NVRAMPane.setName("saved in NVRAM");
        NVRAMPane.getViewport().setView(GameNVRAMList);

        GameNVRAMList.setCellRenderer(new VariableCellRenderer());
        GameNVRAMList.setPrototypeCellValue(variableModel);

        GameNVRAMList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GameNVRAMListMouseClicked(evt);
            }
        });
        GameNVRAMList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                GameNVRAMListKeyPressed(evt);
            }
        });
        GameNVRAMList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                GameNVRAMListMouseExited(evt);
            }
        });

        NVRAMPane.setViewportView(GameNVRAMList);

        GameTabPanel.addTab("NVRAM Variables", NVRAMPane);

        GameVariablesFrame.getContentPane().add(GameTabPanel, BorderLayout.CENTER);

        GameVariablesFrame.setBounds(430, 80, 300, 300);
        desktopPane.add(GameVariablesFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        DisplayFrame.setIconifiable(true);
        DisplayFrame.setResizable(true);
        DisplayFrame.setTitle("System Displays");
        DisplayFrame.setBounds(110, 380, 330, 150);
        desktopPane.add(DisplayFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        PlatformRoutinesFrame.setIconifiable(true);
        PlatformRoutinesFrame.setResizable(true);
        PlatformRoutinesFrame.setTitle("Platform routines");
        PlatformRoutinesFrame.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                PlatformRoutinesFrameMouseClicked(evt);
            }
        });

        // GridLayout(1, 0) means one row with as many columns as there are components; with only
        // one pane added, that pane takes the entire area.
        PlatformRoutinesFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        // Under the GridLayout(1, 0) of the frame, the single scroll pane fills the whole content
        // area, so the frame's 300x390 bounds win over these preferred sizes.
        PRoutinesPane.setMinimumSize(new java.awt.Dimension(400, 300));
        PRoutinesPane.setPreferredSize(new java.awt.Dimension(400, 800));
        
        PRoutinesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                PRoutinesListMouseClicked(evt);
            }
        });
        PRoutinesList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                PRoutinesListKeyPressed(evt);
            }
        });
        PRoutinesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                PRoutinesListMouseExited(evt);
            }
        });

        PRoutinesPane.setViewportView(PRoutinesList);

        PlatformRoutinesFrame.getContentPane().add(PRoutinesPane);
        
        PlatformRoutinesFrame.setBounds(10, 190, 300, 390);
        desktopPane.add(PlatformRoutinesFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        GameRoutinesFrame.setIconifiable(true);
        GameRoutinesFrame.setResizable(true);
        GameRoutinesFrame.setTitle("Game routines");
        GameRoutinesFrame.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GameRoutinesFrameMouseClicked(evt);
            }
        });

        GameRoutinesFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        GRoutinesPane.setMinimumSize(new java.awt.Dimension(400, 300));
        GRoutinesPane.setPreferredSize(new java.awt.Dimension(400, 800));
        GRoutinesList.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                GRoutinesListMouseDragged(evt);
            }
        });
        GRoutinesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GRoutinesListMouseClicked(evt);
            }
        });
        GRoutinesList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                GRoutinesListKeyPressed(evt);
            }
        });
        GRoutinesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                GRoutinesListMouseExited(evt);
            }
        });

        GRoutinesPane.setViewportView(GRoutinesList);

        GameRoutinesFrame.getContentPane().add(GRoutinesPane);

        GameRoutinesFrame.setBounds(20, 210, 300, 390);
        desktopPane.add(GameRoutinesFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        RoutineFrame.setIconifiable(true);
        RoutineFrame.setResizable(true);
        RoutineFrame.setTitle("Routine Procedure");
        // The setBounds call below decides the on-screen size of 800x220. This preferred size of
        // 210x1000 only takes effect if the frame is packed.
        RoutineFrame.setPreferredSize(new java.awt.Dimension(210, 1000));
        // componentHidden fires when the frame is hidden, for example through setVisible(false).
        // Minimising the frame to an icon is a different event and does not go through this
        // listener.
        RoutineFrame.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentHidden(java.awt.event.ComponentEvent evt) {
                RoutineFrameComponentHidden(evt);
            }
        });
        // Key events reach this listener only while RoutineFrame itself holds focus.
        RoutineFrame.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                RoutineFrameKeyTyped(evt);
            }
        });

        RoutineFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        RoutinePane.setMinimumSize(new java.awt.Dimension(400, 300));
        RoutinePane.setPreferredSize(new java.awt.Dimension(400, 800));

        RoutineFrame.getContentPane().add(RoutinePane);

        RoutineFrame.setBounds(30, 60, 800, 220);
        desktopPane.add(RoutineFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        TimerFrame.setIconifiable(true);
        TimerFrame.setResizable(true);
        TimerFrame.setTitle("Timer Parameters");
        TimerFrame.setVisible(true);
        TimerFrame.setVisible(false);
        TimerFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The expiration value is in milliseconds, as the label states.
        ExpirationFieldLabel.setText("Expiration Time (in milliseconds)");
        TimerFrame.getContentPane().add(ExpirationFieldLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 21));

        ExpirationField.setText("120");
        ExpirationField.setPreferredSize(new java.awt.Dimension(50, 20));
        TimerFrame.getContentPane().add(ExpirationField, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 50, 60, 21));

        ReturnsLabel1.setText("Number of times to repeat");
        TimerFrame.getContentPane().add(ReturnsLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, -1, 21));

        RepeatField.setText("1");
        RepeatField.setPreferredSize(new java.awt.Dimension(50, 20));
        TimerFrame.getContentPane().add(RepeatField, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 70, 60, 20));

        TimerDoneButton.setText("Done");
        TimerDoneButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TimerDoneButtonMouseClicked(evt);
            }
        });

        TimerFrame.getContentPane().add(TimerDoneButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 130, 70, 23));

        CancelTimerButton.setText("Cancel");
        CancelTimerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelTimerButtonActionPerformed(evt);
            }
        });

        TimerFrame.getContentPane().add(CancelTimerButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 130, -1, 23));

        RepeatCheckbox.setText("Repeat Endlessly");
        TimerFrame.getContentPane().add(RepeatCheckbox, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 100, -1, -1));

        TimerName.setText("Timer Name");
        TimerFrame.getContentPane().add(TimerName, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        TimerNameField.setText("<new timer>");
        TimerNameField.setSelectionEnd(1);
        TimerFrame.getContentPane().add(TimerNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 180, -1));

        RoutineField.setText("Routine to call");
        TimerFrame.getContentPane().add(RoutineField, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 80, -1));

        // RoutineBox starts empty; nothing in this method adds routines to it.
        TimerFrame.getContentPane().add(RoutineBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 30, 180, 20));

        TimerFrame.setBounds(190, 40, 290, 200);
        desktopPane.add(TimerFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        PlatformTimerFrame.setIconifiable(true);
        PlatformTimerFrame.setResizable(true);
        PlatformTimerFrame.setTitle("Platform Timers");
        PlatformTimerFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        PlatformGamePane.getViewport().setView(PlatformGameList);

        PlatformTimerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                PlatformTimerListMouseClicked(evt);
            }
        });
        PlatformTimerList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                PlatformTimerListKeyPressed(evt);
            }
        });
        PlatformTimerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                PlatformTimerListMouseExited(evt);
            }
        });

        PlatformTimerPane.setViewportView(PlatformTimerList);

        PlatformTimerFrame.getContentPane().add(PlatformTimerPane);

        // PlatformVariablesFrame, GameVariablesFrame, PlatformTimerFrame and GameTimerFrame all
        // share the bounds 430, 80, 300, 300, so they open stacked exactly on top of one another.
        PlatformTimerFrame.setBounds(430, 80, 300, 300);
        desktopPane.add(PlatformTimerFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        GameTimerFrame.setIconifiable(true);
        GameTimerFrame.setResizable(true);
        GameTimerFrame.setTitle("Game Timers");
        GameTimerFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        GameTimerPane.setAutoscrolls(true);
        PlatformGamePane.getViewport().setView(PlatformGameList);

        GameTimerList.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                GameTimerListMouseDragged(evt);
            }
        });
        GameTimerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GameTimerListMouseClicked(evt);
            }
        });
        GameTimerList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                GameTimerListKeyPressed(evt);
            }
        });
        GameTimerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                GameTimerListMouseExited(evt);
            }
        });

        GameTimerPane.setViewportView(GameTimerList);

        GameTimerFrame.getContentPane().add(GameTimerPane);

        // These are the same bounds used by the variable frames and the platform timer frame.
        GameTimerFrame.setBounds(430, 80, 300, 300);
        desktopPane.add(GameTimerFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        SoundQueryFrame.setTitle("Pulsed Sounds");
        SoundQueryFrame.setVisible(true);
        SoundQueryFrame.setVisible(false);
        SoundQueryFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        NumSounds.setText("Number of Sounds ");
        SoundQueryFrame.getContentPane().add(NumSounds, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 10, 130, 20));

        NumSoundsField.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        NumSoundsField.setText("16");
        // This fires when Enter is pressed in the field, independently of the Done button.
        NumSoundsField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NumSoundsFieldActionPerformed(evt);
            }
        });

        SoundQueryFrame.getContentPane().add(NumSoundsField, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 10, 30, -1));

        DonewSoundQuery.setText("Done");
        // SubmitSolenoid, SubmitVariable, TimerDoneButton and DonewSoundQuery use mouseClicked, so
        // pressing these buttons with the keyboard does not reach their handlers.
        DonewSoundQuery.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                DonewSoundQueryMouseClicked(evt);
            }
        });

        SoundQueryFrame.getContentPane().add(DonewSoundQuery, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 50, 70, 23));

        CancelSoundQuery.setText("Cancel");
        CancelSoundQuery.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                CancelSoundQueryMouseClicked(evt);
            }
        });

        SoundQueryFrame.getContentPane().add(CancelSoundQuery, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 50, -1, 23));

        SoundQueryFrame.setBounds(30, 320, 300, 120);
        desktopPane.add(SoundQueryFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // The desktop fills the centre of the applet and the status bar takes the bottom edge.
        getContentPane().add(desktopPane, BorderLayout.CENTER);

        StatusBar.setBackground(new java.awt.Color(204, 204, 204));
        StatusBar.setText("Idle");
        // The status bar cannot take focus, so the user cannot type into it.
        StatusBar.setFocusable(false);
        // Height is capped at 20 pixels with no cap on width, for layouts that honour maximum
        // size.
        StatusBar.setMaximumSize(new java.awt.Dimension(2147483647, 20));
        StatusBar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                StatusBarActionPerformed(evt);
            }
        });

        getContentPane().add(StatusBar, BorderLayout.SOUTH);

        fileMenu.setText("File");
        openMenuItem.setText("Open");
        // Items wired through mouseClicked react only to a mouse click. Keyboard activation of a
        // menu item is delivered to ActionListeners, not to MouseListeners.
        openMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                openMenuItemMouseClicked(evt);
            }
        });

        fileMenu.add(openMenuItem);

        saveMenuItem.setText("Save");
        // Save, Save As, Close and Launch Code Build start disabled. At start only Open, New,
        // Options, Exit and the Help items can be used.
        saveMenuItem.setEnabled(false);
        saveMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                saveMenuItemMouseClicked(evt);
            }
        });

        fileMenu.add(saveMenuItem);

        saveAsMenuItem.setText("Save As ...");
        saveAsMenuItem.setEnabled(false);
        saveAsMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                saveAsMenuItemMouseClicked(evt);
            }
        });

        fileMenu.add(saveAsMenuItem);

        closeMenuitem.setText("Close");
        closeMenuitem.setEnabled(false);
        closeMenuitem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                closeMenuitemMouseClicked(evt);
            }
        });

        fileMenu.add(closeMenuitem);

        GameTemplates.setText("New");
        DefineGameItem.setMnemonic('D');
        DefineGameItem.setText("Define New System Platform");
        DefineGameItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                DefineGameItemMouseClicked(evt);
            }
        });

        GameTemplates.add(DefineGameItem);

        GameTemplates.add(jSeparator3);

        fileMenu.add(GameTemplates);

        OptionMenuItem.setText("Options");
        OptionMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                OptionMenuItemMouseClicked(evt);
            }
        });

        fileMenu.add(OptionMenuItem);
        LaunchItem.setText("Launch Code Build");
        LaunchItem.setEnabled(false);
        LaunchItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                LaunchItemMouseClicked(evt);
            }
        });

        fileMenu.add(LaunchItem);
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        GameLayoutMenu.setText("Game Components");
        // The game and hardware menus are added to the menu bar but start invisible.
        GameLayoutMenu.setVisible(false);
        GameVariablesItem.setText("Add Game Variable");
        GameVariablesItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GameVariablesItemMouseClicked(evt);
            }
        });

        GameLayoutMenu.add(GameVariablesItem);

        AddRoutineItem.setText("Add Routine");
        AddRoutineItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AddRoutineItemActionPerformed(evt);
            }
        });

        GameLayoutMenu.add(AddRoutineItem);

        AddTimerItem.setText("Add Timer");
        AddTimerItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                AddTimerItemMouseClicked(evt);
            }
        });

        GameLayoutMenu.add(AddTimerItem);

        menuBar.add(GameLayoutMenu);

        PlatformMenu.setText("Hardware Components");
        PlatformMenu.setVisible(false);
        Routine.setText("Add System Routine");
        Routine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RoutineActionPerformed(evt);
            }
        });

        PlatformMenu.add(Routine);

        AddVarItem.setText("Add Platform Related Variable");
        AddVarItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                AddVarItemMouseClicked(evt);
            }
        });
        AddVarItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AddVarItemActionPerformed(evt);
            }
        });

        PlatformMenu.add(AddVarItem);

        SoundsMenu.setText("Sounds");
		AddEnDis(SoundsMenu);
        PulsedSoundMenu.setText("Pulsed Sounds");
		AddEnDis(PulsedSoundMenu);
        DefineSoundsItem.setText("Define Number of Sounds");
        DefineSoundsItem.setEnabled(false);
        DefineSoundsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DefineSoundsItemActionPerformed(evt);
            }
        });

        PulsedSoundMenu.add(DefineSoundsItem);

        PulsedSoundMenu.add(PulsedSoundSeparator);

        SoundsMenu.add(PulsedSoundMenu);

        MusicMenu.setText("Music Channel");
        // MusicMenu and its item are both disabled here, so enabling only the menu still leaves
        // MusicItem greyed out.
        MusicMenu.setEnabled(false);
		AddEnDis(MusicMenu);
        MusicItem.setText("Define number of Music Clips");
        MusicItem.setEnabled(false);
        MusicMenu.add(MusicItem);

        MusicMenu.add(MusicSoundSeparator);

        SoundsMenu.add(MusicMenu);

        VoicesMenu.setText("Voice Channel");
        // As with the music menu, VoicesMenu and AddVoiceItem are disabled separately.
        VoicesMenu.setEnabled(false);
		AddEnDis(VoicesMenu);
        AddVoiceItem.setText("Define Voices");
        AddVoiceItem.setEnabled(false);
        VoicesMenu.add(AddVoiceItem);

        VoicesMenu.add(VoiceSeparator);

        SoundsMenu.add(VoicesMenu);

        PlatformMenu.add(SoundsMenu);

        AnimationMenu.setText("Display Animations");
        // AnimationMenu and NewAnimationItem are disabled separately as well.
        AnimationMenu.setEnabled(false);
		AddEnDis(AnimationMenu);
        NewAnimationItem.setText("Define Number of Animations");
        NewAnimationItem.setEnabled(false);
        AnimationMenu.add(NewAnimationItem);

        AnimationMenu.add(AnimationMenuSeparator);

        PlatformMenu.add(AnimationMenu);

        LampDefineItem.setText("Define Lamp Matrix");
        LampDefineItem.setEnabled(false);
        LampDefineItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                LampDefineItemActionPerformed(evt);
            }
        });

        PlatformMenu.add(LampDefineItem);

        SwitchMatrixItem.setText("Define Switch Matrix");
        SwitchMatrixItem.setEnabled(false);
        SwitchMatrixItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SwitchMatrixItemActionPerformed(evt);
            }
        });

        PlatformMenu.add(SwitchMatrixItem);

        DefineSolenoidItem.setText("Define Solenoid List");
        DefineSolenoidItem.setEnabled(false);
        DefineSolenoidItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                DefineSolenoidItemMouseClicked(evt);
            }
        });

        PlatformMenu.add(DefineSolenoidItem);

        DisplayStrobeItem.setText("Define Display Hardware");
        DisplayStrobeItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                DisplayStrobeItemMouseClicked(evt);
            }
        });

        PlatformMenu.add(DisplayStrobeItem);

        AddTimerItem1.setText("Add Timer");
        AddTimerItem1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                AddTimerItem1MouseClicked(evt);
            }
        });

        PlatformMenu.add(AddTimerItem1);

        menuBar.add(PlatformMenu);

        helpMenu.setText("Help");

        contentMenuItem.setText("Contents");
        helpMenu.add(contentMenuItem);

        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });
        aboutMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                aboutMenuItemMouseClicked(evt);
            }
        });

        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        // The menu bar is installed only after every menu has been filled.
        setJMenuBar(menuBar);
    }
    
}
