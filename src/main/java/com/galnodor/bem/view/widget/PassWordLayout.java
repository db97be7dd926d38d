/*
 * Renders a six-cell numeric code entry and acts as its own text editor, so the soft keyboard
 * connects straight to the layout. Digits arrive either as key events through onKeyDown or as
 * committed text through the inner input connection, and both routes end in addPwd and removePwd.
 * The StringBuilder mPwd holds the code; each change is followed by refreshCells, which rewrites
 * all six cells from it, and then by the listener callbacks. Tapping the layout focuses it and
 * opens the keyboard, which is hidden again when the sixth digit lands or the enter or done action
 * arrives.
 */
package com.galnodor.bem.view.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnodor.bem.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 6 格验证码输入框
 * <p>
 * 一行 6 个格子，点击后弹出数字键盘；每输入一位填入下一个格子，删除键删掉最后一位。
 * 数字可来自按键（KEYCODE_0..9 / KEYCODE_DEL）或输入法提交的文本。
 * 每输入一位之前先回调 {@link pwdChangeListener#onBegin()}（返回 false 时这一位被忽略，
 * 调用方也可以在其中 {@link #removeAllPwd()} 清空旧的输入），随后 onChange，
 * 填满 6 位时 onFinished；删除到空或 removeAllPwd 时 onNull。
 */
public class PassWordLayout extends LinearLayout {

    /**
     * Number of cells and maximum code length; the cell list, the append guard and the completion
     * check all use it.
     */
    private static final int PWD_LENGTH = 6;

    /**
     * Cells in left-to-right order; cell i shows the character at position i of mPwd.
     */
    private final List<TextView> mCells = new ArrayList<>(PWD_LENGTH);
    /**
     * Digits typed so far, never longer than PWD_LENGTH because addPwd refuses to append once it
     * is full.
     */
    private final StringBuilder mPwd = new StringBuilder();
    private pwdChangeListener mListener;

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassWordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Four dip converted to pixels and applied on both sides of each cell, so neighbouring
        // cells end up eight dip apart.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        for (int i = 0; i < PWD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            cell.setTextColor(getResources().getColor(R.color.login_text_dark));
            // Zero width with weight 1 splits the row's width evenly across the six cells.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = gap;
            lp.rightMargin = gap;
            addView(cell, lp);
            mCells.add(cell);
        }
        setOnClickListener(v -> showKeyboard());
        // Paints the empty state so the first cell starts with the current-cell background.
        refreshCells();
    }

    public void setPwdChangeListener(pwdChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Clears all digits and reports onNull even if nothing had been typed.
     */
    public void removeAllPwd() {
        mPwd.setLength(0);
        refreshCells();
        if (mListener != null) {
            mListener.onNull();
        }
    }

    private void addPwd(char digit) {
        // onBegin is asked before the length check, so it also runs for a digit arriving when all
        // six cells are full; if the listener calls removeAllPwd there, that digit becomes the
        // first of a new code.
        if (mListener != null && !mListener.onBegin()) {
            return;
        }
        if (mPwd.length() >= PWD_LENGTH) {
            return;
        }
        mPwd.append(digit);
        refreshCells();
        String current = mPwd.toString();
        if (mListener != null) {
            mListener.onChange(current);
        }
        // The keyboard is hidden before onFinished, so the listener receives the completed code
        // with the keyboard already dismissed.
        if (current.length() == PWD_LENGTH) {
            hideKeyboard();
            if (mListener != null) {
                mListener.onFinished(current);
            }
        }
    }

    private void removePwd() {
        if (mPwd.length() == 0) {
            return;
        }
        mPwd.deleteCharAt(mPwd.length() - 1);
        refreshCells();
        if (mListener != null) {
            // Deleting the last remaining digit reports onNull instead of onChange with an empty
            // string; with "12" typed, two deletes give onChange("1") and then onNull.
            if (mPwd.length() == 0) {
                mListener.onNull();
            } else {
                mListener.onChange(mPwd.toString());
            }
        }
    }

    private void refreshCells() {
        for (int i = 0; i < PWD_LENGTH; i++) {
            TextView cell = mCells.get(i);
            cell.setText(i < mPwd.length() ? String.valueOf(mPwd.charAt(i)) : "");
            // The cell at index mPwd.length() is marked as the next to fill; with three digits
            // cell 3 is highlighted, and with six digits no index matches, so no cell is
            // highlighted.
            cell.setBackgroundResource(i == mPwd.length()
                    ? R.drawable.shap_pass_cell_current : R.drawable.shap_pass_cell);
        }
    }

    private void showKeyboard() {
        // Focus is requested first because the input method only shows for the focused view.
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is null while the view is detached, so hiding is skipped then.
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Returning true tells the framework this view accepts text input, which lets the input method
     * attach to it.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The numeric input type asks the keyboard for a digit pad; the no-extract flag keeps it
        // from opening a full-screen edit field in landscape.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        return new PwdInputConnection(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Maps the contiguous digit key codes to characters: KEYCODE_7 minus KEYCODE_0 is 7,
        // giving '7'.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            addPwd((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            removePwd();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard();
            return true;
        }
        // Other keys fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Routes the input method's text operations into the same add and remove paths that key events
     * use.
     */
    private class PwdInputConnection extends BaseInputConnection {

        PwdInputConnection(View targetView) {
            // Passing false declares that this connection is not backed by a full editor; text
            // handling is taken over by the overrides below.
            super(targetView, false);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            if (text != null) {
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    // Non-digit characters are dropped; committing "12a3" appends 1, 2 and 3, each
                    // through addPwd, so each gets its own onBegin and onChange, and digits beyond
                    // the sixth are refused.
                    if (c >= '0' && c <= '9') {
                        addPwd(c);
                    }
                }
            }
            return true;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // One digit is removed per requested character; once mPwd is empty the remaining
            // iterations do nothing, because removePwd returns early.
            for (int i = 0; i < beforeLength; i++) {
                removePwd();
            }
            return true;
        }

        /**
         * The editor action only closes the keyboard; it does not submit a partial code.
         */
        @Override
        public boolean performEditorAction(int editorAction) {
            hideKeyboard();
            return true;
        }
    }

    /**
     * Callbacks in order: onBegin before each digit, onChange after each change that leaves
     * digits, onNull when the code becomes empty, onFinished when it reaches six digits.
     */
    public interface pwdChangeListener {
        boolean onBegin();

        void onChange(String changePwd);

        void onNull();

        void onFinished(String currentPwd);
    }
}
