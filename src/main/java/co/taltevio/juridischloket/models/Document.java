/*
 * ActiveAndroid row for a saved document, holding a title, a generated name, a path to its image
 * and the Calendar of when it was saved. The accessors are plain get/set with no checks and
 * nothing here fills defaults, so any field a caller does not set stays null.
 */
package co.taltevio.juridischloket.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.util.Calendar;

@Table(name = "documents")
public class Document extends Model implements Serializable {

    @Column(name = "title")
    private String title;

    /**
     * Persisted under the column name genName, which raw queries must use.
     */
    @Column(name = "genName")
    private String generatedName;

    @Column(name = "imagePath")
    private String imagePath;

    @Column(name = "saveDate")
    private Calendar saveDate;

    public Calendar getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(Calendar calendar) {
        this.saveDate = calendar;
    }

    public String getGeneratedName() {
        return generatedName;
    }

    public void setGeneratedName(String generatedName) {
        this.generatedName = generatedName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
