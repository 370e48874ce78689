/*
 * Holds one book's record as plain mutable fields with a getter and setter for each. Nothing is
 * checked on the way in, so any field may be null or empty when it is read.
 */
package models;

/**
 * A book of the store as kept under Books/{id}.
 */
public class BookItem {

    /**
     * All six strings stay null until their setters run, and nothing checks that url or imageUrl
     * hold well-formed links.
     */
    private String id, title, description, url, categoryId, imageUrl;
    /**
     * Stays 0 until setTimestamp is called, and is kept as a long, unlike the string timestamps of
     * PdfModel.
     */
    private long timestamp;

    /**
     * Takes no arguments, so an instance can be made empty and filled through the setters.
     */
    public BookItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
