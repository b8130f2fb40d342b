/*
 * Gson-mapped app info payload holding a contact string, a visit overview title and text, and a
 * list of info categories. Gson fills the private fields from their serialized keys, so any key
 * missing from the JSON leaves its field null.
 */
package co.taltevio.juridischloket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppInfoResponse {
    @SerializedName("Contact")
    private String contact;
    @SerializedName("OverviewVisitTitle")
    private String overviewTitle;
    @SerializedName("OverviewVisitText")
    private String overviewText;

    /**
     * This is the only lowercase key in the payload, and its getter and setter use the name
     * InfoCategories rather than the field name.
     */
    @SerializedName("categories")
    private List<InfoCategory> categories;

    public List<InfoCategory> getInfoCategories() {
        return categories;
    }

    public void setInfoCategories(List<InfoCategory> categories) {
        this.categories = categories;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getOverviewTitle() {
        return overviewTitle;
    }

    public void setOverviewTitle(String overviewTitle) {
        this.overviewTitle = overviewTitle;
    }

    public String getOverviewText() {
        return overviewText;
    }

    public void setOverviewText(String overviewText) {
        this.overviewText = overviewText;
    }
}
