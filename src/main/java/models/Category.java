/*
 * Carries one category record as four mutable fields, built either empty and filled by setters or
 * all at once through the four-argument constructor.
 */
package models;

/**
 * A book category as kept under Categories/{id}.
 */
public class Category {

    private String id, category, uid;
    private long timestamp;

    public Category() {
    }

    /**
     * Sets every field in one step, storing the arguments as given with no null or range checks.
     */
    public Category(String id, String category, String uid, long timestamp) {
        this.id = id;
        this.category = category;
        this.uid = uid;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
