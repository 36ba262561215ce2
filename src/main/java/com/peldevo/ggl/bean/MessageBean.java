package com.peldevo.ggl.bean;

import com.peldevo.ggl.base.BaseBean;

/**
 * One message, which Gson builds from the "/users/messages" array; there are no setters, so Gson
 * writes the fields directly by name.
 */
public class MessageBean extends BaseBean {
    private String title;
    private String content;
    private String created;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }
}
