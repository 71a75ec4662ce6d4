/*
 * Holds one notification's fields for the app layer, as a mutable bean filled through setters. The
 * static factory copies a notification from the SDK model and renames fields along the way:
 * description becomes text, picture URL becomes link, macro topic becomes body and micro topic
 * becomes subtitle. It also marks the source as cloud, takes the pushed flag from the caller, and
 * keeps the notification's data as a JSON payload string.
 */
package app.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification;
import com.solnotor.mywellness.v2.features.notifications.NotificationSourceType;

import java.util.Date;

public class NotificationItem {

    private String id;
    private String key;
    private String title;
    private String text;
    private NotificationSourceType source;
    private String payload;
    private Date date;
    private String group;
    private String body;
    private String subtitle;
    private String link;
    /**
     * dismissed, read and pushed start as false until a setter changes them.
     */
    private boolean dismissed;
    private boolean read;
    private boolean pushed;

    public Date getDate() {
        return date;
    }

    public String getText(){
        return this.text;
    }

    public String getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPayload() {
        return payload;
    }

    public String getTitle() {
        return title;
    }

    public NotificationSourceType getSource() {
        return source;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPushed() {
        return pushed;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setPushed(boolean pushed) {
        this.pushed = pushed;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setSource(NotificationSourceType source) {
        this.source = source;
    }

    /**
     * Builds a new item on each call. key and group are not set here and stay null, and dismissed
     * stays false.
     */
    public static NotificationItem fromNotification(Notification notification, boolean pushed) {
        NotificationItem item = new NotificationItem();
        item.setId(notification.getId());
        item.setTitle(notification.getTitle());
        item.setText(notification.getDescription());
        item.setDate(notification.getTimestamp());
        item.setLink(notification.getPictureUrl());
        item.setBody(notification.getMacroTopic());
        item.setSubtitle(notification.getMicroTopic());
        item.setRead(notification.getRead());
        // The source is Cloud for every item built here, whatever the notification holds. pushed
        // is the only flag the caller supplies.
        item.setSource(NotificationSourceType.Cloud);
        item.setPushed(pushed);
        // The payload is the notification data as JSON. A new Gson instance is made on each call.
        item.setPayload(new Gson().toJson(notification.getData()));
        return item;
    }


}
