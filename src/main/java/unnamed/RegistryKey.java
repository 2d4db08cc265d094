package unnamed;

/** What ServiceRegistry can look up; the table the key's row is read from, where there is one. */
public enum RegistryKey {
    CLIENT_GROUP_MEMBERS(null),
    PERSON_FISCAL_CODE(null),
    ARTICLE_TYPE("tip_articol"),
    MEASURE_UNIT("unitate_masura"),
    WAREHOUSE("magazie"),
    VAT_RATE("cota_tva");

    public final String table;

    RegistryKey(String table) {
        this.table = table;
    }
}
