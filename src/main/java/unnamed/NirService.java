/*
 * Reads a supplier invoice's NIR and that NIR's lines over AppConfig's shared connection, and maps
 * tip_factura ordinals to FacturaType. A caller first gets the NIR by invoice id, then its lines
 * by the NIR's id. The lazily created singleton holds no state between calls.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.contabilitate.Nir;
import ro.ixsanix.contabilitate.NirEntryFull;

/** The goods received notes (NIR) of supplier invoices, in the nir and nir_linie tables. */
public final class NirService {

    private static NirService instance;

    public static synchronized NirService getInstance() {
        if (NirService.instance == null) {
            NirService.instance = new NirService();
        }
        return NirService.instance;
    }

    /** The NIR of the invoice, null when there is none. */
    public Nir getNirForFactura(int facturaId) throws SQLException {
        // If several nir rows share the invoice, only the first one returned is used. There is no
        // ORDER BY, so which row comes first is not fixed.
        try (ResultSet rs = AppConfig.getInstance().query("SELECT id, numar FROM nir WHERE id_factura = ?", facturaId)) {
            if (!rs.next()) {
                return null;
            }
            Nir nir = new Nir();
            nir.id = rs.getInt("id");
            // numar is read as an int; a NULL gives 0.
            nir.numarNir = rs.getInt("numar");
            return nir;
        }
    }

    public Vector<NirEntryFull> getNirEntries(int nirId) throws SQLException {
        Vector<NirEntryFull> entries = new Vector<NirEntryFull>();
        // One entry per row; a NIR without lines gives an empty Vector, never null. NULL numeric
        // columns read as 0 and NULL text as null.
        try (ResultSet rs = AppConfig.getInstance().query("SELECT * FROM nir_linie WHERE id_nir = ?", nirId)) {
            while (rs.next()) {
                NirEntryFull entry = new NirEntryFull();
                entry.idMagazie = rs.getInt("id_magazie");
                entry.um = rs.getString("um");
                entry.cant = rs.getDouble("cantitate");
                entry.valoareCumparare = rs.getDouble("valoare_cumparare");
                entry.tvaFurnizorTotal = rs.getDouble("tva_furnizor");
                entry.denumireProdus = rs.getString("denumire_produs");
                entry.idTva = rs.getInt("id_tva");
                // id_stoc becomes ingredientId.
                entry.ingredientId = rs.getInt("id_stoc");
                entry.ppuvtva = rs.getDouble("pret_vanzare");
                entries.add(entry);
            }
        }
        return entries;
    }

    /** The kind of invoice whose tip_factura is this ordinal. */
    public static FacturaType getFacturaType(int tipFactura) {
        // 0 is Factura, 1 BonFiscal and 2 BorderouAchizitii; any other value throws
        // ArrayIndexOutOfBoundsException. Reordering the enum changes what stored values mean.
        return FacturaType.values()[tipFactura];
    }
}
