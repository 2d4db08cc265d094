package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Named counters, in the secventa table. */
public final class SequenceGenerator {

    private static SequenceGenerator instance;

    public static synchronized SequenceGenerator getInstance() {
        if (SequenceGenerator.instance == null) {
            SequenceGenerator.instance = new SequenceGenerator();
        }
        return SequenceGenerator.instance;
    }

    /** The stored value (0 when none) plus one, stored when save is set. */
    public int nextValue(String nume, String camp, boolean save) throws SQLException {
        int value = 1;
        try (ResultSet rs = AppConfig.getInstance().query(
            "SELECT valoare FROM secventa WHERE nume = ? AND camp = ?", nume, camp)) {
            if (rs.next()) {
                value = rs.getInt(1) + 1;
            }
        }
        return setValue(nume, camp, save, value);
    }

    /** Stores value when save is set, and gives it back. */
    public int setValue(String nume, String camp, boolean save, int value) throws SQLException {
        if (save) {
            AppConfig.getInstance().update("MERGE INTO secventa KEY(nume, camp) VALUES (?, ?, ?)", nume, camp, value);
        }
        return value;
    }
}
