/*
 * Command-line entry for the SAGA export. It parses the kind and the period, then loads every
 * client and every stoc row into maps. Each kind then loads what else it needs: products and the
 * period's sales documents for iesiri, the period's supplier invoices for intrari. All of it goes
 * to SagaExporter, whose error list run returns; main prints that list one message per line.
 */
package unnamed;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.deversoft.utils.noarch.Formatters;
import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.contabilitate.Factura;
import ro.ixsanix.contabilitate.export.saganew.SAGAEXPORT_PARTNER_SEQUENCE;
import ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.utils.Client;

/**
 * The export's start: gathers a period's data and writes the SAGA file.
 * SagaExport &lt;clienti|iesiri|intrari&gt; &lt;start&gt; &lt;stop&gt; &lt;folder&gt; [&lt;partners.xls&gt; [&lt;group code&gt; ...]]
 */
public final class SagaExport {

    public static void main(String[] args) throws Exception {
        // Exceptions are not caught here; they end the program, and only the returned messages are
        // printed.
        for (String error : run(args)) {
            System.out.println(error);
        }
    }

    /** Runs the export the arguments name and gives its errors. */
    public static Vector<String> run(String... args) throws Exception {
        // Kind, start, stop and output folder are required. The partners file (index 4) and the
        // group codes (index 5 on) are optional and used only by clienti.
        if (args.length < 4) {
            throw new IllegalArgumentException("SagaExport <clienti|iesiri|intrari> <start dd-MM-yyyy> "
                + "<stop dd-MM-yyyy> <folder> [<partners.xls> [<group code> ...]]");
        }
        // Both dates are parsed before the kind is checked, so a bad date fails even for an
        // unknown kind. The java.sql.Date copies hold the same instants for the query parameters.
        final Date start = Formatters.DATE_FORMAT_RO.parse(args[1]);
        final Date stop = Formatters.DATE_FORMAT_RO.parse(args[2]);
        final java.sql.Date sqlStart = new java.sql.Date(start.getTime());
        final java.sql.Date sqlStop = new java.sql.Date(stop.getTime());
        final AppConfig config = AppConfig.getInstance();
        final SagaExporter exporter = SagaExporter.getInstance();

        final List<Integer> clientIds = new ArrayList<Integer>();
        final Map<Integer, Client> clients = new HashMap<Integer, Client>();
        final Map<String, Client> idFiscClienti = new HashMap<String, Client>();
        // Loads every client, not only those of the period, with one extra query per client; ORDER
        // BY id keeps clientIds ascending.
        try (ResultSet rs = config.query("SELECT id FROM client ORDER BY id")) {
            while (rs.next()) {
                final Client client = ClientService.getInstance().getClient(rs.getInt(1));
                clientIds.add(client.getId());
                clients.put(client.getId(), client);
                // The cast depends on getClient building only ClientPersJuridica or
                // ClientPersFizica. The key is the cleaned CUI or CNP, and two clients with the
                // same cleaned code collide, the higher id winning.
                idFiscClienti.put(StringTools.cleanFiscalCode(client instanceof ClientPersJuridica
                    ? ((ClientPersJuridica) client).getCui() : ((ClientPersFizica) client).cnp), client);
            }
        }
        // All stoc rows, keyed by id; the three kinds all receive this map.
        final Map<Integer, Stock> stocks = new HashMap<Integer, Stock>();
        try (ResultSet rs = config.query("SELECT * FROM stoc")) {
            while (rs.next()) {
                final Stock stock = new Stock();
                stock.id = rs.getInt("id");
                stock.label = rs.getString("denumire");
                stock.idTipArticol = rs.getInt("id_tip_articol");
                stock.idUnit = rs.getInt("id_um");
                stocks.put(stock.id, stock);
            }
        }

        switch (args[0]) {
            case "clienti":
                // Math.min keeps subList valid: 4 or 5 arguments give an empty range, while 7 give
                // args[5] and args[6]. LinkedHashSet drops repeated group codes and keeps their
                // order, and the partners file is null when absent.
                return exporter.exportClients(args[3], start, stop, clientIds,
                    new LinkedHashSet<String>(Arrays.asList(args).subList(Math.min(5, args.length), args.length)),
                    exporter, SAGAEXPORT_PARTNER_SEQUENCE.CLIENT_CODE_SEQUENCE,
                    SAGAEXPORT_PARTNER_SEQUENCE.CLIENT_ANALITIC_SEQUENCE, clients, idFiscClienti,
                    args.length > 4 ? args[4] : null);
            case "iesiri":
                final Map<Integer, Product> products = new HashMap<Integer, Product>();
                final Map<Integer, Integer> productArticleType = new HashMap<Integer, Integer>();
                final Map<Integer, Integer> productStock = new HashMap<Integer, Integer>();
                try (ResultSet rs = config.query("SELECT * FROM produs")) {
                    while (rs.next()) {
                        final Product product = new Product();
                        product.id = rs.getInt("id");
                        product.name = rs.getString("denumire");
                        products.put(product.id, product);
                        productArticleType.put(product.id, rs.getInt("id_tip_articol"));
                        // Checked with getObject because getInt gives 0 for NULL, which would look
                        // like a real stock id; products without stock get no entry.
                        if (rs.getObject("id_stoc") != null) {
                            productStock.put(product.id, rs.getInt("id_stoc"));
                        }
                    }
                }
                // readIesiri runs before the export and holds the whole period in memory.
                return exporter.exportIesiri(readIesiri(sqlStart, sqlStop), start, stop, args[3], clients,
                    stocks, productArticleType, products, productStock, idFiscClienti);
            case "intrari":
                final List<Factura> facturi = new ArrayList<Factura>();
                try (ResultSet rs = config.query(
                    "SELECT * FROM factura WHERE data BETWEEN ? AND ? ORDER BY id", sqlStart, sqlStop)) {
                    while (rs.next()) {
                        final Factura factura = new Factura();
                        factura.id = rs.getInt("id");
                        factura.idFurnizor = rs.getInt("id_furnizor");
                        factura.serieFactura = rs.getString("serie");
                        factura.dateadd = rs.getDate("data");
                        factura.dataScadenta = rs.getDate("data_scadenta");
                        // The ordinal that NirService.getFacturaType expects.
                        factura.tipFactura = rs.getInt("tip_factura");
                        facturi.add(factura);
                    }
                }
                return exporter.exportIntrari(start, stop, args[3], facturi, clients, stocks, idFiscClienti);
            default:
                // An unknown kind fails only after clients and stocks have been loaded.
                throw new IllegalArgumentException("Export necunoscut: " + args[0]);
        }
    }

