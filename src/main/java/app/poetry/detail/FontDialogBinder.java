/*
 * Before the font picker shows, checks the radio button whose label equals the font name stored
 * under fontStyle and unchecks every other button.
 */
package app.poetry.detail;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;

import app.poetry.main.core.util.PreferenceHelper;
import ui.dialog.layer.ActionDialog;
import ui.dialog.layer.DialogHolder;

/** Marks the stored font as chosen in the font picker. */
public class FontDialogBinder implements ActionDialog.Binder {
    public final PoetryDetailActivity activity;

    public FontDialogBinder(PoetryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(DialogHolder dialogHolder) {
        RadioGroup group = (RadioGroup) dialogHolder.getView(R.id.rg_font);
        // When nothing is stored, the default name 默认体 is matched. If no label matches, every
        // button ends up unchecked.
        String font = PreferenceHelper.getString("fontStyle", "默认体");
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            // Setting every button explicitly also clears any check left over from the layout.
            button.setChecked(button.getText().toString().equals(font));
        }
    }
}
