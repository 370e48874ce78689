/*
 * Robolectric tests of the admin category screens, plus the helpers the other admin tests reuse to
 * reach them. openedFromStoreCard taps the Home grid's store card and collects every activity that
 * tap started. adminStore builds the admin dashboard from the first of those intents. open checks
 * the class of the next activity a screen started and builds it from that same intent. The tests
 * cover listing, adding, deleting and opening categories, the user-only route with refusal of a
 * blank name, and the category search filter.
 */
package gh.sammie.ghsyllabusapp.admin;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.CategoryAddActivity;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.DashBoardAdminBookActivity;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfListAdminActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;
import gh.sammie.ghsyllabusapp.bookstore.Store;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /** The screens that a tap on the Home grid's Book store card opened, the topmost first. */
    static List<String> openedFromStoreCard(List<Intent> intents) {
        // The user must be signed in before this, because the expected set of screens opened by
        // the card differs between the admin and the user tests.
        DashBoardActivity home = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildAt(5).performClick();
        idle();
        List<String> names = new ArrayList<>();
        // Keeps taking started intents until started returns null, recording every screen the tap
        // opened; intents gets them in the same order so a caller can build one.
        for (Intent i = started(home); i != null; i = started(home)) {
            intents.add(i);
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    static DashBoardAdminBookActivity adminStore() {
        List<Intent> intents = new ArrayList<>();
        List<String> opened = openedFromStoreCard(intents);
        // For an admin the tap opens two screens, the admin dashboard first and the user store
        // second; the dashboard is built from intents.get(0).
        assertEquals(List.of(DashBoardAdminBookActivity.class.getName(), DashBoardBookStoreUserActivity.class.getName()), opened);
        DashBoardAdminBookActivity admin = Robolectric.buildActivity(DashBoardAdminBookActivity.class, intents.get(0)).setup().get();
        idle();
        return admin;
    }

    /**
     * Reads each attached row's category name in display order, the same way titles does for
     * books.
     */
    static List<String> categories(DashBoardAdminBookActivity admin) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < admin.categoriesRv.getChildCount(); i++) {
            out.add(((TextView) admin.categoriesRv.getChildAt(i).findViewById(R.id.categoryTv)).getText().toString());
        }
        return out;
    }

    /**
     * Building from the started intent carries its extras into the new activity. If nothing was
     * started, getComponent on a null intent throws.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    @Test
    public void adminListsAddsDeletesAndOpensCategories() {
        TestSupport.signIn("admin@mail.example", "Admin", "admin");
        Store.category("1600000000000", "Science");
        DashBoardAdminBookActivity admin = adminStore();
        assertEquals(List.of("Science"), categories(admin));

        admin.findViewById(R.id.addCategoryBtn).performClick();
        CategoryAddActivity add = open(admin, CategoryAddActivity.class);
        // The padded input " Maths " must be stored and listed as "Maths", so the add screen trims
        // what it saves.
        add.categoryEditText.setText(" Maths ");
        add.findViewById(R.id.submitBtn).performClick();
        idle();
        assertEquals("Category added successfully ...", ShadowToast.getTextOfLatestToast());
        // The field is emptied after a successful add, and the still-open admin screen lists the
        // new category after Science without being rebuilt.
        assertEquals("", add.categoryEditText.getText().toString());
        assertEquals(List.of("Science", "Maths"), categories(admin));
        Map<?, ?> all = (Map<?, ?>) Store.read("Categories");
        String mathsId = null;
        // The new category's key is not set by the test, so its id is found by scanning for the
        // record named Maths. The next check confirms the record sits under a key equal to its own
        // id field.
        for (Object v : all.values()) {
            if ("Maths".equals(((Map<?, ?>) v).get("category"))) mathsId = (String) ((Map<?, ?>) v).get("id");
        }
        assertEquals(mathsId, ((Map<?, ?>) all.get(mathsId)).get("id"));

        // Row 0 is Science, so its delete button removes the record stored under 1600000000000.
        admin.categoriesRv.getChildAt(0).findViewById(R.id.deleteBtn).performClick();
        idle();
        assertNull(Store.read("Categories/1600000000000"));
        assertEquals(List.of("Maths"), categories(admin));

        // Opening the remaining category must pass its id as the categoryId extra and show its
        // name as the book list's subtitle.
        admin.categoriesRv.getChildAt(0).performClick();
        PdfListAdminActivity books = open(admin, PdfListAdminActivity.class);
        assertEquals("Maths", ((TextView) books.findViewById(R.id.subTitleTv)).getText().toString());
        assertEquals(mathsId, books.getIntent().getStringExtra("categoryId"));
    }

    @Test
    public void onlyAnAdminGetsTheAdminStoreAndAnEmptyCategoryIsRefused() {
        // With the user role the store card opens only the user store screen.
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        assertEquals(List.of(DashBoardBookStoreUserActivity.class.getName()), openedFromStoreCard(new ArrayList<>()));

        // Built directly without an intent; a name of only spaces counts as empty, so a toast is
        // shown and nothing is written under Categories.
        CategoryAddActivity add = Robolectric.buildActivity(CategoryAddActivity.class).setup().get();
        add.categoryEditText.setText("   ");
        add.findViewById(R.id.submitBtn).performClick();
        idle();
        assertEquals("Please enter category...!", ShadowToast.getTextOfLatestToast());
        assertNull(Store.read("Categories"));
    }

    @Test
    public void adminSearchNarrowsTheCategories() {
        TestSupport.signIn("admin@mail.example", "Admin", "admin");
        Store.category("c1", "Science");
        Store.category("c2", "Social Studies");
        Store.category("c3", "Maths");
        DashBoardAdminBookActivity admin = adminStore();

        EditText search = admin.findViewById(R.id.searchEt);
        // Matching is by substring, not prefix: "s" occurs in all three names, so none is filtered
        // out.
        search.setText("s");
        idle();
        assertEquals(List.of("Science", "Social Studies", "Maths"), categories(admin));
        // "SOC" keeps only Social Studies, so case is ignored when matching.
        search.setText("SOC");
        idle();
        assertEquals(List.of("Social Studies"), categories(admin));
        // Clearing the search restores every category in its original order.
        search.setText("");
        idle();
        assertEquals(List.of("Science", "Social Studies", "Maths"), categories(admin));
    }
}
