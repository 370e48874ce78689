/*
 * Shows one image full-screen in a zoomable TouchImageView, with the toolbar title taken from the
 * launching intent. Picasso loads the image from the given URL, and a placeholder drawable is
 * shown while it loads or if the request cannot be started.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Utils.TouchImageView;

import app.admin.callbacks.ErrorLogUtil;

public class ImageViewActivity extends AppCompatActivity {

    public TouchImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        Intent intent = getIntent();
        // Concatenating with an empty string turns a missing extra into the text "null", so
        // neither the URL nor the title is ever null.
        String image_url = ""+intent.getStringExtra("imageUrl");
        String image_desc = ""+intent.getStringExtra("imageDesc");

        //init views
         //action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(image_desc);
       //image VIew
        imageView = findViewById(R.id.pImageView);

        // Picasso fetches asynchronously, so this catch only sees exceptions thrown while the
        // request is built or queued, not download failures.
        try{
            Picasso.get()
                    .load(image_url)
                    .placeholder(R.drawable.ic_baseline_image)
                    .into(imageView);
        }catch (Exception e){
            ErrorLogUtil.logError(e,new StringBuilder("failed to set post image due to: "),"ImageViewActivity");

            // Falls back to the same drawable that is used as the loading placeholder.
            imageView.setImageResource(R.drawable.ic_baseline_image);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
