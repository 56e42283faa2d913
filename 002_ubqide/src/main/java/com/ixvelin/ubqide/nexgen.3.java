package com.ixvelin.ubqide;

import java.io.File;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;

/**
 * Applet that edits a pinball design through internal frames on one desktop pane. It holds
 * variable lists split by platform and game and by how long a value lives, routine and timer
 * lists, and dialogs for switches, solenoids, sounds, variables and timers. The Swing state lives
 * in fields and is wired up by initComponents.
 */
public class nexgen extends JApplet {

    /**
     * Created and registered with the file chooser in initComponents, after the help set load.
     * Each pairs a file extension with the description shown in the chooser's filter list.
     */
    protected PinFilters ubqFilter;
    protected PinFilters nxgFilter;

    protected PinFilters sctFilter;

    /**
     * Assigned in initComponents only after the help set has loaded, as are hb and the three file
     * filters. If that load fails, all of them keep their default of null.
     */
    protected MenuSelectionManager MenuManager;

   /**
    * Must be non-null before initComponents runs. The file chooser is pointed at new
    * File(ProjectDirectory), and new File(null) throws NullPointerException, which ends
    * initComponents before the frames and menus are added.
    */
   public String ProjectDirectory;

    /**
     * Each model backs one JList built in initComponents. The platform and game sets each hold one
     * model per lifetime, matching the tabs for per game, per ball, power-up and NVRAM variables.
     */
    DefaultListModel PlatformNVRAMVarList = new DefaultListModel();
    DefaultListModel PlatformPowerVarList = new DefaultListModel();
    DefaultListModel PlatformBallVarList = new DefaultListModel();
    DefaultListModel PlatformGameVarList = new DefaultListModel();
    DefaultListModel GameNVRAMVarList = new DefaultListModel();
    DefaultListModel GamePowerVarList = new DefaultListModel();
    DefaultListModel GameBallVarList = new DefaultListModel();
    DefaultListModel GameVarList = new DefaultListModel();

    /**
     * Back PRoutinesList and GRoutinesList.
     */
    DefaultListModel PlatformRoutines = new DefaultListModel();
    DefaultListModel GameRoutines = new DefaultListModel();

    /**
     * Back GameTimerList and PlatformTimerList.
     */
    DefaultListModel GameTimers = new DefaultListModel();
    DefaultListModel PlatformTimers = new DefaultListModel();

    // prototype cell value that fixes the width of the NVRAM variable lists
    pinballVariable variableModel = new pinballVariable("Maximum Variable Field Width",
            "String",
            "saved in NVRAM", 0);

    /**
     * Set only after a successful help set load. While it is null, the Contents item has no
     * listener at all.
     */
    HelpBroker hb;

