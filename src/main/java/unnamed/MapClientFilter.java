/*
 * Accepts every non-company client. It accepts a company only when neither its cleaned CUI nor its
 * exact company name is a key of the maps that ClientRowHandler fills. It holds the maps
 * themselves, so it sees whatever they contain when accepts runs.
 */
package unnamed;

import java.util.Map;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.utils.Client;

/** Refuses the companies that SAGA's partners list holds already, by CUI or by name. */
public class MapClientFilter implements ClientFilter {

    private final Map<String, Client> fileClients;

    private final Map<String, Integer> codeByName;

    public MapClientFilter(Map<String, Client> fileClients, Map<String, Integer> codeByName) {
        this.fileClients = fileClients;
        this.codeByName = codeByName;
    }

    @Override
    public boolean accepts(Client client) {
        if (!(client instanceof ClientPersJuridica)) {
            return true;
        }
        final ClientPersJuridica company = (ClientPersJuridica) client;
        // The name check is an exact, case-sensitive key match, so a differently spelled name
        // still passes.
        return !fileClients.containsKey(StringTools.cleanFiscalCode(company.getCui()))
            && !codeByName.containsKey(company.getCompanyName());
    }
}
