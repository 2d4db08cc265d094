/*
 * Gives a company client's display name: only its company name.
 */
package unnamed;

import ro.ixsanix.clienti.ClientPersJuridica;

public final class ClientNameFormatter {

    public static String format(ClientPersJuridica client) {
        return client.getCompanyName();
    }
}
