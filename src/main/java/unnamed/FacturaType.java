package unnamed;

/** The kinds of supplier invoice; factura.tip_factura holds the ordinal. */
public enum FacturaType {
    Factura, BonFiscal, BorderouAchizitii
}
