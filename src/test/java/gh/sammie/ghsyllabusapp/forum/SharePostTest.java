/*
 * Tests the share button of a feed row on two kinds of post. A text-only post shares its title and
 * body as plain text. A post with a picture shares the picture as a PNG through the app's file
 * provider, alongside the same text. A small green bitmap is stored and linked to the second post,
 * and the test waits for it to load in the row before sharing. It then reads the shared content
 * back and checks the pixel colour.
 */
package gh.sammie.ghsyllabusapp.forum;

import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SharePostTest {

    /** The intent inside the chooser that the share button started. */
    static Intent shared(DashBoardActivity dashboard) {
        // The share button wraps its intent in a chooser. The inner intent is taken from the
        // chooser's EXTRA_INTENT extra after its action is checked.
        Intent chooser = started(dashboard);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Native graphics mode is needed so that bitmaps really hold pixels: the green must survive
     * PNG encoding, image loading and decoding.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsTheTextOrTheImageThroughTheFileProvider() throws Exception {
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        // A 6 by 4 bitmap filled with green, so any pixel of it, such as (0, 0), reads back as
        // Color.GREEN.
        Bitmap green = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        StorageReference image = FirebaseStorage.getInstance().getReference().child("Posts/post_2000");
        image.putBytes(png.toByteArray());
        Forum.put("Posts/1000", Forum.post("1000", ama, "Ama", "Exam dates", "Bring pens"));
        Map<String, Object> withImage = Forum.post("2000", ama, "Ama", "Map", "Region");
        withImage.put("pImage", image.getDownloadUrl().getResult().toString());
        Forum.put("Posts/2000", withImage);

        DashBoardActivity dashboard = ForumFeedTest.openForum();
        RecyclerView list = dashboard.findViewById(R.id.postRecyclerView);
        // Rows are taken by position, so the text post must come first in the feed and the image
        // post second.
        View textRow = list.getChildAt(0), imageRow = list.getChildAt(1);

        textRow.findViewById(R.id.shareBtn).performClick();
        Intent text = shared(dashboard);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        // Title and body are joined with a newline.
        assertEquals("Exam dates\nBring pens", text.getStringExtra(Intent.EXTRA_TEXT));

        ImageView shown = imageRow.findViewById(R.id.pImageIv);
        Forum.until(() -> shown.getDrawable() instanceof BitmapDrawable // Picasso has loaded it, not the placeholder
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0) == Color.GREEN);
        imageRow.findViewById(R.id.shareBtn).performClick();
        Intent picture = shared(dashboard);
        assertEquals("image/png", picture.getType());
        assertEquals("Map\nRegion", picture.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = picture.getParcelableExtra(Intent.EXTRA_STREAM);
        // Another app receives a content URI under the provider's authority, not a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("gh.sammie.ghsyllabusapp.fileprovider", uri.getAuthority());
        // Reading through the content resolver proves that the provider serves the file and that
        // the file holds the picture the row loaded.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            Bitmap sent = BitmapFactory.decodeStream(in);
            assertEquals(Color.GREEN, sent.getPixel(0, 0));
        }
    }
}
