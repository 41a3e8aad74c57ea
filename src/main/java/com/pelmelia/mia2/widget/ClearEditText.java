/*
 * Adds a clear icon to an AppCompatEditText. The view listens to its own text and keeps the icon
 * in the end compound-drawable slot only while there is text. A touch that lands on the icon's
 * strip while the icon is shown is consumed, and its release empties the field, which hides the
 * icon again through the same text listener.
 */
package com.pelmelia.mia2.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelmelia.mia2.R;

/**
 * An EditText with a clear icon at its end while it holds text; a touch on the icon clears it.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {
    private Drawable mClearDrawable;
    private OnTouchListener mOnTouchListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_delete);
        // setCompoundDrawables draws a drawable with its own bounds, so the bounds are set once
        // here to the drawable's intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    /** A listener for touches outside the clear icon, called before the view's own handling; returning true consumes the event. */
    public void setmOnTouchListener(OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the icon's width, so this test covers the strip from the
        // icon's left edge to the view's end.
        if (getCompoundDrawables()[2] != null && event.getX() > getWidth() - getTotalPaddingRight()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            // Every event in the strip is consumed, the down included, so the matching up also
            // arrives here; neither the touch listener nor super sees these events.
            return true;
        }
        if (mOnTouchListener != null && mOnTouchListener.onTouch(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the end slot changes; the start, top and bottom drawables are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
