package co.taltevio.juridischloket.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A LinkMovementMethod whose link taps open the URL with ACTION_VIEW from the given activity.
 */
public class JLLinkMovementMethod extends LinkMovementMethod {

    private final Activity activity;

    private JLLinkMovementMethod(Activity activity) {
        this.activity = activity;
    }

    /**
     * A new instance for each text view, since it keeps the activity that opens the links.
     */
    public static JLLinkMovementMethod getInstance(Context context, Activity activity) {
        return new JLLinkMovementMethod(activity);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Finds the character under the finger, as LinkMovementMethod does.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length != 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(links[0].getURL()));
                activity.startActivity(intent);
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
