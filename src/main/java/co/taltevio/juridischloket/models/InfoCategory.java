package co.taltevio.juridischloket.models;

import com.google.gson.annotations.SerializedName;

/**
 * One page of the app info feed. The name is shown in the list, the title above the page and
 * the text is HTML. Entries added in code may have only a name.
 */
public class InfoCategory {
    @SerializedName("Name")
    private String name;

    @SerializedName("Title")
    private String title;

    @SerializedName("Text")
    private String text;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
