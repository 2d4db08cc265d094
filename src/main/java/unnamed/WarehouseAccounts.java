package unnamed;

/** A warehouse, a row of magazie, with its accounts and SAGA groups. */
public class WarehouseAccounts {

    public String name;

    public String goodsAccount;

    public String rawMaterialsAccount;

    public String salesGroup;

    public String purchaseGroup;
}
