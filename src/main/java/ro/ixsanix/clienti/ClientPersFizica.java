package ro.ixsanix.clienti;

import ro.ixsanix.utils.Client;

/** A client that is a person, known by the CNP. */
public class ClientPersFizica extends Client {

    public String name;

    public String cnp;

    public ClientPersFizica(int id, String name, String cnp) {
        this.id = id;
        this.name = name;
        this.cnp = cnp;
    }

    @Override
    public String toString() {
        return name + " (" + cnp + ")";
    }
}
