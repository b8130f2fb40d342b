/*
 * Stores a container layout, three text views and an image view for reuse, reached only through
 * static getter and setter pairs that take the holder as their first argument. Each field stays
 * null until its setter runs, and each setter returns what it stored so a caller can assign and
 * keep using the view in one expression.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RowViewHolder {

    private LinearLayout containerLayout;
    private TextView titleView;
    private TextView timeView;
    private TextView subtitleView;

    private ImageView imageView;

    private RowViewHolder() {}

    // Lets other classes create a holder while the no-argument constructor stays private.
    public RowViewHolder(RowViewHolderAccess access) {
        // The access argument is never read, so the holder starts with every field null.
        this();
    }

    public static ImageView setImageView(RowViewHolder holder, ImageView imageView) {
        holder.imageView = imageView;
        return imageView;
    }

    public static LinearLayout setContainerLayout(RowViewHolder holder, LinearLayout row) {
        holder.containerLayout = row;
        return row;
    }

    /**
     * Returns null if setTitleView has not been called on this holder; a null holder throws
     * NullPointerException.
     */
    public static TextView getTitleView(RowViewHolder holder) {
        return holder.titleView;
    }

    public static TextView setTitleView(RowViewHolder holder, TextView view) {
        holder.titleView = view;
        return view;
    }

    public static TextView getTimeView(RowViewHolder holder) {
        return holder.timeView;
    }

    public static TextView setTimeView(RowViewHolder holder, TextView timeView) {
        holder.timeView = timeView;
        return timeView;
    }

    public static TextView getSubtitleView(RowViewHolder holder) {
        return holder.subtitleView;
    }

    public static TextView setSubtitleView(RowViewHolder holder, TextView view) {
        holder.subtitleView = view;
        return view;
    }

    public static ImageView getImageView(RowViewHolder holder) {
        return holder.imageView;
    }

    public static LinearLayout getContainerLayout(RowViewHolder holder) {
        return holder.containerLayout;
    }
}
