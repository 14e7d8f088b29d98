package com.talrera.emotion;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list into pages of pageSize items. Page numbers start at 1, as EmotionManager.getPage
 * hands them on.
 */
public class PageModel<T> {

    /**
     * Default page of the emotion grid: 7 columns (FaceShowFragment.NUM_COLUMN_DEFAULT) by 3 rows.
     */
    private static final int DEFAULT_PAGE_SIZE = 21;

    private final List<T> list;
    private final int pageSize;

    public PageModel(List<T> list) {
        this(list, DEFAULT_PAGE_SIZE);
    }

    public PageModel(List<T> list, int pageSize) {
        this.list = list == null ? new ArrayList<T>() : list;
        this.pageSize = pageSize;
    }

    public int getTotalPages() {
        // Ceiling division: 45 items at 21 per page give 3 pages, and an empty list gives 0.
        return (list.size() + pageSize - 1) / pageSize;
    }

    /**
     * Items of page {@code page} (1-based); empty when the page lies outside the list.
     */
    public List<T> getPages(int page) {
        // Page 1 starts at index 0. For 45 items, page 3 covers indexes 42 to 44.
        int from = (page - 1) * pageSize;
        if (page < 1 || from >= list.size()) {
            return new ArrayList<>();
        }
        // Copied because subList is only a view of the source list.
        return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
    }
}
