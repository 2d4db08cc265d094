package unnamed;

/** A line of a sales document, a row of iesire_linie. */
public class InvoiceLine {

    public int productId;

    public int warehouseId;

    /** A fraction: 0.19. */
    public Double vatRate;

    public double quantity;

    /** VAT included. */
    public Double totalValue;
}
