/*
 * Collects a subject, a description, a star rating and a category chosen from Suggestion, Feedback
 * or Question. It then hands them to an email app as a mailto message addressed to the app's
 * configured email string.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public EditText subjectInput;
    public EditText descriptionInput;
    public RatingBar ratingBar;
    public Spinner categorySpinner;
    /**
     * Set from the spinner each time onItemSelected runs; the email body uses whatever value it
     * holds when nextPage is called.
     */
    public String selectedItem;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        subjectInput = (EditText) findViewById(R.id.subject);
        descriptionInput = (EditText) findViewById(R.id.description);
        ratingBar = (RatingBar) findViewById(R.id.rating);
        categorySpinner = (Spinner) findViewById(R.id.spinner1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setTitle("Suggestions");
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        categorySpinner.setOnItemSelectedListener(this);
        List<String> categoryList = new ArrayList<String>();
        categoryList.add("Suggestion");
        categoryList.add("Feedback");
        categoryList.add("Question");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categoryList);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        categorySpinner.setAdapter(dataAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Shows the chosen category in a toast.
        selectedItem = parent.getItemAtPosition(position).toString();
        Toast.makeText(parent.getContext(), selectedItem + " Selected", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Takes a View argument so it fits the click handler signature; the view itself is not used.
     */
    public void nextPage(View V){
        String subject = subjectInput.getText().toString();
        String description = descriptionInput.getText().toString();

        // SENDTO with a mailto URI limits the candidates to apps that handle email addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        Uri mailData = Uri.fromParts("mailto",getString(R.string.wisdom_email), null);

        intent.setData(mailData);
        // The rating is appended as a float, for example subject "App crash" with four stars
        // becomes "App crash(Rated:4.0)".
        intent.putExtra(Intent.EXTRA_SUBJECT, subject + "(Rated:"+String.valueOf(ratingBar.getRating())+")");
        // The category goes in brackets on the first line of the body, for example "(Feedback)"
        // followed by the description.
        intent.putExtra(Intent.EXTRA_TEXT, "("+selectedItem+")\n" + description);

        // The chooser lets the user pick which email app sends the message.
        startActivity(Intent.createChooser(intent, "Send email..."));
    }
}
