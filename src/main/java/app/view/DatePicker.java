package app.view;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * A date picker bounded by a minimum and a maximum time; setSelectedTime opens it on that date.
 * Only dates are picked, so the cyclic and hour/minute/second settings have nothing to change.
 */
public class DatePicker {

    public interface OnDateSelectedListener {
        void onDateSelected(long date);
    }

    private final DatePickerDialog dialog;

    public DatePicker(Context context, OnDateSelectedListener listener, long minDate, long maxDate) {
        dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            listener.onDateSelected(picked.getTimeInMillis());
        }, 1970, 0, 1);
        dialog.getDatePicker().setMinDate(minDate);
        dialog.getDatePicker().setMaxDate(maxDate);
    }

    public void setCyclic(boolean cyclic) {
    }

    public void setShowHour(boolean show) {
    }

    public void setShowMinute(boolean show) {
    }

    public void setShowSecond(boolean show) {
    }

    public void setSelectedTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
