package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only react to the change itself: before and after do nothing,
 * and onTextChanged is passed on to onTextChange.
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    public abstract void onTextChange(CharSequence s, int start, int before, int count);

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
}
