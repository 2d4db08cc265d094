package ro.ixsanix.contabilitate.export.uipath;

/** The kinds of sales document; getCod is SAGA's one-letter TIP of each. */
public enum FacturaEmisaTipDocument {
    FACTURA_FARA_BON_FISCAL(""),
    FACTURA_CU_BON_FISCAL(""),
    BON_FISCAL_CU_CUI("B"),
    BON_FISCAL("B");

    private final String cod;

    FacturaEmisaTipDocument(String cod) {
        this.cod = cod;
    }

    public String getCod() {
        return cod;
    }
}
