/*
 * Caches the measured width of text drawn with a TextPaint and keeps that paint in step with a
 * TextAppearanceHolder. setAppearance applies the appearance's measure and draw state to the
 * paint, marks the width stale and notifies the callback, and fonts delivered later mark it stale
 * again through typefaceCallback. The callback is held weakly, so events are dropped once it has
 * been collected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public class TextAppearanceHelper {
  public float textWidth;

  /**
   * Starts true so the first getTextWidth call measures.
   */
  public boolean textWidthDirty = true;

  public TextAppearanceHolder appearance;
  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG.
   */
  public final TextPaint paint = new TextPaint(1);
  public WeakReference<TextStateCallback> callbackRef = new WeakReference<>(null);

  public final TextAppearanceFontCallback typefaceCallback = new TextAppearanceFontCallback() {
    @Override
    public void onFontRetrievalFailed(int reason) {
      TextAppearanceHelper.this.textWidthDirty = true;
      TextAppearanceHelper.TextStateCallback textStateCallback = TextAppearanceHelper.this.callbackRef.get();
      if (textStateCallback != null)
        textStateCallback.onTextSizeChange();
    }
    
    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
      // Synchronous results are ignored here; only fonts delivered later invalidate the width and
      // notify the callback.
      if (fontResolvedSynchronously)
        return; 
      TextAppearanceHelper.this.textWidthDirty = true;
      TextAppearanceHelper.TextStateCallback textStateCallback = TextAppearanceHelper.this.callbackRef.get();
      if (textStateCallback != null)
        textStateCallback.onTextSizeChange();
    }
  };
  
  public TextAppearanceHelper(TextStateCallback callback) {
    setCallback(callback);
  }
  
  /**
   * The cache depends only on the dirty flag, not on the text: a different string gets the old
   * width until something marks it dirty.
   */
  public float getTextWidth(String text) {
    if (!this.textWidthDirty)
      return this.textWidth; 
    this.textWidth = measureTextWidth(text);
    this.textWidthDirty = false;
    return this.textWidth;
  }
  
  public final float measureTextWidth(CharSequence text) {
    // Null text measures as 0.
    return (text == null) ? 0.0F : this.paint.measureText(text, 0, text.length());
  }

  public TextAppearanceHolder getAppearance() {
    return this.appearance;
  }
  
  public TextPaint getPaint() {
    return this.paint;
  }
  
  public void setAppearance(TextAppearanceHolder newAppearance, Context context) {
    // Passing the same instance does nothing; passing null leaves the paint as it is but still
    // notifies the callback.
    if (this.appearance != newAppearance) {
      this.appearance = newAppearance;
      if (newAppearance != null) {
        newAppearance.updateMeasureState(context, this.paint, this.typefaceCallback);
        TextStateCallback textStateCallback = this.callbackRef.get();
        // Copies the callback's drawable state onto the paint before the draw-state update runs.
        if (textStateCallback != null)
          this.paint.drawableState = textStateCallback.getState(); 
        newAppearance.updateDrawState(context, this.paint, this.typefaceCallback);
        this.textWidthDirty = true;
      } 
      TextStateCallback textStateCallback1 = this.callbackRef.get();
      if (textStateCallback1 != null) {
        textStateCallback1.onTextSizeChange();
        textStateCallback1.onStateChange(textStateCallback1.getState());
      } 
    } 
  }
  
  public void setCallback(TextStateCallback callback) {
    this.callbackRef = new WeakReference<>(callback);
  }
  
  public void setDirty(boolean dirty) {
    this.textWidthDirty = dirty;
  }
  
  public void updateDrawState(Context context) {
    // Needs an appearance to have been set; with none, this throws NullPointerException.
    this.appearance.updateDrawState(context, this.paint, this.typefaceCallback);
  }
  
  public interface TextStateCallback {
    void onTextSizeChange();
    
    int[] getState();
    
    boolean onStateChange(int[] state);
  }
  
}
