package ro.ixsanix.contabilitate.export.saganew;

/** The sequences of SAGA partner and analytic codes. */
public enum SAGAEXPORT_PARTNER_SEQUENCE {
    CLIENT_CODE_SEQUENCE, CLIENT_ANALITIC_SEQUENCE, FURNIZOR_CODE_SEQUENCE, FURNIZOR_ANALITIC_SEQUENCE
}
