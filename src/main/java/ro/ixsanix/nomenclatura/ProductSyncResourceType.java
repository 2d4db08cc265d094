package ro.ixsanix.nomenclatura;

/** The kinds of resource that have sync codes in an outside program. */
public enum ProductSyncResourceType {
    CLIENT
}