    private JMenuItem AddRoutineItem;
    private JMenuItem AddTimerItem;
    /**
     * Platform-menu copy of AddTimerItem; both run the same handler.
     */
    private JMenuItem AddTimerItem1;
    private JMenuItem AddVarItem;
    private JMenuItem AddVoiceItem;
    private JMenu AnimationMenu;
    private JSeparator AnimationMenuSeparator;
    private JInternalFrame AnimationTableFrame;
    private JCheckBox AuxCheck;
    private JButton CancelButton;
    private JButton CancelButton1;
    private JButton CancelSoleniod;
    private JButton CancelSoundQuery;
    private JButton CancelTimerButton;
    private JOptionPane ConfirmPane;
    private JCheckBox ContinuousCheck;
    private java.awt.MenuItem CopyRoutine;
    private java.awt.MenuItem CutRoutine;
    private JMenuItem DefineGameItem;
    private JMenuItem DefineSolenoidItem;
    private JMenuItem DefineSoundsItem;
    private java.awt.MenuItem DelRoutine;
    private JTextField DescriptionField;
    private JLabel DescriptionLabel;
    private java.awt.MenuItem DisableItem;
    private JInternalFrame DisplayFrame;
    private JMenuItem DisplayStrobeItem;
    private JButton DoneButton;
    private JButton DoneButton1;
    private JButton DonewSoundQuery;
    private java.awt.PopupMenu EditPopUp;
    private java.awt.MenuItem EnableItem;
    private JTextField ExpirationField;
    private JLabel ExpirationFieldLabel;
    private JList GRoutinesList;
    private JScrollPane GRoutinesPane;
    private JList GameBallList;
    private ButtonGroup GameButtonGroup;
    private JMenu GameLayoutMenu;
    private JList GameList;
    private JList GameNVRAMList;
    private JScrollPane GamePane;
    private JList GamePowerList;
    private JInternalFrame GameRoutinesFrame;
    private JTabbedPane GameTabPanel;
    private JMenu GameTemplates;
    private JInternalFrame GameTimerFrame;
    private JList GameTimerList;
    private JScrollPane GameTimerPane;
    private JInternalFrame GameVariablesFrame;
    private JMenuItem GameVariablesItem;
    private java.awt.PopupMenu HardwareOption;
    private JComboBox IVBox;
    private JLabel IVlabel;
    private java.awt.MenuItem InsertRoutine;
    private JLabel Label;
    private JMenuItem LampDefineItem;
    private JInternalFrame LampMatrixFrame;
    private JMenuItem LaunchItem;
    private JComboBox MemBox;
    private JLabel MemoryLabel;
    private JLabel MinLabel;
    private JMenuItem MusicItem;
    private JMenu MusicMenu;
    private JSeparator MusicSoundSeparator;
    private JInternalFrame MusicTableFrame;
    private JScrollPane NVRAMPane;
    private JInternalFrame NameEntryFrame;
    private JTextField NameField;
    private JLabel NameLabel;
    private JMenuItem NewAnimationItem;
    private JLabel NumSounds;
    private JTextField NumSoundsField;
    private JMenuItem OptionMenuItem;
    private JList PRoutinesList;
    private JScrollPane PRoutinesPane;
    private java.awt.MenuItem PasteRoutine;
    private JScrollPane PerBallPane;
    private JList PlatformBallList;
    private JList PlatformGameList;
    private JScrollPane PlatformGamePane;
    private JMenu PlatformMenu;
    private JList PlatformNVRAMList;
    private JScrollPane PlatformNVRAMPane;
    private JScrollPane PlatformPerBallPane;
    private JList PlatformPowerList;
    private JScrollPane PlatformPoweredPane;
    private JInternalFrame PlatformRoutinesFrame;
    private JInternalFrame PlatformTimerFrame;
    private JList PlatformTimerList;
    private JScrollPane PlatformTimerPane;
    private JInternalFrame PlatformVariablesFrame;
    private JScrollPane PoweredPane;

