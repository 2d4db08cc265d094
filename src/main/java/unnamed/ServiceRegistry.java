/*
 * Resolves a RegistryKey and a key value to an object the exports need. Two keys are answered
 * without a query, by the client service or by the person's own field. Every other key reads the
 * row with that id from the table the key names, and maps its columns into ArticleType,
 * MeasureUnit, WarehouseAccounts or VatRate. One lazily created instance is shared.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.stocks.TIP_STOCK_DEVER;

/** Answers the lookups of the exports, each from its service or table. */
public final class ServiceRegistry {

    private static ServiceRegistry instance;

    /**
     * Synchronized so that two threads can't each create an instance on first use.
     */
    public static synchronized ServiceRegistry getInstance() {
        if (ServiceRegistry.instance == null) {
            ServiceRegistry.instance = new ServiceRegistry();
        }
        return ServiceRegistry.instance;
    }

    /** The object of that key: a group name, a ClientPersFizica, or the id of a table row. */
    public Object lookup(RegistryKey key, Object k) throws SQLException {
        switch (key) {
            case CLIENT_GROUP_MEMBERS:
                return ClientService.getInstance().getGroupMembers((String) k, -1);
            case PERSON_FISCAL_CODE:
                // Casts k, so a value of any other type throws ClassCastException here.
                return ((ClientPersFizica) k).cnp;
            default:
                break;
        }
        // The table name comes from the key and is joined into the SQL, while only the id is
        // bound; the result set closes with the try block, also on return.
        try (ResultSet rs = AppConfig.getInstance().query("SELECT * FROM " + key.table + " WHERE id = ?", k)) {
            if (!rs.next()) {
                // No row with that id gives null, not an exception, so callers must check.
                return null;
            }
            switch (key) {
                case ARTICLE_TYPE:
                    ArticleType t = new ArticleType();
                    t.code = rs.getString("cod");
                    String tipStoc = rs.getString("tip_stoc");
                    // A null tip_stoc maps to NESETAT, and a value that names no constant makes
                    // valueOf throw IllegalArgumentException.
                    t.stockType = tipStoc == null ? TIP_STOCK_DEVER.NESETAT : TIP_STOCK_DEVER.valueOf(tipStoc);
                    t.debitAccount = rs.getString("cont_debit");
                    t.creditAccount = rs.getString("cont_credit");
                    return t;
                case MEASURE_UNIT:
                    MeasureUnit unit = new MeasureUnit();
                    unit.name = rs.getString("denumire");
                    return unit;
                case WAREHOUSE:
                    WarehouseAccounts w = new WarehouseAccounts();
                    w.name = rs.getString("denumire");
                    w.goodsAccount = rs.getString("cont_marfuri");
                    w.rawMaterialsAccount = rs.getString("cont_materii_prime");
                    w.salesGroup = rs.getString("grupa_vanzare");
                    w.purchaseGroup = rs.getString("grupa_achizitie");
                    return w;
                // Any key that reaches this point without a case above is read as a VatRate, from
                // column cota.
                default:
                    VatRate rate = new VatRate();
                    rate.rate = rs.getDouble("cota");
                    return rate;
            }
        }
    }
}
