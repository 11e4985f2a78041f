/*
 * Custom view that draws the 27 entries of letters in equal bands from top to bottom and turns
 * touches into letter choices. dispatchTouchEvent maps the touch's y to a band index and, on each
 * change of band, calls the listener and updates the optional dialog TextView. choose holds the
 * highlighted index that onDraw paints in a different colour, and it resets to -1 when the finger
 * lifts or the gesture is cancelled. The listener and the dialog may both be left unset.
 */
package nsin.cwwangss.com.module.User.Shitu.contactui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index on the right of the contact list. Touching or sliding over a letter reports it to
 * the listener and shows it large in the dialog TextView until the finger lifts.
 */
public class SideBar extends View {
    /**
     * Public and static, so every SideBar shares this array; the number of bands and the touch
     * mapping both follow its length.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index into letters of the highlighted entry, or -1 when none is highlighted.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setmTextDialog(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: with a height of 540 each band is 20 px, and any leftover pixels stay
        // empty at the bottom.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#2FDFBD") : Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // The text size is 80% of the smaller of the band height and the view width, so
            // letters fit both ways.
            paint.setTextSize(Math.min(singleHeight * 0.8f, width * 0.8f));
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of band i; with 20 px bands, band 2 draws at y = 60.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int oldChoose = choose;
        // The letter under the finger, from the touch's share of the bar's height.
        final int c = (int) (event.getY() / getHeight() * letters.length);
        // Example: y = 270 in a 540 px bar gives 270 / 540 * 27 = 13.5, cast to 13, letter "N". A
        // touch below the bottom gives 27 or more and is skipped by the range check.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (oldChoose != c && c >= 0 && c < letters.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(letters[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            // Stored only after reporting, so sliding within one band reports it once.
            choose = c;
            invalidate();
        }
        // Always consumes the event, so the view keeps receiving the whole gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
