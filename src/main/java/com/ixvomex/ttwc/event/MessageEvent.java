/*
 * Event with a message fixed at construction and a status that stays null until set.
 */
package com.ixvomex.ttwc.event;

public class MessageEvent {
    private final String message;
    private String status;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
