// Stand-in for XPopupExt (com.lxj.xpopupext), not served by any registry: only the members this app calls.
// A bottom popup with year and month pickers (NumberPickers built in code) and cancel/confirm buttons.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerPopup extends BottomPopupView {

    public enum Mode {
        YM
    }

    private Calendar date = Calendar.getInstance();
    private int startYear = 1900, endYear = 2100;
    private Mode mode = Mode.YM;
    private TimePickerListener listener;
    private NumberPicker yearPicker, monthPicker;

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setDefaultDate(Calendar date) {
        this.date = (Calendar) date.clone();
        return this;
    }

    public TimePickerPopup setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }

    /**
     * The mode is stored but never read, so the popup always shows year and month pickers;
     * XPopupExt's TimePickerPopup shows the columns the chosen mode names and also offers modes
     * that include days and time.
     */
    public TimePickerPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", Color.GRAY);
        TextView confirm = button(context, "确定", Color.rgb(0x1E, 0x88, 0xE5));
        cancel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        confirm.setGravity(Gravity.END);
        bar.addView(cancel);
        bar.addView(confirm);
        body.addView(bar);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        int year = Math.max(startYear, Math.min(endYear, date.get(Calendar.YEAR)));
        yearPicker = picker(context, startYear, endYear, year);
        monthPicker = picker(context, 1, 12, date.get(Calendar.MONTH) + 1);
        pickers.addView(yearPicker);
        // Mode.YM, the only mode here, picks a year and a month.
        pickers.addView(monthPicker);
        body.addView(pickers);
        addView(body);

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onTimeConfirm(selectedDate(), v);
            }
        });
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> {
            if (listener != null) {
                listener.onTimeChanged(selectedDate());
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
    }

    /** The picked year and month; the day of the default date is kept, capped at the month's length. */
    private Date selectedDate() {
        Calendar picked = (Calendar) date.clone();
        int day = picked.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.set(Calendar.YEAR, yearPicker.getValue());
        picked.set(Calendar.MONTH, monthPicker.getValue() - 1);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return picked.getTime();
    }

    private static NumberPicker picker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private TextView button(Context context, String text, int color) {
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(color);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
