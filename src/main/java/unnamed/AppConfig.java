package unnamed;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import lombok.SneakyThrows;

/** The program's settings, read from app.properties in the working folder, and its database. */
public final class AppConfig {

    private static AppConfig instance;

    public final Properties settings = new Properties();

    public String dbUrl;

    public String sagaGenericClientCode;

    public String sagaDefaultWarehouseCode;

    public boolean sagaVatOnCollection;

    private Connection connection;

    @SneakyThrows
    private AppConfig() {
        try (FileInputStream in = new FileInputStream("app.properties")) {
            settings.load(in);
        }
        dbUrl = settings.getProperty("db.url");
        sagaGenericClientCode = settings.getProperty("contaSagaExportIesiriCodClientGeneric", "");
        sagaDefaultWarehouseCode = settings.getProperty("contaSagaExportIesiriCodMagazieImplicit", "");
        sagaVatOnCollection = Boolean.parseBoolean(settings.getProperty("contaSagaExportIntrariTvaLaIncasare"));
    }

    public static synchronized AppConfig getInstance() {
        if (AppConfig.instance == null) {
            AppConfig.instance = new AppConfig();
        }
        return AppConfig.instance;
    }

    /** The one shared connection to dbUrl, opened on first use. */
    public synchronized Connection getConnection() throws SQLException {
        if (connection == null) {
            connection = DriverManager.getConnection(dbUrl);
        }
        return connection;
    }

    /** Runs a query with its values as parameters; closing the result closes its statement. */
    public ResultSet query(String sql, Object... params) throws SQLException {
        PreparedStatement st = prepare(sql, params);
        st.closeOnCompletion();
        return st.executeQuery();
    }

    /** Runs an insert or update with its values as parameters. */
    public void update(String sql, Object... params) throws SQLException {
        try (PreparedStatement st = prepare(sql, params)) {
            st.executeUpdate();
        }
    }

    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement st = getConnection().prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            st.setObject(i + 1, params[i]);
        }
        return st;
    }
}
