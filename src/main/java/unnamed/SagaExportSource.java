/*
 * Declares, with no code of its own, the hooks a partner export calls on the source whose partners
 * it writes: naming and account settings, turning a map of column values into a DBF row or a
 * supplier record, and building the DBFWriter those rows go into.
 */
package unnamed;

import java.util.Map;

import com.linuxense.javadbf.DBFWriter;

import ro.ixsanix.contabilitate.export.saganew.SAGAEXPORT_PARTNER_SEQUENCE;

/** What the partner export asks of the source whose partners it writes. */
public interface SagaExportSource {

    String getFileNamePattern();

    String getSupplierAccount();

    Object[] toSupplierRow(Map<Object, Object> valoriColoane);

    void fillSupplierRecord(Map<Object, Object> valoriColoane,
        Map<SAGAEXPORT_PARTNER_SEQUENCE, String> furnCodVal,
        SAGAEXPORT_PARTNER_SEQUENCE partnerSeqCode, SAGAEXPORT_PARTNER_SEQUENCE partnerSeqAnal,
        String cleanIdFisc, String companyName, boolean clientTvaPayer, String tara);

    DBFWriter buildSupplierTable();
}
