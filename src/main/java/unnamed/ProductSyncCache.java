/*
 * Stores and reads the code a resource has in an outside program, in cod_sincronizare. The code is
 * keyed by a name, a resource kind and the resource id. Each call goes to the database; nothing is
 * held in memory.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.ixsanix.nomenclatura.ProductSyncResourceType;

/** The codes that resources have in an outside program, in the cod_sincronizare table. */
public final class ProductSyncCache {

    private static ProductSyncCache instance;

    public static synchronized ProductSyncCache getInstance() {
        if (ProductSyncCache.instance == null) {
            ProductSyncCache.instance = new ProductSyncCache();
        }
        return ProductSyncCache.instance;
    }

    /** The stored code, null when there is none. */
    public String getSyncCode(String nume, ProductSyncResourceType tip, int id) throws SQLException {
        // The kind is stored as the enum constant's name, for example "CLIENT", so renaming a
        // constant leaves its stored rows unmatched.
        try (ResultSet rs = AppConfig.getInstance().query("SELECT cod FROM cod_sincronizare "
            + "WHERE nume = ? AND tip_resursa = ? AND id_resursa = ?", nume, tip.name(), id)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    public void saveSyncCode(String nume, ProductSyncResourceType tip, int id, String cod, String extra)
        throws SQLException {
        // Inserts the row, or updates the one with the same name, kind and id, so saving twice
        // keeps one row with the last code and extra. With no column list, the values fill the
        // table's columns in their declared order.
        AppConfig.getInstance().update("MERGE INTO cod_sincronizare KEY(nume, tip_resursa, id_resursa) "
            + "VALUES (?, ?, ?, ?, ?)", nume, tip.name(), id, cod, extra);
    }
}
