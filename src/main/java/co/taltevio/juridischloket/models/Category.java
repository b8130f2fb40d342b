/*
 * Pairs a category name with its subcategory list; the list passed in is kept as is, not copied.
 */
package co.taltevio.juridischloket.models;

import java.util.List;

/**
 * A problem category of the bundled category database with its subcategories.
 */
public class Category {
    private String name;
    private List<Subcategory> subcategories;

    public Category(String name, List<Subcategory> subcategories) {
        this.name = name;
        this.subcategories = subcategories;
    }

    public String getName() {
        return name;
    }

    public List<Subcategory> getSubcategories() {
        return subcategories;
    }

    /**
     * Indexes the list directly, so a list of three accepts only 0, 1 and 2; any other index
     * throws IndexOutOfBoundsException.
     */
    public Subcategory getSubcategory(int position) {
        return subcategories.get(position);
    }
}
