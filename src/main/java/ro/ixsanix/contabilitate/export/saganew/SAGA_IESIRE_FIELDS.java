package ro.ixsanix.contabilitate.export.saganew;

/** The columns of SAGA's sales (IE) DBF, in order; types are 67 C, 68 D, 78 N. */
public enum SAGA_IESIRE_FIELDS {
    NR_IESIRE(67, 16, 0),
    COD(67, 8, 0),
    DATA(68, 8, 0),
    SCADENT(68, 8, 0),
    TIP(67, 1, 0),
    TVAI(78, 1, 0),
    DEN_ART(67, 60, 0),
    UM(67, 5, 0),
    CANTITATE(78, 14, 3),
    DEN_TIP(67, 36, 0),
    TVA_ART(78, 2, 0),
    VALOARE(78, 15, 2),
    TVA(78, 15, 2),
    CONT(67, 20, 0),
    GRUPA(67, 16, 0);

    public final byte fieldType;

    public final int fieldLength;

    public final int decimalsCount;

    SAGA_IESIRE_FIELDS(int fieldType, int fieldLength, int decimalsCount) {
        this.fieldType = (byte) fieldType;
        this.fieldLength = fieldLength;
        this.decimalsCount = decimalsCount;
    }

    public byte getFieldType() {
        return fieldType;
    }
}