    /** The sales documents of the period, each with its lines and its location. */
    private static List<IesireInvoice> readIesiri(java.sql.Date start, java.sql.Date stop) throws Exception {
        final AppConfig config = AppConfig.getInstance();
        final List<IesireInvoice> invoices = new ArrayList<IesireInvoice>();
        // Each document runs two more queries, for its location and its lines, while this result
        // is still open on the one shared connection.
        try (ResultSet rs = config.query("SELECT * FROM iesire WHERE data BETWEEN ? AND ? ORDER BY id", start, stop)) {
            while (rs.next()) {
                final IesireInvoice invoice = new IesireInvoice();
                invoice.number = rs.getString("numar");
                invoice.date = rs.getDate("data");
                invoice.dueDate = rs.getDate("scadenta");
                // tip_document must hold an exact constant name such as BON_FISCAL; any other text
                // throws IllegalArgumentException, and NULL throws NullPointerException.
                invoice.documentType = FacturaEmisaTipDocument.valueOf(rs.getString("tip_document"));
                invoice.clientId = rs.getInt("id_client");
                invoice.fiscalCode = rs.getString("cod_fiscal");
                try (ResultSet loc = config.query("SELECT * FROM locatie WHERE id = ?", rs.getInt("id_locatie"))) {
                    // With no matching locatie row, location stays null.
                    if (loc.next()) {
                        invoice.location = new Location();
                        invoice.location.name = loc.getString("denumire");
                        invoice.location.sagaGenericClientCode = loc.getString("cod_client_generic_saga");
                    }
                }
                // Always set, so a document without lines has an empty list rather than null.
                invoice.lines = new ArrayList<InvoiceLine>();
                try (ResultSet lines = config.query("SELECT * FROM iesire_linie WHERE id_iesire = ?", rs.getInt("id"))) {
                    while (lines.next()) {
                        final InvoiceLine line = new InvoiceLine();
                        line.productId = lines.getInt("id_produs");
                        line.warehouseId = lines.getInt("id_magazie");
                        // getDouble gives 0 for NULL, so vatRate and totalValue are never null
                        // here even though the fields are Double.
                        line.vatRate = lines.getDouble("cota_tva");
                        line.quantity = lines.getDouble("cantitate");
                        line.totalValue = lines.getDouble("valoare_totala");
                        invoice.lines.add(line);
                    }
                }
                invoices.add(invoice);
            }
        }
        return invoices;
    }
}
