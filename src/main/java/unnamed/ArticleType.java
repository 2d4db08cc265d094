package unnamed;

import ro.ixsanix.stocks.TIP_STOCK_DEVER;

/** An article type, a row of tip_articol, with its accounts. */
public class ArticleType {

    public String code;

    public TIP_STOCK_DEVER stockType;

    public String debitAccount;

    public String creditAccount;
}
