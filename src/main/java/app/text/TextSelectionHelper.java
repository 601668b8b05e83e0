/*
 * Sets up a TextView for sentence selection. The constructor builds two round handle popups and a
 * dark menu bar, makes the text spannable and installs three listeners: touch records where the
 * finger went down, a long click selects around that offset, and a click dismisses the menu. A
 * selection sets one shared background span and shows the handles and menu at window coordinates.
 * Every dismissal of the menu, whether by tap, outside touch or menu button, runs clear. start and
 * end hold the current selection for the menu buttons.
 */
package app.text;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A long press selects the sentence under the finger (up to the punctuation around it), marks it
 * with two handles and offers 复制 / 收藏; a tap clears it.
 */
public class TextSelectionHelper {
    public interface OnSelectListener {
        void onCopy(CharSequence text);

        void onCollect(CharSequence text);
    }

    public static class Builder {
        public final TextView textView;
        /**
         * This is the background color behind the selected sentence.
         */
        public int selectedColor;
        /** Handle size in dp. */
        public float size;
        /**
         * This is the fill color of both handles.
         */
        public int color;

        public Builder(TextView textView) {
            this.textView = textView;
        }
    }

    /**
     * The listener must be set before a menu button is tapped, because the click handler calls it
     * without a check.
     */
    public OnSelectListener listener;
    final TextView textView;
    /**
     * A single span object serves every selection, so setting it again moves it instead of adding
     * a second one.
     */
    final BackgroundColorSpan span;
    PopupWindow menu, startHandle, endHandle;
    /**
     * start and end are the selected range, with end exclusive. handleSize is in pixels.
     */
    int start, end, handleSize;
    float downX, downY;

    public TextSelectionHelper(Builder builder) {
        textView = builder.textView;
        Context context = textView.getContext();
        span = new BackgroundColorSpan(builder.selectedColor);
        // Converts dp to pixels. For example, size 12 at density 3 gives 36 px, which is also used
        // for menu padding and offsets.
        handleSize = (int) (builder.size * context.getResources().getDisplayMetrics().density);
        startHandle = handle(context, builder.color);
        endHandle = handle(context, builder.color);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFF333E46);
        View.OnClickListener click = v -> {
            String text = textView.getText().subSequence(start, end).toString();
            // The first child is 复制 and the second is 收藏, in the order the loop below adds them.
            if (v == bar.getChildAt(0)) listener.onCopy(text);
            else listener.onCollect(text);
            // Dismissing also clears the selection, through the dismiss listener set below.
            menu.dismiss();
        };
        for (String label : new String[]{"复制", "收藏"}) {
            TextView item = new TextView(context);
            item.setText(label);
            item.setTextColor(0xFFFFFFFF);
            // Each label is padded by one handle size on the sides and half a handle size above
            // and below.
            item.setPadding(handleSize, handleSize / 2, handleSize, handleSize / 2);
            item.setOnClickListener(click);
            bar.addView(item);
        }
        // -2 is WRAP_CONTENT for both width and height.
        menu = new PopupWindow(bar, -2, -2);
        // A touch outside the menu closes it, and closing it clears the selection.
        menu.setOutsideTouchable(true);
        menu.setOnDismissListener(this::clear);
        // The text is set again as SPANNABLE so that select and clear can cast it to Spannable.
        textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        textView.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
            }
            // Returning false lets the view still detect the long press and the click.
            return false;
        });
        // A long click carries no coordinates of its own, so the last ACTION_DOWN position is
        // used. The long press is consumed only when select finds a sentence.
        textView.setOnLongClickListener(v -> select(textView.getOffsetForPosition(downX, downY)));
        textView.setOnClickListener(v -> menu.dismiss());
    }

    PopupWindow handle(Context context, int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        View view = new View(context);
        view.setBackground(dot);
        return new PopupWindow(view, handleSize, handleSize);
    }

    boolean select(int offset) {
        CharSequence text = textView.getText();
        String stops = "，。？！；：、\n ";
        // The offset is clamped into 0..length. Then s walks left and e walks right until they
        // reach a stop character or the edge of the text.
        int s = Math.max(0, Math.min(offset, text.length()));
        int e = s;
        while (s > 0 && stops.indexOf(text.charAt(s - 1)) < 0) s--;
        while (e < text.length() && stops.indexOf(text.charAt(e)) < 0) e++;
        // An offset between two stop characters, such as between 。 and a newline, gives s == e,
        // and nothing is selected.
        if (s >= e) return false;
        // If an older selection is still on screen, this dismissal clears it before the new range
        // is marked.
        menu.dismiss();
        start = s;
        end = e;
        ((Spannable) text).setSpan(span, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int[] xy = at(s);
        // The start handle sits just left of the first character, under its line. The menu sits
        // three handle sizes above that line's bottom.
        startHandle.showAtLocation(textView, Gravity.NO_GRAVITY, xy[0] - handleSize, xy[1]);
        menu.showAtLocation(textView, Gravity.NO_GRAVITY, xy[0], xy[1] - 3 * handleSize);
        // Because e is exclusive, this is the position right after the last selected character.
        xy = at(e);
        endHandle.showAtLocation(textView, Gravity.NO_GRAVITY, xy[0], xy[1]);
        return true;
    }

    /** Window position of the bottom of the text at offset. */
    int[] at(int offset) {
        Layout layout = textView.getLayout();
        int[] xy = new int[2];
        textView.getLocationInWindow(xy);
        // Layout coordinates begin inside the padding, so the total padding is added to reach the
        // view's own edge.
        xy[0] += textView.getTotalPaddingLeft() + (int) layout.getPrimaryHorizontal(offset);
        xy[1] += textView.getTotalPaddingTop() + layout.getLineBottom(layout.getLineForOffset(offset));
        return xy;
    }

    public void clear() {
        ((Spannable) textView.getText()).removeSpan(span);
        // The menu itself is not dismissed here, since clear is what the menu's dismissal runs.
        startHandle.dismiss();
        endHandle.dismiss();
    }
}
