package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.deversoft.utils.noarch.Validators;
import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.utils.Client;

/** The clients, in the client and client_grup tables. */
public final class ClientService {

    private static ClientService instance;

    public static synchronized ClientService getInstance() {
        if (ClientService.instance == null) {
            ClientService.instance = new ClientService();
        }
        return ClientService.instance;
    }

    /** Adds a client and gives its new id. */
    public static int addClient(String nume, String prenume, String denumire, String cui, String cnp,
        String regCom, String adresa, String localitate, String judet, String telefon) throws SQLException {
        try (ResultSet rs = AppConfig.getInstance().query("SELECT id FROM FINAL TABLE (INSERT INTO client(nume, "
            + "prenume, denumire, cui, cnp, reg_com, adresa, localitate, judet, telefon) "
            + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?))",
            nume, prenume, denumire, cui, cnp, regCom, adresa, localitate, judet, telefon)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    /** A company when the client has a CUI, else a person; null when there is no such client. */
    public Client getClient(int id) throws SQLException {
        try (ResultSet rs = AppConfig.getInstance().query("SELECT * FROM client WHERE id = ?", id)) {
            if (!rs.next()) {
                return null;
            }
            if (Validators.correctString(rs.getString("cui"))) {
                return new ClientPersJuridica(id, rs.getString("denumire"), rs.getString("cui"));
            }
            return new ClientPersFizica(id, rs.getString("nume"), rs.getString("cnp"));
        }
    }

    /** The clients of the group, at most limit of them (-1 for all). */
    public Vector<Client> getGroupMembers(String grup, int limit) throws SQLException {
        Vector<Client> members = new Vector<Client>();
        try (ResultSet rs = AppConfig.getInstance().query(
            "SELECT id_client FROM client_grup WHERE grup = ? ORDER BY id_client", grup)) {
            while (rs.next() && (limit < 0 || members.size() < limit)) {
                members.add(getClient(rs.getInt(1)));
            }
        }
        return members;
    }
}
