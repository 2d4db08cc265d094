package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import com.linuxense.javadbf.DBFReader;

/** Test helper: a fresh in-memory database holding the given rows; the DBF rows of a folder. */
public final class TestDb {

    public static void reset(String... rows) throws Exception {
        AppConfig.getInstance().dbUrl = "jdbc:h2:mem:test;DB_CLOSE_DELAY=-1";
        try (Statement st = AppConfig.getInstance().getConnection().createStatement()) {
            st.execute("DROP ALL OBJECTS");
            st.execute("RUNSCRIPT FROM 'classpath:schema.sql'");
            for (String row : rows) {
                st.execute(row);
            }
        }
    }

    /** The rows of the one DBF file in the folder, strings trimmed. */
    public static List<Object[]> dbfRows(File folder) throws Exception {
        File[] files = folder.listFiles();
        if (files.length != 1) {
            throw new AssertionError(files.length + " files in " + folder);
        }
        List<Object[]> rows = new ArrayList<Object[]>();
        try (FileInputStream in = new FileInputStream(files[0])) {
            DBFReader reader = new DBFReader(in);
            for (Object[] row; (row = reader.nextRecord()) != null; rows.add(row)) {
                for (int i = 0; i < row.length; i++) {
                    row[i] = row[i] instanceof String ? ((String) row[i]).trim() : row[i];
                }
            }
        }
        return rows;
    }
}
