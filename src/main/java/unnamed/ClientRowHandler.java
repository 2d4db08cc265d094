/*
 * Parses SAGA's partner rows one cell array at a time. The first call learns column positions from
 * the header. Each later call records the partner under its cleaned fiscal code and name and
 * raises the highest code seen per sequence. It writes only into maps the caller passes in, so the
 * caller reads the collected partners and maxima after feeding every row.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import ro.deversoft.utils.noarch.Logger;
import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.contabilitate.export.saganew.SAGAEXPORT_PARTNER_SEQUENCE;
import ro.ixsanix.utils.Client;

/**
 * Reads SAGA's partners list: a header row naming the columns COD, DENUMIRE, COD_FISCAL and
 * ANALITIC, then one partner a row. Collects the partners and the highest codes SAGA has used.
 */
public class ClientRowHandler {

    /**
     * Only used as the source passed to Logger when a number cannot be parsed.
     */
    private final Object owner;

    /**
     * The account prefix an analytic must start with, followed by a dot, to count toward
     * analiticSequence.
     */
    private final String supplierAccount;

    /**
     * Partner name to its numeric COD; a later row with the same name overwrites an earlier one.
     */
    private final Map<String, Integer> codeByName;

    private final Map<String, Client> fileClients;

    /**
     * Per sequence, the highest code seen; merged with max, so row order does not change the
     * result.
     */
    private final Map<SAGAEXPORT_PARTNER_SEQUENCE, Integer> minimums;

    private final SAGAEXPORT_PARTNER_SEQUENCE analiticSequence;

    private final SAGAEXPORT_PARTNER_SEQUENCE codeSequence;

    /** Column index by column name, once the header was read. */
    private Map<String, Integer> columns;

    public ClientRowHandler(Object owner, String supplierAccount, Map<String, Integer> codeByName,
        Map<String, Client> fileClients, Map<SAGAEXPORT_PARTNER_SEQUENCE, Integer> minimums,
        SAGAEXPORT_PARTNER_SEQUENCE analiticSequence, SAGAEXPORT_PARTNER_SEQUENCE codeSequence) {
        this.owner = owner;
        this.supplierAccount = supplierAccount;
        this.codeByName = codeByName;
        this.fileClients = fileClients;
        this.minimums = minimums;
        this.analiticSequence = analiticSequence;
        this.codeSequence = codeSequence;
    }

    public void handleRow(String[] cells) {
        // The first call is the header: each trimmed name maps to its index, a repeated name keeps
        // its last index, and no partner is taken from it.
        if (columns == null) {
            columns = new HashMap<String, Integer>();
            for (int i = 0; i < cells.length; i++) {
                columns.put(cells[i].trim(), i);
            }
            return;
        }
        final String name = cell(cells, "DENUMIRE");
        final String fiscalCode = cell(cells, "COD_FISCAL");
        // Every data row is stored, even one with a blank COD_FISCAL. Rows whose cleaned codes
        // match overwrite each other, so the last one wins. The raw code goes into the client,
        // with id 0.
        fileClients.put(StringTools.cleanFiscalCode(fiscalCode), new ClientPersJuridica(0, name, fiscalCode));
        final Integer code = number(cell(cells, "COD"));
        // A non-numeric or empty COD is logged and skipped: the partner stays in fileClients but
        // records no code and no maximum.
        if (code != null) {
            codeByName.put(name, code);
            minimums.merge(codeSequence, code, Math::max);
        }
        final String analitic = cell(cells, "ANALITIC");
        // The dot is required: with supplierAccount "401", "401.00027" yields 27 through
        // Integer.valueOf, while "4011.5" and "401" alone are ignored.
        if (analitic.startsWith(supplierAccount + ".")) {
            final Integer analiticCode = number(analitic.substring(supplierAccount.length() + 1));
            if (analiticCode != null) {
                minimums.merge(analiticSequence, analiticCode, Math::max);
            }
        }
    }

    /**
     * A column missing from the header, or a row shorter than the header, gives "" instead of an
     * exception.
     */
    private String cell(String[] cells, String column) {
        final Integer i = columns.get(column);
        return i != null && i < cells.length ? cells[i].trim() : "";
    }

    /**
     * Accepts an optional sign and digits only; "12.0" or "12 A" is logged and gives null.
     */
    private Integer number(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            Logger.logError(owner, "Valoare nenumerica in fisierul de clienti: " + text);
            return null;
        }
    }
}
