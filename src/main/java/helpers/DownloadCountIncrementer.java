/*
 * Listens to a single read of a book node and writes the book's downloadsCount plus one back with
 * updateChildren, which leaves the book's other fields as they are.
 */
package helpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

import app.callbacks2.SnapshotValueHelper;

/**
 * Reads Books/<bookId>/downloadsCount, then writes that value plus one back, as
 * MyApplication.incrementViews does for viewsCount.
 */
public class DownloadCountIncrementer implements ValueEventListener {
    private final String bookId;

    public DownloadCountIncrementer(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Reads the count as text, with "" as the default.
        String downloadsCount = SnapshotValueHelper.getChildString(snapshot, "downloadsCount", new StringBuilder(""));
        // An empty or "null" value counts as 0, so a book with no count gets 1; a stored "7"
        // becomes 8.
        if (downloadsCount.equals("") || downloadsCount.equals("null")) {
            downloadsCount = "0";
        }
        long newDownloadsCount = Long.parseLong(downloadsCount) + 1;

        HashMap<String, Object> hashMap = new HashMap<>();
        // Written as a long, not a string.
        hashMap.put("downloadsCount", newDownloadsCount);
        FirebaseDatabase.getInstance().getReference("Books").child(bookId).updateChildren(hashMap);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
