/*
 * Checks how Module.configure reads its arguments into the static state of AccesFOPanel, and that
 * the panel it registers lists those locations. setUp rebuilds the database with two active
 * locations and one inactive, and resets those statics, since they outlive each test.
 */
package ro.ixsanix.restaurant.modules.acces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;

import org.junit.Before;
import org.junit.Test;

import ro.ixsanix.restaurant.modules.acces.gui.AccesFOPanel;
import unnamed.PanelDescriptor;
import unnamed.TestDb;

public class ModuleTest {

    @Before
    public void setUp() throws Exception {
        TestDb.reset("INSERT INTO acces_locatie VALUES (1, 'Intrare', 1), (2, 'Terasa', 1), (3, 'Depozit', 0)");
        AccesFOPanel.locations.clear();
        AccesFOPanel.hardwareReader = false;
    }

    private static List<String> locationNames() {
        List<String> names = new ArrayList<String>();
        AccesFOPanel.locations.forEach(location -> names.add(location.name));
        return names;
    }

    @Test
    public void configureTakesTheListedLocationsInOrderAndTheReader() {
        // The ids are given as 2,1, so the names must come back as Terasa, Intrare, in the listed
        // order rather than by id.
        new Module().configure(new String[] {"-acceslocations=2,1", "-hardwarereader=true"}, new Hashtable());
        assertEquals(List.of("Terasa", "Intrare"), locationNames());
        assertTrue(AccesFOPanel.hardwareReader);
    }

    @Test
    public void configureWithoutListTakesActiveLocationsAndKeepsReaderOnBadValue() {
        AccesFOPanel.hardwareReader = true;
        // yes fails correctBoolean, so the true set above must survive; with no list, only the
        // active Intrare and Terasa are taken.
        new Module().configure(new String[] {"-hardwarereader=yes"}, new Hashtable());
        assertEquals(List.of("Intrare", "Terasa"), locationNames());
        assertTrue(AccesFOPanel.hardwareReader);
    }

    @Test
    public void panelCreatedByNameListsTheConfiguredLocations() throws Exception {
        Module module = new Module();
        // Naming id 3 takes Depozit even though it is inactive.
        module.configure(new String[] {"-acceslocations=3"}, new Hashtable());
        PanelDescriptor descriptor = (PanelDescriptor) module.getPanels().iterator().next();
        assertEquals("Acces", descriptor.title);
        // The panel is built by reflection from the descriptor's class name, and its first child
        // is a scroll pane around the list.
        AccesFOPanel panel = (AccesFOPanel) Class.forName(descriptor.className).getDeclaredConstructor().newInstance();
        JList<?> list = (JList<?>) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
        assertEquals("Depozit", list.getModel().getElementAt(0).toString());
    }
}
