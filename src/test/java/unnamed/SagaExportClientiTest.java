/*
 * Tests the client partners export against a partners .xls written with jxl: which companies it
 * leaves out, which codes it gives the new ones, and how it refuses when the file is missing or
 * unreadable.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SagaExportClientiTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes each given array as one row of the sheet, the first being the header.
     */
    private File partnersFile(String[]... rows) throws Exception {
        File file = tmp.newFile("parteneri.xls");
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        WritableSheet sheet = workbook.createSheet("Parteneri", 0);
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length; c++) {
                sheet.addCell(new Label(c, r, rows[r][c]));
            }
        }
        workbook.write();
        workbook.close();
        return file;
    }

    @Test
    public void exportsTheNewCompaniesWithCodesAfterSagasHighest() throws Exception {
        TestDb.reset("INSERT INTO client(denumire, cui) VALUES ('Alfa SRL', 'RO111'), ('Beta SRL', 'RO222'), "
                + "('Gama SA', 'RO999')",
            "INSERT INTO client(nume, cnp) VALUES ('Popescu', '1800101123456')",
            "INSERT INTO client_grup VALUES ('pers_juridice_groups_platitor_tva', 2)");
        // Alfa shares its fiscal code with the file and Gama SA its name, so only Beta is new, and
        // the person Popescu is not exported. The highest numeric COD is 12, with x skipped,
        // giving 00013. The highest 401 analytic is 00030, giving 401.00031, while 4111.00090 does
        // not count.
        String xls = partnersFile(new String[] {"DENUMIRE", "COD", "ANALITIC", "COD_FISCAL"},
            new String[] {"Alfa", "12", "401.00030", "RO111"},
            new String[] {"Gama SA", "7", "401.00004", "RO333"},
            new String[] {"Delta", "x", "4111.00090", "RO444"}).getPath();
        // Both runs, each into its own folder, expect the same codes, so a run leaves nothing
        // behind that shifts the next run's numbering.
        for (int run = 1; run <= 2; run++) {
            File out = tmp.newFolder("run" + run);
            assertEquals(List.of(), SagaExport.run("clienti", "01-01-2026", "31-01-2026", out.getPath(), xls));
            List<Object[]> rows = TestDb.dbfRows(out);
            assertEquals(1, rows.size());
            // The fiscal code loses its RO prefix, and 1.0 goes with Beta, client 2, being in the
            // group inserted above.
            assertArrayEquals(new Object[] {"00013", "Beta SRL", "222", "401.00031", 1.0, "RO"}, rows.get(0));
        }
    }

    @Test
    public void withoutReadablePartnersFileNothingIsWritten() throws Exception {
        TestDb.reset();
        File out = tmp.newFolder("out");
        assertEquals(List.of("Fisier clienti inexistent, anulez operatia"),
            SagaExport.run("clienti", "01-01-2026", "31-01-2026", out.getPath()));
        // tmp.newFile makes an empty file, the unreadable case; neither case writes a file.
        assertEquals(List.of("Fisier clienti ilizibil sau fara coduri, anulez operatia"),
            SagaExport.run("clienti", "01-01-2026", "31-01-2026", out.getPath(), tmp.newFile("gol.xls").getPath()));
        assertEquals(0, out.listFiles().length);
    }
}
