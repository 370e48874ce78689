/*
 * Holds one comment record as five string fields with getter and setter pairs, and bookId ties the
 * comment to its book.
 */
package models;

/**
 * A comment on a book as kept under Books/{bookId}/Comments/{id}.
 */
public class PdfModel {

    /**
     * Every field, timestamp included, is a String that stays null until set, so any time
     * arithmetic must parse it first.
     */
    private String id, bookId, timestamp, comment, uid;

    public PdfModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
