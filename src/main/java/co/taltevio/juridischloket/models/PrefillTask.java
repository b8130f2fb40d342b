/*
 * ActiveAndroid row for a document title to prepare, with a checked flag and the long
 * appointmentId it belongs to. compareTo looks only at the checked flag, so sorting a list puts
 * every unchecked task before every checked one.
 */
package co.taltevio.juridischloket.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "prefilledDocs")
public class PrefillTask extends Model implements Comparable<PrefillTask>{
    @Column(name="documentTitle")
    private String documentTitle;

    @Column(name="isChecked")
    private boolean isChecked;

    /**
     * Stored as a plain long column rather than a model reference, so nothing here checks that a
     * matching appointment exists.
     */
    @Column(name="appointmentId")
    private long appointmentId;

    public String getDocumentTitle() {
        return documentTitle;
    }

    public void setDocumentTitle(String documentTitle) {
        this.documentTitle = documentTitle;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(long appointmentId) {
        this.appointmentId = appointmentId;
    }

    @Override
    public int compareTo(PrefillTask prefillTask) {
        // Equal flags give 0, so title and appointment do not affect order. For example, [checked
        // A, unchecked B] sorts to [B, A].
        if((this.isChecked && prefillTask.isChecked) || (!this.isChecked && !prefillTask.isChecked)) {
            return 0;
        }
        else if(this.isChecked){
            return 1;
        }
        else
            return -1;
    }
}
