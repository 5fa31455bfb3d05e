/*
 * Holds the create-protest form as data-binding state: a title exposed through a bindable getter
 * and setter, and a date and a description as observable fields. onClickDate opens a date picker
 * whose callback writes the chosen day into date as "dd-MM-yyyy" text. onClickSubmit checks the
 * three values and packs them into a PmCreateRequest, turning that same date text back into a long
 * with the same pattern.
 */
package com.dradalio.governeye.viewmodel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.view.View;

import com.dradalio.governeye.model.protestmarch.PmCreateRequest;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.StringUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * ViewModel that represents the create protest march related UI states
 */

public class CreateProtestViewModel extends BaseObservable {
    private final static String TAG = "CreateProtestViewModel";

    private Context mContext;
    private String title;
    public ObservableField<String> date;
    public @Bindable ObservableField<String> desc;

    /**
     * Both observable fields start as StringUtil.getEmpty(), while title stays null until setTitle
     * runs.
     */
    public CreateProtestViewModel(Context context) {
        this.mContext = context;
        date = new ObservableField<>(StringUtil.getEmpty());
        desc = new ObservableField<>(StringUtil.getEmpty());
    }

    /**
     * To get title Bindable field
     */
    public @Bindable String getTitle() {
        return title;
    }

    /**
     * To set title Bindable field
     */
    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(0);
    }

    /**
     * To delegate network request
     * @param view
     */
    public void onClickSubmit(View view) {

        // The fields are checked in the order title, date, description; the first one that is null
        // or empty is only logged, and no request is built.
        if (StringUtil.isNullOrEmpty(title)) {
            Logger.inf("DC", "Title=>>>>>>>>>>" + title);
        } else if (StringUtil.isNullOrEmpty(date.get())) {
            Logger.inf("DC", "date=>>>>>>>>>>" + date.get());
        } else if (StringUtil.isNullOrEmpty(desc.get())) {
            Logger.inf("DC", "desc=>>>>>>>>>>" + desc.get());
        } else {
            PmCreateRequest request = new PmCreateRequest();
            request.setTitle(title);
            // The pattern must match the one onClickDate writes, so that the text parses back to
            // the picked day.
            request.setProtesttime(DateTimeUtils.getLongData("dd-MM-yyyy"
                    , date.get()));
            request.setDescription(desc.get());

            delegateProtestMarch(request);
        }
    }

    private void delegateProtestMarch(PmCreateRequest request) {

    }

    /**
     * To show date picker dialog
     */
    public void onClickDate(View view) {
        // Callback for date picker
        DatePickerDialog.OnDateSetListener date1 = (picker, year, monthOfYear, dayOfMonth) -> {
            // The calendar starts at the current moment and only the year, month and day are
            // replaced, so the time of day is when the user picked. monthOfYear is zero-based, as
            // Calendar.MONTH expects.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            date.set(DateTimeUtils.getDate(calendar, "dd-MM-yyyy"));
        };
        DatePickerDialog dialog;
        // Get Current Date
        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        dialog = new DatePickerDialog(mContext, date1, year, month, day);
        // The minimum date keeps today's month, day and time but moves to the year 1938, so the
        // picker refuses any earlier date.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 1938);
        dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        dialog.show();
    }

}
