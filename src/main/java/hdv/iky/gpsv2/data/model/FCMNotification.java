/*
 * Mutable holder for one notification row: an int id, a title and content text. The three-argument
 * constructor fills every field at once, while the no-arg constructor and the setters let a row be
 * built step by step.
 */
package hdv.iky.gpsv2.data.model;

/**
 * A row of MyDatabaseHelper's notification table.
 */
public class FCMNotification {
    /**
     * Package-private, so code in this package can also set the fields directly.
     */
    int id;
    String title;
    String content;

    public FCMNotification() {
    }

    public FCMNotification(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
