/*
 * Describes the purchases DBF layout as 17 columns, each with a javadbf type code, a width and
 * decimals. It matches the sales layout except for three columns: NR_NIR at the front, NR_INTRARE
 * in place of NR_IESIRE, and PRET_VANZ before GRUPA.
 */
package ro.ixsanix.contabilitate.export.saganew;

import static com.linuxense.javadbf.DBFField.FIELD_TYPE_C;
import static com.linuxense.javadbf.DBFField.FIELD_TYPE_D;
import static com.linuxense.javadbf.DBFField.FIELD_TYPE_N;

/** The columns of SAGA's purchases (IN) DBF, in order. */
public enum SAGA_INTRARI_FIELDS {
    NR_NIR(FIELD_TYPE_C, 16, 0),
    NR_INTRARE(FIELD_TYPE_C, 16, 0),
    COD(FIELD_TYPE_C, 8, 0),
    DATA(FIELD_TYPE_D, 8, 0),
    SCADENT(FIELD_TYPE_D, 8, 0),
    TIP(FIELD_TYPE_C, 1, 0),
    /**
     * A numeric column one character wide, so it holds a single digit.
     */
    TVAI(FIELD_TYPE_N, 1, 0),
    DEN_ART(FIELD_TYPE_C, 60, 0),
    UM(FIELD_TYPE_C, 5, 0),
    CANTITATE(FIELD_TYPE_N, 14, 3),
    DEN_TIP(FIELD_TYPE_C, 36, 0),
    TVA_ART(FIELD_TYPE_N, 2, 0),
    VALOARE(FIELD_TYPE_N, 15, 2),
    TVA(FIELD_TYPE_N, 15, 2),
    CONT(FIELD_TYPE_C, 20, 0),
    /**
     * The same numeric shape as VALOARE and TVA: 15 wide with 2 decimals.
     */
    PRET_VANZ(FIELD_TYPE_N, 15, 2),
    GRUPA(FIELD_TYPE_C, 16, 0);

    public final byte fieldType;

    public final int fieldLength;

    public final int decimalsCount;

    SAGA_INTRARI_FIELDS(byte fieldType, int fieldLength, int decimalsCount) {
        this.fieldType = fieldType;
        this.fieldLength = fieldLength;
        this.decimalsCount = decimalsCount;
    }

    public byte getFieldType() {
        return fieldType;
    }
}
