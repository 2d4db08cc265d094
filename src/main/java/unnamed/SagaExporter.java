/*
 * Exports accounting data as DBF tables for SAGA: partners (clients and group codes), sales lines
 * (iesiri) and purchase NIR lines (intrari), one file per export method in the given folder. Each
 * export builds a DBFWriter whose columns come from a field enum, fills one value map per row,
 * turns it into an ordered row with a to...Row method and appends it, then writes the file and
 * stores the file-name id drawn from the "sagaexport_filename_id" sequence. Partner and analytic
 * codes come from resolvePartnerCodes, which may create clients, persist sync codes and change the
 * idFiscClienti map that callers pass in. Configuration problems come back as message strings, and
 * the check methods report each article type or warehouse only once per singleton through the
 * warned maps, which are never cleared.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

import jxl.read.biff.BiffException;

import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;

import lombok.SneakyThrows;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.contabilitate.Factura;
import ro.ixsanix.contabilitate.Nir;
import ro.ixsanix.contabilitate.NirEntryFull;
import ro.ixsanix.contabilitate.export.saganew.SAGAEXPORT_PARTNER_SEQUENCE;
import ro.ixsanix.contabilitate.export.saganew.SAGA_FURNIZORI_FIELDS;
import ro.ixsanix.contabilitate.export.saganew.SAGA_IESIRE_FIELDS;
import ro.ixsanix.contabilitate.export.saganew.SAGA_INTRARI_FIELDS;
import ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.nomenclatura.ProductSyncResourceType;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.stocks.TIP_STOCK_DEVER;
import ro.ixsanix.utils.Client;
import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Logger;
import ro.deversoft.utils.noarch.Validators;

/**
 * Singleton exporter that is also its own SagaExportSource, supplying the supplier file-name
 * pattern, supplier account, table layout and row mapping that exportClients uses when this object
 * is passed as exportSource.
 */
public final class SagaExporter implements SagaExportSource {

    /**
     * Created lazily by getInstance.
     */
    private static SagaExporter instance;

    /**
     * Article type codes already reported by exportIntrari for an empty credit account; the value
     * is a "" marker and only whether a key is present matters.
     */
    private Map<String, String> creditAccountWarned = new HashMap<String, String>();


    /**
     * Article type codes already reported by checkDebitAccount for an empty debit account.
     */
    private Map<String, String> debitAccountWarned = new HashMap<String, String>();


    /**
     * Article type codes already reported by checkStockTypes as having stock type NESETAT.
     */
    private Map<String, String> stockTypeMissingWarned = new HashMap<String, String>();


    /**
     * Article type codes already reported by checkStockTypes for a stock type outside the allowed
     * set.
     */
    private Map<String, String> stockTypeMismatchWarned = new HashMap<String, String>();


    /**
     * Warehouse names already reported by checkMarfuriAccount for an empty goods account; because
     * the key is the name, two warehouses with the same name share one warning.
     */
    private Map<String, String> goodsAccountWarned = new HashMap<String, String>();


    /**
     * Warehouse names already reported by checkMateriiAccount for an empty raw-materials account,
     * keyed by name like the goods map.
     */
    private Map<String, String> materiiAccountWarned = new HashMap<String, String>();


    /**
     * Private so that instances come only from getInstance.
     */
    private SagaExporter() {
    }


    /**
     * Synchronized so that concurrent first calls cannot create two instances, which would split
     * the warned maps between them.
     */
    public static synchronized SagaExporter getInstance() {
        if (SagaExporter.instance == null) {
            SagaExporter.instance = new SagaExporter();
        }
        return SagaExporter.instance;
    }


    /**
     * Copies the column list into an array in list order; the row builders emit values in field
     * enum order and rely on the columns being in that same order.
     */
    private static DBFField[] toFieldArray(List<DBFField> fieldList) {
        DBFField[] dbfFields = new DBFField[fieldList.size()];
        for (int i = 0; i < fieldList.size(); i++) {
            dbfFields[i] = fieldList.get(i);
        }
        return dbfFields;
    }

