package co.taltevio.juridischloket.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * ActiveAndroid row for a saved audio recording. The file is named after generatedName, the
 * name is the one the user typed. Serializable so it can be passed in a Bundle.
 */
@Table(name = "AudioRecordings")
public class AudioRecording extends Model implements Serializable {

    @Column(name = "name")
    private String name;

    @Column(name = "generatedName")
    private String generatedName;

    /**
     * Length as "mm:ss".
     */
    @Column(name = "length")
    private String length;

    @Column(name = "lengthInMills")
    private int lengthInMills;

    @Column(name = "date")
    private Date date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGeneratedName() {
        return generatedName;
    }

    public void setGeneratedName(String generatedName) {
        this.generatedName = generatedName;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public int getLengthInMills() {
        return lengthInMills;
    }

    public void setLengthInMills(int lengthInMills) {
        this.lengthInMills = lengthInMills;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
