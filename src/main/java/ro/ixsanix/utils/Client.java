package ro.ixsanix.utils;

/** A client, a row of the client table: two clients are the same when their ids are. */
public class Client {

    public int id;

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Client && ((Client) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
