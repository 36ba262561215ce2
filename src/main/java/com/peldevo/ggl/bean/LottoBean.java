/*
 * Holds one lotto record: an id, a ticket type, the ticket numbers as one string and an open time.
 * GeneralConst.lottoBean keeps one for the screens to share.
 */
package com.peldevo.ggl.bean;

import com.peldevo.ggl.base.BaseBean;

public class LottoBean extends BaseBean {
    private int id;
    private int ticket_type;
    private String ticket_num;
    private int open_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(int ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(String ticket_num) {
        this.ticket_num = ticket_num;
    }

    public int getOpen_time() {
        return open_time;
    }

    public void setOpen_time(int open_time) {
        this.open_time = open_time;
    }
}
