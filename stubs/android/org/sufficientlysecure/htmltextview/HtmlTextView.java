// Stands in for html-textview's HtmlTextView (org.sufficientlysecure.htmltextview), which no registry
// here serves: a TextView (from XML) that shows HTML, its images from the given image getter and its
// links tappable.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        setText(Html.fromHtml(html, imageGetter, null));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
