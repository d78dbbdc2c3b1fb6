/*
 * Tracks which page of a paged list to request, starting at page 1 with 10 per page, and gives
 * both values as strings.
 */
package com.lormeno.utils;

/**
 * 分页：当前页从第1页开始，每页 perPage 条
 */
public class Page {

    private int currentPage = 1;
    private int perPage = 10;

    public boolean isFirstPage() {
        return currentPage == 1;
    }

    public void setFirstPage() {
        currentPage = 1;
    }

    public void nextPage() {
        currentPage++;
    }

    /**
     * 请求失败或没有数据时退回上一页
     */
    public void rollBackPage() {
        // Never goes below 1: after setFirstPage, a rollback stays on page 1.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public String getCurrentPageForString() {
        return String.valueOf(currentPage);
    }

    public String getPerPageForStr() {
        return String.valueOf(perPage);
    }
}
