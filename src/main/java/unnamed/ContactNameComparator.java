/*
 * Orders contacts by name without regard to case. compare casts both arguments to Contact and
 * delegates to compareContacts.
 */
package unnamed;

import co.taltevio.juridischloket.fragment.ContactsFragment;
import co.taltevio.juridischloket.models.Contact;

import java.util.Comparator;

public class ContactNameComparator implements Comparator {

    final ContactsFragment fragment;

    public ContactNameComparator(ContactsFragment fragment){
        this.fragment = fragment;
    }

    public int compare(Object o1, Object o2){
        return compareContacts((Contact) o1, (Contact) o2);
    }

    public int compareContacts(Contact contact1, Contact contact2) {
        String contactLabel1 = contact1.getName();
        String contactLabel2 = contact2.getName();
        // A leading "De " article is ignored when sorting
        if (contactLabel1.startsWith("De ")) {
            // The match is case-sensitive and needs the trailing space, so "de Ster" keeps its
            // prefix, and so does "Deken".
            contactLabel1 = contactLabel1.substring(3);
        }
        if (contactLabel2.startsWith("De ")) {
            contactLabel2 = contactLabel2.substring(3);
        }
        // For example, "De Ster" against "appel" compares "ster" with "appel", so appel sorts
        // first. A null name throws here.
        return contactLabel1.toLowerCase().compareTo(contactLabel2.toLowerCase());
    }
}
