// Stand-in for the SmileRating view (not served here): a row of five labelled faces, levels 1 to 5;
// a tap on one reports its level to the listener.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The faces here are plain text views in a LinearLayout, unlike the library's view, which draws
 * its smileys itself.
 */
public class SmileRating extends LinearLayout {

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    private static final String[] FACES = {":'(", ":(", ":|", ":)", ":D"};
    private static final String[] LABELS = {"Terrible", "Bad", "Okay", "Good", "Great"};

    private OnRatingSelectedListener listener;
    private int selectedLevel;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < FACES.length; i++) {
            final int level = i + 1;
            TextView face = new TextView(context);
            face.setGravity(Gravity.CENTER);
            face.setText(FACES[i] + "\n" + LABELS[i]);
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean reselected = level == selectedLevel;
                    selectedLevel = level;
                    if (listener != null) {
                        listener.onRatingSelected(level, reselected);
                    }
                }
            });
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        this.listener = listener;
    }
}
