package co.taltevio.juridischloket.models;

/**
 * A subcategory of the bundled category database. The id is the z_pk of its zjlprefillcategory
 * row, kept as a String because it is passed as a query argument.
 */
public class Subcategory {
    private String subcategoryId;
    private String subcategoryName;

    public Subcategory(String subcategoryId, String subcategoryName) {
        this.subcategoryId = subcategoryId;
        this.subcategoryName = subcategoryName;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }
}
