package ro.ixsanix.contabilitate.export.saganew;

/** The columns of SAGA's partner DBF, in order; types are 67 C, 68 D, 78 N. */
public enum SAGA_FURNIZORI_FIELDS {
    COD(67, 8, 0),
    DENUMIRE(67, 48, 0),
    COD_FISCAL(67, 13, 0),
    ANALITIC(67, 16, 0),
    IS_TVA(78, 1, 0),
    TARA(67, 2, 0);

    public final byte fieldType;

    public final int fieldLength;

    public final int decimalsCount;

    SAGA_FURNIZORI_FIELDS(int fieldType, int fieldLength, int decimalsCount) {
        this.fieldType = (byte) fieldType;
        this.fieldLength = fieldLength;
        this.decimalsCount = decimalsCount;
    }

    public byte getFieldType() {
        return fieldType;
    }
}
