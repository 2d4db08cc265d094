package ro.ixsanix.stocks;

/** The stock type of an article type, for accounting. */
public enum TIP_STOCK_DEVER {
    NESETAT, MARFA, MATERIE_PRIMA, PRODUS_FINIT, SERVICIU
}
