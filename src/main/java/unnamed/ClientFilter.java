package unnamed;

import ro.ixsanix.utils.Client;

/** Tells which clients the partner export writes. */
public interface ClientFilter {

    boolean accepts(Client client);
}
