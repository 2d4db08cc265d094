/*
 * Carries one NIR line, filled column by column by NirService.getNirEntries from nir_linie. The
 * fields are public and unchecked. A NULL text column stays null, and a NULL number column reads
 * as 0 through the JDBC getters.
 */
package ro.ixsanix.contabilitate;

/** One line of a NIR, a row of nir_linie. */
public class NirEntryFull {

    public int idMagazie;

    public String um;

    public double cant;

    public double valoareCumparare;

    public double tvaFurnizorTotal;

    public String denumireProdus;

    public int idTva;

    /** The stock id of the line. */
    public int ingredientId;

    /**
     * Read from the pret_vanzare column.
     */
    public double ppuvtva;

    public int getIdMagazie() {
        return idMagazie;
    }

    public String getUm() {
        return um;
    }

    public double getCant() {
        return cant;
    }

    public double getValoareCumparare() {
        return valoareCumparare;
    }

    public double getTvaFurnizorTotal() {
        return tvaFurnizorTotal;
    }

    public String getDenumireProdus() {
        return denumireProdus;
    }

    public int getIdTva() {
        return idTva;
    }

    public int getIngredientId() {
        return ingredientId;
    }

    public double getPpuvtva() {
        return ppuvtva;
    }
}
