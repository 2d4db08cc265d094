/*
 * Tests the sales export over invoices and receipts in one period. It checks one DBF row per line,
 * with its value, VAT, name, unit, code and account. It also checks the errors listed when
 * configuration is missing, in which case the rows are still written.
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

public class SagaExportIesiriTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesOneRowPerLineOfInvoicesAndReceipts() throws Exception {
        // Receipt B2 falls after the exported range, so only F1's two lines and B1's one line must
        // come out, three rows.
        TestDb.reset("INSERT INTO client(denumire, cui) VALUES ('Beta SRL', 'RO222')",
            "INSERT INTO client_grup VALUES ('pers_juridice_groups_tvaincasare', 1)",
            "INSERT INTO tip_articol VALUES (1, 'MARF', 'MARFA', '707', '371'), (2, 'SERV', 'SERVICIU', '704', '628')",
            "INSERT INTO unitate_masura VALUES (1, 'l')",
            "INSERT INTO magazie VALUES (1, 'Bar', '1', '2', 'GV', 'GA')",
            "INSERT INTO stoc VALUES (1, 'Apa', 1, 1, TRUE)",
            "INSERT INTO produs VALUES (1, 'Apă plată', 1, 1), (2, 'Servire', 2, NULL)",
            "INSERT INTO locatie VALUES (1, 'Sala', '00099')",
            "INSERT INTO iesire VALUES (1, 'F1', '2026-01-10', '2026-01-25', 'FACTURA_FARA_BON_FISCAL', 1, 'RO222', 1), "
                + "(2, 'B1', '2026-01-31', NULL, 'BON_FISCAL', 0, NULL, 1), "
                + "(3, 'B2', '2026-02-01', NULL, 'BON_FISCAL', 0, NULL, 1)",
            "INSERT INTO iesire_linie VALUES (1, 1, 0.19, 1, 2, 119.00), (1, 2, 0.09, 1, 1, 10.90), "
                + "(2, 2, 0.09, 1, 1, 10.90), (3, 2, 0.09, 1, 1, 10.90)");
        File out = tmp.newFolder();
        assertEquals(List.of(), SagaExport.run("iesiri", "01-01-2026", "31-01-2026", out.getPath()));
        List<Object[]> rows = TestDb.dbfRows(out);
        assertEquals(3, rows.size());
        // NR_IESIRE, COD, TIP, TVAI, DEN_ART, UM, CANTITATE, TVA_ART, VALOARE, TVA, CONT, GRUPA
        int[] columns = {0, 1, 4, 5, 6, 7, 8, 10, 11, 12, 13, 14};
        // The line total 119.00 at 0.19 splits into 100.0 and 19.0 VAT, and Apă plată becomes APA
        // PLATA, without diacritics and in upper case.
        assertArrayEquals(new Object[] {"F1", "00001", "", 1.0, "APA PLATA", "l", 2.0, 19.0, 100.0, 19.0, "707.1.19", "GV"},
            pick(rows.get(0), columns));
        // With no unit, Servire gets buc, and 10.90 at 0.09 splits into 10.0 and 0.9.
        assertArrayEquals(new Object[] {"F1", "00001", "", 1.0, "SERVIRE", "buc", 1.0, 9.0, 10.0, 0.9, "704.2", "GV"},
            pick(rows.get(1), columns));
        // The receipt has no client, so its code 00099 is the one stored on location Sala, and its
        // TVAI is 0.0 against F1's 1.0.
        assertArrayEquals(new Object[] {"B1", "00099", "B", 0.0}, Arrays.copyOf(pick(rows.get(2), columns), 4));
        assertEquals(null, rows.get(2)[3]);
    }

    @Test
    public void reportsMissingGenericClientCodeAndAccountsOnce() throws Exception {
        TestDb.reset("INSERT INTO tip_articol VALUES (1, 'FARADEBIT', 'SERVICIU', NULL, NULL)",
            "INSERT INTO produs VALUES (1, 'Servire', 1, NULL)",
            "INSERT INTO magazie VALUES (1, 'Bar', NULL, NULL, NULL, NULL)",
            "INSERT INTO locatie VALUES (1, 'Sala', NULL)",
            "INSERT INTO iesire VALUES (1, 'B1', '2026-01-10', NULL, 'BON_FISCAL', 0, NULL, 1)",
            "INSERT INTO iesire_linie VALUES (1, 1, 0.09, 0, 1, 10.90), (1, 1, 0.09, 1, 1, 10.90)");
        // Empties the generic client code on the shared AppConfig so that both receipt lines
        // report it.
        AppConfig.getInstance().sagaGenericClientCode = "";
        File out = tmp.newFolder();
        List<String> errors = SagaExport.run("iesiri", "01-01-2026", "31-01-2026", out.getPath());
        // Two lines give the generic code error twice, but the debit and raw materials errors only
        // once each, at indexes 1 and 3.
        assertEquals(4, errors.size());
        assertEquals(2, errors.stream().filter(e -> e.contains("Cod client generic neconfigurat")).count());
        assertEquals("CONT DEBIT NECOMPLETAT PT TIP ARTICOL FARADEBIT", errors.get(1));
        assertEquals("CONT MATERII PRIME NECOMPLETAT PT MAGAZIA Bar", errors.get(3));
        // A file is still written, and the second row's CONT holds only a dot.
        assertEquals(".", TestDb.dbfRows(out).get(1)[13]);
    }

    /**
     * Picks the given columns of a row, in the given order.
     */
    private static Object[] pick(Object[] row, int[] columns) {
        return Arrays.stream(columns).mapToObj(c -> row[c]).toArray();
    }
}
