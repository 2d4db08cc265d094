package unnamed;

/** A VAT rate, a row of cota_tva. */
public class VatRate {

    /** A fraction: 0.19. */
    public double rate;
}