    /**
     * Writes the partner DBF for the ClientPersJuridica clients in idPersoaneJuridice, plus one
     * partner per group code. The clients sheet is required: it supplies the starting minimum for
     * both code sequences and the data behind the client filter. When the method returns early
     * with a message, no file is written and the file-name sequence is not stored.
     */
    @SneakyThrows
    public final Vector<String> exportClients(String exportFolder, Date dateStart, Date dateStop, List<Integer> idPersoaneJuridice, Set<String> groupCodes, SagaExportSource exportSource, SAGAEXPORT_PARTNER_SEQUENCE partnerCodeSequence, SAGAEXPORT_PARTNER_SEQUENCE partnerAnaliticSequence, Map<Integer, Client> clientTuples, Map<String, Client> idFiscClienti, String fisierClienti) {
        Vector<String> exportErrors = new Vector<String>();
        // Members of the VAT-payer group; a client's IS_TVA flag is decided with contains, so it
        // depends on Client.equals.
        Vector<?> platitoriTva = (Vector<?>) ServiceRegistry.getInstance()
            .lookup(RegistryKey.CLIENT_GROUP_MEMBERS, "pers_juridice_groups_platitor_tva");
        // Filled by ClientRowHandler while the sheet is read: codeByName and fileClients feed the
        // MapClientFilter below, and sequenceMinimums holds a minimum per partner sequence that
        // later acts as the floor for newly allocated codes.
        Map<String, Integer> codeByName = new HashMap();
        Map<String, Client> fileClients = new HashMap();
        Map<SAGAEXPORT_PARTNER_SEQUENCE, Integer> sequenceMinimums = new HashMap();
        // A path that Validators.correctString rejects cancels the export before anything is read,
        // created or reserved.
        if (Validators.correctString(fisierClienti)) {
            // Read failures are printed; a file that gave no minimum for both sequences cancels
            // the export below.
            try {
                // The handler receives this exporter, the source's supplier account, the maps it
                // must fill, and both sequences so that it can record a minimum for each of them.
                XlsReader.read(new File(fisierClienti), new ClientRowHandler(this,
                    exportSource.getSupplierAccount(),
                    codeByName, fileClients, sequenceMinimums, partnerAnaliticSequence, partnerCodeSequence));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (
                BiffException e) {
                e.printStackTrace();
            }
        } else {
            exportErrors.add("Fisier clienti inexistent, anulez operatia");
            return exportErrors;
        }

        // If the sheet yielded no minimum for either the code or the analytic sequence, the export
        // stops here; without this check the unboxing just below would throw on null.
        if (sequenceMinimums.get(partnerCodeSequence) == null
            || sequenceMinimums.get(partnerAnaliticSequence) == null) {
            exportErrors.add("Fisier clienti ilizibil sau fara coduri, anulez operatia");
            return exportErrors;
        }
        int partnerCodeSequenceI = sequenceMinimums.get(partnerCodeSequence);
        int partnerAnaliticSequenceI = sequenceMinimums.get(partnerAnaliticSequence);

        // Reserves the id embedded in the file name; it is written back to the sequence only after
        // the file has been written at the end.
        int uniqId = SequenceGenerator.getInstance()
            .nextValue("sagaexport_filename_id", "sagaexport_filename_id", false);
        // Fills the #{start}, #{stop} and #{unique} placeholders of the source's pattern; with
        // this class's pattern and an id of 7 the name is Furnizori_<start>_<stop>_7.DBF, with the
        // dates in DATE_FORMAT_RO.
        final String exportFileName = AlephFormatter
            .str(exportSource.getFileNamePattern())
            .arg("start", Formatters.DATE_FORMAT_RO.format(dateStart))
            .arg("stop", Formatters.DATE_FORMAT_RO.format(dateStop))
            .arg("unique", uniqId)
            .fmt();
        File expDir = new File(exportFolder);
        // Creates the folder and any missing parents; the result is not checked, so a failure
        // shows up only when the output stream is opened.
        expDir.mkdirs();
        String exportFileFullPath = exportFolder + File.separator + exportFileName;
        DBFWriter tabelSaga = exportSource.buildSupplierTable();

        // One value map is reused for every partner row; each fillSupplierRecord call overwrites
        // the keys it sets before that row is built.
        Map<Object, Object> valoriColoane = new HashMap();
        ClientFilter clientFilter = new MapClientFilter(fileClients,
            codeByName);
        // Fiscal codes already written, so a code shared by several clients produces only one row.
        Set<String> idfiscExported = new HashSet();
        for (Integer clientId : idPersoaneJuridice) {
            final Client client = clientTuples.get(clientId);
            // Clients rejected by the filter built from the sheet are skipped, and so are clients
            // that are not ClientPersJuridica, since only those have a CUI and company name here.
            if (!clientFilter.accepts(client)) {
                continue;
            }
            if (!(client instanceof ClientPersJuridica)) {
                continue;
            }
            final String cleanIdFisc = StringTools
                .cleanFiscalCode(((ClientPersJuridica) client).getCui());
            boolean clientTvaPayer = platitoriTva.contains(client);
            final String companyName = ((ClientPersJuridica) client).getCompanyName();

            exportClientIfNew(cleanIdFisc, companyName, idfiscExported, exportSource,
                partnerCodeSequence, partnerAnaliticSequence, valoriColoane, tabelSaga,
                clientTvaPayer, partnerCodeSequenceI, partnerAnaliticSequenceI, "RO",
                idFiscClienti);
        }

        // Each group code becomes its own partner, used as both fiscal code and name and flagged
        // as a VAT payer; it is skipped when the same string is already in idfiscExported.
        for (String groupCode : groupCodes) {
            exportClientIfNew(groupCode, groupCode, idfiscExported, exportSource, partnerCodeSequence,
                partnerAnaliticSequence, valoriColoane, tabelSaga, true,
                partnerCodeSequenceI, partnerAnaliticSequenceI, "RO", idFiscClienti);
        }

        if (exportErrors.size() != 0) {
            return exportErrors;
        }
        // The file is written only after every row has been added, and the reserved file-name id
        // is stored only once the file exists.
        FileOutputStream fis = new FileOutputStream(exportFileFullPath);
        tabelSaga.write(fis);
        fis.close();

        SequenceGenerator.getInstance()
            .setValue("sagaexport_filename_id", "sagaexport_filename_id", true, uniqId);
        return exportErrors;
    }


    /**
     * Adds one partner row unless cleanIdFisc was already exported, and returns true only when a
     * row was added. Codes come from resolvePartnerCodes, which can create the client in
     * idFiscClienti and persist new sync codes even if the file is later not written.
     */
    @SneakyThrows
    private boolean exportClientIfNew(
        final String cleanIdFisc,
        final String companyName,
        Set<String> idfiscExported,
        SagaExportSource exportSource, SAGAEXPORT_PARTNER_SEQUENCE partnerCodeSequence,
        SAGAEXPORT_PARTNER_SEQUENCE partnerAnaliticSequence,
        Map<Object, Object> valoriColoane, DBFWriter tabelSaga,
        boolean clientTvaPayer, int partnerCodeSequenceI, int partnerAnaliticSequenceI,
        String tara,
        Map<String, Client> idFiscClienti) throws SQLException {
        if (idfiscExported.contains(cleanIdFisc)) {
            return false;
        }

        // The minimums read from the clients sheet act as floors for any code newly allocated for
        // this partner.
        Map<SAGAEXPORT_PARTNER_SEQUENCE, String> furnCodVal = this
            .resolvePartnerCodes(cleanIdFisc, partnerCodeSequenceI, partnerAnaliticSequenceI,
                "sagaexport_client_cod", "sagaexport_client_analitic", partnerCodeSequence,
                partnerAnaliticSequence, idFiscClienti);
        // A row is written only when codes came back; it is filled and converted through the
        // export source hooks and then appended to the table.
        if (furnCodVal.size() > 0) {
            exportSource
                .fillSupplierRecord(valoriColoane, furnCodVal, partnerCodeSequence,
                    partnerAnaliticSequence, cleanIdFisc,
                    companyName, clientTvaPayer, tara);
            Object[] valori = exportSource.toSupplierRow(valoriColoane);
            tabelSaga.addRecord(valori);

            // Recording the code only after the row is added means a later call with the same code
            // returns false without touching the table.
            idfiscExported.add(cleanIdFisc);
        } else {
            return false;
        }
        return true;
    }


    /**
     * Writes the sales DBF with one row per invoice line. Each row's partner code, VAT flag,
     * account and warehouse group depend on the invoice document type, on whether the product is
     * linked to a stock, and on the line's warehouse. Problems are collected as messages, but
     * unlike exportIntrari the file is written and the file-name id stored whatever was collected.
     */
    @SneakyThrows
    public final Vector<String> exportIesiri(List<IesireInvoice> invoices, Date dateStart,
        Date dateStop, String exportFolderPath, Map<Integer, Client> clientTuples,
        Map<Integer, Stock> productCache, Map<Integer, Integer> idTipArticolCache,
        Map<Integer, Product> sourceProdus, Map<Integer, Integer> articleToStockId,
        Map<String, Client> idFiscClienti) {
        Logger.logDebugVerbose(this, "Export SAGA IESIRI -- START");
        Vector<String> exportErrors = new Vector<String>();

        int uniqId = SequenceGenerator.getInstance()
            .nextValue("sagaexport_filename_id", "sagaexport_filename_id", false);
        final String exportFileName = AlephFormatter
            .str("IE_#{start}_#{stop}_#{unique}.DBF")
            .arg("start", Formatters.DATE_FORMAT_RO.format(dateStart))
            .arg("stop", Formatters.DATE_FORMAT_RO.format(dateStop))
            .arg("unique", uniqId)
            .fmt();
        File expDir = new File(exportFolderPath);
        expDir.mkdirs();
        String exportFileFullPath = exportFolderPath + File.separator + exportFileName;
        // Members of the VAT-on-collection group; an invoice row gets TVAI 1.0 when its client is
        // one of them.
        Vector<?> pjGroupsTvai = ClientService.getInstance()
            .getGroupMembers("pers_juridice_groups_tvaincasare", -1);

        DBFWriter tabelSaga = SagaExporter.buildIesiriTable();
        for (IesireInvoice invoice : invoices) {
            for (InvoiceLine articol : invoice.lines) {
                // A fresh map per line keeps values from a previous line out of this row; fields
                // left unset get defaults in toIesiriRow.
                Map<SAGA_IESIRE_FIELDS, Object> valoriColoane = new HashMap();
                valoriColoane.put(SAGA_IESIRE_FIELDS.NR_IESIRE, invoice.number);
                valoriColoane.put(SAGA_IESIRE_FIELDS.DATA, invoice.date);
                valoriColoane.put(SAGA_IESIRE_FIELDS.SCADENT, invoice.dueDate);
                FacturaEmisaTipDocument tipDocument = invoice.documentType;
                // TIP receives the document type's code, while the switches below branch on the
                // enum value itself.
                valoriColoane.put(SAGA_IESIRE_FIELDS.TIP, tipDocument.getCod());
                boolean tvaI = false;
                // Only the two invoice types read a client id; every other document type leaves
                // TVAI unset.
                switch (tipDocument) {
                    default:
                        break;

                    case FACTURA_CU_BON_FISCAL:
                    case FACTURA_FARA_BON_FISCAL:
                        final int idClientInvoice = invoice.clientId;
                        // A client id of 0 or less means no client is linked; the line is still
                        // exported and a message is added.
                        if (idClientInvoice > 0) {
                            final Client client = clientTuples.get(idClientInvoice);
                            if (client == null) {
                                exportErrors.add(
                                    "ExportSagaNew: Nu am gasit clientul cu id-ul " +
                                        idClientInvoice);
                            } else {
                                tvaI = pjGroupsTvai.contains(client);
                                valoriColoane.put(SAGA_IESIRE_FIELDS.TVAI, tvaI ? 1D : 0D);
                            }
                        } else {
                            exportErrors.add(
                                "ExportSagaNew: Pentru factura " + invoice.number +
                                    " nu exista un client asociat ");
                        }

                }

                // Only prints a marker for BON_FISCAL_CU_CUI and does not change the row.
                switch (tipDocument) {
                    default:
                        break;

                    case BON_FISCAL_CU_CUI:
                        System.out.println("BP");
                        break;
                }

                // COD CLIENT
                switch (tipDocument) {
                    // Receipts with a fiscal code and invoices get a per-partner code:
                    // invoice.fiscalCode is resolved with minimums of 0, so any positive sequence
                    // value is kept and an unknown code creates a client on the fly.
                    case BON_FISCAL_CU_CUI:
                    case FACTURA_CU_BON_FISCAL:
                    case FACTURA_FARA_BON_FISCAL:

                        Map<SAGAEXPORT_PARTNER_SEQUENCE, String> cfCodVal =
                            this.resolvePartnerCodes(invoice.fiscalCode, 0, 0,
                            "sagaexport_client_cod", "sagaexport_client_analitic",
                            SAGAEXPORT_PARTNER_SEQUENCE.CLIENT_CODE_SEQUENCE,
                            SAGAEXPORT_PARTNER_SEQUENCE.CLIENT_ANALITIC_SEQUENCE,
                            idFiscClienti);
                        valoriColoane.put(SAGA_IESIRE_FIELDS.COD, cfCodVal
                            .get(SAGAEXPORT_PARTNER_SEQUENCE.CLIENT_CODE_SEQUENCE));
                    break;

                    // Other document types use the location's generic client code and fall back to
                    // the global setting; when neither is set, a message is added and codCl keeps
                    // the location's value.
                    default:
                        String codCl = invoice.location.sagaGenericClientCode;
                        if (!Validators.correctString(codCl)) {

                            final String genericClientCode =
                                AppConfig.getInstance().sagaGenericClientCode;
                            if (!Validators.correctString(genericClientCode)) {
                                exportErrors.add(
                                    "ExportSagaNew : Cod client generic neconfigurat " +
                                        "nici pe locatie ( " +
                                        invoice.location.name
                                        + " ) nici global . vezi config " +
                                        "contaSagaExportIesiriCodClientGeneric");
                            } else {
                                codCl = genericClientCode;
                            }
                        }
                        valoriColoane.put(SAGA_IESIRE_FIELDS.COD, codCl);
                }

                int prodId = articol.productId;
                final Product product = sourceProdus.get(prodId);
                // The rate is treated as a fraction and turned into a whole percentage: 0.19
                // rounds to 0.19, times 100 gives 19.0, rounding to 0 decimals keeps 19.0, and
                // tvaSt becomes "19" for the account suffix.
                double cotaTva = articol.vatRate.doubleValue();
                cotaTva = NumberUtils.round(cotaTva, 2);
                cotaTva = NumberUtils.round(cotaTva * 100D, 0);
                final String tvaSt = NumberFormatter.format(cotaTva, 0);

                // A product mapped to a stock takes the stocked-goods branch; no mapping gives -1
                // and the non-stock branch.
                final Integer stockIdInt = articleToStockId.get(product.getId());
                int stockId = stockIdInt != null ? stockIdInt : -1;
                String denumireMasura = "buc";
                String contFormat;
                // Stocked goods use the three-part account debit.warehouse.vat, so debit 707,
                // warehouse code 1 and VAT 19 give 707.1.19, and they take their unit name from
                // the stock's measure unit.
                if (stockId > 0) {
                    contFormat = "%%cont%%.%%codmagazie%%.%%cotatva%%";
                    final Stock stoc = productCache.get(stockId);
                    final ArticleType t = (ArticleType) ServiceRegistry.getInstance().lookup(RegistryKey.ARTICLE_TYPE ,stoc.getIdTipArticol());
                    String cont = t.debitAccount;
                    checkDebitAccount(exportErrors, t);
                    // daca e marfa sau altceva.
                    checkStockTypes(exportErrors, t, new TIP_STOCK_DEVER[] {
                        TIP_STOCK_DEVER.MARFA
                    }, stoc.getLabel());

                    contFormat = contFormat.replace("%%cotatva%%", tvaSt);
                    // checkDebitAccount reports an empty debit account only once per type, while a
                    // null one is also logged here on every line and replaced by "", giving an
                    // account that starts with a dot, such as .1.19.
                    if (cont == null) {
                        Logger.logError(this, "Cont debit null pt produsul " + stoc
                            + " tip articol " + t.code);
                        cont = "";
                    }
                    contFormat = contFormat.replace("%%cont%%", cont);
                    final MeasureUnit masura = (MeasureUnit) ServiceRegistry.getInstance().lookup(RegistryKey.MEASURE_UNIT ,stoc.getIdUnit());
                    denumireMasura = masura.name;
                } else {
                    // Services and finished products have no stock row: the account is
                    // debit.warehouse with no VAT part, the article type comes from
                    // idTipArticolCache, and the unit stays "buc".
                    contFormat = "%%cont%%.%%codmagazie%%";
                    final Integer idTipArtInt = idTipArticolCache.get(prodId);

                    final ArticleType t = (ArticleType) ServiceRegistry.getInstance().lookup(RegistryKey.ARTICLE_TYPE ,idTipArtInt);
                    String cont = t.debitAccount;
                    checkDebitAccount(exportErrors, t);
                    // e service sau produs finit.
                    checkStockTypes(exportErrors, t, new TIP_STOCK_DEVER[] {
                        TIP_STOCK_DEVER.SERVICIU, TIP_STOCK_DEVER.PRODUS_FINIT
                    }, product
                        .getName());
                    if (cont == null) {
                        cont = "";
                    }
                    contFormat = contFormat.replace("%%cont%%", cont);
                }

                // magazieId 0 -> codul de magazie implicit din config
                String magazieId = null;
                // A line warehouse selects the goods account for stocked goods or the
                // raw-materials account otherwise, and sets GRUPA to its sales group; without one,
                // the configured default code is used and GRUPA keeps the row default.
                if (articol.warehouseId > 0) {
                    final WarehouseAccounts magazie = (WarehouseAccounts) ServiceRegistry.getInstance()
                        .lookup(RegistryKey.WAREHOUSE, articol.warehouseId);
                    if (stockId > 0) {
                        checkMarfuriAccount(exportErrors, magazie);
                        magazieId = magazie.goodsAccount;
                    } else {
                        checkMateriiAccount(exportErrors, magazie);
                        magazieId = magazie.rawMaterialsAccount;
                    }
                    valoriColoane.put(SAGA_IESIRE_FIELDS.GRUPA, magazie.salesGroup);
                } else {
                    magazieId = AppConfig.getInstance().sagaDefaultWarehouseCode;
                }
                // A missing code becomes "" so the placeholder is still removed; for example
                // 707.%%codmagazie%%.19 becomes 707..19.
                if (magazieId == null) {
                    magazieId = "";
                }
                // The warehouse code is substituted last because it is only known after the
                // warehouse lookup above. Both account formats contain this placeholder.
                String contSupru = contFormat.replace("%%codmagazie%%", magazieId);

                valoriColoane.put(SAGA_IESIRE_FIELDS.CONT, contSupru);
                // The product name is upper-cased and then normalized by TextUtils, while the unit
                // name is only normalized.
                valoriColoane.put(SAGA_IESIRE_FIELDS.DEN_ART,
                    TextUtils.normalize(product.getName().toUpperCase()));
                valoriColoane.put(SAGA_IESIRE_FIELDS.UM,
                    TextUtils.normalize(denumireMasura));
                valoriColoane.put(SAGA_IESIRE_FIELDS.CANTITATE, articol.quantity);
                valoriColoane.put(SAGA_IESIRE_FIELDS.DEN_TIP, "NEDEFINIT");
                valoriColoane.put(SAGA_IESIRE_FIELDS.TVA_ART, cotaTva);
                // VALOARE is the line total without VAT, and TVA is the difference rounded to 2
                // decimals; with a total of 119 and a rate of 0.19, removing VAT gives 100 and TVA
                // 19.0. removeVat gets the original fractional rate, not the percentage cotaTva.
                double pretVal = NumberUtils
                    .removeVat(articol.totalValue.doubleValue(), articol.vatRate.doubleValue());
                valoriColoane.put(SAGA_IESIRE_FIELDS.VALOARE, pretVal);
                valoriColoane.put(SAGA_IESIRE_FIELDS.TVA,
                    NumberUtils.roundTo(articol.totalValue - pretVal, 2));
                Object valori[] = SagaExporter.toIesiriRow(valoriColoane);
                tabelSaga.addRecord(valori);
            }
        }
        // Written even when exportErrors is not empty, so callers have to check the returned
        // messages to know whether the file is complete.
        FileOutputStream fis = new FileOutputStream(exportFileFullPath);
        tabelSaga.write(fis);
        fis.close();

        SequenceGenerator.getInstance().setValue("sagaexport_filename_id",
            "sagaexport_filename_id", true, uniqId);
        Logger.logDebugVerbose(this, "Export SAGA IESIRI -- END");
        return exportErrors;
    }


    /**
     * Character and numeric fields get a length, and numeric fields also get a decimal count. Any
     * other type keeps the DBFField defaults.
     */
    @SneakyThrows
    private static DBFWriter buildIesiriTable() {
        final List<DBFField> coloaneStoc = new ArrayList<DBFField>();
        // creez coloanele din .dbf
        for (SAGA_IESIRE_FIELDS saga_stoc_field : SAGA_IESIRE_FIELDS.values()) {
            DBFField dbfField = new DBFField();
            dbfField.setDataType(saga_stoc_field.fieldType);
            // Column names are the enum constant names, and the column order is the enum
            // declaration order that toIesiriRow repeats.
            dbfField.setName(saga_stoc_field.name());
            switch (saga_stoc_field.fieldType) {
                case DBFField.FIELD_TYPE_C:
                    dbfField.setFieldLength(saga_stoc_field.fieldLength);
                    break;
                case DBFField.FIELD_TYPE_N:
                    dbfField.setFieldLength(saga_stoc_field.fieldLength);
                    dbfField.setDecimalCount(saga_stoc_field.decimalsCount);
                    break;
            }
            coloaneStoc.add(dbfField);
        }

        DBFWriter tabelSaga = new DBFWriter();
        tabelSaga.setFields(SagaExporter.toFieldArray(coloaneStoc));
        return tabelSaga;
    }


    /**
     * Values are emitted in SAGA_IESIRE_FIELDS declaration order, which must match the column
     * order from buildIesiriTable. A missing value becomes "" for a character field, null for a
     * date field and 0.0 for a numeric field.
     */
    private static Object[] toIesiriRow(Map<SAGA_IESIRE_FIELDS, Object> valoriColoane) {
        final List<Object> valoriFixe = new ArrayList<Object>();
        for (SAGA_IESIRE_FIELDS saga_stoc_field : SAGA_IESIRE_FIELDS.values()) {
            if (valoriColoane.get(saga_stoc_field) != null) {
                valoriFixe.add(valoriColoane.get(saga_stoc_field));
            } else {
                // A field type other than C, D or N adds no value, so every SAGA_IESIRE_FIELDS
                // constant must use one of these three for the row to stay aligned with its
                // columns.
                switch (saga_stoc_field.getFieldType()) {
                    case DBFField.FIELD_TYPE_C:
                        valoriFixe.add("");
                    break;
                    case DBFField.FIELD_TYPE_D:
                        valoriFixe.add(null);
                    break;
                    case DBFField.FIELD_TYPE_N:
                        valoriFixe.add(Double.valueOf(0));
                    break;
                }
            }
        }
        return valoriFixe.toArray();
    }


    /**
     * Writes the purchases DBF with one row per NIR entry of each purchase invoice. Quantities,
     * values, VAT and product names come from the entry, and the account comes from the stock's
     * article type and the entry's warehouse. Unlike the other exports, the file and its file-name
     * id are written only when no message was collected.
     */
    @SneakyThrows
    public final Vector<String> exportIntrari(Date dataStart, Date dataStop, String
        exportFolderPath, List<Factura> facturiIntrari, Map<Integer, Client> clientTuples,
        Map<Integer, Stock> stockCache, Map<String, Client> idFiscClienti) {
        Logger.logDebugVerbose(this, "Export SAGA INTRARI -- START");
        Vector<String> exportErrors = new Vector<String>();

        int uniqId = SequenceGenerator.getInstance()
            .nextValue("sagaexport_filename_id", "sagaexport_filename_id", false);
        final String exportFileName = AlephFormatter
            .str("IN_#{start}_#{stop}_#{unique}.DBF")
            .arg("start", Formatters.DATE_FORMAT_RO.format(dataStart))
            .arg("stop", Formatters.DATE_FORMAT_RO.format(dataStop))
            .arg("unique", uniqId)
            .fmt();
        File expDir = new File(exportFolderPath);
        expDir.mkdirs();
        String exportFileFullPath = exportFolderPath + File.separator + exportFileName;

        DBFWriter tabelSaga = SagaExporter.buildIntrariTable();
        for (Factura facturaIntrari : facturiIntrari) {
            // Each purchase invoice is expected to have a NIR, and that NIR's entries become the
            // rows.
            Nir nir = NirService.getInstance()
                .getNirForFactura(facturaIntrari.getId());

            // The supplier name is the partner key for code resolution below: legal persons use
            // ClientNameFormatter, other clients use the value looked up under PERSON_FISCAL_CODE,
            // and null becomes "".
            String denumireClient = "";
            final Client client = clientTuples.get(facturaIntrari.getIdFurnizor());
            if (client instanceof ClientPersJuridica) {
                denumireClient = ClientNameFormatter.format((ClientPersJuridica) client);
            } else {
                denumireClient = (String) ServiceRegistry.getInstance().lookup(RegistryKey.PERSON_FISCAL_CODE ,client);
            }
            if (denumireClient == null) {
                denumireClient = "";
            }

            Vector<NirEntryFull> nirEntries = NirService.getInstance()
                .getNirEntries(nir.getId());
            String tipFactura = "";
            FacturaType tipFact = NirService
                .getFacturaType(facturaIntrari.getTipFactura());

            // Cash receipts map to TIP "B" and purchase slips to "O"; every other invoice type
            // leaves TIP empty.
            switch (tipFact) {
                case BonFiscal:
                    tipFactura = "B";
                    break;
                case BorderouAchizitii:
                    tipFactura = "O";
                break;
            default:
                break;
            }

            for (NirEntryFull nirEntry : nirEntries) {
                Map<SAGA_INTRARI_FIELDS, Object> valoriColoane = new HashMap();

                int idMagazie = nirEntry.getIdMagazie();

                final WarehouseAccounts wh = (WarehouseAccounts) ServiceRegistry.getInstance()
                    .lookup(RegistryKey.WAREHOUSE ,idMagazie);

                valoriColoane.put(SAGA_INTRARI_FIELDS.NR_NIR, nir.getNumarNir() + "");
                valoriColoane.put(SAGA_INTRARI_FIELDS.NR_INTRARE, facturaIntrari.getSerieFactura());
                // Resolved once per entry with the supplier name as key, cleaned by
                // cleanFiscalCode inside resolvePartnerCodes; once the first entry has found or
                // created the partner in idFiscClienti, later entries get the same codes.
                Map<SAGAEXPORT_PARTNER_SEQUENCE, String> cfCodVal =
                    resolvePartnerCodes(denumireClient, 0, 0, "sagaexport_furnizor_cod",
                    "sagaexport_furnizor_analitic",
                    SAGAEXPORT_PARTNER_SEQUENCE.FURNIZOR_CODE_SEQUENCE,
                    SAGAEXPORT_PARTNER_SEQUENCE.FURNIZOR_ANALITIC_SEQUENCE, idFiscClienti);
                valoriColoane.put(SAGA_INTRARI_FIELDS.COD, cfCodVal
                    .get(SAGAEXPORT_PARTNER_SEQUENCE.FURNIZOR_CODE_SEQUENCE));
                valoriColoane.put(SAGA_INTRARI_FIELDS.DATA, facturaIntrari.getDateadd());
                valoriColoane.put(SAGA_INTRARI_FIELDS.SCADENT, facturaIntrari.getDataScadenta());
                valoriColoane.put(SAGA_INTRARI_FIELDS.TIP, tipFactura);
                // TVAI comes from one global setting and is the same for every purchase row.
                valoriColoane.put(SAGA_INTRARI_FIELDS.TVAI,
                    AppConfig.getInstance().sagaVatOnCollection ?
                        1D :
                        0D);
                valoriColoane.put(SAGA_INTRARI_FIELDS.DEN_TIP, "NEDEFINIT");
                // These values are copied straight from the NIR entry; GRUPA uses the warehouse's
                // purchase group, where sales rows use its sales group.
                valoriColoane.put(SAGA_INTRARI_FIELDS.UM, nirEntry.getUm());
                valoriColoane.put(SAGA_INTRARI_FIELDS.CANTITATE, nirEntry.getCant());
                valoriColoane
                    .put(SAGA_INTRARI_FIELDS.VALOARE, nirEntry.getValoareCumparare());
                valoriColoane
                    .put(SAGA_INTRARI_FIELDS.TVA, nirEntry.getTvaFurnizorTotal());
                valoriColoane.put(SAGA_INTRARI_FIELDS.GRUPA, wh.purchaseGroup);
                valoriColoane
                    .put(SAGA_INTRARI_FIELDS.DEN_ART, nirEntry.getDenumireProdus());
                int idTva = nirEntry.getIdTva();
                // Same conversion as in exportIesiri, so a stored rate of 0.09 ends up as 9.0
                // after rounding, scaling by 100 and rounding to whole units.
                double tva = ((VatRate) ServiceRegistry.getInstance().lookup(RegistryKey.VAT_RATE, idTva)).rate;
                tva = NumberUtils.roundDefault(tva) * 100D;
                // aduc la fel ca la iesiri
                tva = NumberUtils.roundTo(tva, 0);

                valoriColoane.put(SAGA_INTRARI_FIELDS.TVA_ART, tva);
                int ingredientId = nirEntry.getIngredientId();
                // stockCache must hold the entry's ingredient; its article type drives both the
                // credit account and the stock-type checks.
                Stock stoc = stockCache.get(ingredientId);
                final int idTipArticol = stoc.getIdTipArticol();
                final ArticleType t = (ArticleType) ServiceRegistry.getInstance().lookup(RegistryKey.ARTICLE_TYPE, idTipArticol);
                String cont = t.creditAccount;
                String stockTypeCode = t.code;
                // An empty credit account is reported once per article type, and the row is still
                // built with that account.
                if (!Validators.correctString(t.creditAccount)) {
                    if (creditAccountWarned.get(stockTypeCode) == null) {
                        exportErrors
                            .add("CONT CREDIT NECOMPLETAT PT TIP ARTICOL " + stockTypeCode);
                        creditAccountWarned.put(stockTypeCode, "");
                    }
                }

                // The account is credit.warehouse for raw materials and credit.warehouse.vat for
                // merchandise; credit 371, goods account 1 and VAT 19 give 371.1.19.
                cont += ".";
                // Merchandise is decided by StockLogic for the ingredient and not by the article
                // type, so checkStockTypes then reports an article type that disagrees.
                if (StockLogic.getInstance().isMerchandise(ingredientId)) {
                    checkMarfuriAccount(exportErrors, wh);
                    cont += wh.goodsAccount;
                    cont += "." + NumberFormatter.format(tva, 0);

                    checkStockTypes(exportErrors, t, new TIP_STOCK_DEVER[] {
                        TIP_STOCK_DEVER.MARFA
                    }, stoc.getLabel());
                } else {
                    checkMateriiAccount(exportErrors, wh);
                    cont += wh.rawMaterialsAccount;
                    checkStockTypes(exportErrors, t, new TIP_STOCK_DEVER[] {
                        TIP_STOCK_DEVER.MATERIE_PRIMA
                    }, stoc.getLabel());
                }
                valoriColoane.put(SAGA_INTRARI_FIELDS.CONT, cont);
                valoriColoane.put(SAGA_INTRARI_FIELDS.PRET_VANZ, nirEntry.getPpuvtva());
                Object valori[] = SagaExporter.toIntrariRow(valoriColoane);
                // A row rejected by the writer is reported as an export error, so no file is
                // written.
                try {
                    tabelSaga.addRecord(valori);
                } catch (DBFException ex) {
                    ex.printStackTrace();
                    exportErrors.add("Rand respins pentru NIR " + nir.getNumarNir() + ": "
                        + ex.getMessage());
                }
            }
        }
        // A single message, including one from a rejected row, suppresses both the file and the
        // stored file-name id.
        if (exportErrors.size() == 0) {
            FileOutputStream fis = new FileOutputStream(exportFileFullPath);
            tabelSaga.write(fis);
            fis.close();

            SequenceGenerator.getInstance().setValue("sagaexport_filename_id",
                "sagaexport_filename_id", true, uniqId);
        }
        Logger.logDebugVerbose(this, "Export SAGA INTRARI -- END");
        return exportErrors;
    }


    /**
     * Builds the purchase columns from SAGA_INTRARI_FIELDS the same way buildIesiriTable does, so
     * toIntrariRow's value order matches the column order.
     */
    @SneakyThrows
    private static DBFWriter buildIntrariTable() {
        final List<DBFField> coloaneStoc = new ArrayList<DBFField>();
        // creez coloanele din .dbf
        for (SAGA_INTRARI_FIELDS saga_stoc_field : SAGA_INTRARI_FIELDS
            .values()) {
            DBFField dbfField = new DBFField();
            dbfField.setDataType(saga_stoc_field.fieldType);
            dbfField.setName(saga_stoc_field.name());
            switch (saga_stoc_field.fieldType) {
                case DBFField.FIELD_TYPE_C:
                    dbfField.setFieldLength(saga_stoc_field.fieldLength);
                    break;
                case DBFField.FIELD_TYPE_N:
                    dbfField.setFieldLength(saga_stoc_field.fieldLength);
                    dbfField.setDecimalCount(saga_stoc_field.decimalsCount);
                    break;
            }
            coloaneStoc.add(dbfField);
        }

        DBFWriter tabelSaga = new DBFWriter();
        tabelSaga.setFields(SagaExporter.toFieldArray(coloaneStoc));
        return tabelSaga;
    }


    /**
     * Same order rule as toIesiriRow, but missing date and numeric values become null here rather
     * than 0.
     */
    private static Object[] toIntrariRow(Map<SAGA_INTRARI_FIELDS, Object> valoriColoane) {
        final List<Object> valoriFixe = new ArrayList<Object>();
        for (SAGA_INTRARI_FIELDS saga_stoc_field : SAGA_INTRARI_FIELDS
            .values()) {
            if (valoriColoane.get(saga_stoc_field) != null) {
                valoriFixe.add(valoriColoane.get(saga_stoc_field));
            } else {
                // As in toIesiriRow, a field type other than C, D or N adds no value and would
                // misalign the rest of the row.
                switch (saga_stoc_field.getFieldType()) {
                    case DBFField.FIELD_TYPE_C:
                        valoriFixe.add("");
                    break;
                    case DBFField.FIELD_TYPE_D:
                        valoriFixe.add(null);
                    break;
                    case DBFField.FIELD_TYPE_N:
                        valoriFixe.add(null);
                    break;
                }
            }
        }
        return valoriFixe.toArray();
    }


    /**
     * Returns the partner code and the analytic code for one partner, keyed by partnerSeqCode and
     * partnerSeqAnal. The partner is looked up in idFiscClienti by the cleaned clientKey. If no
     * partner is found, one is created, and any missing sync code is allocated. idFiscClienti is
     * changed in place, and clients and sync codes are persisted as a side effect.
     */
    private Map<SAGAEXPORT_PARTNER_SEQUENCE, String> resolvePartnerCodes(
        String clientKey, int codeMinimum, int analiticMinimum, String codeSequenceName,
        String analiticSequenceName, SAGAEXPORT_PARTNER_SEQUENCE partnerSeqCode,
        SAGAEXPORT_PARTNER_SEQUENCE partnerSeqAnal,
        Map<String, Client> idFiscClienti) throws SQLException {

        Map<SAGAEXPORT_PARTNER_SEQUENCE, String> furnCodVal = new HashMap();
        // reia pana cand clientul exista si are ambele coduri alocate
        boolean redo = true;
        // Each pass does one step, either creating the missing client or allocating whichever
        // codes are missing, and the loop ends on the first pass that finds the client with both
        // codes; an unknown key takes three passes: create, allocate both codes, read both.
        while (redo) {
            redo = false;

            Client client = idFiscClienti.get(StringTools.cleanFiscalCode(clientKey));
            if (client != null) {
                int idClientInternal = client.getId();
                String sincCod = ProductSyncCache.getInstance()
                    .getSyncCode(codeSequenceName, ProductSyncResourceType.CLIENT, idClientInternal);
                if (sincCod == null) {
                    // clientul nu are inca un cod alocat
                    int max = SequenceGenerator.getInstance()
                        .nextValue(codeSequenceName, codeSequenceName, true);
                    // secventa trebuie sa fie peste minimul dat
                    if (max <= codeMinimum) {
                        // With codeMinimum 500 and a sequence value of 12, the sequence is moved
                        // to 501 and that value is used; with the minimum of 0 used by the sales
                        // and purchase exports, any positive value is kept.
                        max = SequenceGenerator.getInstance()
                            .setValue(codeSequenceName, codeSequenceName, true, codeMinimum + 1);
                    }
                    // The number is padded to five characters with '0', so 501 becomes "00501";
                    // the code is saved and then read back from the sync cache on the next pass
                    // rather than put into the result directly.
                    String cod = StringTools.pad(
                        5,
                        String.valueOf(max),
                        '0', true);
                    ProductSyncCache.getInstance()
                        .saveSyncCode(codeSequenceName, ProductSyncResourceType.CLIENT,
                            idClientInternal, cod, "");
                    redo = true;
                } else {
                    furnCodVal.put(partnerSeqCode, sincCod);
                }

                sincCod = ProductSyncCache.getInstance()
                    .getSyncCode(analiticSequenceName, ProductSyncResourceType.CLIENT, idClientInternal);
                // The analytic code follows the same rule with analiticMinimum in the same pass as
                // the code, so both missing codes are allocated before the loop repeats.
                if (sincCod == null) {
                    int max = SequenceGenerator.getInstance()
                        .nextValue(analiticSequenceName, analiticSequenceName, true);
                    if (max <= analiticMinimum) {
                        max = SequenceGenerator.getInstance()
                            .setValue(analiticSequenceName, analiticSequenceName, true, analiticMinimum + 1);
                    }

                    String cod = StringTools.pad(
                        5,
                        String.valueOf(max),
                        '0', true);
                    ProductSyncCache.getInstance()
                        .saveSyncCode(analiticSequenceName, ProductSyncResourceType.CLIENT,
                            idClientInternal, cod, "");
                    redo = true;
                } else {
                    furnCodVal.put(partnerSeqAnal, sincCod);
                }
            } else {
                // clientul nu exista : il creez pe loc dupa codul fiscal
                // The cleaned value is passed as two of the client fields, and every other field
                // is left empty. The new client is put into idFiscClienti under the same cleaned key
                // used for the lookup, so the next pass finds it instead of creating it again.
                int idClientCreat = ClientService.addClient(
                    "",
                    "",
                    clientKey,
                    clientKey,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "");
                Client clientCreat = ClientService
                    .getInstance().getClient(idClientCreat);
                idFiscClienti.put(StringTools.cleanFiscalCode(clientKey), clientCreat);
                redo = true;
                Logger.logDebugVerbose(
                    this,
                    "Added client on the fly (required by Cod fiscal pe bon + export Saga "
                        + clientCreat);
            }
        }
        return furnCodVal;
    }


    /**
     * Reports an article type whose stock type is NESETAT, or is not one of stockTypes. Each type
     * code is reported at most once per process, since the warned maps are never cleared.
     */
    private void checkStockTypes(Vector<String> exportErrors, final ArticleType articleType, TIP_STOCK_DEVER stockTypes[], String denStoc) {
        String tipArticolCode = articleType.code;
        if (articleType.stockType == TIP_STOCK_DEVER.NESETAT
            && stockTypeMissingWarned.get(tipArticolCode) == null) {
            exportErrors
                .add("TIP_STOCK_DEVER LIPSA PT TIP ARTICOL " + tipArticolCode);
            stockTypeMissingWarned.put(tipArticolCode, "");
            return;
        }
        // After a NESETAT type has been reported once, later calls for the same code skip the
        // return above and reach this check. Since NESETAT is never in stockTypes, they are then
        // reported as a mismatch once.
        if (stockTypeMismatchWarned.get(tipArticolCode) == null) {
            // A linear scan of the allowed types; a match leaves the mismatch map untouched, so a
            // later call with a different allowed set can still report this type.
            boolean found = false;
            for (int i = 0; i < stockTypes.length; i++) {
                if (stockTypes[i] == articleType.stockType) {
                    found = true;
                    break;
                }
            }
            if (found == false) {
                String tipuri = Arrays.stream(stockTypes).map(stockType -> stockType.name())
                    .collect(Collectors.joining(","));
                exportErrors.add("Stocul " + denStoc + " ar trebuie sa fie unul din "
                    + "[ " + tipuri + " ] dar are TIP ARTICOL de tip " +
                    tipArticolCode);
                stockTypeMismatchWarned.put(tipArticolCode, "");
            }
        }
    }


    /**
     * Reports an empty debit account once per article type code; callers still build the account
     * from the value as it is.
     */
    private void checkDebitAccount(Vector<String> exportErrors, final ArticleType t) {
        String tipArticolCode = t.code;
        if (!Validators.correctString(t.debitAccount)) {
            if (debitAccountWarned.get(tipArticolCode) == null) {
                exportErrors.add("CONT DEBIT NECOMPLETAT PT TIP ARTICOL "
                    + tipArticolCode);
                debitAccountWarned.put(tipArticolCode, "");
            }
        }
    }

    /**
     * Reports an empty goods account once per warehouse name; callers use this account for
     * merchandise purchases and stocked sales lines.
     */
    private void checkMarfuriAccount(Vector<String> exportErrors, final WarehouseAccounts magazie) {
        String numeMagazie = magazie.name;
        if (!Validators.correctString(magazie.goodsAccount)) {
            if (goodsAccountWarned.get(numeMagazie) == null) {
                exportErrors.add("CONT MARFURI NECOMPLETAT PT MAGAZIA " + numeMagazie);
                goodsAccountWarned.put(numeMagazie, "");
            }
        }
    }

    /**
     * Reports an empty raw-materials account once per warehouse name; callers use this account for
     * non-merchandise purchases and non-stock sales lines.
     */
    private void checkMateriiAccount(Vector<String> exportErrors, final WarehouseAccounts magazie) {
        String numeMagazie = magazie.name;
        if (!Validators.correctString(magazie.rawMaterialsAccount)) {
            if (materiiAccountWarned.get(numeMagazie) == null) {
                exportErrors.add("CONT MATERII PRIME NECOMPLETAT PT MAGAZIA " + numeMagazie);
                materiiAccountWarned.put(numeMagazie, "");
            }
        }
    }

    /**
     * exportClients fills this pattern with the start and stop dates and the reserved unique id.
     */
    @Override
    public final String getFileNamePattern() {
        return "Furnizori_#{start}_#{stop}_#{unique}.DBF";
    }

    /**
     * exportClients passes this to ClientRowHandler as the supplier account; fillSupplierRecord
     * writes the same 401 prefix as a literal.
     */
    @Override
    public final String getSupplierAccount() {
        return "401";
    }

    /**
     * Emits values in SAGA_FURNIZORI_FIELDS order to match buildSupplierTable; a missing character
     * value becomes "", and a missing date or number becomes null.
     */
    @Override
    public final Object[] toSupplierRow(Map<Object, Object> valoriColoane) {
        final List<Object> valoriFixe = new ArrayList<Object>();
        for (SAGA_FURNIZORI_FIELDS sagaField : SAGA_FURNIZORI_FIELDS.values()) {
            if (valoriColoane.get(sagaField) != null) {
                valoriFixe.add(valoriColoane.get(sagaField));
            } else {
                switch (sagaField.getFieldType()) {
                    case DBFField.FIELD_TYPE_C:
                        valoriFixe.add("");
                    break;
                    case DBFField.FIELD_TYPE_D:
                        valoriFixe.add(null);
                    break;
                    case DBFField.FIELD_TYPE_N:
                        valoriFixe.add(null);
                    break;
                    // A field of any other type only prints a message and adds no value, which
                    // would shift every later value one column to the left.
                    default:
                        System.out.println("catch you");
                }
            }
        }
        return valoriFixe.toArray();
    }

    /**
     * Sets the six partner fields in the shared map; an analytic code of "00017" gives ANALITIC
     * 401.00017, and IS_TVA is 1.0 for a VAT payer and 0.0 otherwise.
     */
    @Override
    public final void fillSupplierRecord(
        Map<Object, Object> valoriColoane,
        Map<SAGAEXPORT_PARTNER_SEQUENCE, String> furnCodVal,
        SAGAEXPORT_PARTNER_SEQUENCE partnerSeqCode,
        SAGAEXPORT_PARTNER_SEQUENCE partnerSeqAnal,
        final String cleanIdFisc,
        final String companyName, boolean clientTvaPayer, String tara) {
        valoriColoane.put(SAGA_FURNIZORI_FIELDS.COD, furnCodVal.get(partnerSeqCode));
        // Cleaning here also covers group codes, which exportClientIfNew receives without
        // cleaning.
        valoriColoane.put(SAGA_FURNIZORI_FIELDS.COD_FISCAL, StringTools.cleanFiscalCode(cleanIdFisc));
        valoriColoane.put(SAGA_FURNIZORI_FIELDS.DENUMIRE, companyName);
        valoriColoane.put(SAGA_FURNIZORI_FIELDS.ANALITIC, "401." + furnCodVal
            .get(partnerSeqAnal));
        valoriColoane
            .put(SAGA_FURNIZORI_FIELDS.IS_TVA, clientTvaPayer ? 1D : 0D);
        valoriColoane.put(SAGA_FURNIZORI_FIELDS.TARA, tara);
    }

    /**
     * Same column construction as buildIesiriTable, but over SAGA_FURNIZORI_FIELDS; exportClients
     * gets this table through the export source.
     */
    @Override
    @SneakyThrows
    public final DBFWriter buildSupplierTable() {
        final List<DBFField> coloaneStoc = new ArrayList<DBFField>();
        // creez coloanele din .dbf
        for (SAGA_FURNIZORI_FIELDS saga_stoc_field : SAGA_FURNIZORI_FIELDS
            .values()) {
            DBFField dbfField = new DBFField();
            dbfField.setDataType(saga_stoc_field.fieldType);
            dbfField.setName(saga_stoc_field.name());
            switch (saga_stoc_field.fieldType) {
                case DBFField.FIELD_TYPE_C:
                    dbfField.setFieldLength(saga_stoc_field.fieldLength);
                    break;
                case DBFField.FIELD_TYPE_N:
                    dbfField.setFieldLength(saga_stoc_field.fieldLength);
                    dbfField.setDecimalCount(saga_stoc_field.decimalsCount);
                    break;
            }
            coloaneStoc.add(dbfField);
        }

        DBFWriter tabelSaga = new DBFWriter();
        tabelSaga.setFields(SagaExporter.toFieldArray(coloaneStoc));
        return tabelSaga;
    }

}
