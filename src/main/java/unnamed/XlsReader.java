/*
 * Reads the first sheet of an .xls file with jxl and passes each row, top to bottom, to a
 * ClientRowHandler as an array of cell texts.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public final class XlsReader {

    /** Hands every row of the file's first sheet, as the cells' text, to the handler. */
    public static void read(File file, ClientRowHandler handler) throws IOException, BiffException {
        Workbook workbook = Workbook.getWorkbook(file);
        try {
            Sheet sheet = workbook.getSheet(0);
            for (int r = 0; r < sheet.getRows(); r++) {
                Cell[] row = sheet.getRow(r);
                String[] cells = new String[row.length];
                for (int c = 0; c < row.length; c++) {
                    cells[c] = row[c].getContents();
                }
                handler.handleRow(cells);
            }
        } finally {
            // Closing in finally frees the workbook also when the handler or a read throws.
            workbook.close();
        }
    }
}
