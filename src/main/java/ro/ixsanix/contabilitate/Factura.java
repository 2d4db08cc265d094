/*
 * Holds one supplier invoice as SagaExport reads it from factura: supplier id, series, date, due
 * date and tipFactura. tipFactura is the ordinal that NirService.getFacturaType turns into a
 * FacturaType. The fields are plain and unchecked.
 */
package ro.ixsanix.contabilitate;

import java.util.Date;

/** A supplier invoice, a row of factura. */
public class Factura {

    public int id;

    public int idFurnizor;

    public String serieFactura;

    public Date dateadd;

    public Date dataScadenta;

    public int tipFactura;

    public int getId() {
        return id;
    }

    public int getIdFurnizor() {
        return idFurnizor;
    }

    public String getSerieFactura() {
        return serieFactura;
    }

    public Date getDateadd() {
        return dateadd;
    }

    public Date getDataScadenta() {
        return dataScadenta;
    }

    public int getTipFactura() {
        return tipFactura;
    }
}
