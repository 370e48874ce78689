/*
 * Static helpers that seed the Firebase Realtime Database and Storage with categories and books
 * laid out the way the app reads them, and read stored values back. book() builds a three-page PDF
 * with pdf(), uploads it through upload() and writes the Books/{id} record with the returned
 * download URL. category(), book() and read() each call idle() before returning, so listeners have
 * run and the written or read data is in place when the caller continues.
 */
package gh.sammie.ghsyllabusapp.bookstore;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Book store records as the app writes them: categories, books with a 3-page PDF in Storage; reads back. */
public final class Store {
    private Store() {
    }

    /** A PDF of the given number of pages, each naming its number. */
    public static byte[] pdf(int pages) {
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        // Objects are numbered 1 for the catalog, 2 for the page tree, then 3+2i for page i and
        // 4+2i for its content stream. With 3 pages the kids are 3, 5 and 7 and the contents are
        // 4, 6 and 8.
        for (int i = 0; i < pages; i++) kids.append(3 + 2 * i).append(" 0 R ");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 14 Tf 40 400 Td (Page " + (i + 1) + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents " + (4 + 2 * i) + " 0 R >>");
            // Length is the character count of the content text, which equals its byte count
            // because the text is ASCII.
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        for (int i = 0; i < objects.size(); i++) {
            // Each object's offset is taken before it is appended, so the xref table points at its
            // "N 0 obj" line. Object i+1 matches list position i.
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        // The xref table has one more entry than there are objects: entry 0 is the standard
        // free-list head with generation 65535.
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        // Each entry is a 10-digit zero-padded offset on a fixed 20-byte line, the width PDF
        // readers expect.
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        // US-ASCII keeps character offsets equal to byte offsets, so the recorded offsets and the
        // startxref value stay correct.
        return out.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    /** Puts bytes in the Storage stand-in and gives back their download URL. */
    public static String upload(String path, byte[] bytes) {
        FirebaseStorage.getInstance().getReference(path).putBytes(bytes);
        // getResult() is called without waiting, so the upload and URL tasks must already be
        // complete; an unfinished Task throws IllegalStateException.
        return FirebaseStorage.getInstance().getReference(path).getDownloadUrl().getResult().toString();
    }

    public static void category(String id, String name) {
        Map<String, Object> c = new HashMap<>();
        c.put("id", id);
        c.put("category", name);
        c.put("uid", "admin");
        // A fixed timestamp keeps the seeded data the same on every run.
        c.put("timestamp", 1700000000000L);
        FirebaseDatabase.getInstance().getReference("Categories").child(id).setValue(c);
        idle();
    }

    /** Books/{id} with its PDF uploaded to Books/{id}; counts start at 0. */
    public static Map<String, Object> book(String id, String title, String categoryId, String price) {
        Map<String, Object> b = new HashMap<>();
        b.put("id", id);
        b.put("uid", "admin");
        b.put("title", title);
        b.put("description", "About " + title);
        b.put("categoryId", categoryId);
        b.put("price", price);
        // The url comes from uploading pdf(3), so tests can compare downloaded bytes with a fresh
        // pdf(3) call, which builds the same bytes each time.
        b.put("url", upload("Books/" + id, pdf(3)));
        b.put("imageUrl", "");
        b.put("timestamp", 1700000000000L);
        // Counts are stored as numbers starting at 0, so one view or download reads back as 1.
        b.put("viewsCount", 0);
        b.put("downloadsCount", 0);
        FirebaseDatabase.getInstance().getReference("Books").child(id).setValue(b);
        idle();
        return b;
    }

    /** The value now stored at a path of the Database stand-in (null when none). */
    public static Object read(String path) {
        // A one-element array lets the anonymous listener hand the value back to the enclosing
        // method.
        Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // idle() delivers the single-value event before returning. On cancellation out[0] stays
        // null, the same as a path with nothing stored.
        idle();
        return out[0];
    }
}
