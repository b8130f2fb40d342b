package co.taltevio.juridischloket.helpers;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders the items of a <ul> list each on its own line behind the bullet. Html only hands this
 * handler the tags it does not know itself.
 */
public class ListTagHandler implements Html.TagHandler {

    private final String bullet;

    public ListTagHandler(String bullet) {
        this.bullet = bullet;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                // An item starts on a fresh line.
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append("\n");
                }
                output.append(bullet).append(" ");
            } else {
                output.append("\n");
            }
        } else if (tag.equalsIgnoreCase("ul") && !opening) {
            output.append("\n");
        }
    }
}
