/*
 * Starts the UI. It configures the Acces module with the command-line arguments and the AppConfig
 * settings, then builds one tab per panel descriptor by creating the named class by reflection. It
 * shows the tabs in a window that ends the program when closed.
 */
package unnamed;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ro.ixsanix.restaurant.modules.acces.Module;

/** The program's start: configures the Acces module and shows its panels, one tab each. */
public final class Main {

    public static void main(String[] args) throws Exception {
        ModuleApi module = new Module();
        // AppConfig reads app.properties on this first call, so a missing file fails before any
        // window. Properties is a Hashtable, so it fits configure.
        module.configure(args, AppConfig.getInstance().settings);
        JTabbedPane tabs = new JTabbedPane();
        // getPanels is a raw Collection. Every element must be a PanelDescriptor, and each
        // className a JPanel with an accessible no-argument constructor, or the cast or the
        // reflection throws.
        for (Object panel : module.getPanels()) {
            PanelDescriptor descriptor = (PanelDescriptor) panel;
            tabs.addTab(descriptor.title,
                (JPanel) Class.forName(descriptor.className).getDeclaredConstructor().newInstance());
        }
        JFrame frame = new JFrame("Restaurant");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(tabs);
        frame.setSize(480, 360);
        frame.setVisible(true);
    }
}
