/*
 * A company client: holds the company name and CUI beside the inherited id, and prints as "name
 * (CUI)". Equality and hashing come from Client, so two companies with the same id are equal
 * whatever their names.
 */
package ro.ixsanix.clienti;

import ro.ixsanix.utils.Client;

/** A client that is a company, known by its CUI. */
public class ClientPersJuridica extends Client {

    public String companyName;

    public String cui;

    public ClientPersJuridica(int id, String companyName, String cui) {
        this.id = id;
        this.companyName = companyName;
        this.cui = cui;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCui() {
        return cui;
    }

    @Override
    public String toString() {
        return companyName + " (" + cui + ")";
    }
}
