package ro.ixsanix.restaurant.modules.acces;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.acces.gui.AccesFOPanel;
import ro.deversoft.utils.noarch.Validators;

import unnamed.AccesLocation;
import unnamed.AppHolder;
import unnamed.ModuleApi;
import unnamed.NumberFormatter;
import unnamed.PanelDescriptor;
import unnamed.StringUtils;

/** This class runs as an external module of the application.
 *  It contains only the necessary implementations.
 *
 */
public class Module implements ModuleApi
{

    /** getPanels provides the panel(s) of this module to be displayed inside the application */
    @Override
    public final Collection getPanels()
    {
        final Vector panels = new Vector();
        // The panel class is named by string, so this must follow any rename or move of
        // AccesFOPanel.
        panels.add(new PanelDescriptor("ro.ixsanix.restaurant.modules.acces.gui.AccesFOPanel",  "Acces"));
        return panels;            
    }
    
    /** Configures the module from the program arguments */
    @Override
    public final void configure(final String[] progArgs, final Hashtable cfgSettings)
    {   
        AppHolder.getInstance().logic = RestLogic.getInstance();
        final String sJoinedLocationList = NumberFormatter.getArgument("-acceslocations", progArgs, "");
        final String sHardwareReader = NumberFormatter.getArgument("-hardwarereader", progArgs, "false");
        // Only a value accepted by correctBoolean overwrites hardwareReader; otherwise the panel
        // keeps its current setting.
        if(Validators.correctBoolean(sHardwareReader)){
            AccesFOPanel.hardwareReader = Boolean.parseBoolean(sHardwareReader);
        }          
        //Locations given as a comma separated list of ids
        if(Validators.correctString(sJoinedLocationList)){
            final Vector<String> vLocationIdList = StringUtils.split(sJoinedLocationList, ',');
            for(String sLocationId : vLocationIdList){
                final AccesLocation location = RestLogic.getInstance().getAccesLocation(sLocationId);
                // Locations are appended in list order and the list is never cleared here, so each
                // further call to configure adds to what is already there.
                AccesFOPanel.locations.add(location);
            }            
        }
        else{ //All
            // With no usable location list, every location returned by getAccesLocations(1) is
            // added.
            AccesFOPanel.locations.addAll(RestLogic.getInstance().getAccesLocations(1));
        }
    }
}
