/*
 * Asks for a date of birth, turns it into an age in years, stores it through AgePrefs, and then
 * opens MainActivity and closes itself. selectAge opens a date picker, onDateSet fills selectedDob
 * and the text view, and next refuses to continue until a date is set; clearDob resets both. When
 * onCreate finds a nonzero saved age it skips this screen entirely.
 */
package com.example.android.learnhindivocabulary;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.devstudios.learnodiafromhindi.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivity1 extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {




    TextView dobView;
    /**
     * Stays null until a date is picked or after clearDob; next checks this before saving.
     */
    Calendar selectedDob;



    /**
     * Compute age in years from dob.
     *
     * @param dob is date of birth
     * @return age in years
     */
    private int computeAge(Calendar dob) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // Year difference minus one if this year's birthday has not arrived yet; for example,
        // today 10 March 2024 and a birth date of 15 June 2000 give 24, and since June is after
        // March the result is 23.
        if (dob.get(Calendar.MONTH) > today.get(Calendar.MONTH) ||
                (dob.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                        dob.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))){
            age--;
        }

        return age;
    }

    /**
     * Save selected age.
     */
    private void saveAge() {
        AgePrefs prefs = new AgePrefs(this);
        prefs.putInt("selected_age_sdlkrjwe", computeAge(selectedDob));
    }

    /**
     * Go to MainActivity.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return to date entry.
        finish();
    }

    public void clearDob(View view) {
        dobView.setText("");
        selectedDob = null;
    }

    public void next(View view) {
        if (selectedDob == null) {
            Toast.makeText(this, "Please select a date first", Toast.LENGTH_SHORT).show();
            return;
        }

        saveAge();
        goToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity1_main);

        dobView = findViewById(R.id.dob);

        // Check if age exists
        int age = MainActivity.getSavedAge(this);
        // Zero is taken to mean no saved age; any other value sends the user straight on.
        if (age != 0)
            goToMain();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Store selected date
        selectedDob = Calendar.getInstance();
        selectedDob.set(Calendar.YEAR, year);
        selectedDob.set(Calendar.MONTH, month);
        selectedDob.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Update dobView
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // Shown as day/month/year with zero padding, e.g. 05/03/1999.
        dobView.setText(sdf.format(selectedDob.getTime()));
    }

    public void selectAge(View view) {
        final Calendar today = Calendar.getInstance();
        // The dialog opens on today's date, and this activity serves as both context and listener,
        // so the chosen date arrives in onDateSet.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                this,
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
        // A date of birth can't lie after today, which would save a negative age.
        datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        datePickerDialog.show();

        // The date picker's touchable widgets differ by platform, so the index to click depends on the SDK level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            datePickerDialog.getDatePicker().getTouchables().get(1).performClick();
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            datePickerDialog.getDatePicker().getTouchables().get(0).performClick();
    }
}
