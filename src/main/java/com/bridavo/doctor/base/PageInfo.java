package com.bridavo.doctor.base;

/**
 * Paging part of a reply. Replies that carry no paging keep a total of 0 and no next page.
 */
public class PageInfo {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean hasNextPage() {
        return false;
    }
}
