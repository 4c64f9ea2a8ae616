/*
 * Plain holder for one push message. The two-argument constructor makes a new unread message
 * stamped with the current time. The no-arg constructor and the setters let storage code rebuild a
 * stored row field by field. read is an int flag rather than a boolean.
 */
package hdv.iky.gpsv2.data.model;

import java.util.Date;

/**
 * A received push message, stored in the fcmmessage table. read is 0 until the list is opened.
 */
public class FCMMessage {
    private int uid;
    private String title;
    private String body;
    private int read;
    private Date createdAt;
    private Date updatedAt;

    public FCMMessage() {
    }

    /**
     * A new, unread message stamped with the current time.
     */
    public FCMMessage(String title, String body) {
        this.title = title;
        this.body = body;
        this.read = 0;
        this.createdAt = new Date();
        // Shares one Date object with createdAt, so changing that Date in place alters both fields
        // until a setter replaces one of them.
        this.updatedAt = this.createdAt;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Stores the given reference as it is, without copying it.
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
