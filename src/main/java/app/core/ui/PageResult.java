/*
 * Holds one page of a list reply, which Jackson reads through the getters and setters while
 * skipping unknown fields.
 */
package app.core.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One page of a list reply.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageResult<T> {
    /**
     * Null when the reply has no list. ListUtils.safeList can turn that into an empty list.
     */
    private List<T> list;
    /**
     * Each count stays 0 when the reply leaves it out.
     */
    private int total;
    private int currentPage;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