    /**
     * Builds the internal frames, dialogs, popup menus and the menu bar of the
     * applet. Returns early, leaving the rest unbuilt, when the help set
     * cannot be loaded.
     */
    private void initComponents() {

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
        // JList uses the given model directly, so adding to or removing from PlatformGameVarList
        // changes this list at once. The same holds for every list below that is built on a field
        // model.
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
        // Only this list is limited to single selection. The others keep the JList default, which
        // lets several entries, including non-adjacent ones, be selected.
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
        RoutineBox = new javax.swing.JComboBox();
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
        // Starts hidden, like PlatformMenu. This method never shows either menu, so both stay out
        // of the menu bar until other code calls setVisible(true).
        GameLayoutMenu.setVisible(false);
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
        String helpHS = "helpset.hs";
        ClassLoader helpCL = nexgen.class.getClassLoader();
        HelpSet hs;
        try {
            // Any exception while locating or loading helpset.hs ends initComponents here. Every
            // component above is already constructed, but the popup menus, internal frames,
            // desktop pane, status bar and menu bar are configured and added only further down, so
            // none of them reach the applet after a failed load. The file is looked up through
            // this class's own class loader, so it must be on the same class path as nexgen.
            java.net.URL hsURL = HelpSet.findHelpSet(helpCL, helpHS);
            hs = new HelpSet(null, hsURL);
        } catch (Exception hse) {
            System.out.println("HelpSet " + hse.getMessage());
            System.out.println("HelpSet " + helpHS + " not found.");
            return;
        }

        hb = hs.createHelpBroker();
        // The Contents item gets its listener only here, after a successful load. The About item
        // is also created only after this point, so an early return leaves it unassigned by this
        // method.
        contentMenuItem.addActionListener(new CSH.DisplayHelpFromSource(hb));
        aboutMenuItem = new javax.swing.JMenuItem();

        HardwareOption.setActionCommand("Hardware Popup");
        HardwareOption.setLabel("PopupMenu");
        // Enable and Disable share HardwareOptionAction. Their action commands, "enable" and
        // "disable", are what distinguish them in the event, so the handler depends on these
        // strings.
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

        // Paste starts disabled, and this method never enables it.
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
        // "Default" is not one of Java's logical font names, so the Dialog font is used for it.
        // Style 0 is Font.PLAIN, and the size is 10 points.
        setFont(new java.awt.Font("Default", 0, 10));
        setName("ubqstand");
        // Only ancestorResized is handled. Resizing a container that holds the applet calls
        // formAncestorResized, while moving one does nothing.
        addHierarchyBoundsListener(new java.awt.event.HierarchyBoundsListener() {
            public void ancestorMoved(java.awt.event.HierarchyEvent evt) {
            }

            public void ancestorResized(java.awt.event.HierarchyEvent evt) {
                formAncestorResized(evt);
            }
        });

        // defaultManager returns the one shared manager for all menus.
        MenuManager = MenuSelectionManager.defaultManager();
        // The true/false pair leaves the frame hidden. The later false call is what counts:
        // without it, the frame would show as soon as the desktop does. The same pair recurs on
        // each dialog frame below.
        fileChooserFrame.setVisible(true);
        fileChooserFrame.setVisible(false);
        fileChooserFrame.getContentPane().setLayout(new java.awt.GridBagLayout());

        // Throws NullPointerException when ProjectDirectory is null. This runs only after the help
        // set has loaded, so everything below depends on both conditions.
        fileChooser.setCurrentDirectory(new File(ProjectDirectory));
        fileChooser.setDialogTitle("Open Game Design");
        // Directories can be chosen as well as files, so the chooser's action handler may receive
        // either.
        fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        fileChooser.setMaximumSize(new java.awt.Dimension(800, 400));
        fileChooser.setMinimumSize(new java.awt.Dimension(300, 200));
        fileChooser.setPreferredSize(new java.awt.Dimension(400, 250));
        ubqFilter = new PinFilters("ubq", "Ubiquitous Pinball Template Files");
        nxgFilter = new PinFilters("nxg", "Next Generation Pinball Files");
        sctFilter = new PinFilters("sct", "Next Generation Pinball Files");

        // The filters appear in the chooser's list in the order they are added.
        fileChooser.addChoosableFileFilter(ubqFilter);
        fileChooser.addChoosableFileFilter(nxgFilter);
        fileChooser.addChoosableFileFilter(sctFilter);
        // The frame's GridBagLayout resets the chooser's size when it lays out, so this size holds
        // only until then.
        fileChooser.setSize(400, 200);
        fileChooser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileChooserActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints1;

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        // GridBagLayout sizes the chooser from its preferred size plus ipadx and ipady: 400 - 30 =
        // 370 wide and 250 - 30 = 220 high. With insets of 10, 10, 7 and 0 it needs 380 by 237
        // inside the frame.
        gridBagConstraints1.ipadx = -30;
        gridBagConstraints1.ipady = -30;
        gridBagConstraints1.insets = new java.awt.Insets(10, 10, 7, 0);

        fileChooserFrame.getContentPane().add(fileChooser, gridBagConstraints1);

        fileChooserFrame.setBounds(370, 290, 400, 270);
        // JDesktopPane does not lay out its children. The setBounds call on each internal frame
        // therefore fixes its place and size on the desktop.
        desktopPane.add(fileChooserFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        QueryFrame.setResizable(true);
        QueryFrame.setTitle("Switch Matrix Definition");
        QueryFrame.setVisible(true);
        QueryFrame.setVisible(false);
        // AbsoluteLayout places each component at the x, y, width and height in its
        // AbsoluteConstraints. A width or height of -1 means the component's preferred size.
        QueryFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        StrobesLabel.setText("Number of Strobes");
        QueryFrame.getContentPane().add(StrobesLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 10, -1, 21));

        StrobesField.setText("7");
        StrobesField.setPreferredSize(new java.awt.Dimension(50, 20));
        // An explicit constraint width wins over the preferred size, so the field is 20 wide, not
        // 50. A preferred size counts only where the constraint gives -1.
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

        ConfirmPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The JOptionPane is used here as an ordinary component filling the frame's content pane.
        // "Center" is the BorderLayout constraint of that content pane.
        confirmFrame.getContentPane().add(ConfirmPane, "Center");

        confirmFrame.setBounds(300, 240, 210, 90);
        desktopPane.add(confirmFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        NameEntryFrame.setResizable(true);
        NameEntryFrame.setTitle("Switch Identification");
        NameEntryFrame.setVisible(true);
        NameEntryFrame.setVisible(false);
        NameEntryFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        SwitchIDLabel.setText("Switch Vector ID");
        NameEntryFrame.getContentPane().add(SwitchIDLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, -1, -1));

        SwitchIDField.setText("255");
        // Disabled, so the user cannot edit the vector ID. Only code changes the 255 shown.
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
        // Like the other Done buttons bound to mousePressed, this runs on the press rather than on
        // a full click. The Space key on a focused button does not trigger it.
        SubmitSolenoid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                SubmitSolenoidMousePressed(evt);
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
            public void mousePressed(java.awt.event.MouseEvent evt) {
                SubmitVariableMousePressed(evt);
            }
        });

        VariableDialogFrame.getContentPane().add(SubmitVariable, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 150, 70, 23));

        VariableCancelButton.setText("Cancel");
        VariableCancelButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                CancelVariableEntry(evt);
            }
        });

        VariableDialogFrame.getContentPane().add(VariableCancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 150, -1, 23));

        MemoryLabel.setText("Memory persistence");
        VariableDialogFrame.getContentPane().add(MemoryLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, 20));

        Label.setText("Value bounds");
        // The bounds label, both bound labels and both bound fields start disabled, and this
        // method never enables them.
        Label.setEnabled(false);
        VariableDialogFrame.getContentPane().add(Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 80, 20));

        MinLabel.setText("minimum");
        MinLabel.setEnabled(false);
        VariableDialogFrame.getContentPane().add(MinLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 100, 60, 20));

        minimumField.setText("-65532");
        minimumField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        minimumField.setEnabled(false);
        VariableDialogFrame.getContentPane().add(minimumField, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 100, 110, 20));

        maximumLabel.setText("maximum");
        maximumLabel.setEnabled(false);
        VariableDialogFrame.getContentPane().add(maximumLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 120, -1, 20));

        maximumField.setText("0");
        maximumField.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        maximumField.setEnabled(false);
        VariableDialogFrame.getContentPane().add(maximumField, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 120, 110, -1));

        IVlabel.setText("Initial Value");
        VariableDialogFrame.getContentPane().add(IVlabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 120, 20));

        // Items are added in array order, so a TypeBox selection index equals the index into
        // pinballVariable.varType. If either is reordered, the other must follow.
        for (int i = 0; i < pinballVariable.varType.length; i++) {
            TypeBox.addItem(pinballVariable.varType[i]);
        }

        // The listener is registered after the combo box is filled. Adding the first item to an
        // empty JComboBox selects it and fires an item event, so registering earlier would run
        // TypeBoxItemStateChanged while the dialog is still half built.
        TypeBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                TypeBoxItemStateChanged(evt);
            }
        });

        VariableDialogFrame.getContentPane().add(TypeBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 30, 140, 20));

        // Same index rule as TypeBox: the MemBox selection index equals the index into
        // pinballVariable.varMem.
        for (int i = 0; i < pinballVariable.varMem.length; i++) {
            MemBox.addItem(pinballVariable.varMem[i]);
        }

        VariableDialogFrame.getContentPane().add(MemBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 50, 140, 20));

        // Editable and left without items, so the initial value is whatever the user types or code
        // adds later.
        IVBox.setEditable(true);
        IVBox.setAutoscrolls(true);
        VariableDialogFrame.getContentPane().add(IVBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 140, 20));

        VariableDialogFrame.setBounds(270, 140, 320, 220);
        desktopPane.add(VariableDialogFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        PlatformVariablesFrame.setIconifiable(true);
        PlatformVariablesFrame.setResizable(true);
        PlatformVariablesFrame.setTitle("Platform Variables");
        PlatformVariablesFrame.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                PlatformFrameMouseEntered(evt);
            }
        });

        PlatformGamePane.setName("reset each game");
        PlatformGamePane.getViewport().setView(PlatformGameList);

        PlatformGameList.setCellRenderer(new VariableCellRenderer());
        PlatformGameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        PlatformGameList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        PlatformGameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }
        });

        PlatformGamePane.setViewportView(PlatformGameList);

        VariableTabPanel.addTab("per Game variables", PlatformGamePane);

        PlatformPerBallPane.setName("reset every ball");
        PlatformPerBallPane.getViewport().setView(PlatformBallList);

        PlatformBallList.setCellRenderer(new VariableCellRenderer());
        PlatformBallList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        PlatformBallList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        PlatformBallList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }
        });

        PlatformPerBallPane.setViewportView(PlatformBallList);

        VariableTabPanel.addTab("per Ball variables", PlatformPerBallPane);

        PlatformPoweredPane.setName("reset at power up");
        PlatformPoweredPane.getViewport().setView(PlatformPowerList);

        PlatformPowerList.setCellRenderer(new VariableCellRenderer());
        PlatformPowerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        PlatformPowerList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        PlatformPowerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }
        });

        PlatformPoweredPane.setViewportView(PlatformPowerList);

        VariableTabPanel.addTab("Power-up variables", PlatformPoweredPane);

        PlatformNVRAMPane.setName("saved in NVRAM");
        PlatformNVRAMPane.getViewport().setView(PlatformNVRAMList);

        PlatformNVRAMList.setCellRenderer(new VariableCellRenderer());
        // With a prototype value, JList renders variableModel once and uses that width and height
        // for every cell instead of measuring each entry. VariableCellRenderer must therefore
        // accept that value, and entries wider than the prototype are cut off.
        PlatformNVRAMList.setPrototypeCellValue(variableModel);
        PlatformNVRAMList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        PlatformNVRAMList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        PlatformNVRAMList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }
        });

        PlatformNVRAMPane.setViewportView(PlatformNVRAMList);

        VariableTabPanel.addTab("NVRAM Variables", PlatformNVRAMPane);

        PlatformVariablesFrame.getContentPane().add(VariableTabPanel, "Center");

        PlatformVariablesFrame.setBounds(430, 80, 300, 300);
        desktopPane.add(PlatformVariablesFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        GameVariablesFrame.setIconifiable(true);
        GameVariablesFrame.setResizable(true);
        GameVariablesFrame.setTitle("Game Variables");
        // Unlike the lists, which call VariablePaneKeyTyped from keyPressed, the tab panel calls
        // it from keyTyped. A KEY_TYPED event carries only a key char and reports VK_UNDEFINED as
        // its key code, so the handler receives both kinds of event and cannot rely on getKeyCode
        // alone.
        GameTabPanel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        GamePane.setName("reset each game");
        GamePane.getViewport().setView(GameList);

        GameList.setCellRenderer(new VariableCellRenderer());
        GameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        GameList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        GameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        GamePane.setViewportView(GameList);

        GameTabPanel.addTab("per Game variables", GamePane);

        PerBallPane.setName("reset every ball");
        PerBallPane.getViewport().setView(GameBallList);

        GameBallList.setCellRenderer(new VariableCellRenderer());
        // Only this list starts drags. No transfer handler is set here, so the list UI's default
        // export applies.
        GameBallList.setDragEnabled(true);
        GameBallList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        GameBallList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        GameBallList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        PerBallPane.setViewportView(GameBallList);

        GameTabPanel.addTab("per Ball variables", PerBallPane);

        PoweredPane.setName("reset at power up");
        PoweredPane.getViewport().setView(GamePowerList);

        GamePowerList.setCellRenderer(new VariableCellRenderer());
        GamePowerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        GamePowerList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        GamePowerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        PoweredPane.setViewportView(GamePowerList);

        GameTabPanel.addTab("Power-up variables", PoweredPane);

        NVRAMPane.setName("saved in NVRAM");
        NVRAMPane.getViewport().setView(GameNVRAMList);

        GameNVRAMList.setCellRenderer(new VariableCellRenderer());
        // Same fixed cell size as PlatformNVRAMList, taken from the same variableModel.
        GameNVRAMList.setPrototypeCellValue(variableModel);
        GameNVRAMList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        GameNVRAMList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                VariablePaneKeyTyped(evt);
            }
        });

        GameNVRAMList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        NVRAMPane.setViewportView(GameNVRAMList);

        GameTabPanel.addTab("NVRAM Variables", NVRAMPane);

        GameVariablesFrame.getContentPane().add(GameTabPanel, "Center");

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
            public void mousePressed(java.awt.event.MouseEvent evt) {
                PlatformRoutinesFrameMousePressed(evt);
            }
        });

        // GridLayout(1, 0) means one row with as many columns as components. The single scroll
        // pane fills the frame, and its preferred size of 400 by 800 does not decide what is
        // shown.
        PlatformRoutinesFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        PRoutinesPane.setMinimumSize(new java.awt.Dimension(400, 300));
        PRoutinesPane.setPreferredSize(new java.awt.Dimension(400, 800));
        PRoutinesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                PRLMousePressed(evt);
            }
        });

        PRoutinesList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                RoutineFrameKeyTyped(evt);
            }
        });

        PRoutinesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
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
            public void mousePressed(java.awt.event.MouseEvent evt) {
                GameRoutinesFrameMousePressed(evt);
            }
        });

        GameRoutinesFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        GRoutinesPane.setMinimumSize(new java.awt.Dimension(400, 300));
        GRoutinesPane.setPreferredSize(new java.awt.Dimension(400, 800));
        GRoutinesList.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                ListMouseMoved(PlatformRoutinesFrame, evt);
            }
        });

        GRoutinesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                // Shares PRLMousePressed with PRoutinesList. The event's source is the only thing
                // that tells the two lists apart.
                PRLMousePressed(evt);
            }
        });

        GRoutinesList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                RoutineFrameKeyTyped(evt);
            }
        });

        GRoutinesList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        GRoutinesPane.setViewportView(GRoutinesList);

        GameRoutinesFrame.getContentPane().add(GRoutinesPane);

        GameRoutinesFrame.setBounds(20, 210, 300, 390);
        desktopPane.add(GameRoutinesFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        RoutineFrame.setIconifiable(true);
        RoutineFrame.setResizable(true);
        RoutineFrame.setTitle("Routine Procedure");
        // On the desktop this preferred size of 210 by 1000 is overruled by the bounds set below,
        // 800 by 220.
        RoutineFrame.setPreferredSize(new java.awt.Dimension(210, 1000));
        RoutineFrame.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                RoutineFrameComponentResized(evt);
            }
        });

        // RoutineFrameKeyTyped gets KEY_TYPED events from this frame but KEY_PRESSED events from
        // both routine lists. Only the pressed events carry a key code.
        RoutineFrame.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                RoutineFrameKeyTyped(evt);
            }
        });

        RoutineFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        RoutinePane.setMinimumSize(new java.awt.Dimension(400, 300));
        RoutinePane.setPreferredSize(new java.awt.Dimension(400, 800));
        // No view is set on RoutinePane here, so it stays empty until other code sets one.
        RoutineFrame.getContentPane().add(RoutinePane);

        RoutineFrame.setBounds(30, 60, 800, 220);
        desktopPane.add(RoutineFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        TimerFrame.setIconifiable(true);
        TimerFrame.setResizable(true);
        TimerFrame.setTitle("Timer Parameters");
        TimerFrame.setVisible(true);
        TimerFrame.setVisible(false);
        TimerFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        ExpirationFieldLabel.setText("Expiration Time (in milliseconds)");
        TimerFrame.getContentPane().add(ExpirationFieldLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 21));

        // The label gives milliseconds, so the default of 120 means 120 ms, or about 8 expirations
        // per second.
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
            public void mousePressed(java.awt.event.MouseEvent evt) {
                TimerDoneButtonMousePressed(evt);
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

        // Added without items; RoutineBox has no choices until code fills it.
        TimerFrame.getContentPane().add(RoutineBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 30, 180, 20));

        TimerFrame.setBounds(190, 40, 290, 200);
        desktopPane.add(TimerFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        PlatformTimerFrame.setIconifiable(true);
        PlatformTimerFrame.setResizable(true);
        PlatformTimerFrame.setTitle("Platform Timers");
        PlatformTimerFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        PlatformGamePane.getViewport().setView(PlatformGameList);

        PlatformTimerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        PlatformTimerList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TimerListKeyPressed(evt);
            }
        });

        PlatformTimerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        PlatformTimerPane.setViewportView(PlatformTimerList);

        PlatformTimerFrame.getContentPane().add(PlatformTimerPane);

        // Same bounds as both variable frames and GameTimerFrame. When several of these are shown,
        // they cover one another exactly.
        PlatformTimerFrame.setBounds(430, 80, 300, 300);
        desktopPane.add(PlatformTimerFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        GameTimerFrame.setIconifiable(true);
        GameTimerFrame.setResizable(true);
        GameTimerFrame.setTitle("Game Timers");
        GameTimerFrame.getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        GameTimerPane.setAutoscrolls(true);
        PlatformGamePane.getViewport().setView(PlatformGameList);

        GameTimerList.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                ListMouseMoved(PlatformVariablesFrame, evt);
            }
        });

        GameTimerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ListMousePressed(evt);
            }
        });

        GameTimerList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TimerListKeyPressed(evt);
            }
        });

        GameTimerList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ListMouseExit(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ListMouseEntered(evt);
            }
        });

        GameTimerPane.setViewportView(GameTimerList);

        GameTimerFrame.getContentPane().add(GameTimerPane);

        GameTimerFrame.setBounds(430, 80, 300, 300);
        desktopPane.add(GameTimerFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        SoundQueryFrame.setTitle("Pulsed Sounds");
        SoundQueryFrame.setVisible(true);
        SoundQueryFrame.setVisible(false);
        SoundQueryFrame.getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        NumSounds.setText("Number of Sounds ");
        SoundQueryFrame.getContentPane().add(NumSounds, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 10, 130, 20));

        NumSoundsField.setHorizontalAlignment(SwingConstants.CENTER);
        NumSoundsField.setText("16");
        // The action listener fires when Enter is pressed in the field, separately from the Done
        // button.
        NumSoundsField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NumSoundsFieldActionPerformed(evt);
            }
        });

        SoundQueryFrame.getContentPane().add(NumSoundsField, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 10, 30, -1));

        DonewSoundQuery.setText("Done");
        DonewSoundQuery.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                DonewSoundQueryMousePressed(evt);
            }
        });

        SoundQueryFrame.getContentPane().add(DonewSoundQuery, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 50, 70, 23));

        CancelSoundQuery.setText("Cancel");
        CancelSoundQuery.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                CancelSoundQueryMousePressed(evt);
            }
        });

        SoundQueryFrame.getContentPane().add(CancelSoundQuery, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 50, -1, 23));

        SoundQueryFrame.setBounds(30, 320, 300, 120);
        desktopPane.add(SoundQueryFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // "Center" and "South" are BorderLayout constraints of the applet's content pane. The
        // desktop takes whatever space the status bar leaves.
        getContentPane().add(desktopPane, "Center");

        StatusBar.setBackground(new java.awt.Color(204, 204, 204));
        StatusBar.setText("Idle");
        StatusBar.setFocusable(false);
        // BorderLayout ignores maximum sizes. In the South slot the status bar gets its preferred
        // height and the full width.
        StatusBar.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 20));
        StatusBar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                StatusBarActionPerformed(evt);
            }
        });

        getContentPane().add(StatusBar, "South");

        fileMenu.setText("File");
        openMenuItem.setText("Open");
        // Menu items bound to mousePressed respond only to a mouse press. Keyboard selection,
        // including the mnemonic on DefineGameItem, fires only action events, which these items do
        // not listen for. Items wired with an action listener, such as Exit, respond to both.
        openMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                openMenuItemMousePressed(evt);
            }
        });

        fileMenu.add(openMenuItem);

        saveMenuItem.setText("Save");
        // Save, Save As, Close and Launch Code Build start disabled, and this method never enables
        // them.
        saveMenuItem.setEnabled(false);
        saveMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                SaveFile(evt);
            }
        });

        fileMenu.add(saveMenuItem);

        saveAsMenuItem.setText("Save As ...");
        saveAsMenuItem.setEnabled(false);
        saveAsMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                // SaveAs is called without the mouse event.
                SaveAs();
            }
        });

        fileMenu.add(saveAsMenuItem);

        closeMenuitem.setText("Close");
        closeMenuitem.setEnabled(false);
        closeMenuitem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                closeMenuitemMousePressed(evt);
            }
        });

        fileMenu.add(closeMenuitem);

        GameTemplates.setText("New");
        DefineGameItem.setMnemonic('D');
        DefineGameItem.setText("Define New System Platform");
        DefineGameItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                DefineGameItemMousePressed(evt);
            }
        });

        GameTemplates.add(DefineGameItem);

        GameTemplates.add(jSeparator3);

        fileMenu.add(GameTemplates);

        OptionMenuItem.setText("Options");
        OptionMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                OptionMenuItemMousePressed(evt);
            }
        });

        fileMenu.add(OptionMenuItem);

        LaunchItem.setText("Launch Code Build");
        LaunchItem.setEnabled(false);
        LaunchItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                LaunchItemMousePressed(evt);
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
        GameVariablesItem.setText("Add Game Variable");
        GameVariablesItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                // Both add-variable items pass null as the first argument. The event is the only
                // thing that tells the game item from the platform item.
                PresentVariable(null, evt);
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
            public void mousePressed(java.awt.event.MouseEvent evt) {
                AddTimerItemMousePressed(evt);
            }
        });

        GameLayoutMenu.add(AddTimerItem);

        menuBar.add(GameLayoutMenu);

        PlatformMenu.setText("Hardware Components");
        // Starts hidden; see GameLayoutMenu.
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
            public void mousePressed(java.awt.event.MouseEvent evt) {
                PresentVariable(null, evt);
            }
        });

        // AddVarItem has both a mousePressed and an action listener. A mouse click runs
        // PresentVariable on the press and then AddVarItemActionPerformed on the release. Choosing
        // the item from the keyboard fires only the action listener.
        AddVarItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AddVarItemActionPerformed(evt);
            }
        });

        PlatformMenu.add(AddVarItem);

        SoundsMenu.setText("Sounds");
        // AddEnDis runs before this menu's own items are added. Anything it adds to the menu
        // therefore comes ahead of them.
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
        MusicMenu.setEnabled(false);
        AddEnDis(MusicMenu);
        MusicItem.setText("Define number of Music Clips");
        MusicItem.setEnabled(false);
        MusicMenu.add(MusicItem);

        MusicMenu.add(MusicSoundSeparator);

        SoundsMenu.add(MusicMenu);

        VoicesMenu.setText("Voice Channel");
        VoicesMenu.setEnabled(false);
        AddEnDis(VoicesMenu);
        AddVoiceItem.setText("Define Voices");
        AddVoiceItem.setEnabled(false);
        VoicesMenu.add(AddVoiceItem);

        VoicesMenu.add(VoiceSeparator);

        SoundsMenu.add(VoicesMenu);

        PlatformMenu.add(SoundsMenu);

        AnimationMenu.setText("Display Animations");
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
            public void mousePressed(java.awt.event.MouseEvent evt) {
                DefineSolenoidItemMousePressed(evt);
            }
        });

        PlatformMenu.add(DefineSolenoidItem);

        DisplayStrobeItem.setText("Define Display Hardware");
        DisplayStrobeItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                DisplayStrobeItemMousePressed(evt);
            }
        });

        PlatformMenu.add(DisplayStrobeItem);

        AddTimerItem1.setText("Add Timer");
        AddTimerItem1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                // Shares AddTimerItemMousePressed with AddTimerItem in the game menu. Only the
                // event source differs.
                AddTimerItemMousePressed(evt);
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

        // As with AddVarItem, a mouse click runs aboutMenuItemMousePressed on the press and
        // aboutMenuItemActionPerformed on the release, so both handlers run for one click.
        aboutMenuItem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                aboutMenuItemMousePressed(evt);
            }
        });

        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        // Installed last, once every menu has been filled.
        setJMenuBar(menuBar);

    }
}
