/*
 * Tests the purchases export of one supplier invoice with a NIR of two lines. It checks one row
 * per line, and that no file at all is written when an article type lacks its credit account.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SagaExportIntrariTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * rawMaterialType is spliced into the SQL as the rest of article type 2's row, so each test
     * sets that type's code and credit account.
     */
    private static void supplierInvoice(String rawMaterialType) throws Exception {
        TestDb.reset("INSERT INTO client(denumire, cui) VALUES ('Furnizor SRL', 'RO555')",
            "INSERT INTO tip_articol VALUES (1, 'MARF', 'MARFA', '707', '371'), "
                + "(2, " + rawMaterialType + ")",
            "INSERT INTO magazie VALUES (1, 'Bar', '1', '2', 'GV', 'GA')",
            "INSERT INTO cota_tva VALUES (1, 0.19), (2, 0.09)",
            "INSERT INTO stoc VALUES (1, 'Apa', 1, 1, TRUE), (2, 'Faina', 2, 1, FALSE)",
            "INSERT INTO factura VALUES (1, 1, 'FZ 7', '2026-01-05', '2026-02-05', 1)",
            "INSERT INTO nir VALUES (1, 1, 501)",
            "INSERT INTO nir_linie VALUES (1, 1, 'l', 10, 20, 3.8, 'Apa', 1, 1, 3.5), "
                + "(1, 1, 'kg', 5, 15, 1.35, 'Faina', 2, 2, 0)");
    }

    @Test
    public void writesOneRowPerNirLine() throws Exception {
        supplierInvoice("'MP', 'MATERIE_PRIMA', '707', '301'");
        File out = tmp.newFolder();
        assertEquals(List.of(), SagaExport.run("intrari", "01-01-2026", "31-01-2026", out.getPath()));
        List<Object[]> rows = TestDb.dbfRows(out);
        // Each row's VAT comes from its cota_tva rate, 0.19 giving 19.0 and 0.09 giving 9.0, and
        // its account starts with its article type's credit account, 371 or 301.
        assertEquals(2, rows.size());
        // NR_NIR, NR_INTRARE, COD, TIP, TVA_ART, CONT
        assertArrayEquals(new Object[] {"501", "FZ 7", "00001", "B", 19.0, "371.1.19"}, pick(rows.get(0)));
        assertArrayEquals(new Object[] {"501", "FZ 7", "00001", "B", 9.0, "301.2"}, pick(rows.get(1)));
    }

    @Test
    public void missingCreditAccountWritesNoFile() throws Exception {
        supplierInvoice("'FARACREDIT', 'MATERIE_PRIMA', '707', NULL");
        File out = tmp.newFolder();
        // Unlike the sales export, this error stops the run before any file is written.
        assertEquals(List.of("CONT CREDIT NECOMPLETAT PT TIP ARTICOL FARACREDIT"),
            SagaExport.run("intrari", "01-01-2026", "31-01-2026", out.getPath()));
        assertEquals(0, out.listFiles().length);
    }

    private static Object[] pick(Object[] row) {
        // Columns 0, 1, 2, 5, 11 and 14 hold the six fields named above.
        return Arrays.stream(new int[] {0, 1, 2, 5, 11, 14}).mapToObj(c -> row[c]).toArray();
    }
}
