package co.taltevio.juridischloket.custom;

import android.text.style.URLSpan;

/**
 * The app's own link span, so its links can be told apart from the ones Linkify adds.
 */
public class JlURLSpan extends URLSpan {

    public JlURLSpan(String url) {
        super(url);
    }
}
