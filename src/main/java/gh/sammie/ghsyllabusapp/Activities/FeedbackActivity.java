/*
 * Collects a feedback message and hands it to an email app. onCreate fills the spinner with three
 * fixed types and registers the activity as its selection listener, so selectedType follows the
 * user's choice. nextPage takes a View, which suits a click handler, and builds a mailto intent.
 * The subject carries the rating and the body starts with the chosen type, e.g. subject "Crash",
 * rating 4.0 and type "Problem" give "Crash(Rated:4.0)" and "(Problem)\nApp closes".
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

public class FeedbackActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener  {

    /**
     * Stays null until onItemSelected runs; string joining turns a null into the text "null" in
     * the body.
     */
    public String selectedType;
    public EditText subjectEdit;
    public EditText descriptionEdit;
    public RatingBar ratingBar;
    public Spinner typeSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        subjectEdit = findViewById(R.id.subject);
        descriptionEdit = findViewById(R.id.description);
        ratingBar = findViewById(R.id.rating);
        typeSpinner = findViewById(R.id.spinner1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        typeSpinner.setOnItemSelectedListener(this);

        // The order here sets the spinner positions: 0 is "Problem", 1 "Feedback", 2 "Question".
        List<String> categories = new ArrayList<String>();
        categories.add("Problem");
        categories.add("Feedback");
        categories.add("Question");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        typeSpinner.setAdapter(dataAdapter);


    }

    public void nextPage(View view) {

        String subject = subjectEdit.getText().toString();
        String description = descriptionEdit.getText().toString();



        // ACTION_SENDTO with mailto data limits the choices to apps that handle email addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.fromParts("mailto","feedback@mail.example", null));
        // getRating returns a float, so a four-star rating appears as "4.0" in the subject.
        intent.putExtra(Intent.EXTRA_SUBJECT, subject+"(Rated:"+String.valueOf(ratingBar.getRating())+")");
        intent.putExtra(Intent.EXTRA_TEXT, "("+selectedType+")"+"\n"+description);
        // The chooser lets the user pick an email app for each send instead of using a saved
        // default.
        startActivity(Intent.createChooser(intent, "Send email..."));



    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // On selecting a spinner item
        selectedType = parent.getItemAtPosition(position).toString();

        // Showing selected spinner item
        Toast.makeText(parent.getContext(), selectedType + " Selected", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // nothing
    }

}
