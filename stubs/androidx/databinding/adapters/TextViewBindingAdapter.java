// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters; not served): setText only.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/** The android:text binding adapter: sets the text only when it changed, so the cursor and spans stay. */
public class TextViewBindingAdapter {
  public static void setText(TextView view, CharSequence text) {
    final CharSequence oldText = view.getText();
    if (text == oldText || (text == null && oldText.length() == 0)) {
      return;
    }
    if (text instanceof Spanned) {
      if (text.equals(oldText)) {
        return;
      }
    } else if (text != null && TextUtils.equals(text.toString(), oldText == null ? null : oldText.toString())) {
      return;
    }
    view.setText(text);
  }
}
