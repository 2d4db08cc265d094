/*
 * Describes the partner DBF layout: each constant is one column, with its javadbf type code, its
 * width and its count of decimals. The constructor only stores these three values, and the getter
 * exposes the type.
 */
package ro.ixsanix.contabilitate.export.saganew;

import static com.linuxense.javadbf.DBFField.FIELD_TYPE_C;
import static com.linuxense.javadbf.DBFField.FIELD_TYPE_N;

/** The columns of SAGA's partner DBF, in order. */
public enum SAGA_FURNIZORI_FIELDS {
    COD(FIELD_TYPE_C, 8, 0),
    DENUMIRE(FIELD_TYPE_C, 48, 0),
    COD_FISCAL(FIELD_TYPE_C, 13, 0),
    ANALITIC(FIELD_TYPE_C, 16, 0),
    /**
     * A numeric column one character wide, so it holds a single digit.
     */
    IS_TVA(FIELD_TYPE_N, 1, 0),
    TARA(FIELD_TYPE_C, 2, 0);

    public final byte fieldType;

    public final int fieldLength;

    public final int decimalsCount;

    SAGA_FURNIZORI_FIELDS(byte fieldType, int fieldLength, int decimalsCount) {
        this.fieldType = fieldType;
        this.fieldLength = fieldLength;
        this.decimalsCount = decimalsCount;
    }

    public byte getFieldType() {
        return fieldType;
    }
}
