/*
 * Answers whether a stoc row is flagged marfa, through a lazily created singleton. Each call
 * queries the database, with nothing cached.
 */
package ro.ixsanix.stocks;

import java.sql.ResultSet;
import java.sql.SQLException;

import unnamed.AppConfig;

public final class StockLogic {

    private static StockLogic instance;

    public static synchronized StockLogic getInstance() {
        if (StockLogic.instance == null) {
            StockLogic.instance = new StockLogic();
        }
        return StockLogic.instance;
    }

    /** True when the stock is merchandise (goods bought for resale). */
    public boolean isMerchandise(int stockId) throws SQLException {
        try (ResultSet rs = AppConfig.getInstance().query("SELECT marfa FROM stoc WHERE id = ?", stockId)) {
            // An unknown id has no row, so the answer is false; a NULL marfa also reads false
            // through getBoolean.
            return rs.next() && rs.getBoolean(1);
        }
    }
}
