package com.ixvelin.ubqide;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class nexgen extends JApplet {
    public String ProjectDirectory;

    /**
     * Creates a new form for our ultraque development system
     */
    public nexgen() {
        initSystem();
        initComponents();

        System.out.println("Next Generation Pinball compiler revision: 1.54");

        // build specific platform choices
        BuildPlatformChoices();

        // check for previous configuration
        File tfile = new File( ProjectDirectory + File.separatorChar + ".pinball" );

        // The options menu opens automatically only on first use, when no .pinball file exists.
        if (!tfile.exists()) {
            // no pinball configuration file, run opt menu now
            OptionMenuItemMousePressed(null);
        }

    }

    public JComboBox initLabelMenu() {
        // get structure
        DefaultListModel[] list = new DefaultListModel[1];
        list[0] = LabelList;

        // create combo box
        JComboBox box = initComboList( list );

        box.setAlignmentX(Component.CENTER_ALIGNMENT);
        box.setActionCommand("label");
        box.setName("label");

        return box;
    } // end label menu creation

    public JComboBox initCommandMenu() {
        // create command combo box
        JComboBox box = initComboArray( CommandTemplate.commands );

        box.setActionCommand("command");
        box.setName("command");

        // set combo to receive commands for label opening
        box.setFocusable(true);
        // Clears the selection so no command is preselected.
        box.setSelectedItem(null);

        // setup keyboard handler
        box.setKeySelectionManager(new jcKeyManager());

        box.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Runs only when the modifiers equal exactly 16 (InputEvent.BUTTON1_MASK), so
                // keyboard-driven selections or clicks with extra modifiers skip expansion; the
                // line is aborted only when CommandExpansion returns false.
                if ((evt.getModifiers() == 16) && (CommandExpansion(box) != true)) {
                    AbortLine();
                }
            }
        } // end action event handler
        );

        // add key listener
        box.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent evt) {
            }

            public void keyTyped(KeyEvent evt) {
            }

            public void keyReleased(KeyEvent evt) {

            }
        } );

        return box;
    } // end command menu creation

    /**
     * The array needs at least 5 slots or this throws ArrayIndexOutOfBoundsException; slots past
     * index 4 stay null.
     */
    protected SimpleAttributeSet[] initAttributes(int length) {

        // array for attribute set
        SimpleAttributeSet[] attrs = new SimpleAttributeSet[length];

        int i = 0;

        // normal
        attrs[i] = new SimpleAttributeSet();
        StyleConstants.setFontFamily(attrs[i], "SansSerif");
        StyleConstants.setFontSize(attrs[i], 16);
        i++;

        // bold
        attrs[i] = new SimpleAttributeSet(attrs[0]);
        StyleConstants.setBold(attrs[i], true);
        i++;

        // italic
        attrs[i] = new SimpleAttributeSet(attrs[0]);
        StyleConstants.setItalic(attrs[i], true);
        i++;

        // main title
        attrs[i] = new SimpleAttributeSet(attrs[0]);
        StyleConstants.setFontSize(attrs[i], 20);
        i++;

        // small font
        attrs[i] = new SimpleAttributeSet(attrs[0]);
        StyleConstants.setFontSize(attrs[i], 12);

        return attrs;
    }

    public void AddSeriesRadio(ButtonGroup ButtonGroup1, JMenu JMenuTarget, String RadioButtonString, int index) {
        JRadioButtonMenuItem newknob;

        newknob = new JRadioButtonMenuItem();
        newknob.setText(RadioButtonString);
        newknob.setActionCommand(RadioButtonString);
        newknob.addActionListener(new ActionListener() {

                                      /** Handles the radio menu */
                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                      }
                                  }
        );

        ButtonGroup1.add(newknob);
        // The index must be within the menu's current item count.
        JMenuTarget.add(newknob, index);
        // The group keeps one selection, so the most recently added item wins.
        newknob.setSelected(true);        
    }

    DefaultListModel LabelList = new DefaultListModel<>();
}
