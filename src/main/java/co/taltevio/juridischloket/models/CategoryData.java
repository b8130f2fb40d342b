package co.taltevio.juridischloket.models;

import java.util.List;

/**
 * The categories the problem chooser shows, in list order, so a group position is an index.
 */
public class CategoryData {
    private List<Category> categories;

    public CategoryData(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
