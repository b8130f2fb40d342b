/*
 * Contact entry that serves both as a Gson target for remote JSON and as an ActiveAndroid table
 * row, so each field maps to a JSON key, a column, or both. Coordinates come only from JSON and
 * are not persisted. Latitude, longitude and the four flags are persisted but never read from
 * JSON. getText passes the stored HTML through setAbsoluteLinks, which rewrites relative hrefs
 * onto a fixed site base and removes paragraph tags inside the last anchor's text.
 */
package co.taltevio.juridischloket.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.util.Log;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Table(name = "Contact")
public class Contact extends Model implements Serializable {

    @Column(name = "name")
    @SerializedName("Name")
    private String name;

    @Column(name = "telephone")
    @SerializedName("Phone")
    private String telephoneNumber;

    @Column(name = "email")
    @SerializedName("Email")
    private String eMailAddress;

    @Column(name = "address")
    @SerializedName("Address")
    private String address;

    @Column(name = "text")
    @SerializedName("Text")
    private String text;

    @Column(name = "url")
    @SerializedName("Website")
    private String url;

    @Column(name = "description")
    @SerializedName("Description")
    private String description;

    @SerializedName("Coordinates")
    private String coordinates;

    @Column(name = "lat")
    private Double latitude;

    @Column(name = "long")
    private Double longitude;

    @Column(name = "isCompany")
    private boolean isCompany;

    /**
     * Stored under the column isJuridischLoket, so raw queries must use that name rather than the
     * field name.
     */
    @Column(name = "isJuridischLoket")
    private boolean isInternalContact;

    @Column(name = "isLocationSet")
    private boolean isLocationSet;

    @Column(name = "isExternalContact")
    private boolean isExternalContact;

    /**
     * Id from the remote JSON, kept in its own column and separate from the local row id that
     * Model manages.
     */
    @Column(name = "remoteId")
    @SerializedName("Id")
    private int remoteId;

    /**
     * No-argument constructor used when ActiveAndroid builds rows from queries and when Gson
     * creates instances.
     */
    public Contact(){}

    /**
     * Leaves description, coordinates, latitude, longitude, the external flag and remoteId at
     * their defaults.
     */
    public Contact(String name, String telephoneNumber, String eMailAddress, String address, String text, String url, boolean isCompany, boolean isInternalContact, boolean isLocationSet) {
        this.name = name;
        this.telephoneNumber = telephoneNumber;
        this.eMailAddress = eMailAddress;
        this.address = address;
        this.text = text;
        this.url = url;
        this.isCompany = isCompany;
        this.isInternalContact = isInternalContact;
        this.isLocationSet = isLocationSet;

    }

    /**
     * Minimal form for a name-only entry; every other field stays null, false or zero.
     */
    public Contact(String name, boolean isCompany) {
        this.name = name;
        this.isCompany = isCompany;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the rewritten text, not the raw field, and the rewrite runs again on every call. A
     * null or empty field comes back as an empty string.
     */
    public String getText() {
        return setAbsoluteLinks(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String geteMailAddress() {
        return eMailAddress;
    }

    public void seteMailAddress(String eMailAddress) {
        this.eMailAddress = eMailAddress;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCompany() {
        return isCompany;
    }

    public void setCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public boolean isInternalContact() {
        return isInternalContact;
    }

    public void setInternalContact(boolean isInternalContact) {
        this.isInternalContact = isInternalContact;
    }

    public boolean isLocationSet() {
        return isLocationSet;
    }

    public void setLocationSet(boolean isLocationSet) {
        this.isLocationSet = isLocationSet;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public boolean isExternalContact() {
        return isExternalContact;
    }

    public void setExternalContact(boolean externalContact) {
        isExternalContact = externalContact;
    }

    public int getRemoteId() {
        return remoteId;
    }

    /**
     * Returns an empty string for null or empty input. Otherwise it returns a rewritten copy and
     * leaves the field unchanged.
     */
    public String setAbsoluteLinks(String text) {
        String newText = "";
        if(text != null && !text.equals("")) {
            // Each href whose value does not start with http is treated as relative and gets the
            // site base prepended, so href="/hulp" becomes the base followed by /hulp. Https links
            // are left alone as well. The matcher keeps scanning the original text, and
            // String.replace changes every identical occurrence at once, so repeated hrefs are all
            // rewritten on their first match.
            Pattern href = Pattern.compile("href=\"([^\"]*)\"");
            Matcher matcher = href.matcher(text);
            while (matcher.find()) {
                if (!matcher.group(1).startsWith("http")) {
                    text = text.replace(matcher.group(0), "href=\"https://www.legalhelp.example" + matcher.group(1) + "\"");
                }
            }
            // strip paragraph tags from the text of the last link
            Pattern urlPattern = Pattern.compile("<a[^>]*>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
            // Only the last anchor's inner text survives the loop, because each find overwrites
            // urlText. With no anchors, urlText stays empty.
            matcher = urlPattern.matcher(text);
            String urlText = "";
            while (matcher.find()) {
                urlText = matcher.group(1);
                Log.d("koc", "urlText: " + urlText);
            }
            String newUrlText = urlText.replace("<p>", "");
            newUrlText = newUrlText.replace("</p>", "");
            // Replaces every occurrence of that inner text anywhere in the string, not just inside
            // the last anchor. An empty urlText makes this a no-op.
            text = text.replace(urlText, newUrlText);
            newText = text;
        }
        return newText;
    }

}
