// Stand-in for Google Play services maps (not served by any registry here): a plain View that draws
// the titles of its map's markers as text. No tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

public class MapView extends View {

    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    // The lifecycle calls the host forwards: there is no state to restore or release.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public GoogleMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineHeight = paint.getFontSpacing();
        float y = getPaddingTop() + lineHeight;
        for (Marker marker : map.getMarkers()) {
            canvas.drawText(marker.getTitle() == null ? "" : marker.getTitle(), getPaddingLeft(), y, paint);
            y += lineHeight;
        }
    }
}
