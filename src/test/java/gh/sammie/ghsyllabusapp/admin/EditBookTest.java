/*
 * Robolectric tests of the admin book edit screen, reached through the category book list or built
 * directly with a bookId extra. The first test checks that the form is filled from the stored
 * book. It then changes the title, price, category and cover, and reads the saved record and the
 * new cover back from Firebase. The second test checks that a blank price is refused and that an
 * edit without a new picture leaves imageUrl as it was. Picking and delivering the picture reuse
 * AddBookTest's helpers.
 */
package gh.sammie.ghsyllabusapp.admin;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.admin.AddBookTest.answer;
import static gh.sammie.ghsyllabusapp.admin.AddBookTest.pick;
import static gh.sammie.ghsyllabusapp.admin.AddBookTest.picture;
import static gh.sammie.ghsyllabusapp.admin.AddBookTest.stored;
import static gh.sammie.ghsyllabusapp.admin.BooksOfCategoryTest.option;
import static gh.sammie.ghsyllabusapp.admin.BooksOfCategoryTest.scienceBooks;
import static gh.sammie.ghsyllabusapp.admin.CategoriesTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfListAdminActivity;
import gh.sammie.ghsyllabusapp.TestSupport;
import gh.sammie.ghsyllabusapp.bookstore.Store;

// Real image decoding, so that a picked picture becomes the bitmap the app compresses and uploads.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class EditBookTest {

    @Test
    public void editLoadsTheBookAndSavesItsFieldsAndANewCover() throws Exception {
        TestSupport.signIn("admin@mail.example", "Admin", "admin");
        // Granted before the cover picker is used, so the test never has to answer a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Store.category("c1", "Science");
        Store.category("c2", "Maths");
        Store.book("b1", "Atoms", "c1", "5");
        PdfListAdminActivity list = scienceBooks();
        option(list, 0, 0);
        PdfEditActivity edit = open(list, PdfEditActivity.class);

        assertEquals("Atoms", edit.titleField.getText().toString());
        // The description is not given by this test; "About Atoms" comes from what Store.book
        // seeds for the title Atoms.
        assertEquals("About Atoms", edit.descriptionField.getText().toString());
        assertEquals("5", edit.priceField.getText().toString());
        assertEquals("Science", edit.categoryView.getText().toString());

        edit.titleField.setText("Atoms II");
        edit.priceField.setText("7");
        edit.categoryView.performClick();
        // Item 1 of the category dialog is Maths, the second category seeded, so the saved
        // categoryId must become c2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Maths", edit.categoryView.getText().toString());
        edit.coverImageLabel.performClick();
        // pick and answer are AddBookTest helpers. They choose item 1 of the cover dialog and
        // deliver the picture as the picker's result, which the native graphics mode lets the app
        // decode.
        pick(1);
        answer(edit, picture());
        assertEquals("Save Changes", edit.editButton.getText().toString());

        edit.editButton.performClick();
        idle();

        Map<?, ?> book = (Map<?, ?>) Store.read("Books/b1");
        assertEquals("Atoms II", book.get("title"));
        // The description was not touched, so the save keeps it unchanged.
        assertEquals("About Atoms", book.get("description"));
        assertEquals("7", book.get("price"));
        assertEquals("c2", book.get("categoryId"));
        // The new cover is uploaded under a path built from the new title, "coverImage_Atoms II".
        // Equal bytes at that path and behind imageUrl show the record points at the new upload.
        assertArrayEquals(stored(FirebaseStorage.getInstance().getReference("Books/CoverImages/coverImage_Atoms II")
                .getDownloadUrl().getResult().toString()), stored(book.get("imageUrl")));
        assertEquals("Book info updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldIsRefusedAndATextOnlyEditKeepsTheCover() {
        TestSupport.signIn("admin@mail.example", "Admin", "admin");
        Store.category("c1", "Science");
        Store.book("b1", "Atoms", "c1", "5");
        String cover = Store.upload("Books/CoverImages/coverImage_Atoms", new byte[]{1, 2, 3});
        FirebaseDatabase.getInstance().getReference("Books/b1/imageUrl").setValue(cover);
        // Built directly with only the bookId extra; the form loads b1 without going through the
        // list.
        PdfEditActivity edit = Robolectric.buildActivity(PdfEditActivity.class, new Intent().putExtra("bookId", "b1")).setup().get();
        idle();

        // A price of only spaces counts as empty: the toast appears and the stored price stays
        // "5".
        edit.priceField.setText(" ");
        edit.editButton.performClick();
        idle();
        assertEquals("Enter a price value...", ShadowToast.getTextOfLatestToast());
        assertEquals("5", ((Map<?, ?>) Store.read("Books/b1")).get("price"));

        edit.priceField.setText("6");
        edit.editButton.performClick();
        idle();
        Map<?, ?> book = (Map<?, ?>) Store.read("Books/b1");
        assertEquals("6", book.get("price"));
        // No picture was picked, so imageUrl keeps the cover URL written above.
        assertEquals(cover, book.get("imageUrl"));
    }
}
