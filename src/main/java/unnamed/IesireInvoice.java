package unnamed;

import java.util.Date;
import java.util.List;

import ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument;

/** A sales document (invoice or fiscal receipt), a row of iesire, with its lines. */
public class IesireInvoice {

    public String number;

    public Date date;

    public Date dueDate;

    public FacturaEmisaTipDocument documentType;

    public int clientId;

    public String fiscalCode;

    public Location location;

    public List<InvoiceLine> lines;
}
