package com.peldevo.ggl.bean;

import com.peldevo.ggl.base.BaseBean;

public class MessageBean extends BaseBean {
    private String title;
    private String content;
    private String created;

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

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
