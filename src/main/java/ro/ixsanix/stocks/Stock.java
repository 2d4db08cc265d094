/*
 * One stoc row as SagaExport loads it: id, label from denumire, article type id and unit id.
 * toString gives the label.
 */
package ro.ixsanix.stocks;

/** A stock-tracked article, a row of stoc. */
public class Stock {

    public int id;

    public String label;

    public int idTipArticol;

    public int idUnit;

    public int getIdTipArticol() {
        return idTipArticol;
    }

    public String getLabel() {
        return label;
    }

    public int getIdUnit() {
        return idUnit;
    }

    @Override
    public String toString() {
        return label;
    }
}
