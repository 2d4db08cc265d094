package ro.ixsanix.restaurant.logic;

import java.sql.ResultSet;
import java.util.Vector;

import lombok.SneakyThrows;

import unnamed.AccesLocation;
import unnamed.AppConfig;

/** The restaurant's logic that the Acces module reads: its locations. */
public final class RestLogic {

    private static RestLogic instance;

    public static synchronized RestLogic getInstance() {
        if (RestLogic.instance == null) {
            RestLogic.instance = new RestLogic();
        }
        return RestLogic.instance;
    }

    /** The location with this id, null when there is none. */
    @SneakyThrows
    public AccesLocation getAccesLocation(String id) {
        try (ResultSet rs = AppConfig.getInstance().query("SELECT id, denumire FROM acces_locatie WHERE id = ?", id)) {
            return rs.next() ? toLocation(rs) : null;
        }
    }

    /** The locations whose activ column equals activ, by id. */
    @SneakyThrows
    public Vector<AccesLocation> getAccesLocations(int activ) {
        Vector<AccesLocation> locations = new Vector<AccesLocation>();
        try (ResultSet rs = AppConfig.getInstance().query("SELECT id, denumire FROM acces_locatie WHERE activ = ? ORDER BY id", activ)) {
            while (rs.next()) {
                locations.add(toLocation(rs));
            }
        }
        return locations;
    }

    private static AccesLocation toLocation(ResultSet rs) throws java.sql.SQLException {
        AccesLocation location = new AccesLocation();
        location.id = rs.getInt("id");
        location.name = rs.getString("denumire");
        return location;
    }
}
