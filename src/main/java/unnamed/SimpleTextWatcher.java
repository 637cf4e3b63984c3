package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose callbacks do nothing until overridden; onTextChanged hands the change to
 * onTextChange.
 */
public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChange(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void onTextChange(CharSequence s, int start, int before, int count) {
    }
}
