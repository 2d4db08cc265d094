/*
 * Shows the shared static location list in a scrolling list, and a label with the hardware reader
 * state. Both are read only when the panel is built.
 */
package ro.ixsanix.restaurant.modules.acces.gui;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import unnamed.AccesLocation;

/** The Acces module's panel: the configured locations and the state of the hardware reader. */
public class AccesFOPanel extends JPanel {

    /**
     * Must be set before the panel is created; a later change does not update the label.
     */
    public static boolean hardwareReader;

    public static final Vector<AccesLocation> locations = new Vector<AccesLocation>();

    public AccesFOPanel() {
        super(new BorderLayout());
        // JList wraps this same Vector without listening to it, so later adds fire no list events.
        add(new JScrollPane(new JList<AccesLocation>(locations)), BorderLayout.CENTER);
        add(new JLabel("Cititor hardware: " + (hardwareReader ? "pornit" : "oprit")), BorderLayout.SOUTH);
    }
}
