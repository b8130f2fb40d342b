package co.taltevio.juridischloket;

import android.app.Application;

import co.taltevio.juridischloket.models.AppInfoResponse;
import co.taltevio.juridischloket.models.Contact;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Sets up the database and the image loader, stores the bundled advice-desk offices on first
 * start, and keeps the analytics tracker and the last app info response.
 */
public class JLApplication extends Application {
    private static final String TRACKING_ID = "UA-00000000-1";
    private static final String CONTACTS_FILE = "contacts.json";

    private static JLApplication instance;

    private Tracker tracker;
    private AppInfoResponse appInfoResponse;

    /**
     * The running application, for code that has no Context of its own (ApiManager).
     */
    public static JLApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        ActiveAndroid.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        if (new Select().from(Contact.class).where("isJuridischLoket = ?", 1).execute().isEmpty()) {
            loadInternalContacts();
        }
    }

    /**
     * Saves the offices of assets/contacts.json as internal contacts. Their "Coordinates"
     * ("lat,lng") become latitude and longitude, so they are never geocoded.
     */
    private void loadInternalContacts() {
        try {
            Reader reader = new InputStreamReader(getAssets().open(CONTACTS_FILE), "UTF-8");
            Contact[] contacts = new Gson().fromJson(reader, Contact[].class);
            reader.close();

            for (Contact contact : contacts) {
                String[] coordinates = contact.getCoordinates().split(",");
                contact.setLatitude(Double.valueOf(coordinates[0].trim()));
                contact.setLongitude(Double.valueOf(coordinates[1].trim()));
                contact.setLocationSet(true);
                contact.setInternalContact(true);
                contact.setCompany(true);
                contact.save();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + CONTACTS_FILE, e);
        }
    }

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return tracker;
    }

    /**
     * Null until the app info feed has answered once.
     */
    public AppInfoResponse getAppInfoResponse() {
        return appInfoResponse;
    }

    public void setAppInfoResponse(AppInfoResponse appInfoResponse) {
        this.appInfoResponse = appInfoResponse;
    }
}
